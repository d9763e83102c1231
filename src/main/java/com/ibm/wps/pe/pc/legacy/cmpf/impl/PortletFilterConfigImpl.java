/*
 * Holds the name, initialization parameters and servlet context of one portlet filter, exactly as
 * passed to the constructor. Parameter lookups read the supplied Hashtable directly and answer
 * null when no table was given.
 */
package com.ibm.wps.pe.pc.legacy.cmpf.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

/**
 * PortletFilterConfig. This is the filter configuration
 * object.
 */
public class PortletFilterConfigImpl
        implements PortletFilterConfig
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " +
    "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with Example Vendor.";

    private static final Logger logger =
            LogManager.getLogManager().getLogger(PortletFilterConfigImpl.class);

    private String name;
    /**
     * May be null; the getters check for this instead of substituting an empty table.
     */
    private Hashtable paramMap;
    private ServletContext context;

    public PortletFilterConfigImpl(final String aName, final Hashtable aParamMap,
                                   final javax.servlet.ServletContext aContext)
    {
        if ( logger.isLogging(112) )
            logger.entry( 112, "PortletFilterConfigImpl",
                new Object[] {aName, aParamMap, aContext} );

        name = aName;
        paramMap = aParamMap;
        context = aContext;

        if ( logger.isLogging(112) )
            logger.exit(112, "PortletFilterConfigImpl");
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig#getFilterName()
     */
    public String getFilterName()
    {
        return this.name;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig#getPortalContext()
     */
    public ServletContext getPortalContext()
    {
        return this.context;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig#getInitParameter(java.lang.String)
     */
    public String getInitParameter(final String aName)
    {
        if(paramMap != null)
        {
            // Hashtable rejects a null key with a NullPointerException, and a value that is not a
            // String fails the cast with ClassCastException.
            return (String)paramMap.get(aName);
        }
        return null;
    }

   /* (non-Javadoc)
    * @see com.ibm.wps.pe.pc.legacy.cmpf.PortletFilterConfig#getInitParameterNames()
    */
    public Enumeration getInitParameterNames()
    {
        if(paramMap != null)
        {
            return paramMap.keys();
        }
        // Callers get null rather than an empty enumeration when no parameter table was supplied,
        // so they must check before iterating.
        return null;
    }

}
