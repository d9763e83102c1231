/*
 * Finds or creates the per-session proxy state and builds the absolute URL used to call the
 * back-end server. getUserProxyState stores one UserProxyState under a fixed session attribute and
 * creates it at most once per session, using a double check around a lock that all sessions share.
 * buildProxyRequestUrl joins scheme, lowercased host, context root, path and the incoming query,
 * escaping braces and passing the query through fixQueryForAbsoluteURL first. That helper strips
 * URL-encoded copies of this server's own scheme, host and port from the query, so absolute values
 * become relative ones.
 */
package com.ibm.wps.vwat.servlet.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.util.VWATEnumTypes;
import com.ibm.wps.vwat.servlet.UserProxyState;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ReverseProxySessionHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(ReverseProxySessionHelper.class);
    /**
     * Read once when the class loads, so a later change to the log level does not affect this
     * class.
     */
    private final static boolean isDebugEnabled = LOGGER.isLogging(112);
    /**
     * Session attribute key under which each session keeps its single UserProxyState.
     */
    private static final String A_USER_PROXY_STATE = "userProxyState";
    /**
     * One lock shared by every session, so creating state for any session waits on the others.
     */
    private static final Object GLOBAL_USER_STATE_LOCK = new Object();

    /**
     * Returns the state already stored in the request's session, or creates it with the cookie
     * limit from the user agent config of userVWAConfig; it returns null only when getSession
     * yields null.
     */
    public static UserProxyState getUserProxyState(HttpServletRequest httpServletRequest,
                                            VirtualWebApplicationConfig userVWAConfig,
                                            VirtualWebApplicationConfig userRequestVWAConfig) {
        if (isDebugEnabled) LOGGER.entry(112, "getUserProxyState");
        UserProxyState userProxyState = null;
        HttpSession httpSession = httpServletRequest.getSession();

        if (httpSession != null) {
            if (isDebugEnabled) LOGGER.text(112, "getUserProxyState", "Got session, looking up state...");
            userProxyState = (UserProxyState)httpSession.getAttribute(A_USER_PROXY_STATE);
            if (userProxyState == null) {
                // Checking again inside the lock stops two concurrent requests of the same session
                // from each creating and storing their own state.
                synchronized (GLOBAL_USER_STATE_LOCK) {
                    if (isDebugEnabled) LOGGER.text(112, "getUserProxyState", "State not found, in critical section to create state...");
                    userProxyState = (UserProxyState)httpSession.getAttribute(A_USER_PROXY_STATE);
                    if(userProxyState==null){
                        if (isDebugEnabled) LOGGER.text(112, "getUserProxyState", "Creating user proxy state...");
                        userProxyState = new UserProxyState(
                                                    userVWAConfig.getUserAgentConfig().getMaxCookies(),
                                                    20L,
                                                    4096L);
                        // The state is stored before the lock is released, so any later caller
                        // finds it with the first, unlocked lookup.
                        httpSession.setAttribute(A_USER_PROXY_STATE, userProxyState);
                    }
                }
                if (isDebugEnabled) LOGGER.text(112, "getUserProxyState", "Exited critical section, returning state...");
            }
        } else {
            if (isDebugEnabled) LOGGER.exit(112, "getUserProxyState");
            return null;
        }
        
        return userProxyState;
    }

    public static URI buildProxyRequestUrl(HttpServletRequest httpServletRequest, VWATEnumTypes.URISchemeType scheme, String host, String contextRoot, String path) throws URISyntaxException {
        if (isDebugEnabled) LOGGER.entry(112, "buildProxyRequestUrl");
        String fullPath = contextRoot + path;
        String query = httpServletRequest.getQueryString();
        if (query != null) {
            // java.net.URI rejects raw braces in a query, so they are percent-encoded before the
            // URI is built.
            query = query.replaceAll("[{]","%7B").replaceAll("[}]","%7D");
            if (isDebugEnabled) LOGGER.entry(112, "buildProxyRequestUrl", "Before fixing, the query is:: " + query);
            query = fixQueryForAbsoluteURL(httpServletRequest, query);
            if (isDebugEnabled) LOGGER.entry(112, "buildProxyRequestUrl", "After fixing, the query is:: " + query);
        }
        String lowerHost = host.toLowerCase();

        URI proxyRequestUrl = null;
        if (isDebugEnabled) LOGGER.text(112, "buildProxyRequestUrl", "Building proxy request URL with host=" + host + ", contextRoot=" + contextRoot + ", path=" + path + ", and query=" + query);
        
        // Without a query the URL ends at the path, with no trailing "?".
        if(query!=null){
            proxyRequestUrl = new URI(scheme.toString().toLowerCase() + "://" + lowerHost + fullPath + "?" + query);
        } else {
            proxyRequestUrl = new URI(scheme.toString().toLowerCase() + "://" + lowerHost + fullPath);    
        }
        
        if (isDebugEnabled) LOGGER.exit(112, "buildProxyRequestUrl");
        return proxyRequestUrl;
    }
    /**
     * Removes from the query every URL-encoded copy of this server's origin; if UTF-8 encoding
     * fails it returns the query unchanged.
     */
    private static String fixQueryForAbsoluteURL(HttpServletRequest httpServletRequest,
            String query) {
        if (isDebugEnabled) LOGGER.entry(112, "fixQueryForAbsoluteURL");
        //Create the string for look up
        String scheme = httpServletRequest.getScheme();
        String serverName = httpServletRequest.getServerName();
        int serverPort = httpServletRequest.getServerPort();
        // The port is always included, even 80, so only values carrying the explicit port match.
        String lookupString = scheme+"://"+serverName+":"+serverPort;
        if (isDebugEnabled) LOGGER.text(112, "fixQueryForAbsoluteURL", "Lookup string string is >> "+lookupString);
        String encodedString=null;
        try {
            encodedString = URLEncoder.encode(lookupString, "UTF-8").replaceAll("[.]","%2E");
            if (isDebugEnabled) LOGGER.text(112, "fixQueryForAbsoluteURL", "Will search for occurence of: "+encodedString+" in  queryString: "+query+" and will remove such occurences to make the url values as relative url");
            // With the server "a.b" on port 80, "u=http%3A%2F%2Fa%2Eb%3A80%2Fx" becomes "u=%2Fx".
            query = query.replaceAll("("+encodedString+")", "");
            if (isDebugEnabled) LOGGER.exit(112, "fixQueryForAbsoluteURL", "Processed processed query string is -> "+query);
            return query;
        } catch (UnsupportedEncodingException e) {
        	if (isDebugEnabled) LOGGER.text(112, "fixQueryForAbsoluteURL", "Encoding failed for url -> "+lookupString);
        	e.printStackTrace();
        }
        return query;
    }
}
