/*
 * Collects the plugin id, property keys, file names and library names used by the v5.1 portal
 * server tools. Three descriptions are read from Messages when the interface is first initialized.
 * If the bundle lacks a key, they hold text such as "!WPSDebugConstantsV51.0!".
 */
package com.ibm.etools.portal.server.tools.v51;

public interface WPSDebugConstantsV51 {

	
	/**
	 * Same value as WPSDebugPluginV51.PLUGIN_ID.
	 */
	public final static String WPSDEBUG_PLUGIN_ID         = "com.ibm.etools.portal.server.tools.v51";	
		
	public final static String WPS_APP_NAME   = "wps";
	
	public final static String WPS_EAR_NAME        = "wpsEarName";
	public final static String WPS_WEB_APP_PREFIX = "wpsWebAppPrefix";
	public final static String REMOVED_EAR_NAME = "removedEarName";
	public final static String WPS_CORE_EAR_NAME = "wpsCoreEarName";
	public final static String WPS_RUNTIME     = "wpsRuntime";
	public final static String BASE_URI       = "baseURI";
	public final static String DEFAULT_PAGE   = "defaultPage";
	public final static String LOGIN_URL      = "loginURL";		
	
	public final static String CONFIG_SERVICE_PROPERTIES          =  "ConfigService.properties";
	/**
	 * Same key that ConfigServiceProperties matches and rewrites inside ConfigService.properties.
	 */
	public final static String CONFIG_SERVICE_PROPERTIES_HOST_NAME=  "host.name";	  
	public final static String SETUP_PORTAL_XML            = "SetupPortal.xml";	
	
	public final static String INTERNAL_DEBUG_PAGE_OPTIONS = "internalDebugPageOptions";
	public final static String INTERNAL_DEBUG_PAGE_TITLE = "title";
	public final static String INTERNAL_DEBUG_PAGE_ORDINAL = "ordinal";
	
	public final static String PORTAL_SERVER_NAME      = Messages.getString("WPSDebugConstantsV51.0");
	  
	public final static String TEST_ENVIRONMENT_LIBRARY_NAME        = "TestEnvironmentLib";
	public final static String TEST_ENVIRONMENT_LIBRARY_DESCRIPTION = Messages.getString("WPSDebugConstantsV51.1");
	public final static String REFERED_LIBRARY_NAME        = "ReferedLib";
	public final static String REFERED_LIBRARY_DESCRIPTION = Messages.getString("WPSDebugConstantsV51.2");
	
	public final static String PLACE_HOLDER_APP_NAME    = "placeholder";

	public final static String DEPLOYED_OBJECT = "deployedObject";
	public final static String BINARIES_URL = "binariesURL";
	/**
	 * Built from WPS_APP_NAME, giving "${WS_EAR_wps}".
	 */
	public final static String WPS_EAR_BINARY_URL  = "${WS_EAR_"+WPS_APP_NAME+"}";	
	public final static String USE_METADATA_FROM_BINARIES="useMetadataFromBinaries";
 
	public final static String MODULES = "modules";
	public final static String URI = "uri";
	
	public final static String WPS_WAR = "wps.war";
	public final static String WPS_FACADE_WAR = "wps_facade.war";
	
	
}
