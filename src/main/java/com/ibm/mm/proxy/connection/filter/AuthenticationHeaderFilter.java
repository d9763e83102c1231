package com.ibm.mm.proxy.connection.filter;

import com.ibm.mashups.proxy.Context;
import com.ibm.mashups.proxy.configuration.AjaxProxyConfiguration;
import com.ibm.mashups.proxy.connection.ResponseHeaderHandlingConnectionFilter;
import com.ibm.mm.proxy.Constants;
import com.ibm.mm.proxy.http.util.HTTPAuthenticationHeader;
import com.ibm.mm.proxy.util.FilterHelper;

import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Rewrites the "WWW-Authenticate" response header. For basic authentication
 * the remote host (and port) is added to the realm. The scheme is changed to
 * "XHRBasic" if the metadata for the URL contains the name-value pair
 * "xhr-authentication-support=true", or if the request carries the HTTP
 * header "X-IBM-XHR: true".
 */
public class AuthenticationHeaderFilter
    extends ResponseHeaderHandlingConnectionFilter
    implements Constants
{
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., , (C) 5724-U69 Copyright Example Corp. 2008, 2010, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = AuthenticationHeaderFilter.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS, "com.ibm.mm.proxy.resources.Messages");

    private static final String X_IBM_XHR = "X-IBM-XHR";
    /**
     * Once true, it is never reset. It is set from URL metadata in the constructor or from the
     * X-IBM-XHR request header.
     */
    private boolean ibmXHR = false;

    /**
     * An AuthenticationHeaderFilter instance needs to know which URL it's
     * associated with, the current application's context, and which proxy
     * configuration it's working with
     *
     * @param iUrl
     * @param iCtx
     * @param iAjaxProxyConfiguration
     */
    public AuthenticationHeaderFilter(URL iUrl, Context iCtx, AjaxProxyConfiguration iAjaxProxyConfiguration) {
        super(iUrl, iCtx, iAjaxProxyConfiguration);

        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED) {
            LOGGER.entering(LOG_CLASS, "AuthenticationHeaderFilter(url, appCtx, proxyConfig)", new Object[]{iUrl, iCtx, iAjaxProxyConfiguration});
        }

        // The metadata value is compared case-insensitively, so "TRUE" also enables the mode. The
        // header check in setIbmXHR needs exactly "true".
        String xhrSupport = FilterHelper.getMetaDataFromAllLevels("xhr-authentication-support", iUrl, iCtx, iAjaxProxyConfiguration);
        if ((xhrSupport != null) && (xhrSupport.toLowerCase(Locale.ENGLISH).equals("true"))) {
            if (LOG_ENABLED) {
                LOGGER.log(LOG_LEVEL, "XHR Authentication support is enabled");
            }
            ibmXHR = true;
        }

        if (LOG_ENABLED) {
            LOGGER.exiting(LOG_CLASS, "AuthenticationHeaderFilter(url, appCtx, proxyConfig)");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.mashups.proxy.connection.ConnectionFilter#addRequestProperty(java.lang.String, java.lang.String)
     */
    @Override
    public void addRequestProperty(String iKey, String iValue) {
        // The header is inspected and then still forwarded unchanged to the next filter.
        if (X_IBM_XHR.equals(iKey)) {
            setIbmXHR(iValue);
        }
        super.addRequestProperty(iKey, iValue);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.mashups.proxy.connection.ConnectionFilter#setRequestProperty(java.lang.String, java.lang.String)
     */
    @Override
    public void setRequestProperty(String iKey, String iValue) {
        if (X_IBM_XHR.equals(iKey)) {
            setIbmXHR(iValue);
        }
        super.setRequestProperty(iKey, iValue);
    }

    /**
     * Sets the {@link AuthenticationHeaderFilter#ibmXHR} variable to true if the header
     * value is not null and is equal to 'true'
     *
     * @param iXhr
     */
    private void setIbmXHR(String iXhr) {
        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED) {
            LOGGER.entering(LOG_CLASS, "setIbmXHR(headerValue)", new Object[]{iXhr});
        }

        // A later value such as "false" does not clear a true set earlier.
        if (iXhr != null && "true".equals(iXhr)) {
            this.ibmXHR = true;
        }

        if (LOG_ENABLED) {
            LOGGER.exiting(LOG_CLASS, "setIbmXHR(headerValue)");
        }
    }

    /**
     * Examines the response for a <code>WWW-Authenticate</code> header. If present,
     * check to see which scheme the mechanism is using. Only if it's basic
     * authentication (or variants thereof) will we rewrite the realm to add
     * the host. Also add support for XHRBasic authentication
     *
     * @param headers
     */
    protected void processResponseHeaders(Map<String, List<String>> headers) {
        final boolean LOG_ENABLED = LOGGER.isLoggable(LOG_LEVEL);

        if (LOG_ENABLED) {
            LOGGER.entering(LOG_CLASS, "processHeaders()", new Object[0]);
        }

        List<String> authenticationList = headers.get("WWW-Authenticate");

        if (authenticationList != null && !authenticationList.isEmpty()) {
            List<String> newAuthList = new LinkedList<String>();

            // Every challenge is rebuilt through HTTPAuthenticationHeader.toString, including ones
            // whose scheme is neither Basic nor XHRBasic.
            for (int i = 0; i < authenticationList.size(); i++) {
                if (LOG_ENABLED) {
                    LOGGER.log(LOG_LEVEL, "Rewriting Authentication header");
                }

                String authenticationString = authenticationList.get(i);
                if (LOG_ENABLED) {
                    LOGGER.log(LOG_LEVEL, "Server sent challenge for: {0}", authenticationString);
                }

                HTTPAuthenticationHeader rawHeader = new HTTPAuthenticationHeader(authenticationString);

                // For BASIC authentication, add the host name and port to the realm
                if ("Basic".equalsIgnoreCase(rawHeader.getScheme()) || "XHRBasic".equalsIgnoreCase(rawHeader.getScheme())) {
                    if (LOG_ENABLED) {
                        LOGGER.log(LOG_LEVEL, "Scheme is BASIC Authentication, doing some additional processing.");
                    }

                    if (LOG_ENABLED) {
                        LOGGER.log(LOG_LEVEL, "Adding the remote hosts name to the realm");
                    }
                    String realm = rawHeader.getRealm();
                    // Example: realm "Secure", URL host h, port 8080 gives "Secure@h:8080".
                    // getPort returns -1 when the URL names no port, and then only "@h" is added.
                    rawHeader.setRealm(realm + "@" + url.getHost() + (url.getPort() != -1 ? ":" + url.getPort() : ""));

                    if (ibmXHR) {
                        if (LOG_ENABLED) {
                            LOGGER.log(LOG_LEVEL, "IBM XHR mode enabled, changing scheme to XHRBASIC");
                        }
                        // The scheme is changed after the realm rewrite, and only for Basic-type
                        // challenges.
                        rawHeader.setScheme("XHRBasic");
                    }
                }
                newAuthList.add(rawHeader.toString());
            }

            // Pop new list into map
            headers.put("WWW-Authenticate", newAuthList);
        }

        if (LOG_ENABLED) {
            LOGGER.exiting(LOG_CLASS, "processHeaders()");
        }
    }
}
