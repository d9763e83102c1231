package com.ibm.wps.management.event.filter;

import com.ibm.wps.management.event.WebmoduleInfo;

/**
 * <p>Interface for validation filters. 
 * Several validation filters can be combined into a chain.
 */
public interface ValidationFilter {
	/**
	 * The AND and OR chains may skip later filters once their result is decided, so an
	 * implementation must not rely on its validate being called.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2012" + " - All Rights reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";

	/**
	 * Validate against the web module info.
	 */
	boolean validate(WebmoduleInfo ai);
}
