/*
 * Shared strings for the portal namespaces and prefixes, and for the values of the portal-specific
 * link relation attribute written into fragment feeds.
 */
package com.ibm.wps.engine.dpr.atom;

public interface FeedConstants {
    
    public static final String PORTAL_NAMESPACE_URI = 
            "http://www.ibm.com/xmlns/prod/websphere/portal/v6.0.1/portal-model";
    
    public static final String PORTAL_PREFIX = "portal";

    
    public static final String PORTAL_STATE_NAMESPACE_URI = 
            "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state";
    
    public static final String PORTAL_STATE_PREFIX = "portal-state";
    
    /** LayoutNode state representation as element */
    public static final String STATE = "navigational-state";
    
    /**
     * Joins a prefix and a local name into a qualified name; for example, "portal" + ":" + "rel"
     * gives "portal:rel" for PORTAL_REL.
     */
    public static final String SEP = ":";
    
    /** Portal specific link relation attribute. */
    public static final String PORTAL_REL = PORTAL_PREFIX + SEP + "rel";

    /** Portal specific base URL rel attribute value. */
    public static final String REL_BASE_URL = "baseURL";
    
    /** Portal specific rel attribute values. */
    public static final String REL_OTHER_PORTLET = "other";
    /**
     * Marks links to windows the dependency detector reported; "other" marks the remaining windows
     * of the page.
     */
    public static final String REL_DEPENDENT_PORTLET = "dependent";
    public static final String REL_OTHER_PORTLET_MODE = 
        "portlet-mode";
    public static final String REL_OTHER_WINDOW_STATE = 
        "window-state";
}
