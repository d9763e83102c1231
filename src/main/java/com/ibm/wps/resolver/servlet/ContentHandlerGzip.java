/*
 * Servlet filter that swaps request and response streams for pooled ones. A request whose
 * Content-Encoding mentions gzip is read through a GZIPRequestStream, and a response is written
 * through a GZIPResponseStream when Accept-Encoding mentions gzip; otherwise uncompressed streams
 * are used. The constructor creates four object pools, one per stream kind, and each instantiator
 * hands the new stream its own pool. init compiles the URI and MIME exclusion patterns; doFilter
 * applies them per request, wraps request and response, runs the chain, closes or cancels the
 * response and then disposes both wrappers.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.resolver.impl.logging.LogFile;
import com.ibm.wps.resolver.servlet.exceptions.LocalizedServletException;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter that unzips GZIP encoded requests and gzips responses for clients that accept it.
 *
 * The 'path.info' filter init parameter restricts the handled request URIs with a regular expression. The
 * 'mime-type.exclude' filter init parameter, or the matching configuration key, excludes MIME types from
 * compression; the servlet filter key has precedence over the configuration one.
 */
public class ContentHandlerGzip extends AbstractFilter
{
    /**
     * Creates request streams that inflate GZIP bodies, each sized with the filter's buffer size
     * and bound to compressedRequestPool. An IOException from the stream constructor becomes
     * NlsInstantiationException, so the pool reports a failed instantiation rather than an I/O
     * error.
     */
    private final class CompressedRequestInstantiator extends
            InstantiatorAdapter<GZIPRequestStream>
    {
        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         */
        @Override
        public GZIPRequestStream newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            try
            {
                return new GZIPRequestStream(bufferSize, compressedRequestPool);
            }
            catch (final IOException e)
            {
                throw new NlsInstantiationException(
                        GZIPRequestStream.class, e);
            }
        }
    }

    /**
     * Creates compressing response streams bound to compressedResponsePool, converting
     * construction I/O failures the same way as the request instantiator.
     */
    private final class CompressedResponseInstantiator extends
            InstantiatorAdapter<GZIPResponseStream>
    {
        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         */
        @Override
        public GZIPResponseStream newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            try
            {
                return new GZIPResponseStream(bufferSize, compressedResponsePool);
            }
            catch (final IOException e)
            {
                throw new NlsInstantiationException(
                        GZIPResponseStream.class, e);
            }
        }
    }

    /**
     * Creates pass-through request streams; unlike the other three kinds, they take no buffer size
     * and declare no IOException.
     */
    private final class UncompressedRequestInstantiator extends
            InstantiatorAdapter<UncompressedRequestStream>
    {
        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         */
        @Override
        public UncompressedRequestStream newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            return new UncompressedRequestStream(uncompressedRequestPool);
        }
    }

    /**
     * Creates uncompressed response streams, which still take the buffer size, bound to
     * uncompressedResponsePool.
     */
    private final class UncompressedResponseInstantiator extends
            InstantiatorAdapter<UncompressedResponseStream>
    {
        /**
         * @see com.ibm.wps.util.pool.Instantiator#newObject()
         */
        @Override
        public UncompressedResponseStream newObject() throws IllegalAccessException,
                InstantiationException, ExceptionInInitializerError,
                SecurityException
        {
            try
            {
                return new UncompressedResponseStream(bufferSize, uncompressedResponsePool);
            }
            catch (final IOException e)
            {
                throw new NlsInstantiationException(
                        UncompressedResponseStream.class, e);
            }
        }
    }

    /**
     * Buffer size in bytes used when the one-argument constructor is called, and so also for the
     * no-argument constructor.
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * Services the constructor needs; only the configuration service may be null, in which case
     * the configuration-based MIME exclusion is skipped.
     */
    public interface Parameters
    {
        /**
         * Retrieves the configuration service.
         *
         * @return a configuration service (null if none was configured)
         */
        ConfigService getConfigService();

        /**
         * Retrieves the object pool factory.
         *
         * @return an object pool factory (not null)
         */
        ObjectPoolFactory getObjectPoolFactory();

        /**
         * Retrieves the profile factory.
         *
         * @return a factory (not null)
         */
        ProfileFactory getProfileFactory();
    }

    /**
     * {@link Logger For local logging}.
     */
    private static final String LOG_CLASS = ContentHandlerGzip.class.getName();

    /**
     * {@link Level For local logging}.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * {@link Logger For local logging}.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Init parameter holding a regular expression that the whole request URI must match for this
     * filter to act.
     */
    private static final String KEY_PATH_INFO = "path.info"; //$NON-NLS-1$

    /**
     * Init parameter holding a regular expression of MIME types that are never compressed.
     */
    private static final String KEY_NO_GZIP = "mime-type.exclude"; //$NON-NLS-1$

    /**
     * Configuration key built from the class name plus KEY_NO_GZIP; for this class it ends in
     * ".mime-type.exclude".
     */
    private static final String KEY_CONFIG_NO_GZIP = ContentHandlerGzip.class.getName() + "." + //$NON-NLS-1$
            KEY_NO_GZIP;

    /**
     * Fixed at construction and given to every stream created by the instantiators, except the
     * pass-through request stream.
     */
    private final int bufferSize;
    /**
     * Null until init finds a non-empty path.info value, and reset to null by destroy. While null,
     * matches() accepts every URI.
     */
    private Pattern pattern;
    /**
     * The four pools are referenced by the inner instantiators, so the instantiators must only
     * create objects after these fields are assigned in the constructor.
     */
    private final ObjectPool<GZIPRequestStream> compressedRequestPool;
    private final ObjectPool<GZIPResponseStream> compressedResponsePool;
    private final ObjectPool<UncompressedRequestStream> uncompressedRequestPool;
    private final ObjectPool<UncompressedResponseStream> uncompressedResponsePool;
    /**
     * Used only when a response is compressed, to build a profile of the requesting client.
     */
    private final ProfileFactory profileFactory;

    /**
     * Storage for the compiled expression that excludes MIME-types from GZIP compression. This value is
     * compiled from the {@link ContentHandlerGzip#KEY_CONFIG_NO_GZIP} configuration item or the
     * {@link ContentHandlerGzip#KEY_NO_GZIP} filter init parameter, if present.
     */
    private Pattern noGzipPattern;

    /**
     * Gets its services from ContentHandlerGzipDependencies, so a container can create the filter
     * without arguments.
     */
    public ContentHandlerGzip()
    {
        this(new ContentHandlerGzipDependencies());
    }

    public ContentHandlerGzip(final int aBufferSize, final Parameters aParams)
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "ContentHandlerGzip(aBufferSize, aParams)", //$NON-NLS-1$
                    new Object[]{aBufferSize});
        }

        // Assigned before the pools are created, because an instantiator reads bufferSize whenever
        // a pool asks it for a new stream.
        bufferSize = aBufferSize;

        final ObjectPoolFactory lObjectPoolFactory = aParams.getObjectPoolFactory();
        assert lObjectPoolFactory != null;

        // Each pool gets its own instantiator; the order of creation does not matter here because
        // the instantiators read the pool fields only when called.
        compressedResponsePool = lObjectPoolFactory.newPool(new CompressedResponseInstantiator());
        uncompressedResponsePool = lObjectPoolFactory.newPool(new UncompressedResponseInstantiator());
        compressedRequestPool = lObjectPoolFactory.newPool(new CompressedRequestInstantiator());
        uncompressedRequestPool = lObjectPoolFactory.newPool(new UncompressedRequestInstantiator());

        profileFactory = aParams.getProfileFactory();

        // The configuration value compiled here is the starting value of noGzipPattern; init runs
        // after construction and overwrites it when the filter init parameter is non-empty.
        final ConfigService lConfigService = aParams.getConfigService();
        if (null != lConfigService)
        {
            // An empty or missing value leaves noGzipPattern null, which CompressedResponseWrapper
            // receives as is.
            final String lConfigpatternString = lConfigService.getParameters().getString(KEY_CONFIG_NO_GZIP);
            if (StringUtils.isStringNonEmpty(lConfigpatternString))
            {
                noGzipPattern = Pattern.compile(lConfigpatternString);
                if (loggable)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ContentHandlerGzip(aBufferSize, aParams)", //$NON-NLS-1$
                            "Mime-type exclusion [{0}] based on config key [{1}].", //$NON-NLS-1$
                            new Object[]
                            {
                                lConfigpatternString, KEY_CONFIG_NO_GZIP
                            });
                }
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "ContentHandlerGzip(aBufferSize, aParams)"); //$NON-NLS-1$
        }
    }

    /**
     * Uses the default 1024-byte buffer.
     */
    public ContentHandlerGzip(final Parameters aDiscoveryMode)
    {
        this(BUFFER_SIZE, aDiscoveryMode);
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.Filter#destroy()
     */
    @Override
    public void destroy()
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "destroy()");
        }

        // Afterwards every URI matches again until a new init sets the pattern. noGzipPattern is
        // kept.
        pattern = null;

        super.destroy();

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "destroy()");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
     *      javax.servlet.ServletResponse, javax.servlet.FilterChain)
     */
    @Override
    public void doFilter(final HttpServletRequest aRequest, HttpServletResponse aResponse,
            final FilterChain aChain) throws IOException, ServletException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "doFilter(req, resp, chain)", //$NON-NLS-1$
                    new Object[]{Helper.getClass(aRequest),
                                Helper.getClass(aResponse), Helper.getClass(aChain)});
        }

        // The full request URI, including the context path and excluding the query string, is what
        // the path.info pattern is matched against. For example, with path.info "/wps/.*",
        // "/wps/x" matches and "/other/x" does not.
        final String pathInfo = aRequest.getRequestURI();

        if (loggable)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)", //$NON-NLS-1$
                    "Request URI [{0}].", pathInfo); //$NON-NLS-1$
        }

        // Non-matching URIs skip all wrapping and pooling and go straight to the chain.
        if (matches(pathInfo))
        {
            try
            {
                // The request wrapper is created first, then the response wrapper. Both are
                // released in the inner finally only after the chain and the close or cancel in
                // internalDoFilter are done.
                final DisposableRequestWrapper lRequest = getRequestWrapper(aRequest);

                // Compression of the response depends on Accept-Encoding, independently of whether
                // the request body was compressed.
                final DisposableResponseWrapper lResponse = getResponseWrapper(
                        getLogFile(aRequest), aRequest, aResponse);

                try
                {
                    internalDoFilter(lRequest, lResponse, aChain);
                }
                finally
                {
                    // Runs whether the chain succeeded or failed, so pooled streams are released
                    // on every path that reached this try.
                    lRequest.dispose();
                    lResponse.dispose();
                }
            }
            catch (final ObjectInstantiationException e)
            {
                // Raised when a pool cannot create a stream, for example when a stream constructor
                // fails with IOException.
                throw new LocalizedServletException(e);
            }
        }
        else
        {
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)", //$NON-NLS-1$
                        "No GZIP for request URI [{0}].", pathInfo); //$NON-NLS-1$
            }

            // Original request and response are passed unchanged.
            aChain.doFilter(aRequest, aResponse);
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "doFilter(req, resp, chain)"); //$NON-NLS-1$
        }
    }

    /**
     * Selects the stream pool, depending on whether the request body is GZIP encoded.
     *
     * @param aRequest The servlet request.
     *
     * @return the request pool.
     */
    private final ObjectPool<? extends ResettableRequestStream> getRequestPool(
            final HttpServletRequest aRequest)
    {
        assert aRequest != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "getRequestPool(req)", //$NON-NLS-1$
                    new Object[]
                    {
                        aRequest.getClass()
                    });
        }

        final ObjectPool<? extends ResettableRequestStream> pool;

        // The choice reads only this header, not the request's content type.
        final String oCode = aRequest.getHeader("Content-Encoding"); //$NON-NLS-1$
        if (loggable)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getRequestPool(req)", //$NON-NLS-1$
                    "Found header [{0}] = [{1}].", new Object[] //$NON-NLS-1$
                    {
                        "Content-Encoding", oCode //$NON-NLS-1$
                    });
        }

        // The test is a case-sensitive substring search. For example, "gzip" and "x-gzip" select
        // the compressed pool, while a missing header or "identity" selects the uncompressed one.
        if (oCode != null && oCode.indexOf("gzip") != -1) //$NON-NLS-1$
        {
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getRequestPool(req)", //$NON-NLS-1$
                        "Needs to unzip the request."); //$NON-NLS-1$
            }

            pool = compressedRequestPool;
        }
        else
        {
            pool = uncompressedRequestPool;
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "getRequestPool(req)"); //$NON-NLS-1$
        }

        return pool;
    }

    /**
     * Wraps the request with a stream from the matching pool.
     *
     * @param aRequest The servlet request.
     *
     * @return a request wrapper.
     */
    private final DisposableRequestWrapper getRequestWrapper(
            final HttpServletRequest aRequest)
    {
        assert aRequest != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "getRequestWrapper(req)", //$NON-NLS-1$
                    new Object[]
                    {
                        aRequest.getClass()
                    });
        }

        // The wrapper takes the chosen pool, not a stream.
        final DisposableRequestWrapper lWrapper = new DisposableRequestWrapper(
                aRequest, getRequestPool(aRequest));

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "getRequestWrapper(req)", //$NON-NLS-1$
                    lWrapper.getClass());
        }

        return lWrapper;
    }

    /**
     * Wraps the response, compressing it when the requesting browser supports gzipped streams.
     *
     * @param aLogFile log destination file, may be <tt>null</tt>.
     * @param aRequest The servlet request.
     * @param aResponse The servlet response.
     *
     * @return a response wrapper.
     * @throws IOException upon IO exception.
     * @throws ObjectInstantiationException upon instantiation problem.
     */
    private final DisposableResponseWrapper getResponseWrapper(final LogFile aLogFile,
            final HttpServletRequest aRequest, final HttpServletResponse aResponse)
            throws ObjectInstantiationException, IOException
    {
        assert aRequest != null;
        assert aResponse != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "getResponseWrapper(logFile, req, resp)", //$NON-NLS-1$
                    new Object[]{aLogFile, aRequest.getClass(), aResponse.getClass()});
        }

        final DisposableResponseWrapper lWrapper;

        // Compressed responses also get a client profile and the MIME exclusion pattern, which may
        // be null. Uncompressed responses need neither.
        if (isCompressionEnabled(aRequest))
        {
            // A new profile is built per compressed request from the request itself.
            final Profile lProfile = profileFactory.newProfile(aRequest);
            lWrapper = new CompressedResponseWrapper(aResponse, aLogFile,
                    lProfile, noGzipPattern, compressedResponsePool);
        }
        else
        {
            lWrapper = new UncompressedResponseWrapper(aResponse, aLogFile, uncompressedResponsePool);
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "getResponseWrapper(logFile, req, resp)", lWrapper.getClass());
        }

        return lWrapper;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    @Override
    public void init(FilterConfig aConfig) throws ServletException
    {
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "init(config)", new Object[]
            {
                aConfig
            });
        }

        // Runs the base class setup before this class reads its own parameters.
        super.init(aConfig);

        /*
         * Path info regex.
         */
        final String lPathInfoString = aConfig.getInitParameter(KEY_PATH_INFO);
        // Empty or missing values leave the pattern null, so every URI is handled. An invalid
        // expression makes Pattern.compile throw PatternSyntaxException out of init.
        if (StringUtils.isStringNonEmpty(lPathInfoString))
        {
            pattern = Pattern.compile(lPathInfoString);
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", //$NON-NLS-1$
                        "Pattern [{0}] based on servlet filter key [{1}].", //$NON-NLS-1$
                        new Object[]{pattern, KEY_PATH_INFO});
            }
        }

        // When non-empty, this init parameter replaces any pattern the constructor took from the
        // configuration service; otherwise the configuration value stays.
        final String lFilterpatternString = aConfig.getInitParameter(KEY_NO_GZIP);
        if (StringUtils.isStringNonEmpty(lFilterpatternString))
        {
            noGzipPattern = Pattern.compile(lFilterpatternString);
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "init(config)", //$NON-NLS-1$
                        "Pattern [{0}] based on servlet filter key [{1}].", //$NON-NLS-1$
                        new Object[]{noGzipPattern, KEY_NO_GZIP});
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "init(config)"); //$NON-NLS-1$
        }
    }

    /**
     * @param aRequest request to process.
     * @param aResponse response to produce.
     * @param aChain chained processors.
     * @throws IOException upon IO exception.
     * @throws ServletException upon servlet exception.
     */
    private final void internalDoFilter(final HttpServletRequest aRequest,
            final DisposableResponseWrapper aResponse, final FilterChain aChain)
            throws IOException, ServletException
    {
        assert aRequest != null;
        assert aResponse != null;
        assert aChain != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "internalDoFilter(req, resp, chain)", //$NON-NLS-1$
                    new Object[]{Helper.getClass(aRequest),
                                Helper.getClass(aResponse), Helper.getClass(aChain)});
        }

        try
        {
            // The chain writes through the wrapper. close() runs only after the chain returned
            // normally, so it completes the response stream.
            aChain.doFilter(aRequest, aResponse);
            // If close itself throws IOException or RuntimeException, the catch blocks below
            // cancel the response as well.
            aResponse.close();
        }
        catch (final ServletException e)
        {
            // On failure the response is cancelled instead of closed.

            aResponse.cancel();
            // The original exception is rethrown after cancelling so that callers see the chain's
            // failure unchanged.
            throw e;
        }
        catch (final java.io.IOException e)
        {
            // On failure the response is cancelled instead of closed.

            aResponse.cancel();
            throw e;
        }
        catch (RuntimeException e)
        {
            // On failure the response is cancelled instead of closed.

            aResponse.cancel();
            throw e;
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "internalDoFilter(req, resp, chain)"); //$NON-NLS-1$
        }
    }

    /**
     * When the requesting browser supports gzipped streams.
     *
     * @param aRequest The servlet request.
     *
     * @return <tt>true</tt> if the Accept-Encoding header contains gzip, else <tt>false</tt>
     */
    private final boolean isCompressionEnabled(final HttpServletRequest aRequest)
    {
        assert aRequest != null;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "isCompressionEnabled(req)", //$NON-NLS-1$
                    new Object[]
                    {
                        aRequest.getClass()
                    });
        }

        final boolean flag;

        final String oCode = aRequest.getHeader("Accept-Encoding"); //$NON-NLS-1$

        if (loggable)
        {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCompressionEnabled(req)", //$NON-NLS-1$
                    "[{0}] = [{1}].", new Object[]
                    {
                        "Accept-Encoding", oCode //$NON-NLS-1$
                    });
        }

        // Same case-sensitive substring rule as for Content-Encoding. For example, "deflate, gzip"
        // gives true, and a missing header gives false.
        if (oCode != null && oCode.indexOf("gzip") != -1) //$NON-NLS-1$
        {
            if (loggable)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isCompressionEnabled(req)", //$NON-NLS-1$
                        "Using gzipped responses."); //$NON-NLS-1$
            }

            flag = true;
        }
        else
        {
            flag = false;
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "isCompressionEnabled(req)", //$NON-NLS-1$
                    Boolean.valueOf(flag));
        }

        return flag;
    }

    /**
     * @param aURI uri to process.
     * @return whether compression is applied on the requested URI.
     */
    private final boolean matches(final String aURI)
    {
        // Reads as pattern == null || (URI non-empty && full match). With no pattern every URI is
        // accepted, even a null one. With a pattern, a null or empty URI is rejected, and "/wps/a"
        // against "/wps" is rejected because the whole URI must match.
        return pattern == null || StringUtils.isStringNonEmpty(aURI)
                && pattern.matcher(aURI).matches();
    }
}
