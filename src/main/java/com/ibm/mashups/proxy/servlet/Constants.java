package com.ibm.mashups.proxy.servlet;

/**
 * Names of the context parameters under which the servlet proxy hands the request and the
 * response to the proxy service.
 */
public interface Constants {

    /** The context parameter holding the HttpServletRequest. */
    public static final String SERVLET_REQUEST_PARAMETER = "com.ibm.mashups.proxy.servlet.request";

    /** The context parameter holding the HttpServletResponse. */
    public static final String SERVLET_RESPONSE_PARAMETER = "com.ibm.mashups.proxy.servlet.response";
}
