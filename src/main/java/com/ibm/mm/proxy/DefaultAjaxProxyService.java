package com.ibm.mm.proxy;

import com.ibm.mashups.proxy.AjaxProxyService;
import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.MappingURLProvider;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Mapping;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;
import com.ibm.mm.proxy.connection.ConnectionChainFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The base implementation of the proxy service. This extends the <code>AjaxProxyService</code> interface and provides
 * an implementation that knows how to build the proxy chain.
 * 
 * @see AjaxProxyService
 * 
 */
public class DefaultAjaxProxyService implements AjaxProxyService, MappingURLProvider {

    /** The copyright */
    protected static final String COPYRIGHT = Copyright.SHORT;

    /** The class log name */
    private static final String LOG_CLASS = DefaultAjaxProxyService.class.getName();

    /** The class log level */
    private static final Level LOG_LEVEL = Level.FINER;

    /** The class logger */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Built once in the constructor and reused, so every connection from this service shares one
     * factory.
     */
    private final ConnectionChainFactory connChain;
    private final AjaxProxyConfiguration proxyConfig;
    private final Context runtimeCtx;
    
    /**
     * Creates a new service with the service parameters specified.
     * 
     * @param runtimeCtx context associated with this proxy service
     * @param connFilterFactories the proxy connection filter factories
     * @param proxyConfig the proxy configuration
     */
    public DefaultAjaxProxyService(Context runtimeCtx, List<HttpURLConnectionFilterFactory> connFilterFactories, AjaxProxyConfiguration proxyConfig) {
        // Checked once so the entering and exiting log calls are either both written or both
        // skipped.
        final boolean isLoggable = LOGGER.isLoggable(LOG_LEVEL);
        if (isLoggable)
            LOGGER.entering(LOG_CLASS, "DefaultAjaxProxyService()", new Object[0]);
        this.connChain = new ConnectionChainFactory(runtimeCtx, proxyConfig, connFilterFactories);
        this.proxyConfig = proxyConfig;
        this.runtimeCtx = runtimeCtx;
        if (isLoggable)
            LOGGER.exiting(LOG_CLASS, "DefaultAjaxProxyService()");
    }

    /**
     * {@inheritDoc}
     */
    public HttpURLConnection createConnection(URL url) throws IOException {
        // Each call builds a new filter chain for the given URL.
        return connChain.createChain(url);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMappingURL() {
        // The mapping is looked up by this service's mapping path. Both a missing mapping and an
        // empty URL give null, so callers only need one check.
        Mapping mapping = proxyConfig.getMappings().get(runtimeCtx.getMappingPath());
        String rr = null;
        if (mapping != null) {
            rr = mapping.getURL();
            
            if ("".equals(rr)) {
                rr = null;
            }
        }
        
        return rr;
    }
}
