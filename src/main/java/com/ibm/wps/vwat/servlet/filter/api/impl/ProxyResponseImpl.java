package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.ReverseProxyResponse;
import com.ibm.wps.vwat.servlet.filter.api.ProxyResponse;

import java.io.IOException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * Adapts a reverse proxy request and response to the ProxyResponse API. Entry and exit are traced
 * at level 112 only when that level is enabled.
 */
public class ProxyResponseImpl implements ProxyResponse {
    private static final String COPYRIGHT="Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor Inc. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyResponseImpl.class);

    //Constants for the two possible cookie headers
    private final String SET_COOKIE_HEADER = "Set-Cookie";
    private final String SET_COOKIE2_HEADER = "Set-Cookie2";

    //Private field for the response to write to
    private ReverseProxyResponse response = null;

    //Private field for request to get the server name from
    private ReverseProxyRequest request = null;

    private ProxyResponseWrapper wrapper = null;

    /**
     * The response must be a ProxyResponseWrapper, or the cast below throws ClassCastException
     * here at construction. The request is used only to supply the default cookie domain.
     */
    public ProxyResponseImpl(ReverseProxyRequest request, ReverseProxyResponse response) {
        this.request = request;
        this.response = response;

        //The response is expected to be a ProxyResponseWrapper, which performs the match and replace
        this.wrapper = (ProxyResponseWrapper) this.response;
    }


    @Override
    public void addHeader(String name, String value) {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "addHeader", new Object[] {name, value});

        //Name really cannot be null or empty - what header would that be?
        if (name == null || name.trim().length() == 0) {
            // A null or blank name is ignored, and nothing is added.
            return;
        }

        response.addHeader(name, value);

        if (b)
            LOGGER.exit(112, "addHeader");
    }

    @Override
    public String[] getHeaderNames() {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getHeaderNames");

        Collection headerNames = response.getHeaderNames();

        String[] result= null;
        // A null collection gives a null array rather than an empty one, so callers must check for
        // null.
        if (headerNames != null)
            result = (String[]) headerNames.toArray(new String[headerNames.size()]);

        if (b)
            LOGGER.exit(112, "getHeaderNames", result);

        return result;
    }

    @Override
    public String getHeaderValue(String name) {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getHeaderValue", name);

        //Name really cannot be null or empty - what header would that be?
        if (name == null || name.trim().length() == 0) {
            // A null or blank name yields null, the same as for a header that is absent.
            return null;
        }

        String result = response.getHeader(name);

        if (b)
            LOGGER.exit(112, "getHeaderValue", result);

        return result;
    }

    @Override
    public String[] getHeaderValues(String name) {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getHeaderValues", name);

        //Name really cannot be null or empty - what header would that be?
        if (name == null || name.trim().length() == 0) {
            return null;
        }

        Collection headerValues = response.getHeaders(name);

        String[] result = null;
        // As with the names, a null collection gives null rather than an empty array.
        if (headerValues != null)
            result = (String[]) headerValues.toArray(new String[headerValues.size()]);

        if (b)
            LOGGER.exit(112, "getHeaderValues", result);

        return result;
    }

    /**
     * The value is trimmed and null becomes "". A null domain becomes the request's server name
     * and a null path becomes "/". Only null is replaced, so an empty domain is kept as is.
     * Example: ("sid", " abc ", null, null) sets sid=abc on the server name with path "/".
     */
    public void addCookie(String name, String value, String domain, String path) {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "addCookie", new Object[] {name, value});

        //Name really cannot be null or empty - what cookie would that be?
        if (name == null || name.trim().length() == 0) {
            return;
        }

        //Make sure that the value is taken care of if null or empty
        value = value!= null ? value.trim() : "";

        //Add the cookie to the proxy response
        Cookie cookie = new Cookie(name, value);

        //Only use the domain passed to the method, if null use the request server name
        domain = domain == null ? request.getServerName() : domain;

        cookie.setDomain(domain);

        //Only use the path passed to the method, if null use the root path
        path = path == null ? "/" : path;

        cookie.setPath(path);

        response.addCookie(cookie);

        if (b)
            LOGGER.exit(112, "addCookie");
    }

    @Override
    public List<Cookie> getCookies() throws Exception {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getCookies");

        //Helper class to read cookies from the headers
        CookieSupport cookieReader = new CookieSupport();

        //Collect the cookies into this single list
        List<Cookie> allCookies = new ArrayList<Cookie>();

        //Attempt to read the set-cookie and set-cookie2 header values
        List<Cookie> setCookieCookies = cookieReader.readCookies(this.getHeaderValues(SET_COOKIE_HEADER));
        // Set-Cookie cookies come before Set-Cookie2 cookies in the combined list.
        List<Cookie> setCookie2Cookies = cookieReader.readCookies(this.getHeaderValues(SET_COOKIE2_HEADER));

        //Add the cookies if any found to the single list of cookies
        if (setCookieCookies != null)
            allCookies.addAll(setCookieCookies);
        if (setCookie2Cookies != null)
            allCookies.addAll(setCookie2Cookies);

        List<Cookie> result = null;
        // allCookies is never null here. The method returns null, not an empty list, when no
        // cookie was read.
        if (allCookies != null && allCookies.size() > 0)
            result = allCookies;

        if (b)
            LOGGER.exit(112, "getCookies", result);

        return result;
    }

    @Override
    public int getResponseCode() {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getResponseCode");

        int result = response.getStatus();

        if (b)
            LOGGER.exit(112, "getResponseCode", result);

        return result;
    }

    public ServletOutputStream getOutputStream() throws IOException {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getOutputStream");

        // Since the response is a ProxyResponseWrapper, this is a new BaseOutputStreamWrapper on
        // every call.
        ServletOutputStream result = response.getOutputStream();

        if (b)
            LOGGER.exit(112, "getOutputStream");

        return result;
    }

    /**
     * Call to set the text to match and replace within the content of the response
     * @param matchAndReplacementText - Map<String, String> - should contain all the matches required
     */
    @Override
    public void setMatchAndReplaceText(Map<String, String> matchAndReplacementText) {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "setMatchAndReplaceText", matchAndReplacementText);

        // The wrapper ignores a null or empty map and keeps any map set earlier.
        this.wrapper.setMatchAndReplace(matchAndReplacementText);

        if (b)
            LOGGER.exit(112, "setMatchAndReplaceText");
    }

    @Override
    public User getPortalUser() throws PrivilegedActionException, NamingException {
        final boolean isDebugEnabled = LOGGER.isLogging(112);

        if (isDebugEnabled) {
            LOGGER.entry(112, "getPortalUser");
        }

        User user = null;

        //Perform a JNDI lookup to the Puma Profile and Environment
        InitialContext context = new InitialContext();
        // The JNDI lookup is repeated on every call. Nothing is cached.
        final PumaHome pumaHome;
        try {
            pumaHome = (PumaHome)context.lookup("portal:service/usermanagement/Puma");
        } finally {
            context.close();
        }
        final PumaEnvironment pumaEnvironment = pumaHome.getEnvironment();
        final PumaProfile pumaProfile = pumaHome.getProfile();

        // The current user is read inside runUnrestricted. When there is none, the anonymous
        // portal virtual principal is returned instead.
        user = pumaEnvironment.runUnrestricted(new PrivilegedExceptionAction<User>()
        {
            @Override
            public User run() throws PumaException {
                if (isDebugEnabled)
                    LOGGER.text(112, "getPortalUser", "Getting current user...");

                //Get the current user from the portal
                User user = pumaProfile.getCurrentUser();

                //No current user, fall back to the anonymous portal user
                if (user == null ) {
                    user = (User)pumaEnvironment.getVirtualPrincipal(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser);
                }

                return user;
            }
        });

        if (isDebugEnabled) {
            LOGGER.exit(112, "getPortalUser", user);
        }

        return user;
    }

    @Override
    public HttpServletResponse getHttpResponse() {
        boolean b = LOGGER.isLogging(112);
        if (b)
            LOGGER.entry(112, "getHttpResponse");

        // Returns the object wrapped by the response only when it is an HttpServletResponse,
        // otherwise null.
        if (response.getResponse() instanceof HttpServletResponse) {
            if (b)
                LOGGER.exit(112, "getHttpResponse");

            return (HttpServletResponse)response.getResponse();
        }
        if (b)
            LOGGER.exit(112, "getHttpResponse");

        return null;
    }
}
