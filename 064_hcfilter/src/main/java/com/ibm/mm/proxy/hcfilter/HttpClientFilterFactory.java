package com.ibm.mm.proxy.hcfilter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.MetaConstants;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.configuration.HttpParametersImpl;
import com.ibm.mm.proxy.util.contrib.EasySSLProtocolSocketFactory;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.protocol.Protocol;

/**
 * This factory class builds HttpClientFilter instances based on
 * the Apache Commons HttpClient library. 
 */
public class HttpClientFilterFactory implements HttpURLConnectionFilterFactory, MetaConstants, Constants
{
    // Copyright.
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                              ", " +
                                              "(C) 5724-U69 Copyright IBM Corp. 2008 - All Rights reserved. " +
                                              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
                                              "Schedule Contract with IBM Corp.";

    // Logging variables.
    private static final String LOG_CLASS = HttpClientFilterFactory.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");


    // Connection managers per mapping path
    private Map<String, HttpConnectionManager> connMgrs = Collections.synchronizedMap(new HashMap<String, HttpConnectionManager>());

    private boolean                            initialized = false;

    /**
     * Default constructor.
     */
    public HttpClientFilterFactory()
    {
        super();
    }

    /**
     * Creates a new connection filter instance for the provided target URL and Context
     * object.
     *
     * @param url           The target URL instance.
     * @param proxyConfig   The proxy configuration object.
     * @param runtimeCtx    The current request context. 
     *
     * @return A new filter instance.
     */
    public HttpURLConnectionFilter newConnectionFilter(URL url, AjaxProxyConfiguration proxyConfig, Context runtimeCtx) throws IOException
    {
        // Get proxy mapping/service path
        String mappingPath = runtimeCtx.getMappingPath();

        // Initialize framework...
        initialize(proxyConfig);

        // Do we need to create a new HTTP connections manager???
        if (!connMgrs.containsKey(mappingPath))
        {
            // Init the HTTP connection manager ...
            initConnectionManager(proxyConfig, runtimeCtx);
        }

        // Fetch appropriate connection manager...
        HttpConnectionManager connManager = connMgrs.get(runtimeCtx.getMappingPath());
        if (connManager == null)
        {
            throw new IOException("An according connection manager couldn't be acquired!");
        }

        // Build HttpClient instance...
        HttpClient httpClient = new HttpClient(connManager);
        if (httpClient == null)
        {
            throw new IOException("An HttpClient object couldn't be acquired!");
        }

        return new HttpClientFilter(url, runtimeCtx, proxyConfig, httpClient);
    }

    /**
     * <code>initConnectionManager()</code> initializes the HTTP connections-manager
     * based on the according HTTP proxy configuration settings, aka "<code>httpParameters</code>".
     * 
     * @param proxyConfig
     *         A reference to the proxy configuration document.
     * @param runtimeCtx
     *         The current request context.
     */
    private synchronized void initConnectionManager(AjaxProxyConfiguration proxyConfig, Context runtimeCtx)
    {
        if (connMgrs.containsKey(runtimeCtx.getMappingPath()))
        {
            return;
        }

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "initConnectionManager(proxyConfig, runtimeCtx)", new Object[]{proxyConfig, runtimeCtx});

        // HTTP connection parameters...
        Map<String,String> metaData = proxyConfig.getRootMapping().getMetaData();
        HttpParametersImpl httpParams = new HttpParametersImpl(metaData);
        HttpConnectionManagerParams hcmParams = new HttpConnectionManagerParams();

        // Setup HTTP client properties (values in milliseconds)
        hcmParams.setSoTimeout(httpParams.getSocketTimeout());
        hcmParams.setConnectionTimeout(httpParams.getConnectionTimeOut());

        // Setup HTTP client: define maximum number connections per host
        hcmParams.setDefaultMaxConnectionsPerHost(httpParams.getConnectionsPerHost());

        // Setup HTTP client: allowed maximum total connections
        hcmParams.setMaxTotalConnections(httpParams.getMaxConnections());

        if (bIsLogging)
        {
            LOGGER.log(LOG_LEVEL, "Setting socket timeout to {0} milliseconds", Integer.valueOf(httpParams.getSocketTimeout()));
            LOGGER.log(LOG_LEVEL, "Setting connection timeout to {0} milliseconds", Integer.valueOf(httpParams.getConnectionTimeOut()));
            LOGGER.log(LOG_LEVEL, "Setting number of retries to {0}", Integer.valueOf(httpParams.getNumberOfRetries()));
            LOGGER.log(LOG_LEVEL, "Setting maximum number of connections per host to {0}", Integer.valueOf(httpParams.getConnectionsPerHost()));
            LOGGER.log(LOG_LEVEL, "Setting maximum number of total connections to {0}", Integer.valueOf(httpParams.getMaxConnections()));
        }


        // Setup HTTP connection manager...
        MultiThreadedHttpConnectionManager connectionManager = new MultiThreadedHttpConnectionManager();
        connectionManager.setParams(hcmParams);

        if (bIsLogging)
            LOGGER.log(LOG_LEVEL, "Created new connection manager: {0}", connectionManager);

        // Assign connection manager instances to current runtime context/mapping...
        connMgrs.put(runtimeCtx.getMappingPath(), connectionManager);

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "initConnectionManager(proxyConfig, runtimeCtx)");
    }

    /**
     * <code>initialize()</code> is used to initialize the factory once.
     * In specific, the additional SSL protocol handler is registered to support untrusted
     * SSL connections in case it has been defined through the provided proxy configuration
     * document!
     * 
     * @param proxyConfig
     *             A reference to the configuration document object.
     */
    private synchronized void initialize(AjaxProxyConfiguration proxyConfig)
    {
        if (initialized)
        {
            return;
        }

        boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "initialize()", new Object[]{});
        
        // Update state...
        initialized = true;

        Map<String, String> metaData = proxyConfig.getRootMapping().getMetaData();
        
        // Unsigned SSL certificate support
        String unsigned_ssl_certificate_support = metaData.get("unsigned_ssl_certificate_support");
        if (unsigned_ssl_certificate_support != null &&
            unsigned_ssl_certificate_support.toLowerCase(Locale.ENGLISH).equals("true"))
        {
            Protocol.registerProtocol("https", new Protocol("https",
                                                            new EasySSLProtocolSocketFactory(),
                                                            443));

            // Always reported, regardless of the debug level
            LOGGER.log(Level.WARNING, "proxy_servlet_init_ssl_unsigned_support_0");
        }
        
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "initialize()");
    }
}
