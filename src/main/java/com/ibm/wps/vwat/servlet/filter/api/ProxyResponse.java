package com.ibm.wps.vwat.servlet.filter.api;

import com.ibm.portal.um.User;

import java.security.PrivilegedActionException;
import java.util.List;
import java.util.Map;

import javax.naming.NamingException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

/**
 * The API interface for response filter plugins.
 */
public interface ProxyResponse {

    /**
     * Add a http header.
     * 
     * @param key
     *            The name of the header.
     * @param value
     *            The value of the header.
     */
    public void addHeader(String key, String value);

    /**
     * Gets a list of the header names.
     * 
     * @return An String[] array containing a list of the header names.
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
     * Gets a List of the cookies.
     * 
     * @return A List (java.util.List) containing the cookies.
     */
    public List<Cookie> getCookies() throws Exception;

    /**
     * Gets the response code that was returned by the back end.
     * 
     * @return The response code as an int.
     */
    public int getResponseCode();

    /**
     * Provides a map of strings to replace in all text based responses from the back end.
     * 
     * @param map
     *            The map (Map<String,String>) of the String match (key) and the value replacement.
     */
    public void setMatchAndReplaceText(Map<String, String> map);

    /**
     * Gets the current Portal user.
     * 
     * @return The user as a com.ibm.portal.um.User object.
     */
    public User getPortalUser() throws PrivilegedActionException, NamingException;

    /**
     * The HttpServletResponse that is being proxied, if the proxy has been called from a HttpServlet. Used for setting HttpSession variables for
     * example. This object should not be depended on and may not always be available.
     * 
     * @return The response as a HttpServletResponse object.
     */
    public HttpServletResponse getHttpResponse();
}
