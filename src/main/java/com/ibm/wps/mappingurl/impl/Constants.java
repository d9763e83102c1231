package com.ibm.wps.mappingurl.impl;

/**
 * KEY_MAPPING_ENABLED pairs with DEFAULT_MAPPING_ENABLED and KEY_MAPPING_ID with
 * DEFAULT_MAPPING_ID. The other keys (PortalURL, path info, path elements, failed flag) have no
 * default here.
 */
public interface Constants {


    /**
     * Controls whether mapping URL is enabled. By default it is enabled.
     */
    public static final String KEY_MAPPING_ENABLED = "wps.mappingurl.enabled";


    /**
     * Mapping enabled by default.
     */
    public static final boolean DEFAULT_MAPPING_ENABLED = true;


    /**
     * Key for Portal URL path indentifier.
     */
    public static final String KEY_MAPPING_ID = "wps.mappingurl.portal_url_identifier";


    /**
     * By default the portal_url_identifier is '/!ut/p'.
     */
    public static final String DEFAULT_MAPPING_ID = "/!ut/p";


    /**
     * Portal URL identifier.
     */
    public static final String KEY_PORTAL_URL = "PortalURL";


    /**
     * Original path info.
     */
    public static final String KEY_PATH_INFO = "mappingurl.orig.path";


    /**
     * Mapping URL path elements.
     */
    public static final String KEY_PATH_ELEMENTS = "mappingurl.path.elements";


    /**
     * Mapping URL failed.
     */
    public static final String KEY_MAPPING_FAILED = "wps.mappingurl.failed";

}
