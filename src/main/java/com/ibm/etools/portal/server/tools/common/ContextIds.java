/*
 * Declares the string identifiers for the plugin's help contexts, inherited by any class that
 * implements the interface. Each is the plugin namespace plus a short suffix, grouped into WPS
 * info fields, shared library controls and option switches. Suffixes count up in tens within each
 * group.
 */
package com.ibm.etools.portal.server.tools.common;

/**
 * This class contains contextids for wsdebug plugins
 *
 */
public interface ContextIds
{
  /**
   * The trailing dot lets suffixes attach directly, so PREFIX_ID + "wpsinfo0010" yields
   * "com.ibm.etools.portal.server.tools.common.wpsinfo0010".
   */
  public static final String PREFIX_ID = "com.ibm.etools.portal.server.tools.common.";

  public static final String WPSINFO_ADMIN_ID     = PREFIX_ID + "wpsinfo0010";  
  public static final String WPSINFO_ADMIN_PASSWORD = PREFIX_ID + "wpsinfo0020";
  public static final String WPSINFO_DEBUGGER_ID  = PREFIX_ID + "wpsinfo0030";
  public static final String WPSINFO_DEBUGGER_PASSWORD= PREFIX_ID + "wpsinfo0040";
  public static final String WPSINFO_PORTAL_BASE_URI= PREFIX_ID + "wpsinfo0050";
  public static final String WPSINFO_SERVERCFG_LOCATION= PREFIX_ID + "wpsinfo0060";
  public static final String BROWSE_SERVERCFG_LOCATION= PREFIX_ID + "wpsinfo0070";
  /**
   * These four spell the prefix out literally rather than using PREFIX_ID, so changing PREFIX_ID
   * would not change them.
   */
  public static final String WPSINFO_PORTAL_HOME_PAGE="com.ibm.etools.portal.server.tools.common.wpsinfo0080";
  public static final String WPSINFO_ENABLE_BASE_PORTLETS="com.ibm.etools.portal.server.tools.common.wpsinfo0090";
  public static final String WPSINFO_PLACE_NAME="com.ibm.etools.portal.server.tools.common.wpsinfo0100";
  public static final String WPSINFO_PLACE_ORDINAL="com.ibm.etools.portal.server.tools.common.wpsinfo0110";

  /**
   * The shared library group starts at 0000, unlike the other groups, which start at 0010.
   */
  public static final String SHAREDLIB_TABLE         = PREFIX_ID + "sharedlib0000";
  public static final String SHAREDLIB_UPDOWN        = PREFIX_ID + "sharedlib0010";
  public static final String SHAREDLIB_ADD_EXTERNAL_JAR      = PREFIX_ID + "sharedlib0020";
  public static final String SHAREDLIB_ADD_EXTERNAL_FOLDER   = PREFIX_ID + "sharedlib0030";
  public static final String SHAREDLIB_REMOVE        = PREFIX_ID + "sharedlib0040";

  /**
   * Each option switch has its own name stem ending in 0010, not a shared stem with stepped
   * numbers.
   */
  public static final String USE_SEPARATE_PAGE        = PREFIX_ID + "separatepage0010";
  public static final String USE_APPSERVER_LOG        = PREFIX_ID + "appserverlog0010";
  public static final String USE_AUTOMATIC_LOGIN        = PREFIX_ID + "automaticlogin0010";
  public static final String USE_ANONYMOUS_USER_ACCESS      = PREFIX_ID + "anonymoususeraccess0010";
  public static final String USE_WEBSPHERE_SECURITY    = PREFIX_ID + "webspheresecurity0010";
}
