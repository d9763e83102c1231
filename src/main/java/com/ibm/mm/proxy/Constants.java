package com.ibm.mm.proxy;

/**
 * Defines many constants used throughout the proxy implementation.
 * 
 */
public interface Constants {

    /** Resource bundle name for the logging messages */
    public static final String LOGGING_RESOURCE_BUNDLE = "com.ibm.mm.proxy.resources.Messages";

    /** Name of the HTTP header specify the content type */
    public static final String HDR_CONTENT_TYPE = "Content-Type";

    /** Name of the HTTP header specifying the content encoding */
    public static final String HDR_CONTENT_ENCODING = "Content-Encoding";

    /** Name of the HTTP header specifying a cookie to be set on the client */
    public static final String HDR_SET_COOKIE = "Set-Cookie";

    /** Name of the HTTP header specifying a cookie being sent from the client */
    public static final String HDR_COOKIE = "Cookie";

    /** Name of the HTTP header specifying the location of a redirection */
    public static final String HDR_LOCATION = "Location";

    /** Name of the HTTP header specifying the transfer encoding to be sent to the client */
    public static final String HDR_TRANSFER_ENCODING = "Transfer-Encoding";

    /** Name of the HTTP header specifying the behaviour of the connection (such as keep-alive) */
    public static final String HDR_CONNECTION = "Connection";

    /** Name of the HTTP header specifying the keep-alive behaviour */
    public static final String HDR_KEEP_ALIVE = "Keep-Alive";

    /** Name of the HTTP header specify the authentication type */
    public static final String HDR_WWW_AUTHENTICATE = "WWW-Authenticate";

    /** Name of the HTTP header specify the accepted character sets */
    public static final String HDR_ACCEPT_CHARSET = "Accept-Charset";

    /** The MIME type for HTML content */
    public static final String MIME_TYPE_TEXT_HTML = "text/html";

    /** Constant for getting the HTML content type with UTF-8 encoding */
    public static final String CONTENT_TYPE_TEXT_HTML_UTF8 = "text/html;charset=utf-8";

    /** Default character encoding to use for javascript and HTML responses */
    public static final String DEFAULT_ENCODING = "UTF-8";

    /** Key to be used in {@link com.ibm.mashups.proxy.Context#setParameter(String, Object)} */
    public static final String KEY_TRANSFER_TO_INBOUND = "com.ibm.mm.proxy.allowed_local_passthru_cookies";

    /** <code>pass</code> key value for referring to the passthru cookies accepted by this mapping */
    public static final String KEY_PASS = "pass";

    /** <code>encode</code> key value for referring to the cookies to be encoded in this mapping */
    public static final String KEY_ENCODE = "encode";

    /** Default Proxy Callback URL */
    public static final String PROXY_CALLBACK_URL = "http://$proxy/";

    /** Default Proxy Callback URL for SSL */
    public static final String PROXY_CALLBACK_URL_SSL = "https://$proxy/";

    /**
     * The option for whether the cookie policy can use a context path when encoding/decoding cookies.
     */
    public static final String SRV_USE_CTX_PATH_FOR_COOKIES = "useCtxPathForCookies";

    /** The service parameter for using JNDI to lookup a resource from the servlet's context */
    public static final String SRV_USE_JNDI = "useJNDI";

}
