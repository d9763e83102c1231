/*
 * Default filter that FilterManager places first in every INBOUND chain. It logs the incoming
 * headers and cookies of a ReverseProxyRequest, hands the request to the helper's insert methods
 * for headers and then cookies, and passes control to the next element of the chain.
 */
package com.ibm.wps.vwat.servlet.filter;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * <code>ReverseProxyRequestFilter</code> deals with the HTTP request.
 */
public class ReverseProxyRequestFilter implements Filter {

    /** Copyright notice */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Class level logger */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyRequestFilter.class);

    /** Class level is debug enabled flag */
    private static final boolean isDebugEnabled = LOGGER
            .isLogging(112);

    /** Filter config object */
    private ReverseProxyFilterConfig filterConfig = null;

    /*
     * @see
     * javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {

        if (isDebugEnabled) {
            LOGGER.entry(112, "init");
            this.filterConfig = (ReverseProxyFilterConfig) filterConfig;
        }

        if (isDebugEnabled) {
            LOGGER.exit(112, "init");
        }
        
    }

    /*
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy() {
        if (isDebugEnabled) {
            LOGGER.entry(112, "destroy");
        }

        // Dropping the config reference is the only cleanup, since the filter holds no other
        // per-instance state.
        this.filterConfig = null;

        if (isDebugEnabled) {
            LOGGER.exit(112, "destroy");
        }
        
    }
    
    /*
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
     * javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(ServletRequest servletRequest,
            ServletResponse servletResponse, FilterChain chain)
            throws java.io.IOException, ServletException {

        if (isDebugEnabled) {
            LOGGER.entry(112, "doFilter");
        }

        // The chain must pass a ReverseProxyRequest; any other ServletRequest type makes this cast
        // throw ClassCastException before anything is logged or inserted.
        ReverseProxyRequest request = (ReverseProxyRequest) servletRequest;
        // Logging runs before the insert calls, so the log shows the headers and cookies as they
        // arrived rather than as changed by this filter.
        ReverseProxyRequestFilterHelper
                .logHeadersFromRequest(request);
        ReverseProxyRequestFilterHelper
                .logCookiesFromRequest(request);

        if (isDebugEnabled) {
            LOGGER
                    .text(112, "doFilter",
                            "Determining headers to be forwarded...");
        }

        // Header insertion runs before cookie insertion; both act on the same request object that
        // is then passed down the chain.
        ReverseProxyRequestFilterHelper
                .insertInboundHeaders(request);
        ReverseProxyRequestFilterHelper
                .insertInboundCookies(request);

        // The exit is logged before the chain call, so later filters are outside this filter's
        // logged span; with an AbstractReverseProxyFilterChain the call below moves to the next
        // filter or, when none remain, to finish.
        if (isDebugEnabled) {
            LOGGER.exit(112, "doFilter");
        }

        // Continue server-side processing
        chain.doFilter(servletRequest, servletResponse);

    }

}
