/*
 * Resolves and post-processes WebDAV data for the resolver. A static lookup finds the
 * WebDavDataFactory service for a URI and context, and WebDAV request headers are copied into the
 * parameter map. The convert overloads apply a Dojo conversion only when a "mime-type" parameter
 * is present. createReturnDataSource hides a resolved source behind a proxy whose URI is
 * translated through the PocURIFactory. The converter and URI factory come from the Dependencies
 * given to the constructor and are used by every call on the instance.
 */
package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.PortletContext;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.convert.DojoDataSourceConverter;
import com.ibm.portal.resolver.exceptions.ServiceNotFoundException;
import com.ibm.portal.resolver.helper.CORLookup;
import com.ibm.portal.resolver.service.PocURIFactory;
import com.ibm.portal.resolver.webdav.commands.Constants;
import com.ibm.portal.resolver.webdav.data.WebDavDataFactory;
import com.ibm.portal.resolver.webdav.data.WebdavURI;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.ContextWrapper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;

public class WebdavDataSourceFactoryImpl implements Constants,com.ibm.portal.resolver.webdav.Constants
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Read-only proxy: each DataSource method forwards to the delegate except getURI, which
     * returns the URI translated once in the constructor.
     */
    private static final class WebDavURIProxy implements DataSource
    {
        private final DataSource delegate;
        private final URI uri;
        
        private WebDavURIProxy( DataSource delegate,
                                PocURIFactory converter )
            throws URISyntaxException, IOException
        {
            this.delegate = delegate;
            // Translated eagerly, so a bad URI fails construction with URISyntaxException or
            // IOException rather than a later getURI call; a null delegate URI stays null.
            this.uri = putWebDavURI( this.delegate.getURI(),
                                     converter );
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#dispose()
         */
        public void dispose()
        {
            // Disposal passes through, so the wrapped source is released together with the proxy.
            delegate.dispose();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getContentType()
         */
        public String getContentType()
        {
            return delegate.getContentType();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getCreated()
         */
        public Date getCreated()
        {
            return delegate.getCreated();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
         */
        public Date getExpiration()
        {
            return delegate.getExpiration();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
         */
        public Date getLastModified()
        {
            return delegate.getLastModified();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getParameters()
         */
        public java.util.Map<String,String[]> getParameters()
        {
            return delegate.getParameters();
        }

        /**
         * @see com.ibm.portal.resolver.data.DataSource#getURI()
         */
        public URI getURI()
        {
            return uri;
        }
    }

    /**
     * Supplies the two collaborators that the constructor copies into final fields.
     */
    public static interface Dependencies
    {
         public DojoDataSourceConverter getDojoDataSourceConverter();
         public PocURIFactory getPocURIFactory();
    }

    private static final String LOG_CLASS = WebdavDataSourceFactoryImpl.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Finds the factory through CORLookup by URI and context. Lookup failures propagate as the
     * declared ServiceNotFoundException or CoreException, since nothing is caught here.
     */
    protected static final WebDavDataFactory getWebDavDataFactory( URI aURI,
                                                                   Context ctx )
        throws ServiceNotFoundException, CoreException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        WebDavDataFactory factory;
        if ( loggable )
        {
            LOGGER.entering( LOG_CLASS,
                             "getWebDavDataFactory(aURI)",
                             new Object[] { aURI } );
        }

         factory = (WebDavDataFactory) CORLookup.lookupService( aURI,
                                                   WebDavDataFactory.class,
                                                   ctx );
            
        if ( loggable )
        {
            LOGGER.exiting( LOG_CLASS,
                            "getWebDavDataFactory(aURI)",
                            factory.getClass() );
        }

        return factory;
    }

    /**
     * Wraps the given URI and factory in a WebdavURI and returns its getPocURI result; the
     * argument goes to WebdavURI as given.
     */
    protected static URI getWebDavURI( URI aPocURI,
                                       PocURIFactory converter )
        throws URISyntaxException, IOException
    {
        WebdavURI webDavURI = new WebdavURI(aPocURI, converter);
        return webDavURI.getPocURI();
    }

    /**
     * A null URI yields null, so callers such as the proxy constructor can pass the URI of a
     * source that has none.
     */
    protected static URI putWebDavURI( URI aURI,
                                       PocURIFactory converter )
        throws URISyntaxException, IOException
    {
        URI factoryURI;
        
        if ( aURI != null )
        {
            factoryURI = WebdavURI.newInstance( aURI, converter );
        }
        else
        {
            factoryURI = null;
        }
        
        return factoryURI;
    }

    /**
     * Set once from Dependencies and used by every sink and source conversion on this instance.
     */
    private final DojoDataSourceConverter dojoConverter;
    /**
     * Set once from Dependencies; used by the URI helpers and by each proxy that
     * createReturnDataSource builds.
     */
    private final PocURIFactory pocURIFactory;
    
    public WebdavDataSourceFactoryImpl( Dependencies dependencies )
    {
        this.dojoConverter = dependencies.getDojoDataSourceConverter();
        this.pocURIFactory = dependencies.getPocURIFactory();
    }

    /**
     * Copies a request header into the parameter map only when the map lacks that key and the
     * header value is non-empty, and returns whether it wrote. Example: with params {"Depth":
     * ["0"]} and a request header "Depth: infinity", the map keeps "0" and false is returned. The
     * map must be mutable.
     */
    protected boolean addHeader( Map<String, String[]> aParams,
                                 String aName,
                                 Context ctx )
    {
        boolean added = false;
        
        if ( !aParams.containsKey( aName ) )
        {
            String value = getHeader( aName, ctx );
            // Only a non-empty value is stored, so an absent header leaves the key unset.
            boolean b = StringUtils.isStringNonEmpty( value );
            if ( b )
            {
                aParams.put( aName, new String[] { value } );
                added = true;
            }
        }

        return added;
    }
    
    /**
     * Pulls the Depth, Destination, Overwrite, Lock-Token, Timeout and If request headers into the
     * map. Values already in the map win, because addHeader never overwrites; the returned flags
     * are ignored.
     */
    protected void addHeaders( java.util.Map<String,String[]> aParams,
                               Context ctx )
    {
        addHeader( aParams, "Depth", ctx );
        addHeader( aParams, "Destination", ctx );
        addHeader( aParams, "Overwrite", ctx );
        addHeader( aParams, "Lock-Token", ctx );
        addHeader( aParams, "Timeout", ctx );
        addHeader( aParams, "If", ctx );
    }

    /**
     * Decides on conversion from the resolved source's own parameters rather than from separate
     * request parameters.
     */
    protected DataSource convert( DataSource aResolved,
                                  Context ctx )
        throws IOException
    {
        return convert( aResolved.getParameters(),
                        aResolved,
                        ctx );
    }

    /**
     * Sink-side counterpart: a non-empty "mime-type" parameter wraps the sink in a Dojo data sink,
     * otherwise the same sink is returned. Both sink and context are asserted non-null.
     */
    protected DataSink convert( Map<String, String[]> aParams,
                                DataSink aSink,
                                Context ctx )
        throws IOException
    {
        assert aSink != null;
        assert ctx != null;
        
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if ( loggable )
        {
            LOGGER.entering( LOG_CLASS,
                             "convert(aParams, sink, ctx)",
                             new Object[] { MapHelper.toString(aParams),
                                            aSink,
                                            ctx.getClass() } );
        }

        DataSink aReturn = null;

        // see if there is a 'mime-type' parameter
        // and if so transform/filter
        String mimeType = getMimeType( aParams );

        if ( StringUtils.isStringNonEmpty( mimeType ) )
        {
            if ( loggable )
            {
                LOGGER.logp( LOG_LEVEL,
                             LOG_CLASS,
                             "convert(aParams, sink, ctx)",
                             "Converting to mime type [{0}].",
                             mimeType );
            }

            aReturn = convert( mimeType,
                               aSink,
                               ctx );
        }
        else
        {
            aReturn = aSink;
        }
        
        if ( loggable )
        {
            LOGGER.exiting( LOG_CLASS,
                            "convert(aParams, sink, ctx)",
                            aReturn );
        }
        
        return aReturn;
    }

    /**
     * Source-side counterpart: a non-empty "mime-type" parameter routes the source through the
     * Dojo converter. With no such parameter, or an empty one, the same source object comes back.
     */
    protected DataSource convert( Map<String, String[]> aParams,
                                  DataSource aResolved,
                                  Context ctx )
        throws IOException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if ( loggable )
        {
            LOGGER.entering( LOG_CLASS,
                             "convert(aParams, src, ctx)",
                             new Object[] { StringUtils.printMap(aParams),
                                            Helper.getURI(aResolved),
                                            Helper.getClass(aResolved),
                                            Helper.getClass(ctx) } );
        }

        DataSource aReturn = null;

        // see if there is a 'mime-type' parameter
        // and if so transform/filter
        String mimeType = getMimeType( aParams );

        if ( StringUtils.isStringNonEmpty( mimeType ) )
        {
            aReturn = convert( mimeType,
                               aResolved,
                               ctx );
        }
        else
        {
            aReturn = aResolved;
        }
        
        if ( loggable )
        {
            LOGGER.exiting( LOG_CLASS,
                            "convert(aParams, src, ctx)",
                            Helper.getURI(aReturn) );
        }

        return aReturn;
    }

    
    protected DataSink convert( String mimeType,
                                DataSink aSink,
                                Context ctx )
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if ( loggable )
        {
            LOGGER.entering( LOG_CLASS,
                             "convert(mimeType, sink, ctx)",
                             new Object[] { mimeType,
                                            aSink,
                                            ctx.getClass() } );
        }

        // The result is built from the caller's sink, the shared Dojo converter and the request
        // context.
        DataSink aReturn = DojoDataSink.createDojoDataSink( mimeType,
                                                            aSink,
                                                            dojoConverter,
                                                            ctx );
        
        if ( loggable )
        {
            LOGGER.exiting( LOG_CLASS,
                            "convert(mimeType, sink, ctx)",
                            aReturn );
        }
 
        return aReturn;
    }

    protected DataSource convert( String mimeType,
                                  DataSource aResolved,
                                  Context ctx )
        throws IOException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if ( loggable )
        {
            LOGGER.entering( LOG_CLASS,
                             "convert(mimeType, src, ctx)",
                             new Object[] { mimeType,
                                            aResolved,
                                            ctx.getClass() } );
        }

        // Whatever the shared converter returns becomes the result, even an object other than
        // aResolved.
        DataSource aReturn = dojoConverter.convert( mimeType,
                                                    aResolved,
                                                    ctx );
        
        if ( loggable )
        {
            LOGGER.exiting( LOG_CLASS,
                            "convert(mimeType, src, ctx)",
                            aReturn );
        }
 
        return aReturn;
    }

    /**
     * Null in, null out. Otherwise the resolved source is put behind a WebDavURIProxy, then passed
     * with the original to ContextWrapper.newWrapper, and the result is cast to DataSource.
     */
    protected DataSource createReturnDataSource( DataSource aResolved )
    throws URISyntaxException, IOException
    {
        DataSource aReturn;
        
        if ( aResolved != null )
        {
            DataSource tmpData = new WebDavURIProxy( aResolved,
                                                     pocURIFactory );

            aReturn = (DataSource) ContextWrapper.newWrapper( tmpData,
                                                              aResolved );
        }
        else
        {
            aReturn = null;
        }
        
        return aReturn;
    }

    /**
     * Reads the header from the servlet request, or for a portlet context the portlet request
     * property of the same name. Any other context type, including null, yields null, so addHeader
     * then adds nothing.
     */
    protected String getHeader( String aName,
                                Context ctx )
    {
        String aReturn;
                
        if ( ctx instanceof ServletContext )
        {
            aReturn = ((ServletContext) ctx).getRequest().getHeader( aName );
        }
        else if ( ctx instanceof PortletContext )
        {
            aReturn = ((PortletContext) ctx).getRequest().getProperty( aName );
        }
        else
        {
            aReturn = null;
        }
        
        return aReturn;
    }

    /**
     * Looks up the "mime-type" entry through MapHelper; the convert overloads treat anything that
     * is not a non-empty string as "no conversion".
     */
    protected String getMimeType( java.util.Map<String, String[]> aParams )
    {
        return MapHelper.getParameter( "mime-type",
                                                 aParams );
    }

    /**
     * Instance form of the static helper, bound to the factory taken from Dependencies.
     */
    protected URI getWebDavURI( java.net.URI aPocURI )
        throws URISyntaxException, IOException
    {
        return getWebDavURI( aPocURI,
                                    pocURIFactory );
    }

    /**
     * Instance form of the static helper, bound to the factory from Dependencies; it keeps the
     * null pass-through.
     */
    protected URI putWebDavURI( java.net.URI aURI )
        throws URISyntaxException, IOException
    {
        return putWebDavURI( aURI,
                                    pocURIFactory );
    }

}
