package com.ibm.wps.vwat.servlet.filter.api;

import com.ibm.portal.um.User;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.PrivilegedActionException;
import java.util.List;

import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

/**
 * The API interface for request filter plugins.
 */
public interface ProxyRequest {

    /**
     * addHeader - Add a http header to be sent by the reverse proxy.
     * 
     * @param key
     *            The name of the header.
     * @param value
     *            The value of the header.
     */
    public void addHeader(String key, String value);

    /**
     * Removes a http header so it won't be sent to the real back end.
     * 
     * @param key
     *            The name of the header.
     */
    public void removeHeader(String key);

    /**
     * Gets a list of the header names.
     * 
     * @return An String[] array containing a list of the header names
     */
    public String[] getHeaderNames();

    /**
     * Gets the value of a header.
     * 
     * @param key
     *            The name of the header.
     * @return A String with the value of the header.
     */
    public String getHeaderValue(String key);

    /**
     * Gets a list of values for a header.
     * 
     * @param key
     *            The name of the header.
     * @return An String[] array containing a list of values for the header.
     */
    public String[] getHeaderValues(String key);

    /**
     * Add a cookie to be sent by the reverse proxy.
     * 
     * @param name
     *            The name of the cookie.
     * @param value
     *            The value of the cookie.
     * @param domainName
     *            The name of the domain the cookie will be sent to.
     * @param uri
     *            The URI the cookie will be sent for.
     */
    public void addCookie(String name, String value, String domainName, String uri);

    /**
     * Remove a cookie so it won't be sent to the real back end.
     * 
     * @param name
     *            The name of the cookie to be removed.
     */
    public void removeCookie(String name);

    /**
     * Gets a List of the cookies.
     * 
     * @return A List (java.util.List) containing the cookies.
     */
    public List<Cookie> getCookies();

    /**
     * Gets the URI that was requested.
     * 
     * @return A URI
     */
    public URI getRequestURI() throws URISyntaxException;

    /**
     * Sets the URI that was requested.
     * 
     * @param uri
     *            The URI.
     */
    public void setRequestURI(URI uri);

    /**
     * Gets the request method used
     * 
     * @return The method as a String.
     */
    public String getMethod();

    /**
     * Gets the data sent POST or PUT data.
     * 
     * @return The data as a byte[] array.
     */
    public byte[] getData();

    /**
     * Sets the data to be sent for POST or PUT data.
     * 
     * @param data
     *            The data as a byte[] array.
     */
    public void setData(byte[] data);

    /**
     * Gets the current Portal user.
     * 
     * @return The user as a com.ibm.portal.um.User object.
     */
    public User getPortalUser() throws PrivilegedActionException, NamingException;

    /**
     * The HttpServletRequest that is being proxied, if the proxy has been called from a HttpServlet. Used for getting HttpSession variables for
     * example. This object should not be depended on and may not always be available.
     * 
     * @return The request as a HttpServletRequest object.
     */
    public HttpServletRequest getHttpRequest();
}
