package com.ibm.wps.vwat.servlet.filter.api.impl;

import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.vwat.servlet.ReverseProxyRequest;
import com.ibm.wps.vwat.servlet.filter.api.ProxyRequest;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * 
 * This class implements the ProxyRequest interface providing an API to
 * amend inbound proxy requests.
 * 
 */
public class ProxyRequestImpl implements ProxyRequest {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProxyRequestImpl.class);

    protected ReverseProxyRequest request = null;
    private ProxyRequestWrapper wrapper = null;

    /*
     * Constructor
     */
    public ProxyRequestImpl(ReverseProxyRequest request) {
        this.request = request;
        // The constructor argument must be a ProxyRequestWrapper, because getData and setData read
        // and write the body through it.
        wrapper = (ProxyRequestWrapper) request;

    }

    /**
     * addHeader - Add a http header
     * 
     * @param key
     *            The name of the header.
     * @param value
     *            The value of the header.
     */
    public void addHeader(String key, String value) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "addHeader", new Object[] { key, value });
        // A null or blank key is ignored silently. The same rule applies in every method below
        // that takes a key.
        if (key == null || key.trim().length() == 0)
            return;

        // Added, not set, so an existing header of the same name keeps its value and gains another
        // one.
        request.getConnection().addRequestProperty(key, value);
        if (debug)
            LOGGER.exit(112, "addHeader");
    }

    /**
     * Removes a http header
     * 
     * @param key
     *            The name of the header.
     */
    public void removeHeader(String key) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "removeHeader", key);
        if (key == null || key.trim().length() == 0)
            return;
        // Remove the header
        request.getConnection().setRequestProperty(key, null);
        if (debug)
            LOGGER.exit(112, "removeHeader");
    }

    /**
     * Gets a list of the header names.
     * 
     * @return An String[] array containing a list of the header names
     */
    @SuppressWarnings("unchecked")
    public String[] getHeaderNames() {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getHeaderNames"); //$NON-NLS-1$

        // Get the names
        Set<String> set = request.getConnection().getRequestProperties().keySet();
        if (debug)
            LOGGER.exit(112, "getHeaderNames", set);

        // Returns a new array, so changing it does not change the headers.
        return set.toArray(new String[set.size()]);
    }

    /**
     * Gets the value of a header.
     * 
     * @param key
     *            The name of the header.
     * @return A String with the value of the header.
     */
    public String getHeaderValue(String key) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getHeaderValue"); //$NON-NLS-1$

        if (key == null || key.trim().length() == 0)
            return null;
        String value = request.getConnection().getRequestProperty(key);
        if (debug)
            LOGGER.exit(112, "getHeaderValue", value);
        return value;
    }

    /**
     * getHeaderValues - Gets a list of values for a header.
     * 
     * @param key
     *            The name of the header.
     * @return An String[] array containing a list of values for the header.
     */
    @SuppressWarnings("unchecked")
    public String[] getHeaderValues(String key) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getHeaderValues"); //$NON-NLS-1$

        if (key == null || key.trim().length() == 0)
            return null;
        // Returns a new array built from the stored values, so callers cannot alter those values
        // through it.
        List<String> list = request.getConnection().getRequestProperties().get(key);
        String[] values = list == null ? null : list.toArray(new String[0]);
        if (debug)
            LOGGER.exit(112, "getHeaderValues", values);
        return values;
    }

    /**
     * Add a cookie to be sent by the reverse proxy.
     * 
     * @param key
     *            The name of the cookie.
     * @param value
     *            The value of the cookie.
     * @param domainName
     *            The name of the domain the cookie will be sent to. (not used)
     * @param uri
     *            The URI the cookie will be sent for.
     */
    public void addCookie(String key, String value, String domainName, String uri) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "addCookie"); //$NON-NLS-1$

        if (key == null || key.trim().length() == 0)
            return;
        // build up the cookie
        StringBuilder sb = new StringBuilder();
        // A null value still produces an entry with an empty value, for example "sid=".
        if (value != null) {
            // Set the value
            sb.append(value.trim());
        }
        // The path goes inside the Cookie request header. For key "sid", value " abc " and uri
        // "/app" the entry is "sid=abc; path=/app"; domainName is never used.
        if (uri != null)
            sb.append("; path=" + uri.trim());

        // get whether headers already have cookies defined
        String currentCookie = request.getConnection().getRequestProperty("Cookie");
        String newCookieString = null;
        // New entries are appended. An existing cookie with the same name is not replaced, so both
        // are sent. With "a=1" already present the result is "a=1;sid=abc; path=/app".
        if (currentCookie != null)
            newCookieString = currentCookie + ";" + key + "=" + sb.toString();
        else
            newCookieString = key + "=" + sb.toString();

        // set the property
        request.getConnection().setRequestProperty("Cookie", newCookieString);

        if (debug)
            LOGGER.exit(112, "addCookie");
    }

    /**
     * Remove a cookie so it won't be sent to the real back end
     * 
     * @param key
     *            The name of the cookie to be removed
     */
    public void removeCookie(String key) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "removeCookie");
        if (key == null || key.trim().length() == 0)
            return;
        // get all the current cookies
        String cookieString = request.getConnection().getRequestProperty("Cookie");
        // If no entry is left, the header is cleared with a null value instead of being set to an
        // empty string.
        StringBuilder sb = new StringBuilder("");
        // if there are cookies
        if (cookieString != null) {
            // break them out
            String[] cookies = cookieString.trim().split(";");
            // Matching is by the trimmed cookie name, so key "id" does not drop "idx=5".
            for (int i = 0; i < cookies.length; i++) {
                // create a new string without the cookie we are removing.
                if (cookies[i] != null && !cookies[i].trim().split("=", 2)[0].trim().equals(key)) {
                    // The separator goes only between kept entries, and each kept entry keeps its
                    // leading spaces. Removing "b" from "a=1; b=2; c=3" gives "a=1; c=3".
                    if (sb.length() > 0)
                        sb.append(";");
                    sb.append(cookies[i]);
                }
            }
        }
        // now set the properties
        if (sb == null || sb.toString().trim().isEmpty())
            request.getConnection().setRequestProperty("Cookie", null);
        else
            request.getConnection().setRequestProperty("Cookie", sb.toString());
        if (debug)
            LOGGER.exit(112, "removeCookie");
    }

    /**
     * Gets a List of the cookies.
     * 
     * @return A List (java.util.List) containing the cookies.
     */
    public List<Cookie> getCookies() {
        final boolean debug = LOGGER.isLogging(112);
        if (debug) {
            LOGGER.entry(112, "getCookies");
        }

        String cookieString = request.getConnection().getRequestProperty("Cookie");
        // Returns an empty list, never null, when there is no Cookie header;
        // CookieSupport.readCookies returns null in that case.
        List<Cookie> list = new ArrayList<Cookie>();

        // If cookies exist 
        if (cookieString != null) {
            String[] cookies = cookieString.split(";");
            for (int count = 0; count < cookies.length; count++) {
                if (cookies[count] != null && cookies[count].trim().length() > 0) {
                    // Each entry is split at its first '=' only, so "t=a=b" gives name "t" and
                    // value "a=b". An entry without '=' gets an empty value. Names are trimmed.
                    String[] pieces = cookies[count].split("=", 2);
                    Cookie cookie = new Cookie(pieces[0].trim(), pieces.length > 1 ? pieces[1] : "");
                    list.add(cookie);
                }
            }
        }

        if (debug) {
            LOGGER.exit(112, "getCookies", list);
        }

        return list;
    }

    /**
     * Gets the URI that was requested.
     * 
     * 
     * @return A URI
     */
    public URI getRequestURI() throws URISyntaxException {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getRequestURI"); // $NON-NLS-1$
        URI uri = null;
        // toURI throws URISyntaxException for URLs that are not valid URIs, such as one containing
        // an unescaped space.
        URL url = request.getConnection().getURL();
        uri = url.toURI();
        if (debug)
            LOGGER.exit(112, "getRequestURI", uri); // $NON-NLS-1$
        return uri;
    }

    /**
     * Sets the URI that was requested. (Not supported)
     * 
     * 
     * @param uri
     *            The URI.
     */
    public void setRequestURI(URI uri) {
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "setRequestURI"); // $NON-NLS-1$
        // A null URI is a no-op. Any other value throws, because the target URL comes from the
        // existing connection and is never replaced here.
        if (uri == null)
            return;
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the request method used
     * 
     * @return The method as a String.
     */
    public String getMethod() {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getMethod"); // $NON-NLS-1$
        String method = request.getConnection().getRequestMethod();
        if (debug)
            LOGGER.exit(112, "getMethod", method); // $NON-NLS-1$
        return method;
    }

    /**
     * Gets the data sent POST or PUT data.
     * 
     * 
     * @return The data as a byte[] array.
     */
    public byte[] getData() {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "getData"); // $NON-NLS-1$
        // Returns null for GET and HEAD. For other methods it returns the wrapper's array itself,
        // not a copy, so editing it edits the body. It is null when no body could be read.
        byte[] data = null;

        // GET and HEAD requests have no data, so null is returned for them
        if (!request.getMethod().equalsIgnoreCase("GET") && !request.getMethod().equalsIgnoreCase("HEAD")) {
            data = wrapper.getBytes();
        }
        if (debug)
            LOGGER.exit(112, "getData", data); // $NON-NLS-1$
        return data;
    }

    /**
     * Sets the data to be sent for POST or PUT data.
     * 
     * 
     * @param data
     *            The data as a byte[] array.
     */
    public void setData(byte[] data) {
        boolean debug = LOGGER.isLogging(112);
        if (debug)
            LOGGER.entry(112, "setData", data); // $NON-NLS-1$

        // if the data is null, just return
        if (data == null) {
            if (debug)
                LOGGER.exit(112, "setData"); // $NON-NLS-1$
            return;
        }

        // no data can be set for GET or HEAD requests
        if (!request.getMethod().equalsIgnoreCase("GET") && !request.getMethod().equalsIgnoreCase("HEAD")) {
            // The array is stored by reference. For GET and HEAD the data is ignored without
            // error.
            wrapper.setBytes(data);
            // Content-Length is kept in step with the new body; a 5-byte array sets it to "5".
            request.getConnection().setRequestProperty("Content-Length", data.length + "");
        }
        if (debug)
            LOGGER.exit(112, "setData"); // $NON-NLS-1$
    }

    /**
     * getPortalUser - Gets the current Portal user.
     * 
     * 
     * @return The user as a com.ibm.portal.um.User object.
     */
    public User getPortalUser() throws PrivilegedActionException, NamingException {
        final boolean debug = LOGGER.isLogging(112);
        if (debug) {
            LOGGER.entry(112, "getPortalUser"); // $NON-NLS-1$

        }
        User user = null;

        // The user management service is looked up on every call, and a NamingException is thrown
        // if it is not bound.
        final PumaHome pumaHome = (PumaHome) new InitialContext().lookup("portal:service/usermanagement/Puma");
        final PumaEnvironment pumaEnv = pumaHome.getEnvironment();
        final PumaProfile pumaProfile = pumaHome.getProfile();

        // Running privileged call; falls back to the anonymous portal user
        user = pumaEnv.runUnrestricted(new PrivilegedExceptionAction<User>() {
            // A PumaException thrown here reaches the caller wrapped in a
            // PrivilegedActionException.
            public User run() throws PumaException {
                if (debug) {
                    LOGGER.text(112, "getPortalUser", "Getting current user..."); //$NON-NLS-1$
                }
                User u = pumaProfile.getCurrentUser();
                if (u == null) {

                    u = (User) pumaEnv
                            .getVirtualPrincipal(PumaEnvironment.VirtualPrincipalNames.AnonymousPortalUser);
                }
                return u;
            }
        });
        if (debug) {
            LOGGER.exit(112, "getPortalUser", user);
        }
        return user;
    }

    /**
     * The HttpServletRequest that is being proxied, if the proxy has been called from a
     * HttpServlet.
     * 
     * 
     * @return The request as a HttpServletRequest object.
     */
    public HttpServletRequest getHttpRequest() {
        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "getHttpRequest");
        }
        // The proxy request itself is returned only when it wraps an HttpServletRequest. Otherwise
        // the result is null, so callers must check for it.
        if (request.getRequest() instanceof HttpServletRequest) {
            return request;
        } else {
            return null;
        }
    }
}
