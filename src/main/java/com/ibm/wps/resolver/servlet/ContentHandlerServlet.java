package com.ibm.wps.resolver.servlet;

import com.ibm.wps.Version;
import com.ibm.wps.resolver.impl.DefaultLookupService;
import com.ibm.wps.resolver.impl.cache.URICache;
import com.ibm.wps.resolver.servlet.webdav.ContentHandlerWebdav;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.Filter;
import javax.servlet.ServletConfig;

/**
 * Resolver servlet. A resolver framework.
 * 
 */
public class ContentHandlerServlet
    extends AbstractServlet
    implements Constants
{
    /**
     * Class copyright.
     */
    protected static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, " +
        "5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * This class functional parameters.
     * 
     */
    public interface Parameters
        extends ContentHandlerVirtualPortal.Parameters, 
                ContentHandlerUpload.Parameters,
                ContentHandlerWebdav.Parameters,
                ContentHandlerDownload.Parameters,
                ContentHandlerGzip.Parameters,
                ContentHandlerPortal.Parameters,
                DefaultLookupService.Parameters, 
                AbstractServlet.Parameters,
                ContentHandlerDecoder.Parameters,
                ContentHandlerBouncer.Dependencies
    {
        /**
         * Returns the content handler server context factory. It depends on the type of portal the content
         * handler servlet is targeted for.
         * 
         * @return the server context factory.
         */
        ServerContextFactory getHandlerServerContextFactory();

        /**
         * Returns the portal server context factory.
         * 
         * @return the portal server context factory.
         */
        ServerContextFactory getPortalServerContextFactory();
    }

    /**
     * Provides a set of defaults for the user to build subclasses.
     *
     */
    public static abstract class DefaultContext
        extends ContentHandlerVirtualPortal.DefaultContext
        implements Parameters
    {
        /**
         * The ATOM XML Uniform Resource Identifier (Document) cache.
         */
        private URICache uriCache;

        /**
         * Returns the Atom document author.
         * 
         * @return the Atom document author.
         */
        @Override
        public String getAuthor()
        {
            return Version.SERVER_INFO;
        }
        
        /**
         * Returns the WPS server URL codec path separator.
         * 
         * @return the WPS server URL codec path separator.
         */
        @Override
        public String getCodecSeparator()
        {
            // Falls back to "/!ut/p" when the configuration does not set
            // wps.mappingurl.portal_url_identifier.
            return getConfigService().getParameters().getString("wps.mappingurl.portal_url_identifier","/!ut/p");
        }

        /**
         * Returns the default locale.
         * 
         * @return the default locale.
         */
        @Override
        public Locale getDefaultLocale()
        {
            return Localizer.getDefault();
        }

        /**
         * Returns the profile factory singleton.
         * 
         * @return the profile factory singleton.
         */
        @Override
        public ProfileFactory getProfileFactory()
        {
            return ProfileFactory.getInstance();
        }

        /**
         * Returns the URI Cache, creating it on first use.
         * 
         * @return the URI Cache.
         */
        @Override
        public synchronized URICache getURICache()
        {
            // Created lazily under the instance lock, so concurrent first calls share one cache
            // per context.
            if( this.uriCache == null )
            {
                this.uriCache = new URICache( CacheManager.getCacheFactory() );
            }

            return this.uriCache;
        }
    }
    
    /**
     * Default verb for the lookup service to serve lookup requests.
     */
    public static final String DEFAULT_LOOKUP_VERB = "lookup";

    /**
     * Default verb for the ContentHandlerServlet servlet to serve download requests.
     */
    public static final String DEFAULT_VERB = "download";

    private static final String LOG_CLASS = ContentHandlerServlet.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 6103L;

    /**
     * Handler server context factory.
     */
    private final ServerContextFactory handlerFct;

    /**
     * Functional parameters.
     */
    private final Parameters params;

    /**
     * Portal server context factory.
     */
    private final ServerContextFactory portalFct;

    /**
     * Constructs a new servlet instance.
     *
     * @param params functional parameters.
     */
    public ContentHandlerServlet( final Parameters params )
    {
        super( params );

        // Get the handler server context factory.
        this.handlerFct = params.getHandlerServerContextFactory();
        // The portal factory is handed only to the lookup service below; every other filter uses
        // the handler factory.
        this.portalFct = params.getPortalServerContextFactory();
        this.params = params;

        // Assertions only; with assertions disabled a missing factory is stored as null.
        assert this.handlerFct != null;
        assert this.portalFct != null;
    }

    /**
     * @param aConfig AbstractServlet config.
     */
    @Override
    protected void initFilters( final List<? super Filter> aFilters, final ServletConfig aConfig )
    {
        final boolean bIsLoggingFine = LOGGER.isLoggable( LOG_LEVEL );

        if( bIsLoggingFine )
        {
            LOGGER.entering( LOG_CLASS, "initFilters(aConfig)", new Object[] { aConfig } );
        }

        final ContentHandlerCleanup cleanup = new ContentHandlerCleanup();
        final ContentHandlerVirtualPortal init = new ContentHandlerVirtualPortal( this.handlerFct, this.params );
        // This single lookup service is shared by the upload, WebDAV and download filters.
        final DefaultLookupService lookup = new DefaultLookupService( DEFAULT_LOOKUP_VERB,
                                                                      this.portalFct,
                                                                      this.handlerFct,
                                                                      this.params );

        final ContentHandlerDecoder decode = new ContentHandlerDecoder( DEFAULT_VERB, this.params );
        final ContentHandlerBouncer bounce = new ContentHandlerBouncer( this.params );
        final ContentHandlerOptions options = new ContentHandlerOptions();
        final ContentHandlerPortal portal = new ContentHandlerPortal( this.handlerFct, this.params );
        final ContentHandlerUpload upload = new ContentHandlerUpload( this.handlerFct, lookup, this.params );
        // Created even when WebDAV support is disabled; it is then simply not added below.
        final ContentHandlerWebdav webdav = new ContentHandlerWebdav( this.handlerFct, lookup, this.params );
        final ContentHandlerDownload download = new ContentHandlerDownload( this.handlerFct, lookup, this.params );

        // Prepare its filter chain...
        add( aFilters, cleanup );
        // Filters are added in chain order, starting with cleanup and ending with download.
        add( aFilters, init );
        add( aFilters, decode );
        add( aFilters, bounce );
        // Added ahead of the portal and handler filters, so its OPTIONS bean is in place while
        // upload, WebDAV and download run and can add their verbs.
        add( aFilters, options );
        // Every filter added after this one sees the portal request wrapper built by
        // ContentHandlerPortal.
        add( aFilters, portal );
        // The optional byte range, gzip and WebDAV filters are chosen by these flags at the moment
        // the chain is built.
        if (isByteRangeSupportEnabled()) add( aFilters, new ContentHandlerByteRange());
        if (isGzipSupportEnabled()) add( aFilters, new ContentHandlerGzip( this.params ));
        add( aFilters, upload );
        if (isWebDAVSupportEnabled()) add( aFilters, webdav );
        // Download is added last, after every optional filter.
        add( aFilters, download );

        if( bIsLoggingFine )
        {
            LOGGER.exiting( LOG_CLASS, "initFilters(aConfig)" );
        }
    }
}
