/*
 * Holds the public identifiers, classpath resource paths and bare file names of the web
 * application 2.2 and 2.3 DTDs, grouped by version so each public identifier sits beside its
 * matching resource and name.
 */
package com.ibm.wps.pe.mgr.deployment;

/**
 * 
 * Constants class for WEB.XML
 * 
 */
public class WebXmlConstants
{
	// -----------------------------------------------------------------------
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static String RES_PUBLIC_ID_2_2 = "-//Sun Microsystems, Inc.//DTD Web Application 2.2//EN";

	public static final String RES_DTD_2_2 = "/com/ibm/wps/pe/mgr/deployment/web-app_2.2.dtd";

	public static final String RES_DTD_NAME_2_2 = "web-app_2.2.dtd";
	
	public static String RES_PUBLIC_ID_2_3 = "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";

	public static final String RES_DTD_2_3 = "/com/ibm/wps/pe/mgr/deployment/web-app_2_3.dtd";

	public static final String RES_DTD_NAME_2_3 = "web-app_2_3.dtd";
	
	/**
	 * Full system identifier of the 2.3 DTD in URL form, kept alongside the bare name in
	 * RES_DTD_NAME_2_3.
	 */
	public static final String RES_DTD_NAME_2_3_JAVA = "http://java.sun.com/dtd/web-app_2_3.dtd";	
		
	
}
