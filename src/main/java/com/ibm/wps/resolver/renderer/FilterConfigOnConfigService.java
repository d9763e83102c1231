package com.ibm.wps.resolver.renderer;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.ConfigService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;

/**
 * {@link FilterConfig} on top of {@link ConfigService}.
 * 
 */
public class FilterConfigOnConfigService
implements FilterConfig
{
    /**
     * {@value}.
     */
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " //$NON-NLS-1$
        + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$

        + "(C) Copyright IBM Corp. 2001, 2009" //$NON-NLS-1$
        + " - All Rights reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
        + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The instance logger.
     */
    protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger( FilterConfigOnConfigService.class );

    /**
     * Cached log level.
     */
    protected static final int LOG_LEVEL = 111;

    private final ConfigService cfgSvc;

    /**
     * Snapshot of the parameter names, taken once in the constructor. getInitParameter reads the
     * config service on every call, so the two can differ if the parameters change later.
     */
    private final Collection<String> names = new ArrayList<String>();

    /**
     * Standard constructor.
     * 
     * @param aCfgSvc non-<code>null</code> config service to delegate to.
     */
    public FilterConfigOnConfigService
    (
        ConfigService aCfgSvc
    )
    {
        final boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entry( LOG_LEVEL, "FilterConfigOnConfigService(aCfgSvc)", new Object[] { aCfgSvc } ); //$NON-NLS-1$
        }
        
        cfgSvc = aCfgSvc;
        // aCfgSvc must be non-null, or the constructor throws. The iterator is raw, hence the raw
        // cast on add.
        for ( final Iterator i = cfgSvc.getParameters().names(); i.hasNext(); )
        {
            ((Collection)names).add( i.next() );
        }

        if ( bLogging )
        {
            LOGGER.exit( LOG_LEVEL, "FilterConfigOnConfigService(aCfgSvc)" ); //$NON-NLS-1$
        }

        return;
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation returns the name of the runtime class.
     */
    public String getFilterName()
    {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getName();
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation delegates to the {@link ConfigService#getParameters() parameters}.
     */
    @Override
    public String getInitParameter( String aName )
    {
        return cfgSvc.getParameters().getString( aName );
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation returns an enumeration over the parameter names of the config service.
     */
    public Enumeration getInitParameterNames()
    {
        // Enumerates the constructor snapshot; with no parameters it is an empty enumeration.
        return Collections.enumeration( names );
    }

    /**
     * {@inheritDoc}
     * 
     * This implementation is not supported.
     */
    public ServletContext getServletContext()
    {
    	// Filters initialized with this config must never call getServletContext.
    	throw new UnsupportedOperationException();
    }


}
