package com.ibm.wps.struts.base;

/**
 * <p>Component: Portal Application Framework (Struts) </p><p>
 * Long Description: This is the general interface for all constants used by the
 * ibm Struts Framework  </p><p>
 *
 **/
public final class BaseConstants {

  // WPS STRUTS ATTRIBUTE NAMES

  // Known locations for Portal / Portlet Objects
  public static final String LOCALE  = "locale";
  /**
   * MODE and LOCALE are the search-path entries that ClientPathDispenser recognises, compared
   * case-insensitively.
   */
  public static final String MODE    = "mode";

  public static final String PORTLET_MODE  = "portletMode";

  public static final int BASE_RELEASE_NUMBER = 1;
  public static final String  PORTLET_REQUEST = "portlet_request";
  public static final String  PORTLET_RESPONSE = "portlet_response";
  public static final String  PORTLET_CONFIG = "portlet_config";
}
