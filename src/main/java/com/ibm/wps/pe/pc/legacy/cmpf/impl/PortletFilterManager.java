/*
 * Decides, for each portlet call, whether it goes through a filter chain or straight to the
 * portlet. doFilter maps the context's method id to a filter method and reads the portlet's
 * FilterChain setting. It then looks up the matching filter list in a cache shared by all callers
 * of the single instance. It either starts a new PortletFilterChainImpl or calls the portlet
 * through the context. A filter list is fetched from the services layer the first time its
 * FilterChain value is seen, then cached under that value.
 */
package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/** The main entry point for filters. */
public class PortletFilterManager
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger( PortletFilterManager.class );

    /**
     * Single instance returned by getInstance; its cache is therefore shared by every request.
     */
    private static PortletFilterManager manager = new PortletFilterManager();

    /**
     * Maps a FilterChain setting to its filter Vector; a key may map to null, which records that
     * the service returned no list so it is not asked again. Each access is synchronized on this
     * map.
     */
    private HashMap filters = new HashMap();
    private boolean portletFilteringEnabled;

    /** Interface for the context required to perform PortletFilter */
    public static interface Context
    {
        HttpServletRequest getServletRequest();
        HttpServletResponse getServletResponse();
        PortletRequest getPortletRequest();
        PortletResponse getPortletResponse();
        void callPortlet( final PortletRequest request,
            final PortletResponse response) throws PortletException, IOException;
        int getMethodId();
    }

    public static PortletFilterManager getInstance()
    {
        return manager;
    }

    /** Disable or enable portlet filtering globally. */
    public void setEnabled( boolean portletFilteringEnabled )
    {
        if ( logger.isLogging(111) )
            logger.entry(111, "setEnabled",
                new Boolean (portletFilteringEnabled) );

        this.portletFilteringEnabled = portletFilteringEnabled;

        if ( logger.isLogging(111) )
            logger.exit(111, "setEnabled");
    }


    /*
     * Invoke the list of filters, and then the relevant portlet.
     */
    public void doFilter( final Context context )
        throws PortletException, IOException
    {
        if ( logger.isLogging(111) )
            logger.entry(111, "doFilter");

        // Stays null for any method id not listed in the switch, which sends the call straight to
        // the portlet; for example, id 120 selects SERVICE.
        com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter.Method
            filterMethod = null;

        // methodId is an int that describes the portlet method

        switch (context.getMethodId())
        {
            case 115 :
                filterMethod = PortletFilter.Method.LOGIN;
                break;

            case 200 :
                filterMethod = PortletFilter.Method.ACTIONEVENT;
                break;

            case 202:
                filterMethod = PortletFilter.Method.MESSAGEEVENT;
                break;

            case 204:
                filterMethod = PortletFilter.Method.WINDOWEVENT;
                break;

            case 120:
                filterMethod = PortletFilter.Method.SERVICE;
                break;


            case 118:
                filterMethod = PortletFilter.Method.BEGINPAGE;
                break;

            case 122:
                filterMethod = PortletFilter.Method.ENDPAGE;
                break;

            case 100:
                filterMethod = PortletFilter.Method.DOTITLE;
                break;
        }

        if ( logger.isLogging(111) )
            logger.text(111, "doFilter",
                "Filtering method {0}",
                new Object[] {filterMethod} );

        Vector filterList = null;

        String filterChainString = null;
        // Without a portlet request there is no setting to read, so the call is not filtered.
        if (context.getPortletRequest() != null)
        {
            filterChainString = context.getPortletRequest().getPortletSettings().getAttribute("FilterChain");
        }

        if ( logger.isLogging(111) )
            logger.text(111, "doFilter",
                "Getting FilterChain from PortletSettings: {0}",
                new Object[] { filterChainString } );

        if (filterMethod != null && filterChainString != null)
        {
            boolean cached = true;
            synchronized (filters)
            {
                filterList = (Vector) filters.get(filterChainString);
            }

            // The second lookup under the lock also records whether the key exists. This tells a
            // chain never seen before apart from one cached with a null list.
            if ( filterList == null )
            {
                synchronized (filters)
                {
                    filterList = (Vector) filters.get(filterChainString);
                    cached = filters.containsKey(filterChainString);
                }
            }

            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Getting filterList according to FilterChain from Cache: {0}",
                    new Object[] { filterList } );

            // Only a chain value never seen before is fetched, and the result is cached even when
            // it is null.
            if (filterList == null && !cached)
            {
                filterList = com.ibm.wps.pe.pc.legacy.services.PortletFilter.getFilterList(filterChainString);

                if ( logger.isLogging(111) )
                    logger.text(111, "doFilter",
                        "FilterList in Cache not found. Getting it from service: {0}",
                        new Object[] { filterList } );

                synchronized (filters)
                {
                    filters.put(filterChainString, filterList);
                }
            }
        }

        // Both a filter method and a list are needed; otherwise the portlet is called once,
        // directly, with the context's request and response.
        if (filterList != null && filterMethod != null)
        {
            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Creating FilterChain");

            // A new chain per call, because its cursor is used up after one pass.
            PortletFilterChainImpl filterChain = new PortletFilterChainImpl(context, filterMethod, filterList);

            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Calling first filter of chain");

            filterChain.doFilter(context.getPortletRequest(), context.getPortletResponse());
        }
        else
        {
            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Calling portlet directly, no filter defined for this portlet");

            context.callPortlet(context.getPortletRequest(),context.getPortletResponse());
        }

        if ( logger.isLogging(111) )
            logger.exit(111, "doFilter");
    }
}
