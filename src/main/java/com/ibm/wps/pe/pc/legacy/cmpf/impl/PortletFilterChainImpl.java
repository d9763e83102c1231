/*
 * Runs a list of portlet filters for one portlet method and then the portlet itself, as a one-pass
 * chain. A shared cursor, filterNumber, walks the list across re-entrant doFilter calls. Each
 * filter that accepts the method receives this chain and continues it by calling doFilter again.
 * The invocation that reaches the end of the list hands off to the context's callPortlet. After
 * the pass the cursor sits past the end, so the instance cannot run a second pass.
 */
package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilter;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain;

import java.io.IOException;
import java.util.Vector;

import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/** Invokes individual PortletFilters and then the portlet */
public class PortletFilterChainImpl
        implements PortletFilterChain
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger =
            LogManager.getLogManager().getLogger(PortletFilterChainImpl.class);

    private PortletFilterManager.Context context = null;
    private PortletFilter.Method filterMethod = null;
    private Vector filterList = null;
    /**
     * Index of the next filter to try; it equals filterList.size() only while the portlet is still
     * due, and becomes size()+1 once the pass is over.
     */
    private int filterNumber = 0;

    /** Create this with the filter context, a particular method
     * (one type of doXXX call on the portlet), and a Vector of several or no
     * filters (code units).
     */
    public PortletFilterChainImpl( final PortletFilterManager.Context
        context, final PortletFilter.Method filterMethod,
        final Vector filterList )
    {
        if ( logger.isLogging(112) )
            logger.entry(112, "PortletFilterChainImpl",
                filterMethod, filterList);

        this.context = context;
        this.filterMethod = filterMethod;
        this.filterList = filterList;
        this.filterNumber = 0;

        if ( logger.isLogging(112) )
            logger.exit(112, "PortletFilterChainImpl");
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterChain#doFilter(PortletRequest, PortletResponse)
     */
    public void doFilter( final PortletRequest request,
            final PortletResponse response )
            throws PortletException, IOException
    {
        if ( logger.isLogging(111) )
            logger.entry(111, "doFilter");

        if ( logger.isLogging(111) )
            logger.text(111, "doFilter",
                "Processing filter {0} of {1}",
                new Object[] { new Integer(filterNumber),
                new Integer(filterList.size())} );

        // Worked case with filters [A, B] where only A accepts: the cursor goes 0 to 1 and A runs;
        // A calls doFilter, which skips B (1 to 2), finds 2 equal to the size, calls the portlet
        // and moves to 3. Back here the cursor is set to 3 again, and the check below skips the
        // portlet.
        while ( filterNumber < filterList.size() )
        {
            PortletFilter nextFilter =
                (PortletFilter) filterList.get(filterNumber);

            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Processing filter {0} ",
                    new Object[] { nextFilter });

            filterNumber++;
            // A filter skipped here does not end the chain; this loop goes on to the next filter.
            // A filter that is called ends the chain here, whether or not it called doFilter.
            if ( com.ibm.wps.pe.pc.legacy.services.PortletFilter.isMethodDesired(nextFilter, filterMethod) )
            {
                if ( logger.isLogging(111) )
                    logger.text(111, "doFilter",
                        "Calling method {0}",
                        new Object[] { filterMethod });

                nextFilter.doFilter( filterMethod, request, response, this );
                // Pushing the cursor past the end stops this loop and keeps the check below from
                // calling the portlet a second time after an inner call already did.
                filterNumber = filterList.size() + 1;
            }
            else
            {
                if ( logger.isLogging(111) )
                    logger.text(111, "doFilter",
                        "Filter does not want to be called for method {0}",
                        new Object[] { filterMethod });
            }
        }

        // True only when this invocation called no filter, including the case of an empty list,
        // where the portlet is called straight away.
        if ( filterNumber == filterList.size() )
        {
            if ( logger.isLogging(111) )
                logger.text(111, "doFilter",
                    "Finally calling portlet");

            context.callPortlet( request, response ); // at the end, call portlet
            filterNumber++;
        }
        if ( logger.isLogging(111) )
            logger.exit(111, "doFilter");

    }
}
