/*
 * String constants: the Struts portlet class name and the init-parameter name that holds its
 * servlet mapping.
 */
package com.ibm.etools.struts.portlet;

public class StrutsPortletConstants {

	public static final String WPS_STRUTS_PORTLET = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";

	//config attributes.
	public static final String INIT_PARAM_SERVLET_MAPPING = "struts-servlet-mapping";
}
