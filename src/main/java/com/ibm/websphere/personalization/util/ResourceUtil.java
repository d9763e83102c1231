/*
 * Holds two public string constants for site-area resource identifiers, one plain and one UUID.
 */
package com.ibm.websphere.personalization.util;

/**
 * Centralized access for enum/constants
 */
public class ResourceUtil {

  public static final String CMRESOURCE_WCMSITEAREA         = "CmResource-WcmSiteArea";
  public static final String CMRESOURCE_WCMSITEAREA_UUID   = "CmResource-WcmSiteAreaUUID";

}
