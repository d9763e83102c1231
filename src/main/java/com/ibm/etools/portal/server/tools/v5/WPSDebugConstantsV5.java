/*
 * Holds string constants for the V5 portal debug plugin: key strings, file names, server and
 * shared library names, and a binaries path placeholder.
 */
package com.ibm.etools.portal.server.tools.v5;

/**
 * Contains constants used throughout WPS debug plugin for V5 runtime.
 */
public interface WPSDebugConstantsV5 {
	/**
	 * The WPSDEBUG constant defining the root identifier for WPS debug plug-ins installed in workbench.
	 */
	
	public static final String WPSDEBUG_PLUGIN_ID = "com.ibm.etools.portal.server.tools.v5";
	
	public static final String WPS_EAR_NAME = "wpsEarName";
	public static final String WPS_WEB_APP_PREFIX = "wpsWebAppPrefix";
	public static final String REMOVED_EAR_NAME = "removedEarName";
	public static final String WPS_RUNTIME = "wpsRuntime";
	public static final String BASE_URI = "baseURI";
	public static final String DEFAULT_PAGE = "defaultPage";
	public static final String LOGIN_AUTH_URL = "loginAuthURL";
	public static final String LOGIN_NO_AUTH_URL = "loginNoAuthURL";
	
	/**
	 * Same file name that ConfigServiceProperties opens under shared/app/config/services, though
	 * that class writes the name out itself.
	 */
	public static final String CONFIG_SERVICE_PROPERTIES = "ConfigService.properties";
	/**
	 * A key inside that file. ConfigServiceProperties reads and writes other keys there, such as
	 * host.port.http and was.home, by matching the start of each line.
	 */
	public static final String CONFIG_SERVICE_PROPERTIES_HOST_NAME = "host.name";
	public static final String SETUP_PORTAL_XML = "SetupPortal.xml";
	
	public static final String INTERNAL_DEBUG_PAGE_OPTIONS = "internalDebugPageOptions";
	public static final String INTERNAL_DEBUG_PAGE_TITLE = "title";
	public static final String INTERNAL_DEBUG_PAGE_ORDINAL = "ordinal";
	
	public static final String PORTAL_SERVER_NAME = "WebSphere_Portal";
	/**
	 * The name and description form a pair for one shared library. The two REFERED_ constants
	 * below form a second pair.
	 */
	public static final String TEST_ENVIRONMENT_LIBRARY_NAME = "TestEnvironmentLib";
	public static final String TEST_ENVIRONMENT_LIBRARY_DESCRIPTION = "Shared library for Test Environment";
	
	public static final String REFERED_LIBRARY_NAME = "ReferedLib";
	public static final String REFERED_LIBRARY_DESCRIPTION = "Shared library for internal use";
	
	public static final String PLACE_HOLDER_APP_NAME = "placeholder";
	
	public static final String DEPLOYED_OBJECT = "deployedObject";
	public static final String BINARIES_URL = "binariesURL";
	/**
	 * Written as a ${...} variable reference, not as a literal path.
	 */
	public static final String WPS_EAR_BINARY_URL = "${WS_EAR_wps}";
	public static final String USE_METADATA_FROM_BINARIES = "useMetadataFromBinaries";
	public static final String MODULES = "modules";
	public static final String URI = "uri";
	public static final String WPS_WAR = "wps.war";
	
}
