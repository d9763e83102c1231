package com.ibm.wps.engine.tags;

import com.ibm.wps.engine.tags2.PageRenderTag;
import com.ibm.wps.mappingurl.impl.Constants;

/**
 * Makes the page render tag of com.ibm.wps.engine.tags2 available under
 * the com.ibm.wps.engine.tags package.
 */
public class CompositionRenderTag extends PageRenderTag implements Constants
{
	/**
	 * This string is the only member added here; all behavior is inherited from PageRenderTag.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";    
}
