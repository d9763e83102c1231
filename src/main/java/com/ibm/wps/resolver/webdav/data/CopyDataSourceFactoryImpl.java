package com.ibm.wps.resolver.webdav.data;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.webdav.Constants;
import com.ibm.portal.resolver.webdav.data.CopyDataSinkFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.helper.WebdavURIResolverImpl;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import javax.naming.NamingException;

public class CopyDataSourceFactoryImpl
    extends TargetDataSourceFactoryImpl
    implements CopyDataSinkFactory, Constants
{

    public static final String COPYRIGHT =
          "(C) Copyright Example Vendor - All Rights reserved.";

    /**
     Encapsulates the dependencies needed by this {@link CopyDataSourceFactoryImpl}
     implementation. This provides the flexibility to configure
     {@link CopyDataSourceFactoryImpl} with differing implementations while maintaining code reuse.
     */
    public static interface Dependencies extends WebdavDataSourceFactoryImpl.Dependencies, WebdavDataSinkImpl.Parameters
    {
    }
    /** Constant for the logging level */
    protected static final int LOG_LEVEL = 111;
    /** The standard logger object for the given class */
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CopyDataSourceFactoryImpl.class);
    /**
     An object that encapsulates all of the dependencies for this factory; it is passed to the
     data sinks created by {@link #newSink}.
     */
    private final CopyDataSourceFactoryImpl.Dependencies initParams;

    /**
     Creates an instance of this class with the default dependency parameters.
     @exception  IOException
                 if an I/O error occurred creating the default initialization parameters
     @exception  NamingException
                 if some naming problems occurred looking up some of the dependencies
     */
    public CopyDataSourceFactoryImpl() throws IOException, NamingException
    {
        // Dependencies are looked up by name. A failed lookup propagates as NamingException.
        this (new DefaultWebdavDataSourceFactoryParameters());
    }

    /**
     Creates an instance of this class for use in a dynamic AEM context.
     @param      theDependencies
                 An implementation of the {@link ContentOperationsRegistryDependencies} object that
                 returns dependencies needed by this <code>CopyDataSourceFactoryImpl</code>
                 implementation.
     @exception  IOException
                 if an I/O error occurred creating the default initialization parameters
     */
    public CopyDataSourceFactoryImpl(ContentOperationsRegistryDependencies theDependencies) throws IOException
    {
        this (new DefaultWebdavDataSourceFactoryParameters(theDependencies));
    }

    /**
     Creates an instance of this class.
     @param      theInitParams
                 The initialization parameters for this DataSource factory.
     */
    public CopyDataSourceFactoryImpl(final CopyDataSourceFactoryImpl.Dependencies theInitParams)
    {
        super(theInitParams);
        // Kept in this class as well because each sink needs it as WebdavDataSinkImpl.Parameters,
        // which Dependencies also extends.
        this.initParams = theInitParams;
    }

    /**
     Creates a WebDAV data sink instance for the corresponding WebDAV URI, mode, parameters and
     resolution context.
     @param      theURI
                 An {@link java.net.URI URI} instance that references the WebDAV repository item for
                 which to create a sink.
     @param      theMode
                 The resolution mode for which the resource is accessed.
     @param      theParams
                 Any custom user-defined parameters for this request.
     @param      theEncoding
                 The current encoding.
     @param      theCtx
                 An object that provides resolution context for the request.
     @return     Returns the data sink created for this WebDAV repository item, converted for the
                 supplied parameters.
     @exception  URISyntaxIOException
                 if the WebDAV URI could not be computed from the supplied URI
     @exception  IOException
                 if other I/O problems occur
     */
    public DataSink newSink(URI theURI, String theMode, Map<String, String[]> theParams, String theEncoding, Context theCtx) throws IOException
    {
        // Read once per call, so the entry and exit logging stay paired.
        final boolean log = LOGGER.isLogging(LOG_LEVEL);
        if (log)
        {
            LOGGER.entry(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", new Object[] {theURI, theMode, theParams, theEncoding});
        }
        DataSink retval;
        try
        {
            // ------------------------------------------------------------------------------
            // Try and find a WebDAV URI for this resource.
            // ------------------------------------------------------------------------------
            URI          webdavURI = getWebDavURI(theURI);
            // Checked only with assertions enabled. reset asserts the same again.
            assert webdavURI != null;
            
            // The resolver is built from the request URI, not the WebDAV URI.
            WebdavURIResolverImpl resolver = new WebdavURIResolverImpl(theURI);
            // A new sink is made per call, so sinks are never shared between requests. All of them
            // share the same initParams.
            CopyDataSinkImpl             dataSink  = new CopyDataSinkImpl(initParams);
            // The base URI is the original request URI, and the resource URI is the WebDAV URI.
            // reset looks up the WebDAV data factory for the WebDAV URI, so a failed lookup
            // surfaces here as an IOException rather than as a null result.
            dataSink.reset (theURI, webdavURI, theMode, getParameters (resolver, theParams, theCtx), theCtx);
            // Now convert data sink to one that is suitable for the supplied MIME type
            retval = convert(theParams, dataSink, theCtx);
        }
        catch (URISyntaxException ex)
        {
            // URISyntaxException is wrapped, so the method declares only IOException.
            throw new URISyntaxIOException (ex);
        }
        if (log)
        {
            LOGGER.exit(LOG_LEVEL, "newSink(uri, mode, params, mimeType, ctx)", retval);
        }
        return retval;
    }

}
