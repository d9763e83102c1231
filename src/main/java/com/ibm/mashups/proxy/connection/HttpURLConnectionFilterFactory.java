package com.ibm.mashups.proxy.connection;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;

import java.io.IOException;
import java.net.URL;

/**
 * Creates one filter of the proxy's connection chain. Factories are registered as extensions
 * and called in the order of their ordinals.
 */
public interface HttpURLConnectionFilterFactory {

    /**
     * @param url the URL the filter connects to
     * @param proxyConfig the proxy configuration
     * @param runtimeCtx the runtime context of the proxy service
     * @return a new filter, or null if this factory adds none for the URL
     * @throws IOException if the filter cannot be created
     */
    public HttpURLConnectionFilter newConnectionFilter(URL url, AjaxProxyConfiguration proxyConfig, Context runtimeCtx)
        throws IOException;
}
