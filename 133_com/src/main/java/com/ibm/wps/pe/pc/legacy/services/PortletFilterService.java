/*
 * Abstract service behind the PortletFilter facade. Implementations run the filters around a
 * legacy portlet call and answer queries about the filters set up for a page configuration.
 * Context bundles one invocation, so doFilter can give filters the portlet and servlet requests
 * and responses and reach the portlet through callPortlet.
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
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Northwind Software 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    public interface Context
    {
        public PortletRequest getPortletRequest();
        public PortletResponse getPortletResponse();
        public HttpServletRequest getServletRequest();
        public HttpServletResponse getServletResponse();
        /**
         * Takes the request and response explicitly, so a caller can pass wrapped or replaced
         * objects instead of the ones the getters return.
         */
        public void callPortlet(PortletRequest arg_request, PortletResponse arg_response) throws PortletException, IOException;
        public int getMethodId();
    }
    
    public abstract void doFilter(Context context) throws PortletException, IOException;
    public abstract Vector getFilterList(String pageConfigName);
    public abstract boolean isMethodDesired(com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter filter,
                                            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method);
    /**
     * Asks about the filters of a whole page configuration rather than about a single filter
     * instance.
     */
    public abstract boolean isMethodDesiredByAll( String pageConfigName,
            com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method method);
    /**
     * Answers whether the page configuration's filters can convert markup from inputMarkup to
     * outputMarkup.
     */
    public abstract boolean supportsMarkupTranscodingFromTo (String pageConfigName,
                                                             String inputMarkup,
                                                             String outputMarkup);
    public abstract Map getFilterListByName();

}
