package com.ibm.wps.resolver.resource;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSinkFactoryEx;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.exceptions.URINotFoundException;
import com.ibm.portal.resolver.service.CorPocServiceHome;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.HttpServletRequestWrapperOnServerContext;
import com.ibm.wps.resolver.data.exceptions.URIProcessingIOException;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.resource.exceptions.RequestDispatcherNotFoundException;
import com.ibm.wps.resolver.resource.exceptions.ServletContextNotFoundException;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ServletContextUtil;
import com.ibm.wps.resolver.servlet.exceptions.IncompleteRequestException;
import com.ibm.wps.resolver.servlet.upload.CreateUploadConfig;
import com.ibm.wps.resolver.servlet.upload.UploadConfig;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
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

/**
 * This factory creates data sinks for resources.
 */
public class ResourceDataSinkFactory
    extends AbstractRequestDispatcherFactory
    implements DataSinkFactoryEx
{
    /**
     * Defines the capabilities of this class's dependencies.
     */
    public interface Dependencies
        extends AbstractRequestDispatcherFactory.Dependencies,
                RequestDispatcherDataSink.Dependencies
    {
        /**
         * Gets the {@link CorPocServiceHome} instance.
         * @return the {@link CorPocServiceHome} instance.
         */
        CorPocServiceHome getCorPocServiceHome();

        /**
         * Gets this service's ObjectPoolFactory.
         * @return this service's ObjectPoolFactory.
         */
        ObjectPoolFactory getObjectPoolFactory();

    } // End of inner interface Dependencies class.
    
    // Constants -------------------------------------------------------------

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, "
        + "5655-R17, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted by GSA ADP Schedule Contract with IBM "
        + "Corp.";

    /**
     * The logger is named after the class, and all tracing in it is at FINER.
     */
    private static final String LOG_CLASS =
        ResourceDataSinkFactory.class.getName();

    private static final Level LOG_LEVEL =
        Level.FINER;

    private static final Logger LOGGER =
        Logger.getLogger(LOG_CLASS);

    // Fields ----------------------------------------------------------------

    /**
     * The dependencies of this factory.
     */
    private final Dependencies dependencies;

    /**
     * The {@link CorPocServiceHome} instance.
     */
    private final CorPocServiceHome corPocServiceHome;

    // Public ----------------------------------------------------------------

    /**
     * Constructor.
     */
    public ResourceDataSinkFactory(final Dependencies aDeps)
    {
        // Delegate.
        super(aDeps);

        // Checked only when assertions are enabled. Without them, a null aDeps fails with a
        // NullPointerException when the home is read below.
        assert aDeps != null;

	    dependencies =
            aDeps;

        corPocServiceHome =
            aDeps.getCorPocServiceHome();

        // With assertions off, a null home is not caught here and surfaces only when a sink is
        // first requested.
        assert corPocServiceHome != null;
    }

    // Implementation --------------------------------------------------------

    /**
     * Creates a new data sink for a resource.
     *
     * @param aIsProtected Whether the request is protected.
     * @param aServerContext The server context to decode the path against.
     * @param aRawPathInfo The stringform path.
     * @param aMode The content operations registry verb to use.
     * @param aParams Any additional params the data source needs.
     * @param aMimeType Request accepted mime type or <code>null</code>.
     * @param aCtx The operation context.
     * @return the new data sink for the resource.
     * @throws IOException if creating the data sink failed.
     * @throws ResolutionException if creating the data sink failed.
     */
    private final DataSink createCorDataSink(
        final boolean aIsProtected,
        final ServerContext aServerContext,
        final String aRawPathInfo,
        final String aMode,
        final Map<String, String[]> aParams,
        final String aMimeType,
        final Context aCtx) throws IOException, ResolutionException
    {
        // Needed below to get the request and response.
        assert aCtx != null;

        final String LOG_METHOD =
            "createCorDataSink(aRawPathInfo, mode, params, ctx)";

        // The level is checked once per call, and all tracing in the method follows this flag.
        final boolean bIsLogging =
            LOGGER.isLoggable(LOG_LEVEL);

        {
            if (bIsLogging)
            {
                LOGGER.entering(
                    LOG_CLASS,
                    LOG_METHOD,
                    new Object[]
                {
                    (Object)aRawPathInfo,
                    (Object)aMode,
                    MapHelper.toString(aParams),
                    Helper.toString(aCtx)
                });
            }
        }

        String rawPathInfo = null;
        String queryString = null;
        
        {
            // Only the first '?' splits, so "a/b?x=1?y=2" gives path "a/b" and query "x=1?y=2".
            // Without a '?' the query stays null. A trailing '?' gives an empty query, not null.
            // aRawPathInfo must not be null.
            int idxQuery = aRawPathInfo.indexOf('?');
            
            // Is there a query part?
            if (idxQuery >= 0)
            {
                // Split the path and query.
                rawPathInfo =
                    aRawPathInfo.substring(0, idxQuery);
                queryString =
                    aRawPathInfo.substring(idxQuery + 1);
            }
            else
            {
                // Just assign it as the path.
                rawPathInfo =
                    aRawPathInfo;
            }
        }
        // Both come from the operation context. The request is wrapped next, and the response goes
        // to decode as it is.
        HttpServletRequest request = com.ibm.wps.resolver.utils.Helper.getHttpServletRequest(aCtx);
        HttpServletResponse response = com.ibm.wps.resolver.utils.Helper.getHttpServletResponse(aCtx);
        HttpServletRequest reqWrapper;
        {
            // The decoding below reads this wrapper, so it sees the path, query, protection flag
            // and server context passed in here rather than those of the original request.
            reqWrapper = 
                new HttpServletRequestWrapperOnServerContext(
                    request,
                    rawPathInfo,
                    true,
                    queryString,
                    aIsProtected,
                    aServerContext);
        }

        {
            final ContentHandlerBean bean =
                new ContentHandlerBean();
            
            // The caller's params go into the bean before decoding, so decode works on a bean that
            // already holds them.
            bean.putAll(aParams); // Preserve any params we need.

            decode(bean, reqWrapper, response);
            
            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            LOG_METHOD,
                            "Result of the request decoding process: bean = [{0}].",
                            bean);
            }
    
            // An empty bean means the path decoded to nothing usable. No sink is created, and
            // IncompleteRequestException hands the bean, wrapper and response to the caller.
            if (bean.isEmpty() == false)
            {
        
                // The bean's URI, mode and parameter map replace aMode and aParams from here on.
                // Only aMimeType and aCtx are passed through unchanged.
                final DataSink result =
                    createCorDataSink(
                        bean.getPocURI(),
                        bean.getMode(),
                        bean.getParameterMap(),
                        aMimeType,
                        aCtx);

                if (bIsLogging)
                {
                    LOGGER.exiting(LOG_CLASS,
                                   LOG_METHOD,
                                   Helper.toString(result));
                }
        
                return result;
            }
            else
            {           
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL,
                                LOG_CLASS,
                                LOG_METHOD,
                                "Bean is empty, bailing out.");
                }
        
                throw new IncompleteRequestException(bean, reqWrapper, response);
            }
        }
    } // End of createCorDataSink(boolean, ServerContext, String, String, Map, String, Context) method.

    /**
     * Creates a new data sink for a resource.
     *
     * @param aURI The resource URI.
     * @param aMode The content operations registry verb to use.
     * @param aParams Any additional params the data source needs.
     * @param aMimeType Request accepted mime type or <code>null</code>.
     * @param aCtx The operation context.
     * @return the new data sink for the resource.
     * @throws IOException if creating the data sink failed.
     */
    private final DataSink createCorDataSink(
        final URI aURI,
        final String aMode,
        final Map<String, String[]> aParams,
        final String aMimeType,
        final Context aCtx) throws IOException
    {
        assert aURI != null;
        assert aCtx != null;

        final String LOG_METHOD =
            "createCorDataSink(uri, mode, params, mimeType, ctx)";

        final boolean bIsLogging =
            LOGGER.isLoggable(LOG_LEVEL);

        {
            if (bIsLogging)
            {
                LOGGER.entering(
                    LOG_CLASS,
                    LOG_METHOD,
                    new Object[]
                {
                    (Object)aURI,
                    (Object)aMode,
                    MapHelper.toString(aParams),
                    (Object)aMimeType,
                    Helper.toString(aCtx)
                });
            }
        }

        // The factory comes from the upload configuration; the URI, mode and params do not
        // influence the choice.
        final DataSinkFactoryEx dataSinkFactory =
            getDataSinkFactory(
                aURI,
                aMode,
                aParams);

        assert dataSinkFactory != null;

        if (bIsLogging)
        {
            LOGGER.logp(LOG_LEVEL,
                        LOG_CLASS,
                        LOG_METHOD,
                        "Using dataSinkFactory [{0}].",
                        Helper.toString(dataSinkFactory));
        }

        // The sink is whatever the delegate factory returns; it is not checked here.
        final DataSink result =
            dataSinkFactory.newSink(
                aURI,
                aMode,
                aParams,
                aMimeType,
                aCtx);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS,
                           LOG_METHOD,
                           Helper.toString(result));
        }

        return result;
    } // End of createCorDataSink(URI, String, Map, String, Context) method.

    /**
     * Creates a data sink that delegates to a request dispatcher.
     *
     * @param aDispatcher The request dispatcher.
     * @param aURI The URI to the resource.
     * @param aMode The content operations registry verb to use.
     * @param aParams Any additional params the data source needs.
     * @param aMimeType Request accepted mime type or <code>null</code>.
     * @param aCtx The current operation context.
     * @return a new data sink that delegates to a request dispatcher.
     * @throws IOException if creating the data sink resulted in an I/O error.
     * @throws ServletException if creating the data sink resulted in a servlet exception.
     */
    private final DataSink createRequestDispatcherDataSink(
        final RequestDispatcher aDispatcher,
        final URI aURI,
        final String aMode,
        final Map<String, String[]> aParams,
        final String aMimeType,
        final Context aCtx)
        throws URINotFoundException, ParseException, IOException, ServletException
    {
        assert aDispatcher != null;
        assert aURI != null;
        assert aCtx != null;

        final String LOG_METHOD =
            "createRequestDispatcherDataSink(aDispatcher, uri, mode, params, mimeType, ctx)";

        final boolean bIsLogging =
            LOGGER.isLoggable(LOG_LEVEL);

        {
            if (bIsLogging)
            {
                LOGGER.entering(
                    LOG_CLASS,
                    LOG_METHOD,
                        new Object[]
                    {
                        (Object)aDispatcher.getClass(),
                        (Object)aURI,
                        (Object)aMode,
                        MapHelper.toString(aParams),
                        (Object)aMimeType,
                        Helper.toString(aCtx)
                    });
            }
        }

        {
            // Retrieve a UploadConfig.
            UploadConfig uploadCfg =
                getUploadConfig();

            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL,
                            LOG_CLASS,
                            LOG_METHOD,
                            "UploadConfig [{0}].",
                            uploadCfg);
            }

            // Create a data sink.
            RequestDispatcherDataSink ds =
                new RequestDispatcherDataSink(dependencies);

            // A fresh sink is built on every call and filled through reset before it is returned.
            ds.reset(aDispatcher,
                     uploadCfg,
                     aURI,
                     aParams,
                     aCtx);

            if (bIsLogging)
            {
                LOGGER.exiting(LOG_CLASS,
                               LOG_METHOD,
                               Helper.toString((Object)ds));
            }
    
            return ds;
        }
    } // End of createRequestDispatcherDataSink(RequestDispatcher, URI, String, Map, String, Context) method.

    /**
     * Creates a data sink for the supposed resource path.
     *
     * <p>Paths that decode to a handler or POC path are resolved through the content
     * operations registry; all others are forwarded to a request dispatcher.</p>
     *
     * @param aRawPath The path.
     * @return the new data sink for the resource.
     * @throws IOException if creating the data sink failed.
     */
    private final DataSink createRequestDispatcherDataSink(
        final String aRawPath,
        final String aMode,
        final Map<String, String[]> aParams,
        final String aMimeType,
        final Context aCtx) throws ResolutionException, IOException, URISyntaxException, ServletException, ParseException, StateException
    {
        final String LOG_METHOD =
            "createRequestDispatcherDataSink(aRawPath)";

        final boolean bIsLogging =
            LOGGER.isLoggable(LOG_LEVEL);

        {
            if (bIsLogging)
            {
                LOGGER.entering(
                    LOG_CLASS,
                    LOG_METHOD,
                    new Object[]
                    {
                        (Object)aRawPath,
                        (Object)aMode,
                        MapHelper.toString(aParams),
                        (Object)aMimeType,
                        Helper.toString(aCtx)
                    });
            }
        }
        
        // Request a POC service.
        PocService pocService =
            corPocServiceHome.getCorPocService(aCtx);
        
        DataSink result;
        
        try 
        {
            assert pocService != null;

            // Attempt to find a ServletContext to process the raw path.
            final ServletContext remoteContext =
                getServletContext(aRawPath);

            if (remoteContext != null)
            {
                // How is the context configured?            
                String contextPath = ServletContextUtil.getContextPath(remoteContext);
                
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL,
                                LOG_CLASS,
                                LOG_METHOD,
                                "Found context [{0}].",
                                contextPath);
                }
                
                // Strip the context path from the raw path.
                String remainder =
                    stripSegments(contextPath, aRawPath);
                
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL,
                                LOG_CLASS,
                                LOG_METHOD,
                                "Resolving the remainder [{0}] of the path [{1}] in the context [{2}].",
                                new Object[] { remainder, aRawPath, contextPath });
                }
                
                // Buffer used while decoding the path.
                CharWriter buffer =
                    new CharWriter();
                
                {
                    // Does the path decode against the handler server context?
                    PocURLFactory urlFactory =
                        pocService.getURLFactory();
                    
                    assert urlFactory != null;
                    
                    // The handler server context is tried first. The POC server context is tried
                    // only when the path does not decode against it, so a path that decodes
                    // against both always goes to the handler context. Both successful branches
                    // pass true as the protection flag.
                    ServerContext handlerServerContext =
                        urlFactory.getServerContext(Boolean.FALSE);
                    
                    String handlerPath =
                        decodeRawPathInfo(contextPath, remainder, handlerServerContext, buffer);
                    
                    // A null result means the remainder did not decode against this context, and
                    // the next option is tried.
                    if (handlerPath != null)
                    {
                        result =
                            createCorDataSink(true, handlerServerContext, handlerPath, aMode, aParams, aMimeType, aCtx);
                    }
                    else
                    {
                    
                        // Does the path decode against the POC server context?
                        ServerContext pocServerContext =
                            urlFactory.getServerContext(Boolean.TRUE);
                        
                        String pocPath =
                            decodeRawPathInfo(contextPath, remainder, pocServerContext, buffer);
                        
                        if (pocPath != null)
                        {
                            result =
                                createCorDataSink(true, pocServerContext, pocPath, aMode, aParams, aMimeType, aCtx);

                            assert result != null;
                        }
                        else
                        {
                        
                            // No, delegate to a request dispatcher of the remote context.
                            RequestDispatcher dispatcher =
                                getRequestDispatcher(
                                    remoteContext,
                                    remainder);
                            
                            // A missing dispatcher ends the lookup with an error; nothing further
                            // is tried.
                            if (dispatcher == null)
                            {
                                if (bIsLogging)
                                {
                                    LOGGER.logp(LOG_LEVEL,
                                                LOG_CLASS,
                                                LOG_METHOD,
                                                "Unable to find a dispatcher for [{0}] on context [{1}].",
                                                new Object[]
                                                    {
                                                        remainder,
                                                        (Object)remoteContext,
                                                    });
                                }

                                throw new RequestDispatcherNotFoundException(remainder, remoteContext);
                            }
                            
                            // Forward via a resource URI.
                            URI delegateURI =
                                com.ibm.utilities.net.uri.ResourceURI.newInstance(aRawPath, pocService);

                            result =
                                createRequestDispatcherDataSink(dispatcher,
                                                                delegateURI,
                                                                aMode,
                                                                aParams,
                                                                aMimeType,
                                                                aCtx);
                            
                            assert result != null;
                        }
                    }
                }
            }
            else
            {
                if (bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL,
                                LOG_CLASS,
                                LOG_METHOD,
                                "Unable to find a remote context for path [{0}].",
                                aRawPath);
                }

                // Reported with this factory's own servlet context, since no remote one was found.
                throw new ServletContextNotFoundException(aRawPath, getServletContext());
            }
        }
        finally
        {
            // Runs on every way out of the try block, whether the sink was built or an exception
            // was thrown. If getCorPocService itself throws, this is not reached because that call
            // happens before the try.
            pocService.dispose();
            pocService = null;
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS,
                           LOG_METHOD,
                           Helper.toString(result));
        }
        
        return result;
    } // End of createRequestDispatcherDataSink(String, String, Map, String, Context) method.

    /**
     * Returns the DataSinkFactoryEx to use.
     * 
     * <p>The arguments are not evaluated; the factory of the upload configuration is used.</p>
     * 
     * @param aURI The URI to the resource.
     * @param aMode The content operations registry verb to use.
     * @param aParams Any additional params the data source needs.
     * @return the data sink factory to use.
     */
    private final DataSinkFactoryEx getDataSinkFactory(
        final URI aURI,
        final String aMode,
        final Map<String, String[]> aParams)
    {
        // Goes through getUploadConfig, so a subclass overriding that method also changes the
        // factory chosen here.
        return getUploadConfig().getDataSinkFactory();
    } // End of getDataSinkFactory(URI, String, Map) method.

    /**
     * Gets the UploadConfig this factory should be using.
     * @return the UploadConfig singleton.
     */
    protected UploadConfig getUploadConfig()
    {
        // Both the sink factory lookup and the upload configuration handed to request dispatcher
        // sinks come from this method.
        return CreateUploadConfig.SINGLETON;
    } // End of getUploadConfig() method

    /* (non-Javadoc)
     * @see com.ibm.portal.resolver.data.DataSinkFactoryEx#newSink(java.net.URI, java.lang.String, java.util.Map, java.lang.String, com.ibm.content.operations.registry.api.Context)
     */
    @Override
    public DataSink newSink(final URI aURI,
                            final String aMode,
                            final Map<String, String[]> aParams,
                            final String aMimeType,
                            final Context aCtx)
        throws IOException
    {
        assert aURI != null;
        assert aCtx != null;

        final String LOG_METHOD =
            "newSink(uri, mode, params, mimeType, ctx)";

        final boolean bIsLogging =
            LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(
                LOG_CLASS,
                LOG_METHOD,
                new Object[]
                    {
                        (Object)aURI,
                        (Object)aMode,
                        StringUtils.printMap(aParams),
                        (Object)aMimeType,
                        Helper.toString(aCtx)
                    });
        }

        DataSink result;

        try
        {
            // Checked before the URI is looked at. The exception has no message and reaches the
            // caller only wrapped by the catch below.
            if (hasRequestDispatcher(aCtx) == false)
            {
                // A request dispatcher is required to create the sink.
                throw new IllegalStateException();
            }

            final String authority =
                aURI.getAuthority();

            if (StringUtils.isStringNonEmpty(authority) == false)
                {
                // No authority: use the whole scheme specific part as the path.
                final String rawPath =
                    getRawPathInfo(aURI.getRawSchemeSpecificPart(), aCtx);

                assert rawPath != null;

                result =
                    createRequestDispatcherDataSink(rawPath, aMode, aParams, aMimeType, aCtx);
            }
            else if ("requestdispatcher".equals(authority))
            {
                // Request dispatcher authority: use the raw path.
                final String rawPath =
                    getRawPathInfo(aURI.getRawPath(), aCtx);

                assert rawPath != null;

                result =
                    createRequestDispatcherDataSink(rawPath, aMode, aParams, aMimeType, aCtx);
            }
            else
            {
                // Any other authority: drop the first character of the scheme specific part.
                final  String rawPath =
                    getRawPathInfo(aURI.getRawSchemeSpecificPart().substring(1), aCtx);

                assert rawPath != null;

                result =
                    createRequestDispatcherDataSink(rawPath, aMode, aParams, aMimeType, aCtx);
            }
        }
        catch (Exception e)
        {
            // Wrap any errors encountered.
            throw new URIProcessingIOException(aURI, aParams, e);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS,
                           LOG_METHOD,
                           Helper.toString(result));
        }

        return result;
    } // End of newSink(...) method.

} // End of ResourceDataSinkFactory class.
