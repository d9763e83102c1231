package com.ibm.wps.vwat.servlet.filter;

import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.HttpCookieManager;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.ForwardConfig;
import com.ibm.wps.vwat.model.UserAgentConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.model.util.VWAUtils;
import com.ibm.wps.vwat.servlet.ReverseProxyCookieListener;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyDefaultHeaders;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.http.Cookie;

/**
 * Static helpers that copy headers and cookies from the inbound user request onto the
 * HttpClientArguments used for the call to the target server. The user zone's propagate and block
 * configuration decides what gets copied.
 */
public class ReverseProxyRequestFilterHelper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxyRequestFilterHelper.class);
    private static final boolean isDebugEnabled = LOGGER.isLogging(112);

    private static final String EOL = System.getProperty("line.separator");

    /*
     * Method insertInboundHeaders.
     * 
     * This method ensures that the HTTP headers received from the inbound request are all passed on to the target
     * server.
     * 
     * In order to accomplish this, the following logic is applied:
     * 1- The set of "safe" (VWA default) HTTP headers are obtained (ref: ReverseProxyDefaultHeaders). 2- Forwarded
     * headers are added to this "safe" set. 3- Blocked headers, and then the default blocked headers, are removed.
     * 
     * The known or default headers are always forwarded to the target server unless they have been blocked by
     * configuration.
     */
    public static void insertInboundHeaders(ReverseProxyRequest request) {
        if (isDebugEnabled) {
            LOGGER.entry(112, "insertInboundHeaders");
        }

        // Obtain the HttpClientArguments (which we'll use for making the HTTP request to the target web site) and the
        // HttpRequest (which we'll get the data from).
        HttpClientArguments httpClientArguments = request.getHttpClientArguments();

        VirtualWebApplicationConfig defaultVWA = request.getDefaultVWA();
        VirtualWebApplicationConfig userVWA = request.getUserVWA();
        ZoneConfig userZone = request.getUserZone();

        UserAgentConfig defaultUserAgentConfig = defaultVWA.getUserAgentConfig();
        UserAgentConfig userUserAgentConfig = userVWA.getUserAgentConfig();

        // Obtain the list of blocked and propagated headers
        Set userInboundPropagateHeaders = VWAUtils.getUserInboundPropagateHeaders(userZone);
        Set userInboundBlockHeaders = VWAUtils.getUserInboundBlockHeaders(userZone);

        Set propagateHeaders = new HashSet();
        Set blockHeaders = new HashSet();

        propagateHeaders.addAll(userInboundPropagateHeaders);
        blockHeaders.addAll(userInboundBlockHeaders);

        /*
         * Now we have a set of all propagated headers and all blocked headers. Start from the set of safe headers, add
         * the forwarded and remove the blocked headers.
         */
        Set headerNamesToForward = new HashSet();
        // Order matters: start from the default set, add the zone's propagate names, remove the
        // zone's block names, and remove VWAT_INBOUND_BLOCK_SET last. A name the zone propagates
        // that is also in the default block set is therefore still dropped.
        headerNamesToForward.addAll(ReverseProxyDefaultHeaders.VWAT_INBOUND_PROPAGATE_SET);

        for (Iterator i = propagateHeaders.iterator(); i.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) i.next();
            headerNamesToForward.add(forwardConfig.getName());
        }

        // Removal runs after the adds, so a name listed in both zone sets is not forwarded.
        // Matching is by exact String equality, so "user-agent" in a block entry does not remove
        // "User-Agent".
        for (Iterator i = blockHeaders.iterator(); i.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) i.next();
            headerNamesToForward.remove(forwardConfig.getName());
        }

        // Make sure we're not forwarding a default blocked header by mistake.
        headerNamesToForward.removeAll(ReverseProxyDefaultHeaders.VWAT_INBOUND_BLOCK_SET);

        logPropagatedList(headerNamesToForward, VWATEnumTypes.ItemType.HEADER);

        // Unless forwarding of the client's user-agent string is enabled, a user-agent value from the user VWA, the
        // default VWA or a built-in default is added.
        //
        // At this point we collate all the headers to forward, then check if we have a user-agent headers.
        HttpHeaders headers = httpClientArguments.getHeaders();

        for (Iterator i = headerNamesToForward.iterator(); i.hasNext();) {
            String name = (String) i.next();

            // A null result and an empty enumeration both add nothing for this name.
            Enumeration values = ("User-Agent".equals(name) && !defaultUserAgentConfig.isForwardClientUserAgent()
                    && !userUserAgentConfig.isForwardClientUserAgent()) ? null : request.getHeaders(name);

            if (values == null) {
                // There are no values of this header name on the inbound request - move on to next
                if (isDebugEnabled) {
                    LOGGER.text(112, "insertInboundHeaders", "Skipping header =" + name);
                }
            } else {
                // Add the value(s) for this header name from the inbound request.
                while (values.hasMoreElements()) {
                    // Every value is added, so a header repeated on the inbound request stays
                    // repeated outbound.
                    headers.addHeaderValue(name, (String) values.nextElement());
                }
            }
        }

        // We have added the list of user propagated headers, now we check the user-agent strings.
        // Neither the default VWA nor the user VWA forwards the client's user-agent.
        if (headerNamesToForward.contains("User-Agent")
                && ((!defaultUserAgentConfig.isForwardClientUserAgent()) && (!userUserAgentConfig.isForwardClientUserAgent()))) {
            // Precedence is user VWA value, then default VWA value, then the fixed string below. A
            // null at one level falls through to the next.
            String defaultVWAUserAgent = defaultUserAgentConfig.getUserAgentToForward();
            String userVWAUserAgent = userUserAgentConfig.getUserAgentToForward();
            String agentToUse;

            // Set the user-agent
            if (userVWAUserAgent != null) {
                // Propagate the VWA user-agent string.
                agentToUse = userVWAUserAgent;
            } else {
                // But if no VWA user-agent string was specified, use the default VWA user-agent string.
                agentToUse = defaultVWAUserAgent;
            }

            // The hard-coded string is used only when both VWA configs return null.
            if (agentToUse != null) {
                headers.addHeaderValue("User-Agent", agentToUse);
            } else {
                headers.addHeaderValue("User-Agent",
                        "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:1.8.1.12)"); //NOTRANS
            }
        }

        // Add a Via header to the forwarded headers
        headers.addHeaderValue("Via", "HTTP/1.1" + //NOTRANS
                " " + request.getServerName() + ":" + request.getServerPort() + " (WebSphere Portal)"); //NOTRANS 

        // Set the headers back into the HTTP request arguments
        httpClientArguments.setHeaders(headers);

        // Logs the final outbound set, including the Via value built above. For example, server
        // name h and port 80 give "HTTP/1.1 h:80 (WebSphere Portal)".
        logInboundHeaders(httpClientArguments.getHeaders());

        if (isDebugEnabled) {
            LOGGER.exit(112, "insertInboundHeaders");
        }
    }

    /**
     * Records as inbound cookies on the request those request cookies whose names the user zone
     * propagates and does not block. The cookie listener is registered even when no cookie is
     * copied.
     */
    public static void insertInboundCookies(ReverseProxyRequest request) {
        if (isDebugEnabled) {
            LOGGER.entry(112, "insertInboundCookies");
        }

        // Obtain the HttpClientArguments (which we'll use for making the HTTP request to the target web site) and the
        // user zone whose configuration decides which cookies are propagated.
        HttpClientArguments httpClientArguments = request.getHttpClientArguments();
        request.getDefaultVWA();
        request.getUserVWA();
        ZoneConfig userZone = request.getUserZone();
        Set userInboundPropagateCookies = VWAUtils.getUserInboundPropagateCookies(userZone);
        Set userInboundBlockCookies = VWAUtils.getUserInboundBlockCookies(userZone);

        // Obtain all the cookies propagated from the user configs, minus the blocked ones.
        Set propagatedCookies = new HashSet();
        propagatedCookies.addAll(userInboundPropagateCookies);
        // Unlike headers, blocking here subtracts ForwardConfig entries before names are taken. A
        // block entry removes a propagate entry only if the two are equal as ForwardConfig
        // objects.
        propagatedCookies.removeAll(userInboundBlockCookies);

        // Work out which cookies we need to forward from inbound to outbound (based on the propagated cookie configs).
        Set cookieNames = new HashSet();
        for (Iterator i = propagatedCookies.iterator(); i.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) i.next();
            cookieNames.add(forwardConfig.getName());
        }

        logPropagatedList(cookieNames, VWATEnumTypes.ItemType.COOKIE);

        // Obtain the HttpCookieManager from the HttpClientArguments
        HttpCookieManager httpCookieManager = httpClientArguments.getCookieManager();

        // Skip adding any cookies if we have no cookie manager or we will fail...
        if (httpCookieManager != null) {
            Set inboundCookiesForLogging = new HashSet();

            // Loop through the inbound cookies contained in the inbound request.
            Cookie[] cookies = request.getCookies();
            // A null or empty cookie array records nothing, but the listener below is still added.
            if (cookieNames != null && cookies != null && cookies.length > 0) {
                for (Iterator i = cookieNames.iterator(); i.hasNext();) {
                    String name = (String) i.next();
                    for (int j = 0; j < cookies.length; j++) {
                        // Names match ignoring case, so a configured "sid" copies an inbound
                        // "SID", keeping the inbound spelling. Every inbound cookie with a
                        // matching name is copied, not just the first.
                        if (name.equalsIgnoreCase(cookies[j].getName())) {
                            HttpCookie cookie = new HttpCookie(cookies[j].getName(), cookies[j].getValue());
                            cookie.setDomain(cookies[j].getDomain());
                            cookie.setPath(cookies[j].getPath());
                            inboundCookiesForLogging.add(cookie);

                            // Record this cookie as an inbound cookie on the request.
                            request.addInboundCookie(cookie);
                        }
                    }
                }
            }

            logInboundCookies(inboundCookiesForLogging);
        }
        // Runs whether or not a cookie manager exists. setCookieManager then writes back the same
        // instance, which may be null.
        httpClientArguments.addCookieListener(new ReverseProxyCookieListener(request));

        // Set the cookie manager back into the HTTP request arguments
        httpClientArguments.setCookieManager(httpCookieManager);

        if (isDebugEnabled) {
            LOGGER.exit(112, "insertInboundCookies");
        }
    }

    // Outputs all the headers received by the inbound request
    public static void logHeadersFromRequest(ReverseProxyRequest request) {
        // Header values are logged in full, whereas the cookie log methods below mask values.
        if (isDebugEnabled) {
            StringBuffer sbWHeaders = new StringBuffer();
            sbWHeaders.append(EOL);
            Enumeration headerNames = request.getHeaderNames();
            // If the request returns null header names, nothing is logged, not even the heading.
            if (headerNames != null) {
                while (headerNames.hasMoreElements()) {
                    String headerName = (String) headerNames.nextElement();
                    Enumeration headerValues = request.getHeaders(headerName);
                    if (headerValues != null) {
                        while (headerValues.hasMoreElements()) {
                            sbWHeaders.append(headerName + ": " + (String) headerValues.nextElement() + EOL); //NOTRANS 
                        }
                    }
                }
                LOGGER.text(112, "logHeadersFromRequest", "Inbound user request headers: " + sbWHeaders.toString()); //NOTRANS 
            }
        }
    }

    // Outputs all the cookies received by the inbound request (values are masked)
    public static void logCookiesFromRequest(ReverseProxyRequest request) {
        if (isDebugEnabled) {
            StringBuffer sbWCookies = new StringBuffer();
            sbWCookies.append(EOL);
            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (int j = 0; j < cookies.length; j++) {
                    // Values are replaced with "***" so cookie contents never reach the log.
                    sbWCookies.append(cookies[j].getName() + "=***" + " domain="
                            + cookies[j].getDomain() + " path=" + cookies[j].getPath() + EOL);
                }
            }
            LOGGER.text(112, "logCookiesFromRequest", "Inbound user request cookies: " + sbWCookies.toString()); //NOTRANS 
        }
    }

    private static void logInboundHeaders(HttpHeaders headers) {
        if (isDebugEnabled && headers != null) {
            StringBuffer sbWHeaders = new StringBuffer();
            sbWHeaders.append(EOL);
            String[] inboundHeaderNames = headers.getHeaderNames();
            for (int i = 0; i < inboundHeaderNames.length; i++) {
                String[] inboundHeaderValues = headers.getHeaderValues(inboundHeaderNames[i]);
                for (int j = 0; j < inboundHeaderValues.length; j++) {
                    sbWHeaders.append(inboundHeaderNames[i] + "=" + inboundHeaderValues[j] + EOL); //NOTRANS 
                }
            }
            LOGGER.text(112, "logInboundHeaders", "Inbound propagated headers: " + sbWHeaders.toString()); //NOTRANS 
        }
    }

    // Outputs the propagated inbound cookies (values are masked)
    private static void logInboundCookies(Set cookies) {
        if (isDebugEnabled && cookies != null) {
            StringBuffer sbWCookies = new StringBuffer();
            sbWCookies.append(EOL);
            for (Iterator i = cookies.iterator(); i.hasNext();) {
                HttpCookie cookie = (HttpCookie) i.next();
                sbWCookies.append(cookie.getName() + "=***" + " domain=" + cookie.getDomain() //NOTRANS 
                        + " path=" + cookie.getPath() + EOL); //NOTRANS 
            }
            LOGGER.text(112, "logInboundCookies", "Inbound propagated cookies: " + sbWCookies.toString()); //NOTRANS 
        }
    }

    /**
     * type is printed through its toString() both in each line and in the heading.
     */
    private static void logPropagatedList(Set names, VWATEnumTypes.ItemType type) {
        if (isDebugEnabled && names != null) {
            StringBuffer sbWNames = new StringBuffer();
            sbWNames.append(EOL);
            for (Iterator i = names.iterator(); i.hasNext();) {
                String name = (String) i.next();
                sbWNames.append(type + " -> " + name + EOL);
            }
            LOGGER.text(112, "logPropagatedList", "To be propagated " + type + ": " + sbWNames.toString()); //NOTRANS 
        }
    }
}
