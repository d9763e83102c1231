package com.ibm.wps.wsrp.consumer.util;

/**
 * Shared keys and values for the WSRP consumer. Classes that implement this interface can use them
 * without qualifying the names.
 */
public interface ConsumerConstants
{
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    
    /**
     * Entries are stored under these literal strings, not the constant names. Changing a value
     * stops lookups from finding entries stored under the old string.
     */
    public static final String WSRP_INSTANCE_KEY = "wsrp_portlet_instance_key";
    public static final String WSRP_MARKUP_CACHE = "wsrp_markup_cache";
    public static final String WSRP_GROUPSESSIONS = "wsrp_group_sessions";
    public static final String WSRP_PORTLET_MAN_PORT = "wsrp_portlet_manag_port";
    public static final String WSRP_MARKUP_PORT = "wsrp_markup_port";
    public static final String WSRP_INIT_COOKIE_DONE = "wsrp_init_cookie_done";
    public static final String WSRP_INIT_COOKIE_REQ = "wsrp_init_cookie_required";
    public static final String WSRP_SESSION_CONTEXT = "wsrp_session_context";
    /**
     * This key follows the web services engine's package naming instead of the wsrp_ prefix used
     * by the keys above.
     */
    public static final String STUB_SESSION_CONTEXT = "com.ibm.ws.webservices.engine.session.context";
    
    /**
     * These values use the "wsrp:" prefix, which keeps them apart from the underscore-style keys.
     */
    public static final String NONE = "wsrp:none";
    public static final String PASSWORD = "wsrp:password";
    public static final String CERTIFICATE = "wsrp:certificate";
    
    /**
     * Each name selects its own cache, and all of them share the "wsrp.cache." prefix.
     */
    public static final String CACHE_NAME_PRODUCER_DESCRIPTOR = "wsrp.cache.producer";
    public static final String CACHE_NAME_PORTLET_INSTANCE = "wsrp.cache.portlet.instance";
    public static final String CACHE_NAME_PORTLET_APP_INSTANCE = "wsrp.cache.portlet.app.instance";
    public static final String CACHE_NAME_SERVICE_DESC = "wsrp.cache.servicedescription";
    public static final String CACHE_NAME_USER = "wsrp.cache.user";
    public static final String CACHE_NAME_PORTLET_DRIVER = "wsrp.cache.portletdriver";
    
    /** The parameter name for turning on url digest for resource urls */
    public static final String RESOURCE_URL_DIGEST = "rchk";
    /** The parameter name for turning on url rest for resource urls */
    public static final String RESOURCE_URL_REST = "rewrite=end";

    /** Init cookie value - none are required. */
    public static final int INIT_COOKIE_NONE = 0;
    /** Init cookie value - send init cookie to create a User Session. */
    public static final int INIT_COOKIE_USER = 1;
    /** Init cookie value - send init cookie to create a Group Session. */
    public static final int INIT_COOKIE_GROUP = 2;
    /** Init cookie value - problem detected with init cookie use with producer. */
    public static final int INIT_COOKIE_ERROR = -1;
}
