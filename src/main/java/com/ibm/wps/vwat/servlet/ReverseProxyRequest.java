package com.ibm.wps.vwat.servlet;

import com.ibm.wps.wab.outbound.model.api.HostConfig;
import com.ibm.wps.wab.outbound.model.api.PolicyConfig;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The ReverseProxyRequest class is used as a wrapper around the native HttpServletRequest object in order to add context
 * needed by the different handlers.
 * 
 */
public class ReverseProxyRequest extends HttpServletRequestWrapper
{

    /** Copyright Statement */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Vendor 2001, 2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Vendor.";

    /** The ID used to store and retrieve the cookies from the request **/
    protected static final String ATTR_COOKIES_INBOUND = "com.ibm.vwat.inbound-cookies";

    /** The ID used to store and retrieve the outbound cookies **/
    protected static final String ATTR_COOKIES_OUTBOUND = "com.ibm.vwat.outbound-cookies";

    /** The host configuration */
    protected HostConfig hostConfig = null;

    /** the policy configuration */
    protected PolicyConfig policyConfig = null;

    /** the connection */
    protected HttpURLConnection connection = null;

    /*-----------------------------------------------------------------------------------------* 
     * CONSTRUCTORS
     */

    /**
     * Constructs an instance of this class from a given request.
     * 
     * @param request the request to wrap
     * @param hostConfig a host configuration
     * @param policyConfig a policy configuration
     * @param conn the connection
     */
    public ReverseProxyRequest(HttpServletRequest request, HostConfig hostConfig, PolicyConfig policyConfig,
        HttpURLConnection conn)
    {
        // HttpServletRequestWrapper delegates attribute calls to the wrapped request. The cookie
        // lists stored below therefore live on that underlying request and are seen by anything
        // else holding it.
        super(request);
        this.hostConfig = hostConfig;
        this.policyConfig = policyConfig;
        // The connection may be null. Nothing here checks it.
        connection = conn;
    }

    /*-----------------------------------------------------------------------------------------* 
     * GETTER/SETTER METHODS
     */

    /**
     * @return the hostConfig.
     */
    public HostConfig getHostConfig()
    {
        return hostConfig;
    }

    /**
     * @param hostConfig The hostConfig to set.
     */
    public void setHostConfig(HostConfig hostConfig)
    {
        this.hostConfig = hostConfig;
    }

    /**
     * @return the policyConfig.
     */
    public PolicyConfig getPolicyConfig()
    {
        return policyConfig;
    }

    /**
     * @param policyConfig The policyConfig to set.
     */
    public void setPolicyConfig(PolicyConfig policyConfig)
    {
        this.policyConfig = policyConfig;
    }

    /**
     * @return the connection
     */
    public HttpURLConnection getConnection()
    {
        return connection;
    }

    /**
     * @param connection The connection to set.
     */
    public void setConnection(HttpURLConnection connection)
    {
        this.connection = connection;
    }

    /**
     * Returns the list of input cookies.
     * 
     * @return The input cookies.
     */
    @SuppressWarnings("unchecked")
    public List<HttpCookie> getInboundCookies()
    {
        // Returns null until a cookie has been added. The cast throws ClassCastException if
        // something other than a List is stored under this name. Callers get the live list, so
        // changing it changes the attribute.
        return (List<HttpCookie>)getAttribute(ATTR_COOKIES_INBOUND);
    }

    /**
     * Allows you to add a single cookie to the request list of cookies.
     * 
     * @param cookie The cookie to add
     */
    public void addInboundCookie(HttpCookie cookie)
    {
        List<HttpCookie> cookies = getInboundCookies();

        // The list is created lazily on the first add. Five is only the initial capacity, not a
        // limit.
        if (cookies == null)
        {
            // we always start with five
            cookies = new ArrayList<HttpCookie>(5);
        }

        // Duplicates and null cookies are appended as given.
        cookies.add(cookie);

        // Re-setting matters only when the list is new. Otherwise the same list is stored again.
        setAttribute(ATTR_COOKIES_INBOUND, cookies);
    }

    /**
     * Allows you to remove a single cookie from the request list of cookies.
     * 
     * @param cookie The cookie to remove
     */
    public void removeInboundCookie(HttpCookie cookie)
    {
        List<HttpCookie> cookies = getInboundCookies();

        if (cookies != null)
        {
            // Only the first element equal by HttpCookie.equals is removed.
            cookies.remove(cookie);
        }

        // With no list present this sets the attribute to null, which the servlet API treats as
        // removing it.
        setAttribute(ATTR_COOKIES_INBOUND, cookies);
    }

    /**
     * Returns the list of output cookies.
     * 
     * @return The output cookies.
     */
    @SuppressWarnings("unchecked")
    public List<HttpCookie> getOutboundCookies()
    {
        // Same storage rules as getInboundCookies, under a separate attribute name.
        return (List<HttpCookie>)getAttribute(ATTR_COOKIES_OUTBOUND);
    }

    /**
     * Allows you to add a single cookie to the outbound list of cookies.
     * 
     * @param cookie The cookie to add
     */
    public void addOutboundCookie(HttpCookie cookie)
    {
        // Same lazy creation and duplicate handling as addInboundCookie.
        List<HttpCookie> cookies = getOutboundCookies();
        if (cookies == null)
        {
            // we always start with five
            cookies = new ArrayList<HttpCookie>(5);
        }

        cookies.add(cookie);

        setAttribute(ATTR_COOKIES_OUTBOUND, cookies);
    }

    /**
     * Allows you to remove a single cookie from the outbound list of cookies.
     * 
     * @param cookie The cookie to remove
     */
    public void removeOutboundCookie(HttpCookie cookie)
    {
        List<HttpCookie> cookies = getOutboundCookies();

        if (cookies != null)
        {
            // Only the first equal element is removed. With no list, the attribute is set to null.
            cookies.remove(cookie);
        }

        setAttribute(ATTR_COOKIES_OUTBOUND, cookies);
    }

}
