package com.ibm.wps.state.accessors.requestid;

/**
 * Contains a set of constant values used within the Request Id Accessor package.
 */
public interface Constants extends com.ibm.wps.state.accessors.Constants {
    
    /**
     * The java binding name for the Request Id.
     */
    public static final String REQUEST_ID = "request-id";
    
    /**
     * Represents the namespace in context of the Request Id Accessors.
     */
    public static final String REQUEST_ID_URI = "";
    
    /**
     * The selector for the Request Id Node.
     */
    public static final String REQUEST_ID_SELECTOR = "/root/request-id";
}
