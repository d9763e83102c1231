package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilter;
import com.ibm.mashups.proxy.connection.HttpURLConnectionFilterFactory;

import java.io.IOException;
import java.net.URL;

/**
 * Factory for the policy filter that checks the UI requests from the
 * client in accordance with a policy. Currently the
 * allowed methods and the allowed (response) mime-type
 * are available as policy rules.
 */
public class BasicPolicyValidationFilterFactory  
    implements HttpURLConnectionFilterFactory {

    /**
     * Creates a new {@link BasicPolicyValidationFilter} instance.
     * 
     * @return The instance.
     */
    public HttpURLConnectionFilter newConnectionFilter(URL url, 
    												   AjaxProxyConfiguration proxyConfig,
                                                       Context runtimeCtx)
    	throws IOException {
        // A new filter per request. The constructor takes the context before the configuration,
        // the reverse of this method's parameters.
        return new BasicPolicyValidationFilter(url, runtimeCtx, proxyConfig);
    }
}
