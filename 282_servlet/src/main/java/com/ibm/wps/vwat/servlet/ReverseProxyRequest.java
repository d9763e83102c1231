/*
 * Wraps an incoming servlet request so that the proxy can carry its HTTP client, client arguments,
 * default and user virtual web application configs and user zone along with it, all fixed at
 * construction. Inbound and outbound cookie lists are not kept in fields. They are stored as
 * request attributes under two fixed keys, so they are visible to any code holding the same
 * request. The add methods create a list lazily, and the get methods return null until the first
 * add.
 */
package com.ibm.wps.vwat.servlet;

import com.ibm.sdcommons.net.http.HttpClient;
import com.ibm.sdcommons.net.http.HttpClientArguments;
import com.ibm.sdcommons.net.http.HttpCookie;
import com.ibm.wps.vwat.model.VirtualWebApplicationConfig;
import com.ibm.wps.vwat.model.ZoneConfig;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * This class extends HttpServletRequestWrapper to carry Virtual Web Application Manager data;
 * inbound and outbound cookies are stored as request-scoped attributes.
 */
public class ReverseProxyRequest extends HttpServletRequestWrapper
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. " +
        "2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private HttpClient httpClient = null;
    
    private HttpClientArguments httpClientArguments = null;
    
    private VirtualWebApplicationConfig defaultVWA = null;
    
    private VirtualWebApplicationConfig userVWA = null;
    
    private ZoneConfig userZone = null;

    /**
     * Constructs a new instance of ReverseProxyRequest.
     */
    public ReverseProxyRequest(HttpServletRequest request, HttpClient httpClient, HttpClientArguments httpClientArguments, VirtualWebApplicationConfig defaultVWA, VirtualWebApplicationConfig userVWA, ZoneConfig userZone)
    {
        // Every HttpServletRequest call not overridden here goes to the wrapped request, including
        // the getAttribute and setAttribute calls that hold the cookie lists.
        super(request);
        
        this.httpClient = httpClient;
        this.httpClientArguments = httpClientArguments;
        this.defaultVWA = defaultVWA; 
        this.userVWA = userVWA;
        this.userZone = userZone;
    }
    
    /**
     * Gets the HTTP client.
     */
    public HttpClient getHttpClient()
    {
        return this.httpClient;
    }
    
    /**
     * Gets the HTTP client arguments.
     */
    public HttpClientArguments getHttpClientArguments()
    {
        return this.httpClientArguments;
    }
    
    /**
     * Gets the default VWA.
     */
    public VirtualWebApplicationConfig getDefaultVWA()
    {
        return this.defaultVWA;
    }
    
    /**
     * Gets the user VWA.
     */
    public VirtualWebApplicationConfig getUserVWA()
    {
        return this.userVWA;
    }
    
    /**
     * Gets the user zone.
     */
    public ZoneConfig getUserZone()
    {
        return this.userZone;
    }

    public List<HttpCookie>                              getInboundCookies()                        
    {
        // Unchecked cast of whatever is stored under the inbound key; it is null before the first
        // addInboundCookie, so callers must check for null.
        return (List<HttpCookie>)getAttribute("com.ibm.vwat.inbound-cookies");
    }
    
    public void                                          addInboundCookie(HttpCookie inboundCookie) 
    {
        List<HttpCookie> inboundCookies = getInboundCookies();
            
        // Created lazily with room for five cookies, growing as needed; duplicates are not
        // filtered, so adding the same cookie twice stores it twice.
        if (inboundCookies == null) inboundCookies = new ArrayList<HttpCookie>(5);
            
        inboundCookies.add(inboundCookie);
            
        // Storing the list back is what registers a newly created list under the key.
        setAttribute("com.ibm.vwat.inbound-cookies", inboundCookies);
    }
    
    public void                                          removeInboundCookie(HttpCookie inboundCookie) 
    {
        List<HttpCookie> inboundCookies = getInboundCookies();
            
        // List.remove drops only the first element equal to the argument; without a list, null is
        // passed to setAttribute, which the servlet API treats like removing the attribute.
        if (inboundCookies != null) inboundCookies.remove(inboundCookie);
            
        setAttribute("com.ibm.vwat.inbound-cookies", inboundCookies);
    }
    
    public List<HttpCookie>                              getOutboundCookies()                       
    {
        return (List<HttpCookie>)getAttribute("com.ibm.vwat.outbound-cookies");
    }
    
    public void                                          addOutboundCookie(HttpCookie outboundCookie) 
    {
        List<HttpCookie> outboundCookies = getOutboundCookies();
            
        if (outboundCookies == null) outboundCookies = new ArrayList<HttpCookie>(5);
            
        outboundCookies.add(outboundCookie);
            
        setAttribute("com.ibm.vwat.outbound-cookies", outboundCookies);
    }
    
    public void                                          removeOutboundCookie(HttpCookie outboundCookie) 
    {
        List<HttpCookie> outboundCookies = getOutboundCookies();
            
        // Same rules as removeInboundCookie, applied to the outbound key.
        if (outboundCookies != null) outboundCookies.remove(outboundCookie);
            
        setAttribute("com.ibm.vwat.outbound-cookies", outboundCookies);
    }
}
