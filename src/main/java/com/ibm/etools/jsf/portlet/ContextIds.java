package com.ibm.etools.jsf.portlet;

/**
 * Helpcontext ids used by JSF Portlet plugin.
 * 
 */
public interface ContextIds {

	/**
	 * Initial setting wizard page for JSF Portlet 
	 */
	public static final String JSF_PORTLET_INIT_SETTINGS_WIZARD_PAGE = "com.ibm.etools.jsf.portlet.jsfp0100";//$NON-NLS-1$
	
	
}
