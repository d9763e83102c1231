/*
 * Declares the abstract service behind the static PortletFilter facade. It runs a filter chain
 * over a portlet call, lists filters per service name, and checks which filters want a given
 * method or can transcode between two content types. Context bundles what a filter needs for one
 * call: the portlet and servlet request and response, a method id, and a callPortlet hook that
 * passes control on to the portlet.
 */
package com.ibm.wps.pe.pc.legacy.services;

import com.ibm.wps.services.Service;

import java.io.IOException;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public abstract class PortletFilterService extends Service
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Extends the filter manager's own Context, so one instance can also be handed to that
     * manager.
     */
    public static interface Context extends com.ibm.wps.pe.pc.legacy.cmpf.impl.PortletFilterManager.Context
    {
        /** 
         * Return the portlet request object from the context.
         */
        PortletRequest getPortletRequest();

    /** 
     * Return the portlet response object from the context.
     */
    PortletResponse getPortletResponse();

    /** 
     * Return the HttpServletRequest from the context.
     *
     * @return HttpServletRequest
     */
    HttpServletRequest getServletRequest();

    HttpServletResponse getServletResponse();
    
    int getMethodId();
    
    /**
     * Takes the request and response as arguments, so a filter can pass wrapped objects instead of
     * the ones the getters return.
     */
    void callPortlet( PortletRequest request, PortletResponse response )
        throws PortletException, IOException;

    }
    public abstract void doFilter( Context context )
        throws PortletException, IOException;
        
    public abstract Vector getFilterList(String serviceName);

    public abstract boolean isMethodDesired( com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter filter,
                                    com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method );

    public abstract boolean isMethodDesiredByAll( String serviceName, 
                                         com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method );
                                         
    public abstract boolean supportsMarkupTranscodingFromTo(
                                                   String contentTypeFrom,
                                                   String contentTypeTo,
                                                   String serviceName );

    public abstract Map getFilterListByName();
}
