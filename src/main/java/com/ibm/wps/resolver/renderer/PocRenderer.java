/*
 * Builds one fixed chain of content handler filters when constructed and runs each rendered
 * resource through it. The constructor creates a lookup service from the two server context
 * factories, arranges cleanup, gzip and resource filters around the leaf chain in that
 * outer-to-inner order, and initializes each filter with a config backed by the config service.
 * render puts a fresh download bean for the URI and its parameters into a request attribute,
 * drives the chain, and then restores whatever that attribute held before. All render calls share
 * the same chain.
 */
package com.ibm.wps.resolver.renderer;

import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.resolver.Constants;
import com.ibm.wps.engine.extension.render.exceptions.DefaultRenderException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.DefaultLookupService;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ContentHandlerCleanup;
import com.ibm.wps.resolver.servlet.ContentHandlerGzip;
import com.ibm.wps.resolver.servlet.FilterChainElement;
import com.ibm.wps.resolver.servlet.FilterChainLeaf;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.utils.collections.Collections;

import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Renders resources by passing them through a chain of content handler filters.
 */
public class PocRenderer
implements Constants,
DebugParser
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
     * Cached log level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * The instance logger.
     */
    protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger( PocRenderer.class );

    /**
     * The default lookup verb used.
     */
    public static final String DEFAULT_LOOKUP_VERB = "lookup"; //$NON-NLS-1$

    /**
     * Parameters for {@link PocRenderer}.
     */
    public interface Parameters
    extends ContentHandlerPocResource.Parameters,
    		DefaultLookupService.Parameters,
            ContentHandlerGzip.Parameters
    {
         /**
         * The server context factory which is used for determining who the user is.
         * 
         * @return non-<code>null</code> reference.
         */
        ServerContextFactory getHandlerServerContextFactory();

        /**
         * The server context factory which is used for constructing urls.
         * 
         * @return non-<code>null</code> reference.
         */
        ServerContextFactory getPortalServerContextFactory();

        /**
         * Gets the configuration service.
         * 
         * @return non-<code>null</code> reference.
         */
        @Override
        ConfigService getConfigService();
    }

    /**
     * Whether gzip support is enabled.
     */
    protected final boolean bEnableGzipSupport = true;

    /**
     * Shortcut for the leaf chain element.
     */
    protected static final FilterChain LEAF_CHAIN = FilterChainLeaf.SINGLETON;

    /**
     * The filter chain.
     */
    private final FilterChain filterChain;

    /**
     * Standard constructor.
     * 
     * @param aParams parameters
     * @throws ServletException on failure.
     */
    public PocRenderer
    (
        Parameters aParams
    )
    throws ServletException
    {
        final boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entry( LOG_LEVEL, "PocRenderer(aParams)", new Object[] { aParams } ); //$NON-NLS-1$
        }
        // The handler factory determines the user and the portal factory builds urls; both feed
        // the lookup service, and the handler factory also goes to the resource filter.
        ServerContextFactory handlerServerContextFactory = aParams.getHandlerServerContextFactory();
        ServerContextFactory portalServerContextFactory = aParams.getPortalServerContextFactory();

        // The lookup service uses the fixed verb "lookup" and is handed only to the resource
        // filter.
        DefaultLookupService lookupSvc =
        	new DefaultLookupService(  DEFAULT_LOOKUP_VERB, portalServerContextFactory, handlerServerContextFactory, aParams );

        
        
        final List                   elements;
        final FilterConfig           filterConfig;

        // Elements are listed outermost first: cleanup, then gzip, then the resource filter, which
        // hands control on to the next element when its bean is empty.
        elements =       Collections.newList();
        final ContentHandlerCleanup cleanup = new ContentHandlerCleanup();
        final ContentHandlerPocResource resource =
        new ContentHandlerPocResource
          ( handlerServerContextFactory, lookupSvc, aParams );
        elements.add
        ( cleanup );
        // bEnableGzipSupport is a final field set to true, so the gzip filter is always in the
        // list.
        if ( bEnableGzipSupport  )
        {
            elements.add
            ( new ContentHandlerGzip
              ( aParams ) );
        }
        elements.add
        ( resource );

        // A single filter config is shared by all filters; its getServletContext throws, so
        // filters must not ask it for the servlet context during init.
        filterConfig =
        new FilterConfigOnConfigService( aParams.getConfigService() );


        // Walking the list backwards wraps each filter around the chain built so far. With three
        // elements: i=2 gives resource then leaf, i=1 gives gzip then resource then leaf, i=0
        // gives cleanup then gzip then resource then leaf. Filters are thus initialized from inner
        // to outer.
        FilterChain chain = LEAF_CHAIN;
        for ( int i = elements.size() - 1; i >= 0; i -- )
        {
            final Filter     filter;

            // A ServletException from init aborts the constructor, so no instance with a partly
            // built chain exists.
            filter =
            (Filter)elements.get( i );
            // Throws ServletException
            filter.init( filterConfig );

            elements.add( filter );
            chain = new FilterChainElement( filter, chain );
        }
        
        // The stored chain starts at the cleanup filter, which is where every render enters.
        filterChain = chain;


        if ( bLogging )
        {
            LOGGER.exit( LOG_LEVEL, "PocRenderer(aParams)", filterChain ); //$NON-NLS-1$
        }

        return;
    }

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader
    (
        Map aCtx
    )
    {
        // The dump shows only the filter chain field.
        return
        new DebugParserBase
        ( this, aCtx )
        {
            /**
             * {@inheritDoc}
             */
            public void dump
            (
                Object aArg
            )
            throws SAXException,
            IOException
            {
                // Throws SAXException, IOException
                dumpObject
                ( "filterChain",  //$NON-NLS-1$
                    filterChain );

                return;
            }
        };
    }


    /**
     * Puts a new download content handler bean for the given URI and
     * parameters into the request and delegates to the filter chain.
     * The previous request attribute is restored afterwards.
     */
    public void render
    (
        URI aURI,
        Map<String, String[]> aParams,
        HttpServletRequest aRequest,
        HttpServletResponse aResponse
    )
    throws RenderException,
    IOException
    {
        assert aURI != null;
        assert aRequest != null;
        assert aResponse != null;

        // filterChain is final and set by the constructor, so this holds for any constructed
        // instance.
        assert filterChain != null;

        final boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entry( LOG_LEVEL, "render(uri, request, response)", //$NON-NLS-1$
            		new Object [] { aURI, aParams, aRequest.getClass(), aResponse.getClass() } );
        }

        final ContentHandlerBean bean;
        final Object oldBean;
        // The previous value, possibly null, is read before any change so the finally block can
        // put it back even when the chain throws.
        oldBean = aRequest.getAttribute( "{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}" ); //$NON-NLS-1$
        try
        {
            // The bean is filled with the URI and all parameters before it is set as the
            // attribute, so every filter sees it complete.
            bean = new ContentHandlerBean( "download" ); //$NON-NLS-1$
            bean.addPocURI(aURI);
            bean.putAll(aParams);
            aRequest.setAttribute( "{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}", bean ); //$NON-NLS-1$


            // Throws IOException, ServletException
            filterChain.doFilter( aRequest, aResponse );
        }
        catch ( ServletException e )
        {
            // Filter failures surface to callers as a RenderException; an IOException passes
            // through unwrapped.
            throw new DefaultRenderException( e );
        }
        finally
        {
            // Restore beans
            aRequest.setAttribute( "{8491013B-9F5A-4ea8-9DC9-30A3AB4705BF}", oldBean ); //$NON-NLS-1$
        }

        // Exit is logged only on normal completion; any exception skips this.
        if ( bLogging )
        {
            LOGGER.exit( LOG_LEVEL, "render(uri, request, response)" ); //$NON-NLS-1$
        }
        return;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        return
        Helper.toString
        ( this );
    }
}
