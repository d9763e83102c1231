package com.ibm.wps.vwat.servlet.filter;

import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpClientResult;
import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.sdcommons.net.http.HttpHeaders;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.ForwardConfig;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.model.util.VWAUtils;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.UserProxyState;
import com.ibm.wps.vwat.servlet.utils.ReverseProxyDefaultHeaders;
import com.ibm.wps.vwat.servlet.utils.ReverseProxySessionHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.Cookie;

/**
 * Helper class used by reverse proxy filters to implement the common operations
 * used by different filter implemenations.  All of the methods defined by this
 * class are static, and the object is therefore not required to be constructed.
 */
public class ReverseProxyResponseFilterHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager()
            .getLogger(ReverseProxyResponseFilterHelper.class);

    private static final boolean isDebugEnabled = LOGGER
            .isLogging(112);

    /**
     * Used only to lay out the debug log text.
     */
    private static final String EOL = System.getProperty("line.separator");

    /**
     * Request attribute name. Any non-null value under it causes a new user proxy state cookie to
     * be sent.
     */
    private static final String A_VWA_SESSION_STATE_CHANGED =
        "VWASessionStateChanged";
    /**
     * Name of the cookie that carries the serialized user proxy state.
     */
    private static final String USER_PROXY_STATE_COOKIE =
        "UserProxyStateCookie";

    /**
     * Propagates the allowed headers of the proxied result to the specified
     * {@link ReverseProxyResponse} and adds a Via header.
     * 
     * @param request The reverse proxy request populated from servlet filter
     * parameters.
     * @param response The current response being processed during the outbound
     * phase of VWAT servlet filter processing.
     */
    public static void insertOutboundHeaders(ReverseProxyRequest request,
            ReverseProxyResponse response) {

        // Trace on entry
        if (isDebugEnabled) 
            LOGGER.entry(112, "insertOutboundHeaders");
        
        HttpClientResult filteredResult = response.getHttpClientResult();
        VirtualWebApplicationConfig defaultVWA = request.getDefaultVWA();
        VirtualWebApplicationConfig userVWA = request.getUserVWA();
        ZoneConfig userZone = request.getUserZone();

        // Marry defaults, overrides, and blacklists
        Set vwatPropagateHeaders = VWAUtils
                .getUserOutboundPropagateHeaders(userZone);
        Set vwatBlockHeaders = VWAUtils.getUserOutboundBlockHeaders(userZone);
        Set defaultVwatPropagateHeaders = new HashSet();
        Set defaultVwatBlockHeaders = new HashSet();

        // Apply default header propagation rule set
        defaultVwatPropagateHeaders.addAll(vwatPropagateHeaders);
        defaultVwatBlockHeaders.addAll(vwatBlockHeaders);
        // Final header names = default propagate set, plus the zone's propagate names, minus the
        // zone's block names, minus the default block set. A name the zone both propagates and
        // blocks is dropped.
        Set propagateHeaders = new HashSet();
        propagateHeaders.addAll(
                ReverseProxyDefaultHeaders.VWAT_OUTBOUND_PROPAGATE_SET);
        // The sets from VWAUtils hold ForwardConfig items, not strings; only their names go into
        // propagateHeaders.
        for (Iterator j = defaultVwatPropagateHeaders.iterator(); j.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) j
                    .next();
            String name = forwardConfig.getName();
            propagateHeaders.add(name);
        }
        // Apply the blocked header rule set
        for (Iterator j = defaultVwatBlockHeaders.iterator(); j.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) j
                    .next();
            String name = forwardConfig.getName();
            propagateHeaders.remove(name);
        }
        // Removed last, so no zone propagate entry can re-enable a header in the default block
        // set.
        propagateHeaders
                .removeAll(ReverseProxyDefaultHeaders.VWAT_OUTBOUND_BLOCK_SET);

        // Debug the propagate list
        logPropagatedList(propagateHeaders, VWATEnumTypes.ItemType.HEADER);

        HttpHeaders headers = filteredResult.getHeaders();
        StringBuffer outboundPropagatedHeaders = new StringBuffer();
        outboundPropagatedHeaders.append(EOL);
        for (Iterator j = propagateHeaders.iterator(); j.hasNext();) {

            // Deal only with white listed names
            String name = (String) j.next();
            // An empty array adds nothing for that name. Each value is added with addHeader, so a
            // header with several values is repeated once per value.
            String[] values = headers.getHeaderValues(name);
            for (int k = 0; k < values.length; k++) {

                // Log the item as propagated
                String value = values[k];
                response.addHeader(name, value);
                outboundPropagatedHeaders.append(name + "=" + value + EOL);
            }
        }

        // Debug the headers being propagated
        if (isDebugEnabled)
            LOGGER.text(112, "insertOutboundHeaders",
                    "Outbound propagated headers: "
                            + outboundPropagatedHeaders.toString());

        // Add the Via header for this proxy
        response.addHeader("Via",
                "HTTP/1.1 " + request.getServerName() + ":" + request.getServerPort()
                        + " (WebSphere Portal)");

        // Trace on exit
        if (isDebugEnabled) 
            LOGGER.exit(112, "insertOutboundHeaders");
    }

    /**
     * Propagates the allowed outbound cookies, and the user proxy state cookie
     * when the session state has changed, to the specified
     * {@link ReverseProxyResponse}.
     * 
     * @param request The reverse proxy request populated from servlet filter
     *            parameters.
     * @param response The current response being processed during the outbound
     *            phase of VWAT servlet filter processing.
     */
    public static void insertOutboundCookies(ReverseProxyRequest request,
            ReverseProxyResponse response) {

        // Trace on entry
        if (isDebugEnabled) 
            LOGGER.entry(112, "insertOutboundCookies");

        HttpClientArguments httpClientArguments = request
                .getHttpClientArguments();
        VirtualWebApplicationConfig defaultVWA = request.getDefaultVWA();
        VirtualWebApplicationConfig userVWA = request.getUserVWA();
        ZoneConfig userZone = request.getUserZone();
       
        // Marry defaults, overrides, and blacklists
        Set vwatPropagateCookies = VWAUtils
                .getUserOutboundPropagateCookies(userZone);
        Set vwatBlockCookies = VWAUtils.getUserOutboundBlockCookies(userZone);
        // Unlike headers, blocking is applied to the ForwardConfig items before they are reduced
        // to names, so a cookie is blocked only when the ForwardConfig objects are equal, not
        // merely when the names match.
        Set defaultVwatPropagateCookies = new HashSet();

        // Start with the overridden policies to propagate
        defaultVwatPropagateCookies.addAll(vwatPropagateCookies);

        // Apply the blocked cookie rule set
        defaultVwatPropagateCookies.removeAll(vwatBlockCookies);

        // Finalize the propagate list as a straight set of strings
        Set propagateCookies = new HashSet();
        for (Iterator j = defaultVwatPropagateCookies.iterator(); j.hasNext();) {
            ForwardConfig forwardConfig = (ForwardConfig) j
                    .next();
            String cookieName = forwardConfig.getName();
            propagateCookies.add(cookieName);
        }

        // Debug the propagate list
        logPropagatedList(propagateCookies, VWATEnumTypes.ItemType.COOKIE);

        // Only propagate cookies when a cookie manager is present
        if (httpClientArguments.getCookieManager() != null) {
            // Without a cookie manager, neither the propagated cookies nor the user proxy state
            // cookie are sent.
            Set cookies = new HashSet();
            List outboundCookies = request.getOutboundCookies();
            // propagateCookies is never null here. A null or empty outbound list skips straight to
            // the state cookie check.
            if (propagateCookies != null
                    && outboundCookies != null
                    && outboundCookies.size() > 0) {
                // Every propagate name is checked against every outbound cookie, and names are
                // compared without case.
                for (Iterator j = propagateCookies.iterator(); j.hasNext();) {
                    String propagateCookieName = (String) j.next();
                    for (Iterator k = outboundCookies.iterator(); k
                            .hasNext();) {
                        HttpCookie cookie = (HttpCookie) k.next();
                        String cookieName = cookie.getName();
                        if (propagateCookieName
                                .equalsIgnoreCase(cookieName)) {
                            cookies.add(cookie);
                        }
                    }
                }
            }
            
            // Send the user proxy state cookie only when the session state has changed
            if (isDebugEnabled)
                LOGGER.text(112,
                        "insertOutboundCookies",
                        "Checking to see if the user proxy state cookie needs to be updated...");
            // Only the attribute's presence is checked, not its value.
            if (request.getAttribute(A_VWA_SESSION_STATE_CHANGED) != null) {
                if (isDebugEnabled)
                    LOGGER
                            .text(
                                    112,
                                    "insertOutboundCookies",
                                    "User session state has changed, sending new user proxy state cookie...");

                // Create a cookie containing the state of the virtual user
                UserProxyState state = ReverseProxySessionHelper
                        .getUserProxyState(request, defaultVWA, userVWA);
                HttpCookie c;
                // Serialized while holding the state's lock, so another thread holding the same
                // lock cannot change the state while its value is read.
                synchronized (state) {
                    String value = state.serializeSessionState();
                    c = new HttpCookie(USER_PROXY_STATE_COOKIE, value);
                }
                cookies.add(c);

                // Debug the new user proxy state cookie
                if (isDebugEnabled)
                    LOGGER.text(
                            112,
                            "insertOutboundCookies",
                            "New user proxy state is "
                                    + c.getValue() + "...");
            }

            // Get the new list of cookies and send to the browser, the cookies
            // must be created in the correct domain
            for (Iterator j = cookies.iterator(); j.hasNext();) {
                HttpCookie cookie = (HttpCookie) j.next();                
                // Only the name and value are copied. The backend's domain, path and flags are not
                // kept. The domain becomes this server's name and the path "/", and no max age is
                // set, so the browser treats it as a session cookie.
                Cookie newCookie = new Cookie(cookie.getName(),
                        cookie.getValue());
                newCookie.setDomain(request.getServerName());
                newCookie.setPath("/");
                response.addCookie(newCookie);
            }

            // Log the outbound cookies
            logOutboundCookies(cookies);
        }

        // Trace on exit
        if (isDebugEnabled) 
            LOGGER.exit(112, "insertOutboundCookies");
    }

    /**
     * Log the headers received from the specified <CODE>HttpClientResult</CODE>
     * object.  This method is usually invoked during the outbound request
     * lifecycle once a response is received from the backend.
     * 
     * @param response The response holding the result whose headers are
     *            dumped to the log.
     */
    public static void logHeadersFromResponse(ReverseProxyResponse response) {
        // The whole body is guarded, so nothing is built when debug is off.
        if (isDebugEnabled) {
            StringBuffer outboundRequestHeaders = new StringBuffer();
            outboundRequestHeaders.append(EOL);
            HttpHeaders headers = response.getHttpClientResult().getHeaders();
            if (headers != null) {
                String[] names = headers.getHeaderNames();
                for (int j = 0; j < names.length; j++) {
                    String[] values = headers.getHeaderValues(names[j]);
                    for (int k = 0; k < values.length; k++) {
                        String value = values[k];
                        outboundRequestHeaders.append(names[j] + ": " + value
                            + EOL);
                    }
                }

                // Debug the headers being set
                LOGGER.text(112, "logHeadersFromResponse",
                        "Outbound user request headers: "
                                + outboundRequestHeaders.toString());
            }
        }
    }

    /**
     * Log the outbound cookies of the specified request.  This method is
     * usually invoked during the outbound request lifecycle once a response
     * is received from the backend.
     * 
     * @param request The request holding the outbound cookies to dump
     *            to the log.
     */
    public static void logCookiesFromResponse(ReverseProxyRequest request) {
        if (isDebugEnabled) {
            StringBuffer cookieBuffer = new StringBuffer();
            cookieBuffer.append(EOL);
            List cookies = request.getOutboundCookies();
            if (cookies != null) {
                for (Iterator j = cookies.iterator(); j.hasNext();) {
                    HttpCookie cookie = (HttpCookie) j.next();
                    cookieBuffer.append(cookie.getName() + "=" + cookie.getValue()
                            + EOL);
                }

                // Debug the cookies as they are saved
                LOGGER.text(112, "logCookiesFromResponse",
                        "Outbound user request cookies: "
                                + cookieBuffer.toString());
            }
        }
    }

    /**
     * Writes the outbound cookies sent to the user to the log.
     * 
     * @param cookies The set of outbound cookies.
     */
    private static void logOutboundCookies(Set cookies) {
        if(isDebugEnabled && cookies != null) {
            StringBuffer cookieBuffer = new StringBuffer();
            cookieBuffer.append(EOL);
            for (Iterator i = cookies.iterator(); i.hasNext(); ) {
                HttpCookie cookie = (HttpCookie) i.next();
                // Logs the domain and path of the source HttpCookie, not the server name and "/"
                // set on the cookie actually sent.
                cookieBuffer.append(cookie.getName() + "="
                    + cookie.getValue() + " domain=" + cookie.getDomain()
                    + " path=" + cookie.getPath() + EOL);
            }
            LOGGER.text(112, "logOutboundCookies",
                    "Outbound propagated cookies: "
                            + cookieBuffer.toString());
        }
    }

    /**
     * Writes the propagate list for a specific type of item (header or cookie)
     * to the debug log.  
     * 
     * @param propagatableItems The propagated list of items.
     * @param type The type of item (header or cookie).
     */
    private static void logPropagatedList(Set propagatableItems, VWATEnumTypes.ItemType type) {
        if (isDebugEnabled && propagatableItems != null) {
            StringBuffer sb = new StringBuffer();
            sb.append(EOL);
            for (Iterator i = propagatableItems.iterator(); i.hasNext();) {
                // Items must be strings, which is why the ForwardConfig sets are reduced to names
                // before they are logged.
                String item = (String) i.next();
                sb.append(type + " -> " + item + EOL);
            }

            // Debug the items to be propagated
            LOGGER.text(112, "logPropagatedList",
                    "To be propagated " + type + ": " + sb.toString());
        }
    }

}
