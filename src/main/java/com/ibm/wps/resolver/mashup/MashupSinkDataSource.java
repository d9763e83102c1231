/*
 * Serves a multipart mashup request as one data source whose output is itself a multipart stream.
 * Handler forwards the processor's startDocument callback, one handle call per part and the
 * endDocument callback to this object. Each part passes through handleNextEntry, which takes the
 * method from the part headers. A GET reads a data source. Any other method feeds the part body
 * into a data sink chosen by the matching upload configuration, and that path can invalidate
 * cached URIs first. reset must run before write, since it supplies the processor, the default
 * upload configuration, the wrapped context and the creation date that later calls read; dispose
 * clears them again.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.MetaData;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.streams.MultipartOutputStream;
import com.ibm.portal.resolver.xml.XMLEntityResolverProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.wps.resolver.cache.EmptyInvalidationEventListener;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.mashup.cor.AbstractCorContextWrapper;
import com.ibm.wps.resolver.mashup.exceptions.CannotFindDataSinkException;
import com.ibm.wps.resolver.mashup.exceptions.CannotFindDataSourceException;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.xml.DataSourceEntityResolver;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;

public class MashupSinkDataSource extends AbstractMashupDataSource {
    /**
     * Dependencies supplied at construction: the two data source factories are requested with the
     * cacheable flag false and true, and the config service supplies the invalidation switch.
     */
    public static interface Parameters extends AbstractMashupDataSource.Parameters, DataSourceEntityResolver.Dependencies {
        public ConfigService getConfigService();
        
        public CorPocServiceHome getCorPocServiceHome();
        
        public DataConverter getDataConverter();
        
        public DataSourceFactoryEx getDataSourceFactory(Boolean aIsRequestCacheable);
        
        public UploadConfigs getUploadConfigs();
        
        public XMLFactory getXMLFactory();
    }
    
    /**
     * Adapter that write hands to the processor; as an inner class it routes every part to the
     * enclosing data source's per-part hooks and to handleNextEntry, all writing to the same
     * output stream.
     */
    private final class Handler implements MashupSinkContentHandler {
        private final MultipartOutputStream out;

        public Handler(final MultipartOutputStream aOut) {
            assert aOut != null;
            
            out = aOut;
        }

        public void endDocument() throws SAXException {
            MashupSinkDataSource.this.endDocument();
        }

        public void handle(final URI aUri, final String aMethod, final Map<String, String[]> aParams,
                final String aMimeType, final MetaData<String, Map.Entry<String, String>> aHeaders, final InputStream aIn) throws SAXException,
                IOException {
            assert aHeaders != null;
            assert aIn != null;
            
            // preHandlePart and postHandlePart bracket each part; the finally below makes
            // postHandlePart run even when the part fails.
            preHandlePart();
            try {
                if (isLogging()) {
                    // The request snapshot is built only when the inherited logging check is on,
                    // so no extra object is created per part otherwise.
                    logObject("request.dump.xml", "request", new MashupSinkRequest(aUri, aMethod, aParams, aMimeType, aHeaders));
                }
                
                final ResettableInputStream resettableInputStream = getResettableInputStream(aIn);
                
                // The stream is reset before use and closed in the finally, so each part's stream
                // is released whether handleNextEntry returns or throws.
                resettableInputStream.reset(null);
                try {
                    handleNextEntry(out, aUri, aMethod, aParams, aHeaders, resettableInputStream, aMimeType);
                }
                finally {
                    Disposer.finallyClose(resettableInputStream);
                }
            }
            catch (final java.net.URISyntaxException e) {
                logException(e);
                
                throw new URISyntaxIOException(e);
            }
            catch (final IOException e) {
                logException(e);

                throw e;
            }
            catch (final RuntimeException e) {
                logException(e);
                
                throw e;
            }
            catch (final Error e) {
                logException(e);
                
                throw e;
            }
            finally {
                postHandlePart();
            }
        }

        public void startDocument() throws SAXException {
            MashupSinkDataSource.this.startDocument();
        }
    }

    /**
     * Reads the invalidate-uri-cache.enabled switch; when the parameter is missing the default is
     * true, so invalidation after uploads stays on unless it is set to false.
     */
    public static boolean getInvalidateCache(final NameValuePairs aParams) {
        return aParams.getBoolean("invalidate-uri-cache.enabled", true);
    }
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
    "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final String LOG_CLASS = MashupSinkDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Sampled at construction and again on every reset, so a change to the logger level takes
     * effect on the next use of this instance.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    private Date createdDate;

    /**
     * Wrapper around the context given to reset; handleNextEntry resets it with each part's
     * headers before creating a source or sink from it.
     */
    private MashupContext ctx;
    
    private final DataConverter dataConverter;
    
    private final DataSourceFactoryEx uncachedDataSourceFactory;
    
    private final DataSourceFactoryEx cachedDataSourceFactory;
    
    private UploadConfig defaultConfig;
    
    /**
     * One stream wrapper reused for every uploaded part; writeAndDispose points it at the part
     * body and clears the delegate afterwards.
     */
    private final LeafInputStream leafIn = new LeafInputStream();
    
    private MashupSinkProcessor processor;
    
    private final UploadConfigs uploadConfigs;
 
    private final boolean bInvalidateCache;
    
    private final InvalidationEventListener invalidationEventListener;
    
    private final XMLFactory xmlFactory;
    
    private final Parameters dependencies;
    
    public MashupSinkDataSource(final Parameters aDependencies) throws IOException {
        super(aDependencies);
        
        dependencies = aDependencies;
        
        dataConverter = aDependencies.getDataConverter();
        uploadConfigs = aDependencies.getUploadConfigs();
        uncachedDataSourceFactory = aDependencies.getDataSourceFactory(Boolean.FALSE);
        cachedDataSourceFactory = aDependencies.getDataSourceFactory(Boolean.TRUE);
        // Read once here, so a later configuration change does not affect this instance.
        bInvalidateCache = getInvalidateCache(aDependencies.getConfigService().getParameters());
        
        // The listener comes from the COR POC service home when one is available, otherwise the
        // EmptyInvalidationEventListener singleton is used.
        final PocServiceHome corPocServiceHome = aDependencies.getCorPocServiceHome();
        if (corPocServiceHome != null) {
            invalidationEventListener = corPocServiceHome.getInvalidationEventListener();
        }
        else {
            invalidationEventListener = EmptyInvalidationEventListener.SINGLETON;
        }
        
        xmlFactory = aDependencies.getXMLFactory();
    }
    
    protected final MashupContext createAbstractCorContextWrapper(final com.ibm.content.operations.registry.api.Context aContext) {
        assert aContext != null;

        return AbstractCorContextWrapper.createInstance(aContext);
    }
    
    /**
     * Releases the processor and clears the per-use state set by reset before the superclass
     * cleans up; processor is dereferenced here, so reset must have run first.
     */
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
       
        processor.dispose();
        processor = null;
        createdDate = null;
        defaultConfig = null;
        ctx = null;

        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Callback invoked when the processor reports the end of the multipart document. Does nothing by default; sub-classes may
     * override it.
     */
    protected void endDocument() {
        // Empty.
    }
    
    /**
     * Both this and getLastModified report the time of the last reset.
     */
    public Date getCreated() {
        return createdDate;
    }

    private final DataSourceFactoryEx getDataSourceFactory(final URI aUri, final String aMethod, final Map<String, String[]> aParams)  {
        final String pragma = MapHelper.getParameter("pragma", aParams);
        
        return "cache".equals(pragma) ? cachedDataSourceFactory : uncachedDataSourceFactory;
    } 

    /**
     * Builds a new resolver on every call around the XML factory's entity resolver, bound to this
     * part's URI and parameters and to the inherited context; the caller must dispose it, as
     * writeAndDispose does.
     */
    protected final DataSourceEntityResolver getEntityResolver(final URI aUri, final Map<String, String[]> aParams) {
        assert aUri != null;
        
        final EntityResolver entityResolver = xmlFactory.getEntityResolver();
        final DataSourceEntityResolver dataSourceEntityResolver = new DataSourceEntityResolver(entityResolver, dependencies);
        
        dataSourceEntityResolver.reset(aUri, aParams, getContext());
        
        return dataSourceEntityResolver;
    }
    
    public Date getLastModified() {
        return createdDate;
    }

    /**
     * A non-empty X-Method-Override header wins and is upper-cased with the English locale, so
     * "put" becomes "PUT" whatever the default locale is; an absent or empty header falls back to
     * the default upload configuration's method, which needs reset to have set defaultConfig.
     */
    protected final String getMethod(final MetaData<String, Map.Entry<String, String>> aHeaders) {
        assert aHeaders != null;
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getMethod(headers)", new Object[] {aHeaders});
        }
       
        final String m;
        final String xMethodOverride = aHeaders.getValue("X-Method-Override");
        
        if (StringUtils.isStringNonEmpty(xMethodOverride)) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getMethod(headers)",
                        "Overriding the request method for the part with [{0}].", xMethodOverride);
            }
            m = xMethodOverride.toUpperCase(Locale.ENGLISH);
        }
        else {
            m = defaultConfig.getMethod();
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getMethod(headers)", m);
        }

        return m;
    }
    
    /**
     * The default configuration is reused when the method matches it ignoring case, otherwise the
     * method is looked up among the registered upload configurations; for example, with a default
     * of POST and method "PUT" the result is uploadConfigs.get("PUT"). A method with no registered
     * configuration violates the non-null assertion.
     */
    protected final UploadConfig getUploadConfig(final String aMethod) {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getUploadConfig(method)", new Object[] {aMethod});
        }
        
        final UploadConfig uploadConfig;
        if (defaultConfig.getMethod().equalsIgnoreCase(aMethod)) {
            uploadConfig = defaultConfig;
        }
        else {
            uploadConfig = uploadConfigs.get(aMethod);
        }
        assert uploadConfig != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getUploadConfig(method)", uploadConfig);
        }

        return uploadConfig;
    }
    
    /**
     * Processes one entry (part) from a multipart document.
     * 
     * @param aOut Multipart output stream.
     * @param aUri URI sent by the client
     * @param aMethod Mode sent by the client.
     * @param aParams Map containing the parameters of the entry.
     * @param aHeaders Map containing the MIME headers for this entry.
     * @param aIn Input stream for reading the data of this part.
     * @param aMimeType Content type string.
     */
    public void handleNextEntry(final MultipartOutputStream aOut, final URI aUri, final String aMethod, final Map<String, String[]> aParams,
            final MetaData<String, Map.Entry<String, String>> aHeaders, final InputStream aIn, final String aMimeType)
            throws IOException, URISyntaxException {
        assert aOut != null;
        assert aIn != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)", new Object[] {aUri, aMethod, MapHelper.toString(aParams), aMimeType});
        }

        try {
            // The effective method comes from the headers, while the factories below still receive
            // aMethod as the client sent it.
            final String method = getMethod(aHeaders);
            assert method != null;
        
            // The wrapped context is updated with this part's headers before any source or sink is
            // created from it.
            ctx.reset(aHeaders);
            
            // First the GETs.
            if ("GET".equals(method)) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)",
                        "Handling download for method [{0}].", method);
                }
            
                // Download path: a found source is written with status 200, and a null source from
                // the factory is written to the output as a CannotFindDataSourceException rather
                // than thrown.
                final DataSourceFactoryEx dataSourceFactory = getDataSourceFactory(aUri, aMethod, aParams);
            
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)",
                        "DataSourceFct [{0}].", dataSourceFactory.getClass());
                }
            
                final DataSource dataSource = dataSourceFactory.newSource(aUri, aMethod, aParams, ctx);
                if (dataSource != null) {
                    writeAndDispose(aOut, 200, dataSource);
                }
                else {
                    writeAndDisposeException(aOut, aUri, aParams, new CannotFindDataSourceException(aUri), ctx);
                }
            } // Every other method is an upload.
            else {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)",
                        "Handling upload for method [{0}].", method);
                }
            
                final UploadConfig uploadConfig = getUploadConfig(method);
                assert uploadConfig != null;
            
                // The sink comes from the factory of the chosen upload configuration; a null sink
                // is written to the output as a CannotFindDataSinkException.
                final DataSink dataSink = uploadConfig.getDataSinkFactory().newSink(aUri, aMethod, aParams, aMimeType, ctx);
                if (dataSink != null) {
                    // Invalidation runs before the part body is written to the sink, and only for
                    // configurations that require it.
                    if (uploadConfig.requiresInvalidation()) {
                        invalidate(aUri, aMethod, aParams, ctx);
                    }
                    else {
                        if (bIsLogging) {
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)",
                                    "UploadConfig [{0}] does not require invalidation.", uploadConfig);
                        }
                    }
                    
                	// The status for a successful upload is taken from the upload configuration.
                	final int statusCode = uploadConfig.getStatus();
                    writeAndDispose(aOut, statusCode, aUri, aParams, dataSink, aIn, aMimeType);
                }
                else {
                    writeAndDisposeException(aOut, aUri, aParams, new CannotFindDataSinkException(aUri), ctx);
                }
            }
        } catch (final Throwable e) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)", "Exception", e);
            }
            
            writeAndDisposeException(aOut, aUri, aParams, e, ctx);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleNextEntry(out, uri, mode, params, headers, in, mimeType)");
        }
    }

    /**
     * Forwards to the invalidation listener only when the switch read at construction is on,
     * otherwise it just logs; it checks the logger level itself instead of using bIsLogging.
     */
    private final void invalidate(final URI aUri, final String aMethod, final Map<String, String[]> aParams,
        final Context aCtx) {
        assert aUri != null;
        assert aCtx != null;
        
        final boolean bIsLoggable = LOGGER.isLoggable(LOG_LEVEL);
    
        if (bIsLoggable) {
            LOGGER.entering(LOG_CLASS, "invalidate(aUri, aMethod, Params, aCtx)", new Object[] {
                    aUri,
                    aMethod,
                    StringUtils.printMap(aParams),
                    Helper.getClass(aCtx)
            });
        }
        
        if (bInvalidateCache) {
            invalidationEventListener.invalidate(aUri, aMethod, aParams, aCtx);
        }
        else {
            if (bIsLoggable) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(aUri, aMethod, Params, aCtx)", "Invalidations are disabled.");
            }
        } 
        
        if (bIsLoggable) {
            LOGGER.exiting(LOG_CLASS, "invalidate(aUri, aMethod, Params, aCtx)");
        }
    }
    
    /**
     * Binds this instance to a new request: it refreshes the logging flag, resets the superclass
     * with the raw context, stores the processor and default upload configuration, stamps the
     * creation date and wraps the context. Must run before write, handleNextEntry and dispose.
     */
    public void reset(final MashupSinkProcessor aProcessor, final UploadConfig aDefaultConfig,
            final com.ibm.content.operations.registry.api.Context aCtx) throws IOException {
        assert aProcessor != null;
        assert aDefaultConfig != null;
        assert aCtx != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "reset(aProcessor, aDefaultConfig, aCtx)", new Object[] {aProcessor, aDefaultConfig, aCtx.getClass()});
        }
    
        super.reset(aCtx);
        
        processor = aProcessor;
        defaultConfig = aDefaultConfig;
        createdDate = new Date();
        ctx = createAbstractCorContextWrapper(aCtx);
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "reset(aProcessor, aDefaultConfig, aCtx)");
        }
    }

    /**
     * Callback invoked when the processor reports the start of the multipart document. Does nothing by default; sub-classes may
     * override it.
     */
    protected void startDocument() {
        // Empty.
    }

    /**
     * Runs the whole multipart document through the processor with a Handler for aOut and returns
     * that same stream; a SAXException is logged and wrapped in SAXIOException because only
     * IOException may leave this method.
     */
    public MultipartOutputStream write(final MultipartOutputStream aOut) throws IOException {
        assert aOut != null;
        
        try {
            if (bIsLogging) {
                LOGGER.entering(LOG_CLASS, "write(out)", new Object[] {aOut.getClass()});
            }
            
            processor.process(new Handler(aOut));

            if (bIsLogging) {
                LOGGER.exiting(LOG_CLASS, "write(out)");
            }
            
            return aOut;
        }
        catch (final SAXException e) {
            logException(e);
            
            throw new SAXIOException(e);
        }
        catch (final IOException e) {
            logException(e);
            
            throw e;
        }
        catch (final RuntimeException e) {
            logException(e);
            
            throw e;
        }
        catch (final Error e) {
            logException(e);
            
            throw e;
        }
    }

    /**
     * Converts the sink to a byte sink and feeds it the part body. Whatever source the sink
     * returns is written with aStatusCode; a null result produces an empty-content part.
     */
    protected final MultipartOutputStream writeAndDispose(final MultipartOutputStream aOut, final int aStatusCode, final URI aUri,
    		final Map<String, String[]> aParams,  final DataSink aDataSink, final InputStream aIn, final String aMimeType) throws IOException,
    		URISyntaxException {
        assert aOut != null;
    	assert aDataSink != null;
        assert aIn != null;

        MultipartOutputStream aResult;
      
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "writeAndDispose(out, statusCode, uri, params, sink, in, mimeType)", new Object[] {aStatusCode, aDataSink.getClass(), aMimeType});
        }
   
        final ByteDataSink byteDataSink = dataConverter.convert(aDataSink);

        assert byteDataSink != null;
        
        DataSourceEntityResolver dataSourceEntityResolver = null;
        try {
            // XML-capable sinks get a resolver bound to this part, so entity references resolve
            // against the part's URI, parameters and context.
            if (byteDataSink instanceof XMLEntityResolverProvider) {
                dataSourceEntityResolver = getEntityResolver(aUri, aParams);
        
                ((XMLEntityResolverProvider) byteDataSink).setEntityResolver(dataSourceEntityResolver);
            }
            
            try {
                // The shared leafIn points at this part's body only for the read; the outer
                // finally clears it, so it does not keep this part's stream after the call.
                leafIn.setDelegate(aIn);
                
                DataSource dataSourceResult =byteDataSink.read(leafIn, aMimeType);
                if (dataSourceResult != null) {
                	aResult = writeAndDispose(aOut, aStatusCode, dataSourceResult);
                }
                else {
                	aResult = writeAndDisposeEmptyContent(aOut, ctx);
                }
            }
            finally {
            	// The resolver is disposed before the byte sink; it is still null here for sinks
            	// that do not provide an XML entity resolver.
            	Disposer.dispose(dataSourceEntityResolver);
            }
        }
        finally {
    		byteDataSink.dispose();
    		leafIn.setDelegate(null);
    	}
        
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "writeAndDispose(out, statusCode, uri, params, sink, in, mimeType)");
        }

        return aResult;
    }

}
