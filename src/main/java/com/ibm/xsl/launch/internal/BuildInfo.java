package com.ibm.xsl.launch.internal;

/**
 * BuildInfo class for XSLLaunch
 */

public class BuildInfo {
	/**
	 * Legal notice text held as a constant string; keep it verbatim.
	 */
	public static final String copyright =
		"Licensed Materials -- Property of ExampleSoft\n" +
		"(c) Copyright ExampleSoft Ltd., 2001,2005\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft Ltd.";
}
