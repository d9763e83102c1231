package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactory;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.FileTypeMap;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.helper.Parameters;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.net.uri.URIFactory;
import com.ibm.utilities.net.uri.UriUtils;
import com.ibm.wps.engine.HttpServletRequestWrapperOnServerContext;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.resource.exceptions.RequestDispatcherNotFoundException;
import com.ibm.wps.resolver.resource.exceptions.ServletContextBlackWhiteListException;
import com.ibm.wps.resolver.resource.exceptions.ServletContextNotFoundException;
import com.ibm.wps.resolver.service.URIFactoryOnPocURIFactory;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ServletContextUtil;
import com.ibm.wps.resolver.servlet.exceptions.IncompleteRequestException;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharacterUtils;
import com.ibm.wps.util.NameValuePairs;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ParseException;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Also a DebugParser, so debug dumps show the configured default expiration next to whatever the
 * superclass dumps.
 */
public class ResourceDataSourceFactory extends AbstractRequestDispatcherFactory implements DataSourceFactoryEx,
        Constants, DebugParser {

    /**
     * Copyright text.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Defines the default expiration for the cacheable content, 24 hours.
     */
    private static final long DEFAULT_EXPIRATION = 24 * 60 * 60 * 1000;

    /**
     * Defines the key we use to inspect dispatcher method parameter
     */
    public static final String KEY_DISPATCHER_METHOD = "dispatcher";

    /**
     * Defines the value that we use to inspect dispatcher method parameter
     */
    public static final String DISPATCHER_METHOD_INCLUDE = "include";

    /**
     * Defines the value that we use to inspect dispatcher method parameter
     */
    public static final String DISPATCHER_METHOD_FORWARD = "forward";

    /**
     * Defines the default expiration key.
     */
    public static final String KEY_DEFAULT_EXPIRATION = ResourceDataSourceFactory.class.getName() + ".defaultExpiration";

    private static final String LOG_CLASS = ResourceDataSourceFactory.class.getName();

    /**
     * All tracing uses FINER, and each method reads isLoggable once so the toString work for
     * parameters and contexts is skipped when tracing is off.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Never below 1024, because the constructor clamps it; only full-body dispatcher sources
     * receive it.
     */
    private final int bufferSize;

    private final DataSourceFactoryEx cachedDataSourceFactory;

    private final ObjectPool<CharWriter> charWriterPool;

    private final CorPocServiceHome corPocServiceHome;

    /**
     * Comes from the configuration key KEY_DEFAULT_EXPIRATION, else DEFAULT_EXPIRATION; every
     * pooled and resource data source is built with this value.
     */
    private final long defaultExpiration;

    private final String defaultMode = "download";

    private final Dependencies dependencies;

    /**
     * Serves every mode except "lookup" when the full response, headers included, must be
     * captured.
     */
    private final ObjectPool<PooledRequestDispatcherDataSource> requestDispatcherDataSourcePool;

    /**
     * Serves "lookup" mode, where only headers are needed.
     */
    private final ObjectPool<PooledRequestDispatcherNoBodyDataSource> requestDispatcherNoBodyDataSourcePool;

    /**
     * Used when the request is an include, so response headers are not read and the content type
     * has to be worked out up front.
     */
    private final ObjectPool<PooledRequestDispatcherNoHeadersDataSource> requestDispatcherNoHeadersDataSourcePool;

    private final DataSourceFactoryEx uncachedDataSourceFactory;

    /**
     * Lets normalize resolve URIs through the CorPocServiceHome.
     */
    private final URIFactory uriFactory;

    public ResourceDataSourceFactory(final ContentOperationsRegistryDependencies aDeps) {

        // Wraps the content operations registry dependencies so that both constructors share the
        // same setup.
        this(new ResourceDataSourceFactoryDependencies(aDeps));

    }

    public ResourceDataSourceFactory(final Dependencies aDeps) {

        super(aDeps);

        assert aDeps != null;

        this.dependencies = aDeps;

        final NameValuePairs nv = aDeps.getConfigService().getParameters();

        final String valueExpiration = nv.getString(KEY_DEFAULT_EXPIRATION);

        // A non-empty value must parse as a long or the constructor fails with
        // NumberFormatException; an empty or missing value falls back to the 24-hour default.
        if (StringUtils.isStringNonEmpty(valueExpiration)) {

            this.defaultExpiration = Long.parseLong(valueExpiration);

        } else {

            this.defaultExpiration = DEFAULT_EXPIRATION;

        }

        // Clamps the configured size to at least 1024: a configured 512 becomes 1024, 4096 stays
        // 4096, and a missing value uses the default 1024.
        this.bufferSize = Math.max(nv.getInteger("defaultBufferSize", 1024), 1024);

        this.corPocServiceHome = aDeps.getCorPocServiceHome();

        // Boolean.TRUE asks the service home for the caching factory and Boolean.FALSE below asks
        // for the non-caching one.
        this.cachedDataSourceFactory = this.corPocServiceHome.getDataSourceFactory(Boolean.TRUE);

        assert this.cachedDataSourceFactory != null;

        this.uncachedDataSourceFactory = this.corPocServiceHome.getDataSourceFactory(Boolean.FALSE);

        assert this.uncachedDataSourceFactory != null;

        // The pools are created only after defaultExpiration, bufferSize and dependencies are
        // assigned, since the instantiators read those fields whenever the pool asks for a new
        // object.
        final ObjectPoolFactory poolFactory = aDeps.getObjectPoolFactory();

        this.requestDispatcherNoHeadersDataSourcePool = poolFactory
                .newPool(new RequestDispatcherNoHeadersDataSourceInstantiator());

        this.requestDispatcherDataSourcePool = poolFactory.newPool(new RequestDispatcherDataSourceInstantiator());

        this.requestDispatcherNoBodyDataSourcePool = poolFactory
                .newPool(new RequestDispatcherNoBodyDataSourceInstantiator());

        // The char writer pool is shared, not owned; buffers taken from it must be put back, as
        // createRequestDispatcherDataSource does in a finally block.
        this.charWriterPool = aDeps.getCharWriterPool();

        this.uriFactory = new URIFactoryOnPocURIFactory(this.corPocServiceHome);

    }

    /**
     * Unescapes the raw resource into the borrowed buffer and runs the two-argument assertResource
     * check on the result; a null resource skips the check altogether.
     */
    private final void assertResource(final String aRawResource, final ServletContext aContext, final CharWriter aBuffer)
            throws IOException, ServletContextBlackWhiteListException {

        if (aRawResource != null) {

            final String unescaped;

            // A leading slash is dropped before unescaping, with offset 1 and length-1, so
            // "/img/a%20b.png" is checked as "img/a b.png"; the assertion below relies on this.
            if (CharacterUtils.startswith(aRawResource, '/')) {

                unescaped = unescape(aRawResource, 1, aRawResource.length() - 1, aBuffer);

            } else {

                unescaped = unescape(aRawResource, aBuffer);

            }

            assert !CharacterUtils.startswith(unescaped, '/');

            assertResource(unescaped, aContext);

        }

    }

    /**
     * Builds a request wrapper for a handler or POC path, decodes it into a ContentHandlerBean and
     * passes the decoded POC URI, mode and parameters to the URI-based overload.
     */
    private final DataSource createCorDataSource(final boolean bLateBinding, final boolean bIsProtected,
            final ServerContext aServerContext, final String aRawPathInfo, final String mode,
            final Map<String, String[]> params, final Context ctx) throws IOException, ResolutionException {

        assert ctx != null;

        final String LOG_METHOD = "createCorDataSource(bLateBinding, aRawPathInfo, mode, params, ctx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { Boolean.valueOf(bLateBinding), aRawPathInfo,
                    mode, toString(params), toString(ctx) });

        }

        final String rawPathInfo;
        final String queryString;

        // Splits off the query at the first '?': "a/b?x=1&y=2" gives path "a/b" and query
        // "x=1&y=2"; with no '?', the query stays null.
        final int idxQuery = aRawPathInfo.indexOf('?');

        if (idxQuery >= 0) {

            rawPathInfo = aRawPathInfo.substring(0, idxQuery);
            queryString = aRawPathInfo.substring(idxQuery + 1);

        } else {

            rawPathInfo = aRawPathInfo;
            queryString = null;

        }

        final HttpServletRequest request = Helper.getHttpServletRequest(ctx);

        final HttpServletResponse response = Helper.getHttpServletResponse(ctx);

        // The wrapper presents the split path and query to decode as if they had arrived on the
        // given server context.
        final HttpServletRequest reqWrapper = new HttpServletRequestWrapperOnServerContext(request, rawPathInfo, true,
                queryString, bIsProtected, aServerContext);

        // Any mode other than "lookup", null included, is decoded as "download".
        final String newMode = "lookup".equals(mode) ? "lookup" : "download";

        final ContentHandlerBean bean = new ContentHandlerBean(newMode);

        // Caller parameters go in before decoding, so decode sees and can add to them.
        bean.putAll(params);

        decode(bean, reqWrapper, response);

        final String[] pragma = bean.removeParameter("cache-control");

        if (pragma != null) {

            /*
             * Carry the cache-control values over as pragma.
             */
            bean.addParameters("pragma", pragma);

        }

        if (bIsLogging) {

            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Result of the request decoding process: bean = [{0}].", bean);

        }

        // An empty bean means decoding found nothing to serve, so the caller gets an
        // IncompleteRequestException that carries the bean, wrapper and response.
        if (!bean.isEmpty()) {

            final DataSource result = createCorDataSource(bLateBinding, bean.getPocURI(), bean.getMode(), bean
                    .getParameterMap(), ctx);

            if (bIsLogging) {

                LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));

            }

            return result;

        } else {

            if (bIsLogging) {

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Bean is empty, bailing out.");

            }

            throw new IncompleteRequestException(bean, reqWrapper, response);

        }

    }

    /**
     * Sends the URI to the cached or uncached content-operations factory; a true bLateBinding
     * always ends in UnsupportedOperationException before any factory is used.
     */
    private final DataSource createCorDataSource(final boolean bLateBinding, final URI uri, final String mode,
            final Map<String, String[]> params, final Context ctx) throws IOException {

        assert uri != null;
        assert ctx != null;

        final String LOG_METHOD = "createCorDataSource(bLateBinding, uri, mode, params, ctx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { Boolean.valueOf(bLateBinding), uri, mode,
                    toString(params), toString(ctx) });

        }

        if (bLateBinding) {

            /*
             * Late binding is not supported.
             */
            throw new UnsupportedOperationException();

        } else {

            final DataSourceFactoryEx dataSourceFactory = getDataSourceFactory(uri, mode, params);

            assert dataSourceFactory != null;

            if (bIsLogging) {

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                        "Using dataSourceFactory [{0}].", com.ibm.wps.state.logging.Helper.getClass(dataSourceFactory));

            }

            final DataSource result = dataSourceFactory.newSource(uri, mode, params, ctx);

            if (bIsLogging) {

                LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));

            }

            return result;

        }

    }

    /**
     * Borrows a data source from the pool that fits the mode and resets it with this call's
     * dispatcher, URI, parameters and context; the instance goes back to the caller rather than to
     * the pool here.
     */
    private final DataSource createRequestDispatcherDataSource(final RequestDispatcher aDispatcher, final URI uri,
            final String mode, final Map<String, String[]> params, final Context ctx) throws URINotFoundException,
            ParseException, IOException, ServletException, ObjectInstantiationException {

        assert aDispatcher != null;
        assert uri != null;
        assert ctx != null;

        final String LOG_METHOD = "createRequestDispatcherDataSource(aDispatcher, uri, mode, params, ctx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aDispatcher.getClass(), uri, mode,
                    toString(params), toString(ctx) });

        }

        final RequestDispatcherDataSource ds;

        // "lookup" needs headers only, so it takes the no-body source; every other mode, null
        // included, captures the body as well.
        if ("lookup".equals(mode)) {

            ds = requestDispatcherNoBodyDataSourcePool.get();

        } else {

            ds = requestDispatcherDataSourcePool.get();

        }

        ds.reset(aDispatcher, uri, params, ctx);

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(ds));

        }

        return ds;

    }

    /**
     * Resolves a raw servlet-context path: it finds the target context, strips the context path,
     * and tries the remainder first as a content-handler path, then as a POC path, and otherwise
     * dispatches it. The PocService is disposed and the borrowed buffer returned in finally
     * blocks, both on success and on exceptions.
     */
    private final DataSource createRequestDispatcherDataSource(final String aRawPath, final String aMode,
            final Map<String, String[]> aParams, final Context aCtx) throws ResolutionException, IOException,
            URISyntaxException, ServletException, ParseException, StateException, ObjectInstantiationException {

        final String LOG_METHOD = "createRequestDispatcherDataSource(aRawPath)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aRawPath, aMode, toString(aParams),
                    toString(aCtx) });

        }

        final PocService pocService = corPocServiceHome.getCorPocService(aCtx);

        final DataSource result;

        try {

            assert pocService != null;

            // The context is looked up from the whole raw path; a null result means no deployed
            // context matches and ends the request with ServletContextNotFoundException.
            final ServletContext remoteContext = getServletContext(aRawPath);

            if (remoteContext == null) {

                if (bIsLogging) {

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                            "Unable to find a remote context for path [{0}].", aRawPath);

                }

                throw new ServletContextNotFoundException(aRawPath, getServletContext());

            }

            final String contextPath = ServletContextUtil.getContextPath(remoteContext);

            if (bIsLogging) {

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                        "Found context [{0}].", contextPath);

            }

            // Strips the context path's segments from the raw path, so a raw path "/app/img/a.png"
            // in the context "/app" leaves roughly "img/a.png" to resolve inside that context.
            final String remainder = stripSegments(contextPath, aRawPath);

            if (bIsLogging) {

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                        "Resolving the remainder [{0}] of the path [{1}] in the context [{2}].", new Object[] {
                                remainder, aRawPath, contextPath });

            }

            final CharWriter buffer = charWriterPool.get();

            try {

                // The remainder is checked against the remote context before any of the three
                // interpretations is tried, so a rejected path never reaches a handler, POC
                // service or dispatcher.
                assertResource(remainder, remoteContext, buffer);

                final PocURLFactory urlFactory = pocService.getURLFactory();

                assert urlFactory != null;

                // The handler server context (FALSE) is tried before the POC one (TRUE), so a path
                // that decodes under both goes to the content handler.
                final ServerContext handlerServerContext = urlFactory.getServerContext(Boolean.FALSE);

                // A null result means the remainder does not fall under that server context, and
                // the next interpretation is tried.
                final String handlerPath = decodeRawPathInfo(contextPath, remainder, handlerServerContext, buffer);

                if (handlerPath != null) {

                    /*
                     * The path is intended to a contentHandler.
                     */
                    result = createCorDataSource(false, true, handlerServerContext, handlerPath, aMode, aParams,
                            aCtx);

                } else {

                    final ServerContext pocServerContext = urlFactory.getServerContext(Boolean.TRUE);

                    final String pocPath = decodeRawPathInfo(contextPath, remainder, pocServerContext, buffer);

                    if (pocPath != null) {

                        /*
                         * The path is intended to a POC resource.
                         */
                        result = createCorDataSource(true, true, pocServerContext, pocPath, aMode, aParams, aCtx);

                        assert result != null;

                    } else {

                        /*
                         * Some other servlet that the PORTAL managed to find in the context. At this point result
                         * needs to be fetched with a request dispatcher.
                         */
                        final RequestDispatcher dispatcher = getRequestDispatcher(remoteContext, remainder);

                        if (dispatcher == null) {

                            if (bIsLogging) {

                                LOGGER.logp(LOG_LEVEL,
                                        LOG_CLASS,
                                        LOG_METHOD,
                                        "Unable to find a dispatcher for [{0}] on context [{1}].", new Object[] {
                                                remainder, remoteContext });

                            }

                            throw new RequestDispatcherNotFoundException(remainder, remoteContext);

                        }

                        // The delegate URI is built from the full raw path, not the remainder, so
                        // the data source is identified by the original context-relative location.
                        final URI delegateURI = com.ibm.utilities.net.uri.ResourceURI.newInstance(aRawPath, pocService);

                        assert delegateURI != null;

                        final String dispatcherMethod = getDispatcherMethod(aParams);

                        if (bIsLogging) {

                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                                    "Dispatcher method override is [{0}].", dispatcherMethod);

                        }

                        // Because && binds tighter than ||, full headers are read when the request
                        // is not included and there is no include override, or the mode is
                        // "lookup", or the dispatcher parameter is "forward". For example, an
                        // included "download" request with no override takes the no-headers
                        // branch, while the same request with dispatcher=forward reads full
                        // headers.
                        if (!ResolverUtil.isIncluded(aCtx) && !isInclude(dispatcherMethod) || "lookup".equals(aMode)
                                || isForward(dispatcherMethod)) {

                            if (bIsLogging) {

                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD, "Request full response headers.");

                            }

                            result = createRequestDispatcherDataSource(dispatcher, delegateURI, aMode, aParams, aCtx);

                        } else {

                            if (bIsLogging) {

                                LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                                        "Request is included, dispatch without reading response headers");

                            }

                            result = createRequestDispatcherNoHeadersDataSource(dispatcher, delegateURI, aMode,
                                    aParams, aCtx);

                        }

                        assert result != null;

                    }

                }

            } finally {

                // The buffer goes back to the pool even when checks or decoding throw; it must not
                // be used after this point.
                charWriterPool.put(buffer);

            }

        } finally {

            // Disposing here pairs with getCorPocService above, so each call releases its service
            // instance exactly once.
            pocService.dispose();

        }

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));

        }

        return result;

    }

    /**
     * Borrows a source that dispatches without reading response headers, so the content type is
     * settled here, before dispatching, instead of being taken from the response.
     */
    private final DataSource createRequestDispatcherNoHeadersDataSource(final RequestDispatcher aDispatcher,
            final URI uri, final String mode, final Map<String, String[]> params, final Context ctx)
            throws URINotFoundException, ParseException, IOException, ServletException, ObjectInstantiationException {

        assert aDispatcher != null;
        assert uri != null;
        assert ctx != null;

        final String LOG_METHOD = "createRequestDispatcherNoCacheDataSource(aDispatcher, uri, mode, params, ctx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aDispatcher.getClass(), uri, mode,
                    toString(params), toString(ctx) });

        }

        final RequestDispatcherNoHeadersDataSource ds = requestDispatcherNoHeadersDataSourcePool.get();

        // Priority order: an explicit mime-type parameter, then a guess from the URI path, then
        // text/plain, so a request with no parameter and a path the file type map cannot place is
        // served as text/plain.
        String ct = Parameters.getParameter("mime-type", params);

        if (!StringUtils.isStringNonEmpty(ct)) {

            /*
             * Guess the content type from the path of the URI.
             */
            ct = getContentType(uri);

            if (!StringUtils.isStringNonEmpty(ct)) {

                ct = "text/plain";

            }

        }

        if (bIsLogging) {

            LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                    "Decoded the mime type as [{0}].", ct);

        }

        ds.reset(aDispatcher, uri, params, ct, ctx);

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(ds));

        }

        return ds;

    }

    /**
     * Serves the URI from the file system or class loader; unlike the dispatcher sources, a new
     * ResourceDataSource is created for each call rather than borrowed from a pool.
     */
    private final DataSource createResourceDataSource(final URI uri, final String mode,
            final Map<String, String[]> params, final Context ctx) throws ParseException, IOException,
            ResolutionException, URISyntaxException {

        final String LOG_METHOD = "createResourceDataSource(uri, mode, params, ctx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { uri, mode, toString(params), toString(ctx) });

        }

        final ResourceDataSource ds = new ResourceDataSource(defaultExpiration, dependencies);

        ds.reset(uri, params, ctx);

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, com.ibm.wps.state.logging.Helper.getClass(ds));

        }

        return ds;
    }

    private final String getContentType(final URI uri) {

        final FileTypeMap fileTypeMap = corPocServiceHome.getFileTypeMap();

        // Uses the decoded path of the URI, so escaped characters are matched in their plain form.
        return fileTypeMap.getContentType(uri.getPath());

    }

    private final DataSourceFactoryEx getDataSourceFactory(final URI uri, final String verb,
            final Map<String, String[]> params) {

        final String pragma = MapHelper.getParameter("pragma", params);

        return "cache".equals(pragma) ? cachedDataSourceFactory : uncachedDataSourceFactory;

    }

    private final String getDispatcherMethod(final Map<String, String[]> params) {

        // Returns null when no dispatcher parameter is given; isForward and isInclude both call
        // equals on their constant, so a null method is simply false in each.
        return Parameters.getParameter(KEY_DISPATCHER_METHOD, params);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
    public XMLReader getDumpReader(final Map duplicates) {

        // Chains to the superclass dump reader and adds defaultExpiration, so the dump holds both
        // sets of fields.
        return new DebugParserBase(this, duplicates, super.getDumpReader(duplicates)) {

            /*
             * (non-Javadoc)
             * 
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(final Object obj) throws SAXException, IOException {

                dumpLong("defaultExpiration", defaultExpiration);

            }

        };

    }

    private final boolean isForward(final String aMehod) {

        return DISPATCHER_METHOD_FORWARD.equals(aMehod);

    }

    private final boolean isInclude(final String aMehod) {

        return DISPATCHER_METHOD_INCLUDE.equals(aMehod);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.resolver.data.DataSourceFactory#newSource(java.net.URI, java.lang.String,
     * java.util.Map, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public DataSource newSource(final URI aUri, final String aMode, final Map<String, String[]> aParams,
            final Context aCtx) throws IOException {

        assert aUri != null;
        assert aCtx != null;

        final String LOG_METHOD = "newSource(aUri, aMode, aParams, aCtx)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, new Object[] { aUri, aMode, toString(aParams),
                    toString(aCtx) });

        }

        final DataSource result;

        try {

            final URI normalizedURI = normalize(aUri);

            // The scheme-specific part is checked before any routing, so each branch below works
            // on a URI that passed this check.
            assertResource(normalizedURI.getSchemeSpecificPart());

            // Contexts without request dispatcher support skip the authority routing and always go
            // to createResourceDataSource.
            if (hasRequestDispatcher(aCtx)) {

                final String authority = normalizedURI.getAuthority();

                if (!StringUtils.isStringNonEmpty(authority)) {

                    final String rawPath = getRawPathInfo(normalizedURI.getRawSchemeSpecificPart(), aCtx);

                    assert rawPath != null;

                    result = createRequestDispatcherDataSource(rawPath, aMode, aParams, aCtx);

                } else if ("requestdispatcher".equals(authority)) {

                    final String rawPath = getRawPathInfo(normalizedURI.getRawPath(), aCtx);

                    assert rawPath != null;

                    result = createRequestDispatcherDataSource(rawPath, aMode, aParams, aCtx);

                } else if ("classloader".equals(authority)) {

                    // The "classloader" authority always reads from the resource data source, even
                    // when dispatcher includes are available.
                    result = createResourceDataSource(normalizedURI, aMode, aParams, aCtx);

                } else {

                    final String rawPath = getRawPathInfo(normalizedURI.getRawSchemeSpecificPart().substring(1), aCtx);

                    assert rawPath != null;

                    result = createRequestDispatcherDataSource(rawPath, aMode, aParams, aCtx);

                }

            } else {

                if (bIsLogging) {

                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, LOG_METHOD,
                            "Serving the resource [{0}] out of the file system or class loader, since the context [{1}] does not allow for request dispatcher includes.", new Object[] {
                                    normalizedURI, com.ibm.wps.state.logging.Helper.getClass(aCtx)

                            });

                }

                result = createResourceDataSource(normalizedURI, aMode, aParams, aCtx);

            }

        } catch (final Exception ex) {

            throw new URIProcessingIOException(aUri, aParams, ex);

        }

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, toString(result));

        }

        return result;

    }

    private final URI normalize(final URI aURI) throws URISyntaxException, IOException {

        final String LOG_METHOD = "normalize(aURI)";

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {

            LOGGER.entering(LOG_CLASS, LOG_METHOD, aURI);

        }

        // Normalization resolves the URI through the uriFactory built on the CorPocServiceHome.
        final URI result = UriUtils.normalize(aURI, uriFactory);

        if (bIsLogging) {

            LOGGER.exiting(LOG_CLASS, LOG_METHOD, result);

        }

        return result;

    }

    /**
     * Trace helpers; they are only called inside isLoggable checks.
     */
    protected String toString(final DataSource aResult) {

        return com.ibm.wps.state.logging.Helper.toString(aResult);

    }

    protected String toString(final DataSourceFactory aResult) {

        return com.ibm.wps.state.logging.Helper.toString(aResult);

    }

    public interface Dependencies extends AbstractRequestDispatcherFactory.Dependencies, ResourceDataSource.Dependencies,
            RequestDispatcherNoHeadersDataSource.Dependencies, RequestDispatcherDataSource.Dependencies {

        ObjectPool<CharWriter> getCharWriterPool();

        @Override
        ConfigService getConfigService();

        CorPocServiceHome getCorPocServiceHome();

        ObjectPoolFactory getObjectPoolFactory();

    }

    /**
     * Inner (non-static) instantiators read this factory's fields at creation time, and each
     * passes its own pool to the object it builds; only full-body sources receive bufferSize.
     */
    private final class RequestDispatcherDataSourceInstantiator extends
            InstantiatorAdapter<PooledRequestDispatcherDataSource> {

        @Override
        public PooledRequestDispatcherDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {

            return new PooledRequestDispatcherDataSource(requestDispatcherDataSourcePool, defaultExpiration,
                    bufferSize, dependencies);

        }

    }

    private final class RequestDispatcherNoBodyDataSourceInstantiator extends
            InstantiatorAdapter<PooledRequestDispatcherNoBodyDataSource> {

        @Override
        public PooledRequestDispatcherNoBodyDataSource newObject() throws IllegalAccessException, InstantiationException,
                ExceptionInInitializerError, SecurityException {

            return new PooledRequestDispatcherNoBodyDataSource(requestDispatcherNoBodyDataSourcePool,
                    defaultExpiration, dependencies);

        }

    }

    private final class RequestDispatcherNoHeadersDataSourceInstantiator extends
            InstantiatorAdapter<PooledRequestDispatcherNoHeadersDataSource> {

        @Override
        public PooledRequestDispatcherNoHeadersDataSource newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError, SecurityException {

            return new PooledRequestDispatcherNoHeadersDataSource(requestDispatcherNoHeadersDataSourcePool,
                    defaultExpiration, dependencies);

        }

    }

}
