package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.configuration.Policy;
import com.ibm.mashups.proxy.connection.ResponseHeaderHandlingConnectionFilter;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.extension.ConnectionStatusEventImpl;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Validates the request method and the mime-type of the response
 * against the current policy; also removes the Transfer-Encoding,
 * Connection and Keep-Alive response headers.</p>
 */
public class BasicPolicyValidationFilter
    extends ResponseHeaderHandlingConnectionFilter
    implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = BasicPolicyValidationFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * This filter needs to know what URL it's associated with, the current
     * executing application's context, and whatever configuration set the
     * application is running with.
     *
     * @param iUrl
     * @param iCtx
     * @param iAjaxProxyConfig
     */
    public BasicPolicyValidationFilter(URL iUrl, Context iCtx, AjaxProxyConfiguration iAjaxProxyConfig) {
        super(iUrl, iCtx, iAjaxProxyConfig);
    }

    /**
     * Checks that a policy exists for the URL and that it allows the
     * request method; otherwise a 403 status is set. Only if both checks
     * pass is the call delegated to the next filter in the chain.
     */
    public void connect()
        throws IOException {

        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED) {
            LOGGER.entering(LOG_CLASS, "connect()", new Object[0]);
        }

        // Returning without super.connect stops the chain here. The 403 is recorded through
        // setHttpStatus instead of being thrown.
        if ( !hasPolicy() ) {
            setHttpStatus(new ConnectionStatusEventImpl(
                          "proxy_ui_url_not_allowed_1",
                          msgLocale,
                          403,
                          getURL(),
                          getRuntimeContext(),
                          new String[] {""+getURL()}
            ), this);

            if (LOG_ENABLED) {
                LOGGER.log(LOG_LEVEL, "Current policy is null");
            }

            if (LOG_ENABLED) {
                LOGGER.exiting(LOG_CLASS, "connect()");
            }

            return;
        }

        Policy policy = getPolicy();

        if (LOG_ENABLED) {
            LOGGER.log(LOG_LEVEL, "Matching {0}", policy);
        }

        String requestMethod = super.getRequestMethod();

        if (LOG_ENABLED) {
            LOGGER.log(LOG_LEVEL, "Request method: {0}", requestMethod);
        }

        // Reached only when a policy exists, so getPolicy can be used above without a null check.
        if (!policy.isMethodAllowed(requestMethod)) {
            setHttpStatus(new ConnectionStatusEventImpl(
                          "proxy_ui_method_not_allowed_2",
                          msgLocale,
                          403,
                          getURL(),
                          getRuntimeContext(),
                          new String[] {requestMethod, ""+getURL()}
            ), this);

            if (LOG_ENABLED) {
                LOGGER.log(LOG_LEVEL, "The method is not allowed: {0} for url {1}", new Object[]{requestMethod, getURL()});
            }

            if (LOG_ENABLED) {
                LOGGER.exiting(LOG_CLASS, "connect()");
            }

            return;
        }

        if (LOG_ENABLED) {
             LOGGER.log(LOG_LEVEL, "Delegating to next in chain");
        }
        // This is the only path on which the request reaches the next filter.
        super.connect();
        if (LOG_ENABLED) {
            LOGGER.exiting(LOG_CLASS, "connect()");
        }
    }

    /**
     * Examines the response for a <code>Content-Type</code>
     * header. If present, evaluate its value against the returned
     * policy; if inconsistent, a 403 status is set.
     *
     * @param headers
     */
    protected void processResponseHeaders(Map<String, List<String>> headers){
        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED) {
            LOGGER.entering(LOG_CLASS, "processHeaders()", new Object[0]);
        }

        if (LOG_ENABLED) {
            LOGGER.log(LOG_LEVEL, "Validating content-types" );
        }

        List<String> contentTypeList = headers.get( "Content-Type" );

        // Only the first Content-Type value is checked. A null or empty list skips validation.
        if ( contentTypeList!=null && !contentTypeList.isEmpty() ) {
            String contentType = contentTypeList.get(0);

            if ( contentType!=null ) {
              // The startsWith test lets any "text/html" type pass without asking the policy,
              // including "text/html;charset=utf-8".
              if ( !contentType.startsWith("text/html") && !getPolicy().isValidMimeType(contentType) ) {
                setHttpStatus(new ConnectionStatusEventImpl(
                              "proxy_ui_mime_type_not_allowed",
                              msgLocale,
                              403,
                              getURL(),
                              getRuntimeContext(),
                              null
                ), this);

                if (LOG_ENABLED) {
                    LOGGER.log(LOG_LEVEL, "The mime-type is not allowed" );
                }

                if (LOG_ENABLED) {
                    LOGGER.exiting(LOG_CLASS, "processHeaders()" );
                }

                // This early return also skips the header removal below, so a rejected response
                // keeps those headers.
                return;
              }
            }
        }

        //Remove HTTP headers that we really shouldn't be passing on
        for (String headerName : new String[] {"Transfer-Encoding", "Connection", "Keep-Alive"})
        {
            if (headers.containsKey(headerName))
            {
                if (LOG_ENABLED) {
                    LOGGER.log(LOG_LEVEL, "Removing Response Header [{0}] (needs special handling)", headerName);
                }

                headers.remove(headerName);
            }
        }
    }
}
