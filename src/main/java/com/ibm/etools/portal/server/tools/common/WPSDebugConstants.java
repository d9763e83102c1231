/*
 * Holds constants shared by the debug plugins: the info file name, the plugin id, default values
 * for the server settings, visible setting keys, and names tied to the portal application and its
 * status file.
 */
package com.ibm.etools.portal.server.tools.common;

/**
 * This interface contains constants shared by the WPSDebug plugins.
 */
public interface WPSDebugConstants {
	// debugger defines
	public static final String WPS_INFO_FILE_NAME = "wps-info.xml"; //$NON-NLS-1$
	/**
	 * Same value as WPSDebugPlugin.PLUGIN_ID, and the plugin's start and stop log messages print
	 * this one.
	 */
	public static final String WPSDEBUG_PLUGIN_ID = "com.ibm.etools.portal.server.tools.common"; //$NON-NLS-1$

	/* Default UI Settings */
	public static final String DEFAULT_ADMIN_ID = "wpsadmin"; //$NON-NLS-1$
	/**
	 * Default credentials, given as plain string constants.
	 */
	public static final String DEFAULT_ADMIN_PASSWORD = "wpsadmin"; //$NON-NLS-1$
	public static final String DEFAULT_DEBUGGER_ID = "wpsdebug"; //$NON-NLS-1$
	public static final String DEFAULT_DEBUGGER_PASSWORD = "wpsdebug"; //$NON-NLS-1$
	public static final String DEFAULT_PORTAL_BASE_URI = "/wps"; //$NON-NLS-1$
	public static final String DEFAULT_PORTAL_HOME_PAGE = "/portal"; //$NON-NLS-1$
	public static final String DEFAULT_PORTAL_PERSONALIZED_HOME_PAGE = "/myportal"; //$NON-NLS-1$
	public static final String DEFAULT_PORTAL_INSTALL_LOCATION = ""; //$NON-NLS-1$
	/**
	 * Base portlets are off unless the user enables them.
	 */
	public static final boolean DEFAULT_ENABLE_BASE_PORTLETS = false;

	// visible constants
	public static final String WPS_RUNTIME = "wpsRuntime"; //$NON-NLS-1$
	/**
	 * These keys are short camel-case names without the package prefix used in ContextIds.
	 */
	public static final String BASE_URI = "baseURI"; //$NON-NLS-1$
	public static final String DEFAULT_PAGE = "defaultPage"; //$NON-NLS-1$
	public static final String WPS_MARKUPS = "wpsMarkups"; //$NON-NLS-1$
	
	/**
	 * Same text as DEFAULT_PORTAL_BASE_URI but without its leading slash.
	 */
	public static final String WPS_APP_NAME = "wps";
	/**
	 * A bare file name with no folder, so callers must supply its location.
	 */
	public static final String WPS_STATUS_FILE = "wpsStatus.xml";
	public static final String WPS_STATUS_ELEMENT = "wpsStatus";
	public static final String WPS_STATUS_PORTALVERSION = "portalversion";
	public static final String WPS_STATUS_PROJECT = "project";
	/**
	 * JNDI name in the standard jdbc/ naming context.
	 */
	public static final String WPS_UTE_JNDI_NAME = "jdbc/wpsdbDS";
}
