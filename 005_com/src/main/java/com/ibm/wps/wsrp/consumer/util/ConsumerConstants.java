package com.ibm.wps.wsrp.consumer.util;

/**
 * Attribute keys, cache names and flag values shared across the WSRP consumer. Values are matched
 * as strings, so changing one makes data stored under the old value unreachable.
 */
public interface ConsumerConstants {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
        + "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String WSRP_INSTANCE_KEY = "wsrp_portlet_instance_key";
    /**
     * Key of the attribute containing the caches. 
     */
    public static final String WSRP_MARKUP_CACHE = "wsrp_markup_cache";
	
    /**
     * Key of the attribute containing the group sessions associated with the portlets on the page. 
     */
    public static final String WSRP_GROUPSESSIONS = "wsrp_group_sessions";

	/**
     * Key of the attribute containing the service stub for the Portlet Management interface.
     */
    public static final String WSRP_PORTLET_MAN_PORT = "wsrp_portlet_manag_port";

    /**
     * Key of the attribute containing the service stub for the WSRP markup interface.
     */
    public static final String WSRP_MARKUP_PORT = "wsrp_markup_port";

    /**
     * Key of the attribute that contains the flag used to denotes if the preparation of the
     * the cookies in order to forward them to the server is completed.
     */
    public static final String WSRP_INIT_COOKIE_DONE = "wsrp_init_cookie_done";

    /**
     * Counterpart of WSRP_INIT_COOKIE_DONE. The two keys must stay distinct.
     */
    public static final String WSRP_INIT_COOKIE_REQ = "wsrp_init_cookie_required";

    /**
     * Key of the attribute containing the session context.
     */
    public static final String WSRP_SESSION_CONTEXT = "wsrp_session_context";

    /**
     * Key of the stub property containing the session context.
     */
    public static final String STUB_SESSION_CONTEXT = "com.ibm.ws.webservices.engine.session.context";

    public static final String PORTLET_STATE = "wsrp.portletcontext.state";

    /**
     * WSRP user-authentication type values. They are compared as exact strings, including the
     * "wsrp:" prefix.
     */
    public static final String NONE = "wsrp:none";
    public static final String PASSWORD = "wsrp:password";
    public static final String CERTIFICATE = "wsrp:certificate";

    /**
     * Each cache name must be unique. Two caches given the same name would share their entries.
     */
    public static final String CACHE_NAME_PRODUCER_DESCRIPTOR = "wsrp.cache.producer";
    public static final String CACHE_NAME_PORTLET_INSTANCE = "wsrp.cache.portlet.instance";
    public static final String CACHE_NAME_PORTLET_APP_INSTANCE = "wsrp.cache.portlet.app.instance";
    public static final String CACHE_NAME_SERVICE_DESC = "wsrp.cache.servicedescription";
    public static final String CACHE_NAME_USER =  "wsrp.cache.user";
    public static final String CACHE_NAME_PORTLET_DRIVER = "wsrp.cache.portletdriver";

    /** Generate a URL checksum on the parameters passed. */
    public static final String RESOURCE_URL_DIGEST = "rchk";
    
    /** Generate a RESTful URL */
    public static final String RESOURCE_URL_REST = "rewrite=end";

    /**
     * no cookie to be forwarded to the producer.
     */
    public final static int INIT_COOKIE_NONE = 0;

    /**
     * user cookies to be forwarded to the producer.
     */
    public final static int INIT_COOKIE_USER = 1;

    /**
     * group cookies to be forwarded to the producer.
     */
    public final static int INIT_COOKIE_GROUP = 2;

    /**
     * error encountered during cookie preparation.
     */
    public final static int INIT_COOKIE_ERROR = -1;

}
