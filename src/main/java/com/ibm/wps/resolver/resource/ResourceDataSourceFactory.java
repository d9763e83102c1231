package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.HttpServletRequestWrapperOnServerContext;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.resource.exceptions.RequestDispatcherNotFoundException;
import com.ibm.wps.resolver.resource.exceptions.ServletContextNotFoundException;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ServletContextUtil;
import com.ibm.wps.resolver.servlet.exceptions.IncompleteRequestException;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.StringUtils;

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
 * The {@link ResourceDataSourceFactory} is responsible for creating
 * {@link DataSource} instances for resource URIs.
 */
public class ResourceDataSourceFactory extends AbstractRequestDispatcherFactory implements DataSourceFactoryEx, DebugParser {

	/**
	 * Default copyright notice. 
	 */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Default expiration timeout in milliseconds.
     */
    private static final long DEFAULT_EXPIRATION = 86400000L;

    /**
     * Key for the configuration parameter stating the default expiration timeout in milliseconds.
     */
    public static final String KEY_DEFAULT_EXPIRATION = ResourceDataSourceFactory.class.getName() + ".defaultExpiration";

    /** The logger name. */
    private static final String LOG_CLASS = ResourceDataSourceFactory.class.getName();

    /**
     * The logging level.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * The service home for CORPOC services.
     */
    private final CorPocServiceHome corPocServiceHome;

    /**
     * The non-caching data source factory to delegate to.
     */
    private final DataSourceFactoryEx uncachedDataSourceFactory;

    /**
     * The caching data source factory to delegate to.
     */
    private final DataSourceFactoryEx cachedDataSourceFactory;

    /**
     * The default expiration interval.
     */
    private final long defaultExpiration;

    /**
     * The default mode.
     */
    private final String defaultMode = "download";

    /**
     * The dependencies.
     */
    private final ResourceDataSourceFactory.Dependencies dependencies;

    /**
     * Instance construction.
     *
     * @param aDepContext    A dependency context.
     */
    public ResourceDataSourceFactory(final ContentOperationsRegistryDependencies aDepContext) {
        // Wraps the registry context in a ResourceDataSourceFactoryDependencies, which looks up
        // all its services in its own constructor, and hands that object to the main constructor;
        // it then serves this factory, its superclass and every data source created here.
        this(new ResourceDataSourceFactoryDependencies(aDepContext));
    }

    /**
     * Instance construction.
     *
     * @param aDependencies    The component dependencies.
     */
    public ResourceDataSourceFactory(final ResourceDataSourceFactory.Dependencies aDependencies) {
        // The same dependencies object goes to the superclass, whose inherited helpers (decode,
        // getServletContext, getRequestDispatcher, stripSegments, decodeRawPathInfo,
        // getRawPathInfo, hasRequestDispatcher) are used by the methods below.
        super(aDependencies);
        assert aDependencies != null;

        dependencies = aDependencies;

        // The expiration is read as milliseconds from the parameter named by
        // KEY_DEFAULT_EXPIRATION; for example "3600000" gives one hour. A value that is not a
        // valid long makes Long.parseLong throw NumberFormatException, so construction fails.
        final String aDefaultExpirationStr = dependencies.getConfigService().getParameters().getString(KEY_DEFAULT_EXPIRATION);
        if (StringUtils.isStringNonEmpty(aDefaultExpirationStr)) {
            defaultExpiration = Long.parseLong(aDefaultExpirationStr);
        } else {
            // A missing or empty parameter falls back to 86400000 ms, which is 24 hours.
            defaultExpiration = DEFAULT_EXPIRATION;
        }

        corPocServiceHome = dependencies.getCorPocServiceHome();
        cachedDataSourceFactory = corPocServiceHome.getDataSourceFactory(Boolean.TRUE);
        uncachedDataSourceFactory = corPocServiceHome.getDataSourceFactory(Boolean.FALSE);

        assert corPocServiceHome != null;
        assert cachedDataSourceFactory != null;
        assert uncachedDataSourceFactory != null;
    }

    /**
     * Creates a COR dataSource.
     *
     * @param aLateBinding            {@code true} if we should use late binding.
     * @param aFromRequestDispatcher  {@code true} if this went through a request dispatcher.
     * @param aServerContext          The server context to use for late binding.
     * @param aRawPathInfo            The raw path info.
     * @param aMode                   A mode.
     * @param aParams                 Parameters for this resolution request.
     * @param aCtx                    A context.
     *
     * @return A COR dataSource.
     */
    private final DataSource createCorDataSource(final boolean aLateBinding,
                                                 final boolean aFromRequestDispatcher,
                                                 final ServerContext aServerContext,
                                                 final String aRawPathInfo,
                                                 final String aMode,
                                                 final Map<String, String[]> aParams,
                                                 final Context aCtx)
                                          throws IOException,
                                                 ResolutionException {
        // Handles a remainder that decodeRawPathInfo accepted: the remainder is decoded into a
        // ContentHandlerBean, and the bean's URI, mode and parameters, not the caller's, are
        // passed to the URI overload. aRawPathInfo must be non-null, because indexOf is called on
        // it directly.
        assert aCtx != null;

        // The loggability check is made once, so the entry, trace and exit logging stay consistent
        // within a call, and argument formatting such as MapHelper.toString runs only when FINER
        // is enabled.
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createCorDataSource(bLateBinding, aRawPathInfo, mode, params, ctx)",
                            new Object[] {
                                                    Boolean.valueOf(aLateBinding),
                                                    aRawPathInfo,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    aCtx.getClass(),
                            });
        }

        /* Split the raw path info into two parts, the path and the query. */
        final int aPosQuestion = aRawPathInfo.indexOf('?');
        final String aURI;
        final String aQuery;
        // Only the first '?' splits. For example "/a/b?x=1&y=2" gives the path "/a/b" and the
        // query "x=1&y=2"; "/a/b" with no '?' gives a null query, and "/a/b?" gives an empty
        // query.
        if (aPosQuestion >= 0) {
            aURI = aRawPathInfo.substring(0, aPosQuestion);
            aQuery = aRawPathInfo.substring(aPosQuestion + 1);
        } else {
            aURI = aRawPathInfo;
            aQuery = null;
        }

        /* Let's create a new request wrapper with the rawPathInfo set to the
         * URI portion. */
        final HttpServletRequest aRequest = Helper.getHttpServletRequest(aCtx);
        final HttpServletResponse aResponse = Helper.getHttpServletResponse(aCtx);
        // The wrapper is built over the current request from the split path and query, the
        // dispatcher flag and the server context the remainder was decoded against; decode below
        // reads from this wrapper, not from the incoming request.
        final HttpServletRequestWrapperOnServerContext aRequestWrapper = new HttpServletRequestWrapperOnServerContext(aRequest,
                                                                                                                      aURI,
                                                                                                                      true,
                                                                                                                      aQuery,
                                                                                                                      aFromRequestDispatcher,
                                                                                                                      aServerContext);

        // The bean starts with mode "download" and receives the caller's parameters before decode
        // adds what it extracts from the wrapper, so the caller's parameters are already in the
        // bean during decoding.
        final ContentHandlerBean aBean = new ContentHandlerBean(defaultMode);
        aBean.putAll(aParams);
        decode(aBean, aRequestWrapper, aResponse);

        // move any cache-control values over to the pragma parameter
        final String[] aCacheControl = aBean.removeParameter("cache-control");
        if (aCacheControl != null) {
            aBean.addParameters("pragma", aCacheControl);
        }

        if (DEBUG) {
            LOGGER.logp(LOG_LEVEL,
                    LOG_CLASS,
                    "createCorDataSource(bLateBinding, aRawPathInfo, mode, params, ctx)",
                    "Result of the request decoding process: bean = [{0}].",
                    new Object[] {
                                            aBean,
            });
        }

        // An empty bean means decoding found nothing to serve. In that case no data source is
        // made, and IncompleteRequestException is thrown carrying the bean, the wrapper and the
        // response.
        if (!aBean.isEmpty()) {
            final DataSource aDataSource;

            // From here on, the bean's decoded URI, mode and parameter map take the place of aMode
            // and aParams; aLateBinding is passed through unchanged.
            aDataSource = createCorDataSource(aLateBinding,
                                                   aBean.getPocURI(),
                                                   aBean.getMode(),
                                                   aBean.getParameterMap(),
                                                   aCtx);

            if (DEBUG) {
                LOGGER.exiting(LOG_CLASS,
                               "createCorDataSource(bLateBinding, aRawPathInfo, mode, params, ctx)",
                               ResolverUtil.toString(aDataSource));
            }

            return aDataSource;
        } else {
            if (DEBUG) {
                LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS,
                        "createCorDataSource(bLateBinding, aRawPathInfo, mode, params, ctx)",
                        "Bean is empty, bailing out.");
            }

            /* This is not a full request, throw an exception and let the
             * container display it. */
            throw new IncompleteRequestException(aBean,
                                                 aRequestWrapper,
                                                 aResponse);
        }
    }

    /**
     * Creates a COR dataSource.
     *
     * @param aLateBinding            {@code true} if we should use late binding.
     * @param aURI                    A URI.
     * @param aMode                   A mode.
     * @param aParams                 Parameters for this resolution request.
     * @param aCtx                    A context.
     *
     * @return A COR dataSource.
     */
    private final DataSource createCorDataSource(final boolean aLateBinding,
                                                 final URI aURI,
                                                 final String aMode,
                                                 final Map<String, String[]> aParams,
                                                 final Context aCtx)
                                          throws IOException {
        assert aURI != null;
        assert aCtx != null;

        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createCorDataSource(bLateBinding, uri, mode, params, ctx)",
                            new Object[] {
                                                    Boolean.valueOf(aLateBinding),
                                                    aURI,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    aCtx.getClass(),
                            });
        }

        // Only early binding is handled here: a true flag raises UnsupportedOperationException
        // before any factory is consulted.
        if (aLateBinding) {
            throw new UnsupportedOperationException();
        }

        final DataSourceFactoryEx aFactory = getDataSourceFactory(aURI,
                                                                                                       aMode,
                                                                                                       aParams);
        assert aFactory != null;
        if (DEBUG) {
            LOGGER.logp(LOG_LEVEL,
                    LOG_CLASS,
                    "createCorDataSource(bLateBinding, uri, mode, params, ctx)",
                    "Using dataSourceFactory [{0}].",
                    new Object[] {
                                            com.ibm.wps.state.logging.Helper.getClass(aFactory)
            });
        }

        // The delegate receives the same URI, mode, parameters and context. Its result and any
        // IOException it throws pass unchanged to the caller.
        final DataSource aDataSource = aFactory.newSource(aURI,
                                                          aMode,
                                                          aParams,
                                                          aCtx);

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS,
                           "createCorDataSource(bLateBinding, uri, mode, params, ctx)",
                           ResolverUtil.toString(aDataSource));
        }

        return aDataSource;
    }

    /**
     * Creates a request dispatcher data source.
     *
     * @param aDispatcher    A request dispatcher.
     * @param aURI           A URI.
     * @param aMode          The mode of this request. FIXME: This should be an enum.
     * @param aParams        Parameters for this request.
     * @param aCtx           A context.
     *
     * @return A data source.
     */
    private final DataSource createRequestDispatcherDataSource(final RequestDispatcher aDispatcher,
                                                               final URI aURI,
                                                               final String aMode,
                                                               final Map<String, String[]> aParams,
                                                               final Context aCtx)
                                                        throws URINotFoundException,
                                                               ParseException,
                                                               IOException,
                                                               ServletException {
        // Builds a fresh RequestDispatcherDataSource for each request, with the factory's default
        // expiration and the shared dependencies, then binds it to the dispatcher, URI, parameters
        // and context through reset before returning it.
        assert aDispatcher != null;
        assert aURI != null;
        assert aCtx != null;

        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createRequestDispatcherDataSource(aDispatcher, uri, mode, params, ctx)",
                            new Object[] {
                                                    aDispatcher.getClass(),
                                                    aURI,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    aCtx.getClass(),
                            });
        }

        final DataSource aDataSource = new RequestDispatcherDataSource(defaultExpiration,
                                                                       dependencies);
        ((RequestDispatcherDataSource) aDataSource).reset(aDispatcher,
                                                          aURI,
                                                          aParams,
                                                          aCtx);

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS,
                           "createRequestDispatcherDataSource(aDispatcher, uri, mode, params, ctx)",
                           ResolverUtil.toString(aDataSource));
        }

        return aDataSource;
    }

    /**
     * Creates a request dispatcher data source.
     *
     * @param aRawPath    A raw path (including query parameters).
     * @param aMode       The mode of this request. FIXME: This should be an enum.
     * @param aParams     Parameters for this request.
     * @param aCtx        A context.
     *
     * @return A data source.
     */
    private final DataSource createRequestDispatcherDataSource(final String aRawPath,
                                                               final String aMode,
                                                               final Map<String, String[]> aParams,
                                                               final Context aCtx)
                                                        throws ResolutionException,
                                                               IOException,
                                                               URISyntaxException,
                                                               ServletException,
                                                               ParseException,
                                                               StateException {
        // Resolves a raw path in up to three stages and stops at the first that succeeds: it
        // decodes the part after the context path with getServerContext(Boolean.FALSE), then with
        // getServerContext(Boolean.TRUE), and otherwise dispatches to the servlet context that
        // serves the path.
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createRequestDispatcherDataSource(aRawPath)",
                            new Object[] {
                                                    aRawPath,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    com.ibm.wps.state.logging.Helper.getClass(aCtx),
                            });
        }

        final DataSource aDataSource;
        final PocService aService;
        // A PocService is obtained for each call, and the finally block disposes it whether a data
        // source is returned or an exception propagates.
        aService = corPocServiceHome.getCorPocService(aCtx);
        try {
            assert aService != null;

            /* Find the servlet context serving this path. */
            final ServletContext aRemoteContext = getServletContext(aRawPath);

            // If no servlet context serves this path, ServletContextNotFoundException is thrown,
            // carrying the path and this factory's own servlet context.
            if (aRemoteContext == null) {
                if (DEBUG) {
                    LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            "createRequestDispatcherDataSource(aRawPath)",
                            "Unable to find a remote context for path [{0}].",
                            new Object[] {
                                                    aRawPath
                    });
                }

                throw new ServletContextNotFoundException(aRawPath,
                                                          getServletContext());
            }

            /* Now retrieve the context path for this servlet context. */
            final String aContextPath = ServletContextUtil.getContextPath(aRemoteContext);

            if (DEBUG) {
                LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS,
                        "createRequestDispatcherDataSource(aRawPath)",
                        "Found context [{0}].",
                        new Object[] {
                                                aContextPath,
                });
            }

            /* Assume that the raw path is in the form
             * <context path><rest of path> and remove the context path from
             * the raw path. */
            final String aRest = stripSegments(aContextPath, aRawPath);

            // aRest is the raw path with the context path removed, as assumed above; for example,
            // context path "/app" and raw path "/app/img/a.gif" leave "/img/a.gif". Both decoding
            // attempts and the dispatcher lookup use aRest, while the dispatched URI is built from
            // the full raw path.
            if (DEBUG) {
                LOGGER.logp(LOG_LEVEL,                                                                                     
                        LOG_CLASS,
                        "createRequestDispatcherDataSource(aRawPath)",
                        "Resolving the remainder [{0}] of the path [{1}] in the context [{2}].",
                        new Object[] {
                                                aRest,
                                                aRawPath,
                                                aContextPath,
                });
            }

            /* Now, lets see if the rest of this path is a COR URI. This is
             * determined by decoding the remainder against a server context
             * obtained from the URL factory. */
            final PocURLFactory aFactory = aService.getURLFactory();
            assert aFactory != null;
            // The first attempt uses the server context from getServerContext(Boolean.FALSE); a
            // remainder decoded against it goes on with aLateBinding false.
            final ServerContext aServerContext = aFactory.getServerContext(Boolean.FALSE);

            // A null remainder means aRest did not decode under this server context, which leads
            // to the second attempt.
            final String aRemainder = decodeRawPathInfo(aContextPath,
                                                        aRest,
                                                        aServerContext);

            // On success the remainder is decoded again, this time into a bean inside
            // createCorDataSource, with aFromRequestDispatcher set to true.
            if (aRemainder != null) {
                aDataSource = createCorDataSource(false,
                                                  true,
                                                  aServerContext,
                                                  aRemainder,
                                                  aMode,
                                                  aParams,
                                                  aCtx);
            } else {
                /* Try again with the second server context variant. */
                final ServerContext aRawServerContext = aFactory.getServerContext(Boolean.TRUE);

                // The second attempt uses the server context from getServerContext(Boolean.TRUE);
                // a remainder decoded against it goes on with aLateBinding true.
                final String aRawRemainder = decodeRawPathInfo(aContextPath,
                                                               aRest,
                                                               aRawServerContext);

                if (aRawRemainder != null) {
                    aDataSource = createCorDataSource(true,
                                                      true,
                                                      aRawServerContext,
                                                      aRawRemainder,
                                                      aMode,
                                                      aParams,
                                                      aCtx);
                    assert aDataSource != null;
                } else {
                    /* Now we know that we are actually trying to resolve
                     * against something that is outside of the COR. We now
                     * need a dispatcher. */
                    final RequestDispatcher aDispatcher = getRequestDispatcher(aRemoteContext,
                                                                               aRest);
                    // Neither server context decoded the rest, so the path is served by the remote
                    // servlet context. If it has no dispatcher for aRest,
                    // RequestDispatcherNotFoundException is thrown with the rest and the remote
                    // context.
                    if (aDispatcher == null) {
                        if (DEBUG) {
                            LOGGER.logp(LOG_LEVEL,                                                             
                                    LOG_CLASS,
                                    "createRequestDispatcherDataSource(aRawPath)",
                                    "Unable to find a dispatcher for [{0}] on context [{1}].",
                                    new Object[] {
                                                            aRest,
                                                            aRemoteContext
                                                            });
                            }

                        throw new RequestDispatcherNotFoundException(aRest,
                                                                     aRemoteContext);
                    }

                    // The URI given to the data source is built from the full raw path, context
                    // path included, together with the service, and this happens before the
                    // finally block disposes the service.
                    final URI aURI = com.ibm.utilities.net.uri.ResourceURI.newInstance(aRawPath, aService);

                    // Included requests get the no-headers data source, which is also given a
                    // content type derived from the URI; other requests get the data source that
                    // reads the full response headers.
                    if (ResolverUtil.isIncluded(aCtx)) {
                        if (DEBUG) {
                            LOGGER.logp(LOG_LEVEL,                                                                 
                                    LOG_CLASS,
                                    "createRequestDispatcherDataSource(aRawPath)",
                                    "Request is included, dispatch without reading response headers");
                            }

                        aDataSource = createRequestDispatcherNoHeadersDataSource(aDispatcher,
                                                                                 aURI,
                                                                                 aMode,
                                                                                 aParams,
                                                                                 aCtx);
                    } else {
                        if (DEBUG) {
                            LOGGER.logp(LOG_LEVEL,                                                                 
                                    LOG_CLASS,
                                    "createRequestDispatcherDataSource(aRawPath)",
                                    "Request full response headers.");
                            }

                        aDataSource = createRequestDispatcherDataSource(aDispatcher,
                                                                        aURI,
                                                                        aMode,
                                                                        aParams,
                                                                        aCtx);
                    }
                    assert aDataSource != null;
                }
            }
        } finally {
            // Runs on every exit, including the ServletContextNotFoundException and
            // RequestDispatcherNotFoundException paths.
            aService.dispose();
        }

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS,
                           "createRequestDispatcherDataSource(aRawPath)",
                           ResolverUtil.toString(aDataSource));
        }

        return aDataSource;
    }

    /**
     * Creates a no-headers request dispatcher data source.
     *
     * @param aDispatcher    A request dispatcher.
     * @param aURI           An uri.
     * @param aMode          A mode. FIXME: This should be an enum.
     * @param aParams        Parameters for this request.
     * @param aCtx           A context.
     *
     * @return A no-headers request dispatcher data source.
     */
    private final DataSource createRequestDispatcherNoHeadersDataSource(final RequestDispatcher aDispatcher,
                                                                        final URI aURI,
                                                                        final String aMode,
                                                                        final Map<String, String[]> aParams,
                                                                        final Context aCtx)
                                                                 throws URINotFoundException,
                                                                        ParseException,
                                                                        IOException,
                                                                        ServletException {
        // Requires non-null aDispatcher, aURI and aCtx. It works like the header-reading variant,
        // but the new source is also bound to a content type.
        assert aDispatcher != null;
        assert aURI != null;
        assert aCtx != null;

        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createRequestDispatcherNoCacheDataSource(aDispatcher, uri, mode, params, ctx)",
                            new Object[] {
                                                    aDispatcher.getClass(),
                                                    aURI,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    aCtx.getClass(),
                            });
        }

        // getContentType looks up the URI's path in the service home's file type map. A null or
        // empty answer falls back to "text/plain", so reset always receives a non-empty content
        // type.
        final RequestDispatcherNoHeadersDataSource aDataSource = new RequestDispatcherNoHeadersDataSource(defaultExpiration, this.dependencies);
        String aContentType = getContentType(aURI);
        if (!StringUtils.isStringNonEmpty(aContentType)) {
            aContentType = "text/plain";
        }
        aDataSource.reset(aDispatcher, aURI, aParams, aContentType, aCtx);

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS,
                           "createRequestDispatcherNoCacheDataSource(aDispatcher, uri, mode, params, ctx)",
                           ResolverUtil.toString(aDataSource));
        }

        return aDataSource;
    }

    /**
     * Creates a classloader data source.
     *
     * @param aURI       A URI.
     * @param aMode      A mode. FIXME: This should be an enum.
     * @param aParams    Parameters for this request.
     * @param aCtx       A context.
     *
     * @return A classloader data source.
     */
    private final DataSource createResourceDataSource(final URI aURI,
                                                      final String aMode,
                                                      final Map<String, String[]> aParams,
                                                      final Context aCtx)
                                               throws ParseException,
                                                      IOException,
                                                      ResolutionException,
                                                      URISyntaxException {

        // Builds a ResourceDataSource for each request with the default expiration and the shared
        // dependencies, and binds it through reset. newSource uses it for the classloader
        // authority and whenever the context allows no request dispatcher.
        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "createResourceDataSource(uri, mode, params, ctx)",
                            new Object[] {
                                                    aURI,
                                                    aMode,
                                                    StringUtils.printMap(aParams),
                                                    com.ibm.wps.state.logging.Helper.getClass(aCtx),
                            });
        }

        final ResourceDataSource aDataSource = new ResourceDataSource(defaultExpiration, dependencies);
        aDataSource.reset(aURI, aParams, aCtx);

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS, "createResourceDataSource(uri, mode, params, ctx)",
                           com.ibm.wps.state.logging.Helper.getClass(aDataSource));
        }

        return aDataSource;
    }

    /**
     * Determines the content type for a given URI.
     *
     * @param aURI    A URI.
     *
     * @return The content type or {@code null} if none can be determined.
     */
    private final String getContentType(final URI aURI) {
        // Only the decoded path component of the URI is looked up, so the query and fragment have
        // no effect on the content type.
        return corPocServiceHome.getFileTypeMap().getContentType(aURI.getPath());
    }

    /**
     * Determines the correct data source factory to use depending on the
     * provided arguments.
     *
     * @param aURI      A URI.
     * @param aMode     A mode.
     * @param aParams   Parameters for this request.
     *
     * @return The correct data source factory to use. Never {@code null}.
     */
    private final DataSourceFactoryEx getDataSourceFactory(final URI aURI,
                                                           final String aMode,
                                                           final Map<String, String[]> aParams) {
        if ("cache".equals(MapHelper.getParameter("pragma",
                                                  aParams))) {
            return cachedDataSourceFactory;
        }

        return uncachedDataSourceFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public XMLReader getDumpReader(final Map parameters) {
        // The dump reader wraps the superclass's reader in a DebugParserBase and adds this
        // factory's defaultExpiration, so debug dumps show the expiration actually in force.
        return new DebugParserBase(this, parameters, super.getDumpReader(parameters)) {
            public void dump(final Object result) throws SAXException, IOException {
                dumpLong("defaultExpiration", ResourceDataSourceFactory.this.defaultExpiration);
            }
        };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DataSource newSource(final URI aURI, final String aMode, final Map<String, String[]> aParams, final Context aCtx) throws IOException {
        // Requires non-null aURI and aCtx. Any exception raised while the source is built, checked
        // or unchecked, reaches the caller as a URIProcessingIOException carrying the URI and the
        // parameters.
        assert aURI != null;
        assert aCtx != null;

        final boolean DEBUG = LOGGER.isLoggable(LOG_LEVEL);
        if (DEBUG) {
            LOGGER.entering(LOG_CLASS, "newSource(aUri, aMode, aParams, aCtx)",
                            new Object[] {
                                                    aURI,
                                                    aMode,
                                                    MapHelper.toString(aParams),
                                                    aCtx.getClass(),
                            });
        }

        final DataSource aDataSource;
        try {
            /* If the context allows it, use the request dispatcher. */
            if (hasRequestDispatcher(aCtx)) {
                final String aAuthority = aURI.getAuthority();
                if (!StringUtils.isStringNonEmpty(aAuthority)) {
                    /* No authority: use the whole raw scheme specific part. */
                    final String aRawPath = getRawPathInfo(aURI.getRawSchemeSpecificPart(), aCtx);
                    assert aRawPath != null;

                    aDataSource = createRequestDispatcherDataSource(aRawPath,
                                                                    aMode,
                                                                    aParams,
                                                                    aCtx);
                } else if ("requestdispatcher".equals(aAuthority)) {
                    /* Use the raw path so that encoded characters are kept. */
                    final String aRawPath = getRawPathInfo(aURI.getRawPath(), aCtx);
                    assert aRawPath != null;

                    aDataSource = createRequestDispatcherDataSource(aRawPath,
                                                                    aMode,
                                                                    aParams,
                                                                    aCtx);
                } else if ("classloader".equals(aAuthority)) {
                    /* create a stream from the classloader */
                    aDataSource = createResourceDataSource(aURI,
                                                           aMode,
                                                           aParams,
                                                           aCtx);
                } else {
                    /* Any other authority: use the raw scheme specific part
                     * without its first character. */
                    final String aRawPath = getRawPathInfo(aURI.getRawSchemeSpecificPart().substring(1), aCtx);
                    assert aRawPath != null;

                    aDataSource = createRequestDispatcherDataSource(aRawPath,
                                                                    aMode,
                                                                    aParams,
                                                                    aCtx);
                }
            } else {
                if (DEBUG) {
                    LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            "newSource(aUri, aMode, aParams, aCtx)",
                            "Serving the resource [{0}] out of the file system or class loader, since the context [{1}] does not allow for request dispatcher includes.",
                            new Object[] {
                                                    aURI,
                                                    com.ibm.wps.state.logging.Helper.getClass(aCtx),
                    });
                }

                // This branch also handles requestdispatcher URIs when the context offers no
                // dispatcher; they are served as resources.
                aDataSource = createResourceDataSource(aURI,
                                                       aMode,
                                                       aParams,
                                                       aCtx);
            }
        } catch (final Exception aFNFE) {
            // The helpers' typed exceptions, such as the not-found and incomplete-request ones,
            // are wrapped here along with runtime exceptions, so IOException is the only failure
            // this method declares.
            throw new URIProcessingIOException(aURI, aParams, aFNFE);
        }

        if (DEBUG) {
            LOGGER.exiting(LOG_CLASS, "newSource(aUri, aMode, aParams, aCtx)",
                           ResolverUtil.toString(aDataSource));
        }

        return aDataSource;
    }

    /**
     * The dependencies for this class.
     */
    public interface Dependencies extends AbstractRequestDispatcherFactory.Dependencies, ResourceDataSource.Dependencies, RequestDispatcherNoHeadersDataSource.Dependencies, RequestDispatcherDataSource.Dependencies {

        /**
         * Returns the configuration service.
         *
         * @return The configuration service. Never {@code null}.
         */
        public ConfigService getConfigService();

        /**
         * Returns the service home for CORPOC services.
         *
         * @return The service home for CORPOC services. Never {@code null}.
         */
        public CorPocServiceHome getCorPocServiceHome();
    }
}
