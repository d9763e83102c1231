package com.ibm.wps.wsrp.consumer.security;

import java.io.FilterWriter;
import java.io.Writer;

/**
 * This can be subclassed to implement any special URL based security
 * mechanism for the reconstructable URL it generates.
 */
public class UrlFilterWriter extends FilterWriter
{
	/**
	 * The copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Constructor.
	 * @param out <code>Writer</code> to which this <code>FilterWriter</code>
	 * will delegate.
	 */
	public UrlFilterWriter(Writer out)
	{
		// Every call passes straight to the wrapped Writer until a subclass overrides it.
		super(out);
	}

}
