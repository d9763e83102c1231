/*
 * Shared constants for Struts portlet projects, kept in two parallel sets: one for the classic
 * portlet API and one for the JSR 168 API. Request and response type names are built from a
 * package and a simple name through WizardUtils.dotAppend when the interface is initialized. For
 * each API, the execute parameter name and type arrays are parallel: index i of the names array
 * labels the parameter whose type is at index i of the types array.
 */
package com.ibm.etools.struts.portlet.nature;

import com.ibm.etools.struts.portlet.wizards.WizardUtils;

public interface IStrutsPortletNatureConstants {
	public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Ltd., 2000,2002,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$	
	
	/**
	 * The classic and JSR 168 portlet classes differ in both package and simple name, so neither
	 * can be derived from the other.
	 */
	public static final String STRUTS_PORTLET_CLASS = "com.ibm.wps.portlets.struts.WpsStrutsPortlet";//$NON-NLS-1$
	public static final String STRUTS_PORTLET_CLASS_JSR168 = "com.ibm.portal.struts.portlet.StrutsPortlet";//$NON-NLS-1$	
	
	/**
	 * The codes rise with the release named, from 0 to 3, so numeric comparison follows release
	 * order; -1 marks an undetermined version.
	 */
	public static final int WPS_VERSION_UNKNOWN = -1;
	public static final int WPS_VERSION_4_2 = 0;		
	public static final int WPS_VERSION_5_0 = 1;
	public static final int WPS_VERSION_5_0_2_1 = 2;
	public static final int WPS_VERSION_5_1 = 3;
	
	public static final String DEFAULT_MARKUP = "html";//$NON-NLS-1$
	
	public static final String DEFAULT_MODE = "view";//$NON-NLS-1$	
	
	public static final String DEFAULT_STRUTS_MODULE = "";//$NON-NLS-1$	
	
	/**
	 * Each classic constant in this group has a JSR 168 counterpart on the next line.
	 */
	public static final String STRUTS_PORTLET_CLASSIC_ACTION_CLASSNAME = "com.ibm.wps.struts.action.StrutsAction";//$NON-NLS-1$
	public static final String STRUTS_PORTLET_JSR168_ACTION_CLASSNAME = "com.ibm.portal.struts.action.StrutsAction";//$NON-NLS-1$
	
	public static final String STRUTS_PORTLET_CLASSIC_PORTLET_PACKAGE = "org.apache.jetspeed.portlet";//$NON-NLS-1$
	public static final String STRUTS_PORTLET_JSR168_PORTLET_PACKAGE = "javax.portlet";//$NON-NLS-1$	
	
	public static final String PORTLET_REQUEST = "PortletRequest";//$NON-NLS-1$
	/**
	 * These fields hold computed values, not compile-time constants, so reading them initializes
	 * the interface and runs dotAppend; reading only the literal String and int fields does not.
	 */
	public static final String STRUTS_PORTLET_CLASSIC_PORTLET_REQUEST = WizardUtils.dotAppend(STRUTS_PORTLET_CLASSIC_PORTLET_PACKAGE, PORTLET_REQUEST);
	public static final String STRUTS_PORTLET_JSR168_PORTLET_REQUEST = WizardUtils.dotAppend(STRUTS_PORTLET_JSR168_PORTLET_PACKAGE, PORTLET_REQUEST);	
	
	public static final String PORTLET_RESPONSE = "PortletResponse";//$NON-NLS-1$
	public static final String STRUTS_PORTLET_JSR168_PORTLET_RESPONSE = WizardUtils.dotAppend(STRUTS_PORTLET_JSR168_PORTLET_PACKAGE, PORTLET_RESPONSE);	
	
	/**
	 * The classic execute method takes three parameters and the JSR 168 one takes four, adding the
	 * response.
	 */
	public static final String[] STRUTS_PORTLET_CLASSIC_EXECUTE_PARAM_NAMES = new String[]{"mapping", "form", "request"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
	public static final String[] STRUTS_PORTLET_JSR168_EXECUTE_PARAM_NAMES = new String[]{"mapping", "form", "request", "response"};//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$//$NON-NLS-5$
	
	/**
	 * Types appear in the same order as the names above: mapping, form, then the API's request
	 * type. The JSR 168 list adds its response type as a fourth entry.
	 */
	public static final String[] STRUTS_PORTLET_CLASSIC_EXECUTE_PARAM_TYPES = new String[]{"org.apache.struts.action.ActionMapping", "org.apache.struts.action.ActionForm", STRUTS_PORTLET_CLASSIC_PORTLET_REQUEST}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	public static final String[] STRUTS_PORTLET_JSR168_EXECUTE_PARAM_TYPES = new String[]{"org.apache.struts.action.ActionMapping", "org.apache.struts.action.ActionForm", STRUTS_PORTLET_JSR168_PORTLET_REQUEST, STRUTS_PORTLET_JSR168_PORTLET_RESPONSE}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
}
