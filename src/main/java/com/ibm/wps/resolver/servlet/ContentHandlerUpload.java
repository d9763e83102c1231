package com.ibm.wps.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.ByteDataSink;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.events.InvalidationEventListener;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.service.PocServiceHome;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.resolver.xml.XMLEntityResolverProvider;
import com.ibm.portal.resolver.xml.XMLFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.resolver.cache.EmptyInvalidationEventListener;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.logging.ResettableLoggingOutputStream;
import com.ibm.wps.resolver.servlet.exceptions.DigestValidationFailedException;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfigs;
import com.ibm.wps.resolver.servlet.upload.UploadConfigsImpl;
import com.ibm.wps.resolver.utils.DigestCacheKey;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.resolver.utils.ModifiableDigestCacheKey;
import com.ibm.wps.resolver.xml.DataSourceEntityResolver;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.logging.LoggingInputStream;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.streams.LeafInputStream;
import com.ibm.wps.state.streams.NullOutputStream;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableOutputStream;
import com.ibm.wps.state.streams.misc.ExhaustingInputStream;
import com.ibm.wps.state.streams.misc.ResettableTreeInputStream;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.LeafOutputStream;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerException;

import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A content handler for upload requests.<br>
 * <br>
 * See the {@link UploadConfigsImpl UploadConfigsImpl} for the upload bindings of this content handler.
 */
public class ContentHandlerUpload extends ContentHandlerDownload implements DebugParser, Constants {

    /**
     * Copied from the "invalidate-uri-cache.enabled" setting (default true); when false, uploads
     * still run but invalidate() only logs.
     */
    private final boolean bInvalidateCache;
    /**
     * Never null: the constructor falls back to EmptyInvalidationEventListener.SINGLETON when no
     * PocServiceHome is available.
     */
    private final InvalidationEventListener invalidationEventListener;

    /**
     * Cache of the digests of requests.
     */
    private final HttpServletRequestDigestCache digestCache;

    /**
     * Property to enforce digest check on modifying requests.
     */
    public static final String KEY_DIGEST_ENFORCE = "digest.enforce";

    /**
     * Default value for the enforce digest property.
     */
    public static final boolean DEFAULT_DIGEST_ENFORCE = false;

    /**
     * Returns <tt>true</tt> if the user wants this handler to accept method overrides in requests.
     * 
     * @param params
     * @return <tt>true</tt> if overrides are allowed.
     */
    public static boolean getAllowMethodOverride(NameValuePairs params) {
        // Off by default, so the X-Method-Override parameter and header are ignored unless this
        // setting is true.
        return params.getBoolean("x-method-override.enabled", false);
    }

    /*
     * Returns true if enforcing digest checking is requested by configuration
     */
    public static boolean getDigestEnforce(NameValuePairs params) {
        return params.getBoolean(KEY_DIGEST_ENFORCE, DEFAULT_DIGEST_ENFORCE);
    }

    /**
     * Returns <tt>true</tt> if the URI caches are to be invalidated by uploads.
     * 
     * @param params
     * @return <tt>true</tt> if caches are to be invalidated.
     */
    public static boolean getInvalidateCache(NameValuePairs params) {
        // On by default; only uploads whose UploadConfig requires invalidation reach the listener
        // at all.
        return params.getBoolean("invalidate-uri-cache.enabled", true);
    }

    private static final boolean hasLogFile(LogFile logFile) {
        return logFile != null && logFile.isLogging();
    }

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example, 5724-E76, 5655-R17, and 5655-M44"
            + ", (C) Copyright Example Corp. 2001, 2009" + " - All Rights reserved. US Government Users Restricted Rights"
            + " - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static final String FILE_REQUEST_BINARY = "request.binary";

    private static final String LOG_CLASS = ContentHandlerUpload.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final boolean bAllowMethodOverride;

    private final ContextFactory corCtxFct;

    private final DataConverter dataConverter;

    /**
     * The bindings of upload methods to their upload configurations.
     */
    private final UploadConfigs uploadCfg = UploadConfigsImpl.SINGLETON;

    private final XMLFactory xmlFactory;
    
    /*
     * When true, requires requests to be submitted with a valid digest.
     */
    private final boolean bEnforceDigest;
    
    /**
     * Kept after construction because each DataSourceEntityResolver built in getEntityResolver
     * needs it.
     */
    private final Parameters dependencies;

    public ContentHandlerUpload(ServerContextFactory serverContextFactory, LookupService resolver,
            Parameters dependencies) {
        super(serverContextFactory, resolver, dependencies);

        this.dependencies = dependencies;
        this.dataConverter = dependencies.getDataConverter();
        this.corCtxFct = dependencies.getContextFactory();

        digestCache = dependencies.getHttpServletRequestDigestCache();

        // Read the configuration for this servlet handler.
        final ConfigService config = dependencies.getConfigService();
        final NameValuePairs params = config.getParameters();

        bAllowMethodOverride = getAllowMethodOverride(params);
        bInvalidateCache = getInvalidateCache(params);
        // Read once at construction; a configuration change takes effect only for a new handler
        // instance.
        bEnforceDigest = getDigestEnforce(params);

        final PocServiceHome pocServiceHome = dependencies.getPortalPocServiceHome();
        // Without a portal service home, invalidations go to an empty listener instead of failing,
        // so invalidate() never needs a null check.
        if (pocServiceHome != null) {
            invalidationEventListener = pocServiceHome.getInvalidationEventListener();
        } else {
            invalidationEventListener = EmptyInvalidationEventListener.SINGLETON;
        }

        this.xmlFactory = dependencies.getXMLFactory();
    }

    /**
     * An upload filter accepts all methods, for which it has a binding.
     */
    @Override
    protected final boolean accept(String method, HttpServletRequest req) {
        // check if there is any upload configured for this method
        final UploadConfigs uploadCfg = getUploadConfigs();
        // OPTIONS is not decided here; doFilter handles it separately, so this answers only for
        // methods that have an upload binding.
        return uploadCfg.contains(method);
    }

    /**
     * Indicates if this method support overriding of the request method.
     * 
     * @return <tt>true</tt> if overrides are allowed.
     */
    protected final boolean allowMethodOverride() {
        return bAllowMethodOverride;
    }

    /*
     * Ensures that requests without a valid digest are rejected. This is only necessary when the resource being updated
     * needs cache invalidation and digest enforcement is enabled.
     * 
     * @param aBean bean created for this request
     * @param aUploadConfig upload configuration
     * @param aRequest request object
     * @param aResponse response object
     */
    private final void assertDigest(final ContentHandlerBean aBean, final UploadConfig aUploadConfig,
            final HttpServletRequest aRequest, final HttpServletResponse aResponse) throws ResolutionException {

        assert aBean != null;
        assert aUploadConfig != null;
        assert aRequest != null;
        assert aResponse != null;

        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bLogging) {
            final String sMethod = "assertDigest(bean, config, req, resp)"; //$NON-NLS-1$
            LOGGER.entering(LOG_CLASS, sMethod);
        }

        // The digest is checked only when enforcement is configured and this binding invalidates
        // caches; other uploads pass without a digest.
        if (enforceDigest(aUploadConfig)) {
            final String sDigest = getDigest(aBean);

            if (!validateDigest(sDigest, aRequest, aResponse)) {
                if (bLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "assertDigest(bean, config, req, resp)", //$NON-NLS-1$
                            "Validation of digest [{0}] failed.", sDigest); //$NON-NLS-1$
                }

                // Thrown before the sink is created or any cache is invalidated, so a rejected
                // request changes nothing.
                throw new DigestValidationFailedException(sDigest);
            }
        }

        if (bLogging) {
            final String sMethod = "assertDigest(bean, config, req, resp)"; //$NON-NLS-1$
            LOGGER.exiting(LOG_CLASS, sMethod);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void doFilter(final HttpServletRequest request, final HttpServletResponse response, final FilterChain chain)
            throws IOException, ServletException {
        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        // The method may already be the override value, so accept() and the binding lookup both
        // see the overridden method rather than the HTTP one.
        final String sMethod = box(getMethod(request));
        final boolean bIsOptions = isOptions(sMethod);

        // This filter handles OPTIONS and the methods with an upload binding.
        // All other methods are just delegated to the next filter.
        if (bIsOptions || accept(sMethod, request)) {
            try {
                // A missing context, for example, will cause an exception on
                // this line.
                final ContentHandlerBean bean = getBean(request);

                // Now we should have a valid context.
                assert bean != null;

                if (bIsOptions) {
                    // Handle the OPTIONS method, then continue the chain:
                    handleOptions(bean, request, response);
                    // OPTIONS continues the chain after this filter adds its verbs, so later
                    // filters can add theirs; upload requests end here and never call the chain.
                    chain.doFilter(request, response);
                } else {
                    // Handle all other accepted methods like PUT, DELETE:
                    handleUpload(bean, sMethod, request, response);
                }
            } catch (final IOException io) {
                // IOException and RuntimeException are rethrown unchanged; the catch order matters
                // because the Exception clause below would otherwise take them.
                throw io;
            } catch (final RuntimeException re) {
                throw re;
            } catch (final Exception e) {
                // Only the remaining checked exceptions reach rethrowServletException.
                rethrowServletException(e);
            }
        } else {
            // Method not handled by this filter, send it to the next filter in
            // the chain.
            if (bLogging) {
                final String text = "Request not accepted by upload servlet.";
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)", text);
            }
            
            chain.doFilter(request, response);
        }
    }

    /*
     * Indicates if enforcing the digest for modifying requests with the given configuration is enabled.
     * 
     * @return <tt>true</tt> if digest verification is required. else <tt>false</tt>
     */
    private final boolean enforceDigest(final UploadConfig config) {
        // Both conditions must hold; with enforcement on, a binding that needs no invalidation
        // still skips the check.
        return bEnforceDigest && config.requiresInvalidation();
    }

    private final DigestCacheKey getCacheKey(final HttpServletRequest aRequest) {

        assert aRequest != null;

        return digestCache.getCacheKey(aRequest);
    }

    @Override
    public XMLReader getDumpReader(Map objectTable) {
        // The dump adds this handler's own fields after the ones written by the download handler's
        // reader.
        return new DebugParserBase(this, objectTable, super.getDumpReader(objectTable)) {
            public void dump(Object object) throws SAXException, IOException {
                dumpObject("dataConverter", dataConverter);
                dumpObject("uploadCfg", getUploadConfigs());
                dumpBoolean("allowMethodOverride", bAllowMethodOverride);
                dumpBoolean("enforceDigest", bEnforceDigest);
            }
        };
    }

    /**
     * A new resolver is built and reset on every call; the caller owns it and must dispose it.
     */
    protected final DataSourceEntityResolver getEntityResolver(URI aURI, Map<String, String[]> aParams, Context ctx) {
        assert aURI != null;
        assert ctx != null;

        EntityResolver resolver = xmlFactory.getEntityResolver();
        DataSourceEntityResolver dsresolver = new DataSourceEntityResolver(resolver, dependencies);
        dsresolver.reset(aURI, aParams, ctx);
        return dsresolver;
    }

    /**
     * Returns a byte stream for this content provider from the given HTTP servlet request.
     */
    protected final InputStream getInputStream(HttpServletRequest request, HttpServletResponse response)
            throws IOException {
        return request.getInputStream();
    }

    private final InputStream getLoggingInputStream(final InputStream aInput) throws IOException {
        // The logging wrapper is built only when FINER is loggable; otherwise the servlet stream
        // is returned as is.
        if (LOGGER.isLoggable(LOG_LEVEL)) {
            // Wrap the input so that the request body is written to the
            // logger while it is read.
            ResettableInputStream is = new ExhaustingInputStream(new LoggingInputStream(new LeafInputStream(aInput),
                    com.ibm.wps.logging.LogManager.getLogManager().getLogger(ContentHandlerUpload.class)));
            is.reset(null);
            return is;
        } else {
            return aInput;
        }
    }

    private final InputStream getLoggingInputStream(final InputStream aInput, final LogFile aLogFile)
            throws IOException {
        final InputStream is = getLoggingInputStream(aInput);

        // Save the original input in the log file
        if (hasLogFile(aLogFile)) {
            // The bytes are written to the request.binary file of the log file and then discarded
            // into the null stream, so reading the body is not slowed by a second real copy.
            final ResettableOutputStream os = new ResettableLoggingOutputStream(aLogFile, FILE_REQUEST_BINARY,
                    new LeafOutputStream(NullOutputStream.SINGLETON));
            os.reset(null);
            // This wrapper sits outside the logger wrapper, so the file receives exactly the bytes
            // the sink reads.
            final ResettableTreeInputStream stream = new ResettableTreeInputStream(new LeafInputStream(is));
            stream.setOutputStream(os);
            stream.reset(null);
            return stream;
        } else {
            return is;
        }
    }

    /**
     * Returns the method for this request. If method overrides are allowed, the method is taken from the
     * <code>X-Method-Override</code> request parameter or, failing that, from the <code>X-Method-Override</code>
     * header. Otherwise the request's own method is used.
     * 
     * @param aRequest
     *            the request
     */
    @Override
    protected final String getMethod(final HttpServletRequest aRequest) {
        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        final String sMethod = "getMethod"; //$NON-NLS-1$
        if (bLogging) {
            LOGGER.entering(LOG_CLASS, sMethod);
        }

        String method;

        // The request parameter wins over the header; an empty value in either is treated as
        // absent and falls through.
        if (allowMethodOverride()) {
            // If there is a non-empty X-Method-Override parameter or header,
            // use that as the request method.

            String parameter = aRequest.getParameter("X-Method-Override");

            if (StringUtils.isStringNonEmpty(parameter)) {
                method = parameter;

                if (bLogging) {
                    final String text = "Overriding request method [{0}]" //$NON-NLS-1$
                            + " with method [{1}] from the request parameters."; //$NON-NLS-1$
                    final Object args[] = { aRequest.getMethod(), method };

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, args);
                }
            } else {
                // Lets check for a method override header
                String override = aRequest.getHeader("X-Method-Override");

                if (StringUtils.isStringNonEmpty(override)) {
                    method = override;

                    if (bLogging) {
                        final String text = "Overriding request method [{0}] with method [{1}]."; //$NON-NLS-1$
                        final Object args[] = { aRequest.getMethod(), method };

                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, args);
                    }
                } else {
                    method = aRequest.getMethod();

                    if (bLogging) {
                        final String text = "Using request method [{0}],"
                                + " because the override is missing or empty.";

                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, method);
                    }
                }
            }
        } else {
            method = aRequest.getMethod();

            if (bLogging) {
                final String text = "Using request method [{0}], method override is disabled.";

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, method);
            }
        }

        if (bLogging) {
            LOGGER.exiting(LOG_CLASS, sMethod, method);
        }
        return method;
    }

    /**
     * Returns this filter's upload configurations. Framework users may override this method in order to add more
     * upload methods and handlers.
     * 
     * @return this filter's upload configurations.
     */
    protected UploadConfigs getUploadConfigs() {
        return uploadCfg;
    }

    /**
     * Builds the key under which the digest was stored when it was handed out, so a digest stays
     * valid across clients and languages.
     */
    private final DigestCacheKey getValidationKey(final DigestCacheKey aRequestKey) {

        assert aRequestKey != null;

        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bLogging) {
            final String sMethod = "getValidationKey(aRequestKey)"; //$NON-NLS-1$
            final Object[] args = { aRequestKey };

            LOGGER.entering(LOG_CLASS, sMethod, args);
        }

        final ModifiableDigestCacheKey modifiableRequestKey = new ModifiableDigestCacheKey();

        // Create a key without the language specific setting to validate
        // against the stored digest key
        modifiableRequestKey.reset(aRequestKey);

        // Clearing Accept-Language and the client ID means two requests that differ only in these
        // map to the same validation key.
        modifiableRequestKey.setAcceptLanguageHeader(null);
        modifiableRequestKey.setClientID(null);

        DigestCacheKey validationKey = modifiableRequestKey.clone();

        if (bLogging) {
            final String sMethod = "getValidationKey(aRequestKey)"; //$NON-NLS-1$

            LOGGER.exiting(LOG_CLASS, sMethod, validationKey);
        }
        return validationKey;
    }

    @Override
    protected boolean handleDigest(URI aURI, String aMethod, Map<String, String[]> aParams, DataSource aDataSource,
            HttpServletRequest aRequest, HttpServletResponse aResponse) throws ServerContextException, IOException {
        assert aRequest != null;
        assert aResponse != null;
        assert aDataSource != null;

        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) {
            final String sMethod = "handleDigest(uri, mode, params, dataSource, req, resp)"; //$NON-NLS-1$
            final Object[] args = { aURI, aMethod, MapHelper.toString(aParams), Helper.toString(aDataSource),
                    Helper.getClass(aRequest), Helper.getClass(aResponse) };
            LOGGER.entering(LOG_CLASS, sMethod, args);
        }

        // Two digests are sent: one for the request and one for the resulting data source.
        String digest = createDigest(aRequest);
        assert digest != null;

        // addHeader appends, so calling this twice for one response yields two header values.
        aResponse.addHeader("X-Request-Digest", digest);

        if (bLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)", //$NON-NLS-1$
                    "Setting header [{0}] = [{1}].", new Object[] { "X-Request-Digest", digest }); //$NON-NLS-1$
        }

        digest = createDigest(aDataSource, aRequest);
        assert digest != null;

        aResponse.addHeader("X-DataSource-Digest", digest);

        if (bLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)", //$NON-NLS-1$
                    "Setting header [{0}] = [{1}].", new Object[] { "X-DataSource-Digest", digest }); //$NON-NLS-1$
        }

        if (bLogging) {
            final String sMethod = "handleDigest(uri, mode, params, dataSource, req, resp)"; //$NON-NLS-1$
            LOGGER.exiting(LOG_CLASS, sMethod);
        }
        // Always true here, so the result of an upload is always written back; an override
        // returning false makes the caller dispose the data without writing it.
        return true;
    }

    protected final void handleDownloadAndDispose(DataSink aSink, int aStatus, HttpServletRequest aRequest,
            HttpServletResponse aResponse, InputStream aInput, URI aURI, Map<String, String[]> aParams,
            String aMIMEType, Context ctx) throws IOException, ObjectInstantiationException,
            com.ibm.portal.security.exceptions.SecurityException, TransformerException, SAXException,
            URISyntaxException, StateException, ModelException {
        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) {
            final String sMethod = "handleDownloadAndDispose(dataSink, status, req, resp, in, aURI, aParams, mimeType, ctx)"; //$NON-NLS-1$
            final Object[] args = { aSink, Integer.valueOf(aStatus), aInput, aURI, StringUtils.printMap(aParams),
                    aMIMEType };
            LOGGER.entering(LOG_CLASS, sMethod, args);
        }

        // Convert the data sink into a byte sink:
        ByteDataSink byteDataSink = dataConverter.convert(aSink);
        try {

            DataSourceEntityResolver entityResolver = null;
            try {
                // The entity resolver set on the sink is disposed after the
                // read completes.
                if (byteDataSink instanceof XMLEntityResolverProvider) {
                    DataSourceEntityResolver er = getEntityResolver(aURI, aParams, ctx);
                    XMLEntityResolverProvider provider = (XMLEntityResolverProvider) byteDataSink;
                    provider.setEntityResolver(er);
                    entityResolver = er;
                }

                DataSource data = byteDataSink.read(aInput, aMIMEType);
                // A sink may return no data source; then no body is written by this method.
                if (data != null) {
                    // Handling of downloads for uploads is optional.
                    if (handleDigest(data.getURI(), "download", data.getParameters(), data, aRequest, aResponse)) {
                        handleDownloadAndDispose(data, aStatus, aRequest, aResponse,ctx);
                    } else {
                        // w/o download: dispose right here
                        data.dispose();
                    }
                }

            } finally {
                // dispose the entity resolver
                Disposer.dispose(entityResolver);
            }

            // Exit is logged only on normal completion; an exception skips it but still runs both
            // finally blocks.
            if (bLogging) {
                final String sMethod = "handleDownloadAndDispose(dataSink, status, req, resp, in, aURI, aParams, mimeType, ctx)"; //$NON-NLS-1$
                LOGGER.exiting(LOG_CLASS, sMethod);
            }
        } finally {
            // Always dispose the byte data sink:
            byteDataSink.dispose();
        }
    }

    @Override
    protected void handleOptions(ContentHandlerBean aContenHandlerBean, OptionsBean aOptionsBean,
            String defaultMimeType, Context ctx) throws IOException {
        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) {
            final String sMethod = "handleOptions(contentBean, optBean, ctx)"; //$NON-NLS-1$
            LOGGER.entering(LOG_CLASS, sMethod);
        }

        final UploadConfigs uploads = getUploadConfigs();
        assert uploads != null;

        // check every configured upload method:
        for (Iterator i = uploads.iterator(); i.hasNext();) {
            UploadConfig u = (UploadConfig) i.next();
            handleOptions(u, aContenHandlerBean, aOptionsBean, defaultMimeType, ctx);
        }

        if (bLogging) {
            final String sMethod = "handleOptions(contentBean, optBean, ctx)"; //$NON-NLS-1$
            LOGGER.exiting(LOG_CLASS, sMethod);
        }
    }

    protected final void handleOptions(final UploadConfig aFile, ContentHandlerBean aContentHandlerBean,
            OptionsBean aOptionsBean, String defaultMimeType, Context ctx) {
        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        final String sMethod = "handleOptions(cfg, contentBean, optBean, ctx)"; //$NON-NLS-1$
        if (bLogging) {
            final Object[] pParams = { aFile, defaultMimeType };
            LOGGER.entering(LOG_CLASS, sMethod, pParams);
        }

        final String sUploadMethod = aFile.getMethod();
        assert sUploadMethod != null;

        final DataSinkFactoryEx dsFactory = aFile.getDataSinkFactory();
        assert dsFactory != null;

        // The method is offered only if a non-null data sink can be created.

        try {
            // The sink is created only to test availability and is disposed at once; nothing is
            // read into it.
            DataSink sink = dsFactory.newSink(aContentHandlerBean.getPocURI(), aContentHandlerBean.getMode(),
                    aContentHandlerBean.getParameterMap(), defaultMimeType, ctx);
            if (sink != null) {
                aOptionsBean.addVerb(aFile.getMethod());
                if (bLogging) {
                    final String text = "Added [{0}] to the options.";

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, sUploadMethod);
                }
                sink.dispose();
            } else {
                if (bLogging) {
                    final String text = "Option [{0}] not added" + " because the data sink is null.";

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, sUploadMethod);
                }
            }
        } catch (IOException ioe) {
            if (bLogging) {
                final String text = "Option not added" + " because of an exception.";

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, ioe);
            }
        }

        if (bLogging) {
            LOGGER.exiting(LOG_CLASS, sMethod);
        }
    }

    protected final void handleUpload(ContentHandlerBean aContentHandler, String aMethod, HttpServletRequest aRequest,
            HttpServletResponse aResponse) throws IOException, ObjectInstantiationException,
            com.ibm.portal.security.exceptions.SecurityException, TransformerException, SAXException,
            URISyntaxException, StateException, ModelException, ResolutionException {

        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        final String sMethod = "handleUpload"; //$NON-NLS-1$
        if (bLogging) {
            final Object[] args = { aContentHandler, aMethod, Helper.getClass(aRequest), Helper.getClass(aResponse) };
            LOGGER.entering(LOG_CLASS, sMethod, args);
        }

        // The logging wrappers must be in place before the sink reads any byte, or the log would
        // miss the start of the body.
        final String sMimeType = getMimeType(aRequest, aResponse);
        InputStream in = getInputStream(aRequest, aResponse);
        in = getLoggingInputStream(in, getLogFile(aRequest));

        // Create an invocation context for this request:
        final ServletContext ctx = corCtxFct.newContext(aRequest, aResponse);
        assert ctx != null;

        // Access the upload binding storage:
        final UploadConfigs uploads = getUploadConfigs();

        final URI aURI = aContentHandler.getPocURI();

        // Get the upload binding for this method (if any):
        final UploadConfig uploadConfig = uploads.get(aMethod);

        // "accept" should guarantee the configuration is not null:
        assert uploadConfig != null;

        // Verify the client's digest if requested by the configuration:
        assertDigest(aContentHandler, uploadConfig, aRequest, aResponse);

        // The same parameter map goes to the sink factory and to the entity resolver built for the
        // read.
        Map<String, String[]> params = aContentHandler.copyDataSourceParameters();
        DataSinkFactoryEx factory = uploadConfig.getDataSinkFactory();
        DataSink sink = factory.newSink(aURI, aContentHandler.getMode(), params, sMimeType, ctx);

        // Here we have a non-null sink and can read the binary object from the
        // input stream into this sink to store it.
        // The data source for the result can be null...
        if (sink != null) {
            // Also invalidate the old resource (the one that will be
            // overwritten):
            if (uploadConfig.requiresInvalidation()) {
                invalidate(aContentHandler, ctx);
            } else {
                if (bLogging) {
                    final String text = "UploadConfig [{0}] does not require invalidation.";

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, sMethod, text, uploadConfig);
                }
            }

            // The configuration tells us what status to return after
            // successfully reading the object in.
            handleDownloadAndDispose(sink, uploadConfig.getStatus(), aRequest, aResponse, in, aURI, params, sMimeType,
                    ctx);
        } else {
            // With no sink for this URI, the body is not read and the response is 404.
            aResponse.setStatus(HttpServletResponse.SC_NOT_FOUND);
        }

        if (bLogging) {
            final String sMethod2 = "handleUpload"; //$NON-NLS-1$
            LOGGER.exiting(LOG_CLASS, sMethod2);
        }
    }

    /**
     * Invalidates cached variants for all of the URIs in this content handler.
     * 
     * @param aContentHandler
     *            the content handler
     * @param ctx
     *            the context for this operation
     */
    private final void invalidate(final ContentHandlerBean aContentHandler, final Context ctx) {
        // Every POC URI of the bean is invalidated, not only the one from getPocURI() used for the
        // upload itself.
        for (URI uri : aContentHandler.getPocURIs()) {
            invalidate(uri, aContentHandler.getMode(), aContentHandler.getParameterMap(), ctx);
        }
    }

    /**
     * Invalidate the mentioned aURI with the method, if invalidations are enabled.
     * 
     * @param aURI
     *            This is the aURI of the resolver instance
     * @param aMethod
     *            The method with which to call resolver instance
     * @param Params
     *            Additional parameters used by the resolver.
     * @param ctx
     *            The context for the method
     */
    private final void invalidate(final URI aURI, final String aMethod, final Map<String, String[]> Params,
            final Context ctx) {
        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        assert aURI != null;
        assert ctx != null;

        if (bLogging) {
            final String sMethod = "invalidate(aUri, aMethod, Params, aCtx)"; //$NON-NLS-1$
            final Object[] pArgs = { aURI, aMethod, StringUtils.printMap(Params), Helper.getClass(ctx) };

            LOGGER.entering(LOG_CLASS, sMethod, pArgs);
        }

        // The flag is checked here so each call made from the loop above honors it.
        if (bInvalidateCache) {
            invalidationEventListener.invalidate(aURI, aMethod, Params, ctx);
        } else {
            if (bLogging) {
                final String text = "Invalidations are disabled.";

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "invalidate(aUri, aMethod, Params, aCtx)", text);//$NON-NLS-1$
            }
        }

        if (bLogging) {
            final String sMethod = "invalidate(aUri, aMethod, Params, aCtx)"; //$NON-NLS-1$

            LOGGER.exiting(LOG_CLASS, sMethod);
        }

    }

    /*
     * Validates the digest contained in the current request. The validation only succeeds if the digest is one of the
     * stronger digests cached for the request's validation key.
     * 
     * @param aDigest
     *            the current digest value from the request
     * @param aRequest
     *            the current request
     * @param aResponse
     *            the server's response object
     * 
     * @return <CODE>true</CODE> if the current request's digest is valid. Else <CODE>false<CODE>
     */
    private final boolean validateDigest(final String aDigest, final HttpServletRequest aRequest,
            final HttpServletResponse aResponse) {

        assert aRequest != null;
        assert aResponse != null;

        final boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bLogging) {
            final String sMethod = "validateDigest(digest, req, resp)"; //$NON-NLS-1$
            final Object[] args = { aDigest, Helper.getClass(aRequest), Helper.getClass(aResponse) };
            LOGGER.entering(LOG_CLASS, sMethod, args);
        }

        final DigestCacheKey key = getCacheKey(aRequest);

        final DigestCacheKey validationKey = getValidationKey(key);
        // getCacheValue is expected to return a value even when no digest was ever issued for this
        // key; only its stronger digests are compared.
        final DigestCacheValue value = digestCache.getCacheValue(validationKey);
        final boolean result;

        // Only the stronger digests count; a digest cached at a weaker level does not validate an
        // upload.
        if (value.getStrongerDigests().contains(aDigest)) {
            result = true;
        } else {
            result = false;

            if (bLogging) {
                final String text = "The digest [{0}] on the request is not part of the stronger digests [{1}]" //$NON-NLS-1$
                        + " of key [{2}]."; //$NON-NLS-1$
                final Object[] args = { aDigest, value.getStrongerDigests(), validationKey };
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "validateDigest(digest, req, resp)", text, args);
            }
        }

        if (bLogging) {
            final String sMethod = "validateDigest(digest, req, resp)"; //$NON-NLS-1$

            LOGGER.exiting(LOG_CLASS, sMethod, Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Adds to the download handler's dependencies those of DataSourceEntityResolver, so the same
     * object can be passed to both.
     */
    public interface Parameters extends ContentHandlerDownload.Parameters, DataSourceEntityResolver.Dependencies {

        ConfigService getConfigService();
    
        @Override
        HttpServletRequestDigestCache getHttpServletRequestDigestCache();
        
        PortalPocServiceHome getPortalPocServiceHome();
        
        @Override
        XMLFactory getXMLFactory();
    }
}
