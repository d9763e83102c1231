package com.ibm.wps.engine.state;

public interface Constants extends com.ibm.wps.mappingurl.impl.Constants, com.ibm.wps.state.inputmediators.Constants {
    /**
     * Prefixed to the mapped virtual portal ID by WPServerContext.getPrefix, giving "/vp/" plus
     * the ID string.
     */
    public static final String VP_ID_PREFIX = "/vp/";
    
    /**
     * Prefixed to a URL mapping label by WPServerVPContext.getPrefix, so label "sales" gives
     * "/sales".
     */
    public static final String VP_URL_MAPPING_PREFIX = "/";
    
    /**
     * Property key for enabling/disabling portal filtering. Default is false.
     */
    public static final String KEY_PORTAL_FILTERING_ENABLED = "portal.enable.filtering";

    /**
     * Default value for portal filtering.
     */
    public static final boolean DEFAULT_PORTAL_FILTERING_ENABLED = false;

}
