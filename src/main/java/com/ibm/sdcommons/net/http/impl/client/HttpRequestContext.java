package com.ibm.sdcommons.net.http.impl.client;

import com.ibm.sdcommons.properties.PropertyAggregator;
import com.ibm.sdcommons.properties.PropertySource;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Context used during single HTTP request.
 */
public class HttpRequestContext {
    /** Global flags. */
    public static final String FLAGS = "-g";
    
    /** Authenticate flag. */
    public static final int F_AUTHENTICATE = 0x0001;
    
    /** Proxy authenticate flag. */
    public static final int F_PROXY_AUTHENTICATE = 0x0002;
    
    // Authentication
    
    /** Authentication type API HINT. */
    public static final String AUTH_TYPE = "-at";
    
    /** Authentication type as Basic. */
    public static final int AUTH_TYPE_BASIC = 0;
    
    /** Authentication type as Digest. */
    public static final int AUTH_TYPE_DIGEST = 1;
    
    /** Authentication context (Map) */
    public static final String AUTH_CONTEXT = "-ax";
    
    /** Proxy authentication type API HINT. */
    public static final String PROXY_AUTH_TYPE = "-pat";
    
    /** Proxy authentication context (Map) */
    public static final String PROXY_AUTH_CONTEXT = "-pax";

    /** Default request flags. */
    public static final int DEFAULT_REQUEST_FLAGS = 0;

    /** Empty request context. */
    public static final HttpRequestContext DEFAULT_REQUEST_CONTEXT = new HttpRequestContext();
    
    /** Proxy address. */
    private InetSocketAddress proxyAddress;
    
    /**
     * Holds -1 when no proxy is configured. Otherwise it is read from "-pxt", which defaults to 0.
     */
    private int proxyType;
    
    private boolean authenticate;
    private boolean proxyAuthenticate;
    
    // Authentication type
    private int authType;
    /**
     * A read-only view of the map supplied under AUTH_CONTEXT, or null when none was given. The
     * view wraps the caller's map and does not copy it, so later changes to that map still show
     * through.
     */
    private Map authContext;

    // Proxy authentication type
    private int proxyAuthType;
    private Map proxyAuthContext;
    
    // Debug
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Sample Vendor 2001, 2012 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Sample Vendor.";
    private static final Log Debug = LogFactory.getLog(HttpRequestContext.class);
    
    /**
     * Default constructor.
     */
    public HttpRequestContext() {
        // With no property source the else branch below runs: flags are 0, there is no proxy, both
        // auth types are -1 and both contexts are null.
        this(null);
    }
    
    /**
     * Constructor based on property source.
     * 
     * @param props  property source
     */
    public HttpRequestContext(PropertySource props) {
        if (props != null) {
            PropertyAggregator aggr = new PropertyAggregator(props);
            // Flags default to 0, so both authenticate flags stay false unless "-g" is set.
            initFlags(aggr.getInteger(FLAGS, DEFAULT_REQUEST_FLAGS));
            initProxy(aggr);
            
            // -1 means no auth type hint was given. Otherwise compare it with AUTH_TYPE_BASIC (0)
            // or AUTH_TYPE_DIGEST (1).
            authType = aggr.getInteger(AUTH_TYPE, -1);
            Map authContextMap = (Map)aggr.getObject(AUTH_CONTEXT, null);
            if (authContextMap != null) {
                // The value must be a Map, or the cast throws ClassCastException. The same rule
                // applies to the proxy context below.
                authContext = Collections.unmodifiableMap(authContextMap);
            }
            proxyAuthType = aggr.getInteger(PROXY_AUTH_TYPE, -1);
            Map proxyAuthContextMap = (Map)aggr.getObject(PROXY_AUTH_CONTEXT, null);
            if (proxyAuthContextMap != null) {
                proxyAuthContext = Collections.unmodifiableMap(proxyAuthContextMap);
            }
        }
        else {
            initFlags(DEFAULT_REQUEST_FLAGS);
            proxyAddress = null;
            proxyType = -1;
            
            authType = -1;
            authContext = null;
            
            proxyAuthType = -1;
            proxyAuthContext = null;
        }
    }
    
    /**
     * Parse flags.
     * @param flags  flags
     */
    protected void initFlags(int flags) {
        // Only the two low bits are read and other bits are ignored. For example, flags 3 sets
        // both fields, and flags 2 sets only proxyAuthenticate.
        authenticate = (flags & F_AUTHENTICATE) != 0;
        proxyAuthenticate = (flags & F_PROXY_AUTHENTICATE) != 0;
    }

    /**
     * Reads the proxy settings, either as an address or as host and port.
     * @param aggr  property aggregator
     */
    protected void initProxy(PropertyAggregator aggr) {
        // Proxy
        InetSocketAddress proxyAddr = (InetSocketAddress)aggr.getObject("-pxa", null);
        // A ready-made address under "-pxa" wins over "-pxh" and "-pxp". In that case the host and
        // port keys are never read.
        if (proxyAddr != null) {
            proxyAddress = proxyAddr;
            proxyType = aggr.getInteger("-pxt", 0);
        }
        else {
            String proxyHost = aggr.getString("-pxh", null);
            // A null or blank host counts as no proxy. The trimmed host is what gets used.
            if (proxyHost != null && (proxyHost = proxyHost.trim()).length() > 0) {
                // The port defaults to 8080 when "-pxp" is absent.
                int proxyPort = aggr.getInteger("-pxp",
                                                8080);
                // This constructor tries to resolve the host name. A port outside 0..65535 throws
                // IllegalArgumentException.
                proxyAddress = new InetSocketAddress(proxyHost, proxyPort);
                proxyType = aggr.getInteger("-pxt", 0);
            }
            else {
                // Both fields are set explicitly, so a missing proxy always reads as null address
                // and type -1.
                proxyAddress = null;
                proxyType = -1;
            }
        }
    }

    /**
     * Returns value of the <code>authenticate</code> property.
     * @return the authenticate
     */
    public boolean isAuthenticate() {
        return authenticate;
    }

    /**
     * Returns value of the <code>proxyAuthenticate</code> property.
     * @return the proxyAuthenticate
     */
    public boolean isProxyAuthenticate() {
        return proxyAuthenticate;
    }

    /**
     * Returns value of the <code>authType</code> property.
     * @return the authType
     */
    public int getAuthType() {
        return authType;
    }

    /**
     * Returns value of the <code>proxyAuthType</code> property.
     * @return the proxyAuthType
     */
    public int getProxyAuthType() {
        return proxyAuthType;
    }

    /**
     * Returns value of the <code>authContext</code> property.
     * @return the authContext
     */
    public Map getAuthContext() {
        return authContext;
    }

    /**
     * Returns value of the <code>proxyAuthContext</code> property.
     * @return the proxyAuthContext
     */
    public Map getProxyAuthContext() {
        return proxyAuthContext;
    }

    /**
     * Returns value of the <code>proxyAddress</code> property.
     * @return the proxyAddress
     */
    public InetSocketAddress getProxyAddress() {
        return proxyAddress;
    }

    /**
     * Returns value of the <code>proxyType</code> property.
     * @return the proxyType
     */
    public int getProxyType() {
        return proxyType;
    }
    
}
