/*
 * Checks request headers against the policy that matches the request before they reach the rest of
 * the filter chain. Both header setters look up the policy with getPolicy on every call. When no
 * policy matches, or the policy's isHeaderAllowed rejects the header name, the call returns
 * without forwarding, so the header is dropped silently and no exception is thrown. Only allowed
 * headers are passed on through the superclass, and header values go through secureHeaderValue
 * before they are written to the trace log.
 */
package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mashups.proxy.connection.PolicyHandlingConnectionFilter;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RequestHeaderValidationFilter extends PolicyHandlingConnectionFilter {
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Inc., , " + //
            "(C) 5724-U69 Copyright Acme Inc. 2008, 2010, 2012 - All Rights reserved. " + //
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //
            "by GSA ADP Schedule Contract with Acme Inc.";

    private static final String LOG_CLASS = RequestHeaderValidationFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Constructor.
     * 
     * @param _url
     *            the url to request
     * @param _appCtx
     *            the application Context
     * @param _proxyConfig
     *            the specific ProxyConfiguration
     */
    public RequestHeaderValidationFilter(
        URL _url, Context _appCtx, AjaxProxyConfiguration _proxyConfig) {
        // Connection handling and policy lookup come from the superclass; this class keeps no
        // state of its own.
        super(_url, _appCtx, _proxyConfig);
    }

    public void addRequestProperty(String field, String newValue) {
        // When tracing, the value is passed through secureHeaderValue before logging instead of
        // being logged as given.
        final boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(
                RequestHeaderValidationFilter.LOG_CLASS,
                "addRequestProperty(key, value)",
                new Object[] { field, secureHeaderValue(field, newValue) });
        }
                
        // The policy is looked up on each call rather than cached, so each header is judged
        // against whatever getPolicy returns at that moment.
        final Policy policy = getPolicy();
        if (policy == null) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "No matching policy specified, skipping header(s)");
            }
            // With no matching policy every header is refused rather than allowed, so such a
            // request gets none of the headers set through this method.
            return;
        }

        // The decision rests only on the header name; the value is never inspected.
        if (!policy.isHeaderAllowed(field)) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Header not allowed, don't delegating");
            }

            if (traceOn) {
                LOGGER.exiting(RequestHeaderValidationFilter.LOG_CLASS, "addRequestProperty(key, value)");
            }
            return;
        } else {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
            }
            // This appends to any values already present for the field, following
            // HttpURLConnection's addRequestProperty.
            super.addRequestProperty(field, newValue);
        }

        if (traceOn) {
            LOGGER.exiting(RequestHeaderValidationFilter.LOG_CLASS, "addRequestProperty(key, value)");
        }
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        final boolean traceOn = LOGGER.isLoggable(LOG_LEVEL);
        if (traceOn) {
            LOGGER.entering(
                RequestHeaderValidationFilter.LOG_CLASS,
                "setRequestProperty(key, value)",
                new Object[] { field, secureHeaderValue(field, newValue) });
        }
        // The same rule as addRequestProperty applies: no policy means the header is dropped.
        final Policy policy = getPolicy();
        if (policy == null) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "No matching policy specified, skipping header(s)");
            }
            return;
        }

        if (!policy.isHeaderAllowed(field)) {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Header not allowed, don't delegating");
            }

            if (traceOn) {
                LOGGER.exiting(RequestHeaderValidationFilter.LOG_CLASS, "setRequestProperty(key, value)");
            }
            return;
        } else {
            if (traceOn) {
                LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
            }
            // This replaces any value already set for the field, unlike addRequestProperty, once
            // the header has passed the same name check.
            super.setRequestProperty(field, newValue);
        }

        if (traceOn) {
            LOGGER.exiting(RequestHeaderValidationFilter.LOG_CLASS, "setRequestProperty(key, value)");
        }
    }
}
