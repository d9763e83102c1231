package com.ibm.wps.pe.pc.legacy.cmpf;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * This is an adapter class that implements default behavior for the PortletFilter interfaces. You
 * can extend from this class to implement a Portlet filter.
 *  
 */
public abstract class PortletFilterAdapter implements PortletFilter
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example, " + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
        + "(C) Copyright Example Corp. 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Example Corp.";

    /**
     * Stays null until init runs, so getFilterConfig() returns null before initialization.
     */
    private PortletFilterConfig filterConfig = null;

    /**
     * Initializes this filter.
     * @param filterConfig the config object for this filter
     * @throws PortletException if there is an error during initialization
     */
    public void init(PortletFilterConfig filterConfig)
        throws PortletException
    {
        // store the filter config
        this.filterConfig = filterConfig;
    }

    /**
     * invokes the filter's doFilter method based on the portlet method of the request.
     * @param method the PortletFilter.Method (LOGIN, BEGINPAGE, SERVICE, ENDPAGE, DOTITLE,
     *        ACTIONEVENT, MESSAGEEVENT, WINDOWEVENT)
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doFilter(PortletFilter.Method method, PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        // Methods are compared with ==, so each PortletFilter.Method must be a single shared
        // constant; an equal but distinct instance would skip every hook.
        if (method == PortletFilter.Method.LOGIN)
        {
            // Each branch calls an overridable hook, so a subclass overrides only the phases it
            // filters and inherits pass-through behavior for the rest.
            doLogin(req, res, chain);
        }
        else if (method == PortletFilter.Method.BEGINPAGE)
        {
            doBeginPage(req, res, chain);
        }
        else if (method == PortletFilter.Method.SERVICE)
        {
            doService(req, res, chain);
        }
        else if (method == PortletFilter.Method.ENDPAGE)
        {
            doEndPage(req, res, chain);
        }
        else if (method == PortletFilter.Method.DOTITLE)
        {
            doTitle(req, res, chain);
        }
        else if (method == PortletFilter.Method.ACTIONEVENT)
        {               
            doActionEvent(req, res, chain);
        }
        else if (method == PortletFilter.Method.MESSAGEEVENT)
        {               
            doMessageEvent(req, res, chain);
        }
        else if (method == PortletFilter.Method.WINDOWEVENT)
        {               
            doWindowEvent(req, res, chain);
        }
        else
        {
            // Any method not listed, including null, goes straight down the chain without reaching
            // any hook.
            chain.doFilter(req, res);
        }
    }

    /**
     * filter the User/Portal login invocation of the portlet. This method passes on the login
     * request by default.
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doLogin(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        // This default passes the request on unchanged. An override that omits chain.doFilter does
        // not pass it on at all.
        chain.doFilter(req, res);
    }

    /**
     * filter the User/Portal initial start of the portlet. This method passes on the BeginPage
     * request by default.
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doBeginPage(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        // Same pass-through default as doLogin; overrides may wrap req or res before handing them
        // to the chain.
        chain.doFilter(req, res);
    }

    /**
     * filter the service invocation of the portlet. This method passes on the Service request
     * by default.
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doService(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        // Pass-through default. A response wrapper handed to the chain here is what later filters
        // and the portlet write to.
        chain.doFilter(req, res);
    }

    /**
     * filter the end page invocation of the portlet. This method passes on the EndPage request
     * by default.
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doEndPage(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        chain.doFilter(req, res);
    }

    /**
     * filter the User/Portal title invocation of the portlet. This method passes on the title
     * request by default.
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doTitle(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        chain.doFilter(req, res);
    }
    
    /**
     * filter the action event invocation of the portlet. This method passes on the
     * action event request by default.
     * 
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doActionEvent(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        chain.doFilter(req, res);
    }
    
    /**
     * filter the message event invocation of the portlet. This method passes on the
     * message event request by default.
     * 
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doMessageEvent(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        chain.doFilter(req, res);
    }
    
    /**
     * filter the window event invocation of the portlet. This method passes on the
     * window event request by default.
     * 
     * @param req the portlet request
     * @param res the portlet response
     * @param chain the filter chain
     * @throws PortletException if an error occurs when filtering
     * @throws IOException if an I/O error occurs when filtering
     */
    public void doWindowEvent(PortletRequest req, PortletResponse res, PortletFilterChain chain)
        throws PortletException, IOException
    {
        // Pass-through default, matching the other event hooks.
        chain.doFilter(req, res);
    }
    
    /**
     * Destroys this filter.
     */
    public void destroy()
    {
        // nothing to cleanup
    }

    /**
     * @return the Filter config object.
     */
    public PortletFilterConfig getFilterConfig()
    {
        // Returns whatever init stored, unchanged. It is null if init has not run or was given
        // null.
        return filterConfig;
    }
}
