/*
 * Turns a servlet-filter request into a download. Verbs outside the accepted set (other than
 * OPTIONS) go straight down the filter chain, and accepted ones may first be redirected from the
 * public to the protected home when the force flag is set and a user is logged in. A download runs
 * doFilter → handleDownload(bean) → handleDownload(uri, verb, params) → handleDigest →
 * handleDownloadAndDispose, which either sends a permanent redirect for a RedirectDataSource or
 * writes status and headers via handleDataSourceHeaders and then the body via
 * handleDownload(ByteDataSource) after the If-None-Match and If-Modified-Since checks. Data
 * sources come per request from a cached or uncached factory and are disposed on whichever branch
 * ends their use. The constructor fixes all collaborators in final fields, and a static tokenizer
 * and a per-instance pool of HTTP date parsers are shared across requests.
 */
package com.ibm.wps.resolver.servlet;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.auth.extensions.exceptions.SecurityContextNotRetrievableException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.resolver.LookupService;
import com.ibm.portal.resolver.ServletContext;
import com.ibm.portal.resolver.data.ByteDataSource;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.DataSourceFactoryEx;
import com.ibm.portal.resolver.data.RedirectDataSource;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.data.events.DownloadEventListener;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.wps.resolver.data.DataConverter;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.http.HttpHeaderSerializer;
import com.ibm.wps.resolver.http.HttpHeaderSerializerFactory;
import com.ibm.wps.resolver.http.ModifiableHttpHeaderImpl;
import com.ibm.wps.resolver.httpclient.HttpDateParser;
import com.ibm.wps.resolver.impl.cor.ContextFactory;
import com.ibm.wps.resolver.servlet.lookup.HeadersProcessor;
import com.ibm.wps.resolver.utils.DigestCacheValue;
import com.ibm.wps.resolver.utils.Helper;
import com.ibm.wps.resolver.utils.HttpServletRequestDigestCache;
import com.ibm.wps.services.events.EventBrokerService;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.parsers.tokenizers.StringTokenizer;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.phases.exceptions.ServerContextException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.URLBuilder;
import com.ibm.wps.state.utils.URLUtils;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ccpp.ProfileFactory;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerException;

import org.eclipse.core.runtime.CoreException;
import org.xml.sax.SAXException;

/**
 * Uses inherited members such as ctxFct, getBean, getOptionsBean, isProtected, isSecure,
 * isUserLoggedIn, sendTemporaryRedirect, sendPermanentRedirect, rethrowServletException,
 * IGNORED_KEYS, VERBS_DOWNLOAD and DATE_LENGTH_RFC822 together with the fields below. Most helpers
 * are final, so subclasses can change only accept, getMethod, handleDigest, the
 * handleDownload(bean) and handleOptions entry points and the two trigger methods.
 */
public class ContentHandlerDownload extends ContentHandlerLeaf implements Constants {

    /**
     * Bundle of collaborators handed to the constructor. Each getter is called exactly once there
     * and its result is kept in a final field, so later changes in the object returned by a getter
     * are never seen by this handler.
     */
    public interface Parameters extends ContentHandlerLeaf.Parameters, HeadersProcessor.Parameters {

        /**
         * Copied into bForceUnprotectedRedirect. handleRedirect only considers redirecting public
         * requests to the protected home when it is true.
         */
        public boolean getForceUnprotectedRedirect();

        /**
         * Converts a generic data source into a ByteDataSource in handleDownloadAndDispose. A null
         * result there means the source cannot be streamed, and it is disposed without writing a
         * body.
         */
        public DataConverter getDataConverter();

        public ContextFactory getContextFactory();

        /**
         * May return null. In that case the handler runs without a download event trigger and both
         * trigger methods do nothing.
         */
        public EventBrokerService getEventBrokerService();

        public PooledTemplates getPooledIdentityTemplates();

        /**
         * Called twice by the constructor, with Boolean.FALSE and Boolean.TRUE. The two factories
         * are kept separately, and getDataSourceFactory(uri, verb, params) picks one per request.
         */
        public DataSourceFactoryEx getDataSourceFactory(Boolean bCached);

        /**
         * Shared cache passed to every Helper digest call in this class, both for request digests
         * and for data source digests.
         */
        public HttpServletRequestDigestCache getHttpServletRequestDigestCache();

        public TimeService getTimeService();

        public HttpHeaderSerializerFactory getHttpHeaderSerializerFactory();

        public ProfileFactory getProfileFactory();

        /**
         * Raw separator. The constructor runs it through URLUtils.trimCodecSep with "/" and ""
         * before storing it, and the trimmed form is what createRedirectURL writes after the
         * servlet home.
         */
        public String getCodecSeparator();

        /**
         * Only used once, in the constructor, to create the pool that parseHTTPDate borrows
         * HttpDateParser instances from.
         */
        public ObjectPoolFactory getObjectPoolFactory();
    }

    /**
     * The same set serves two purposes: accept uses it to decide which verbs are handled as
     * downloads, and handleOptions advertises it when a data source exists.
     */
    private static final Set<String> ACCEPTED_VERBS = ContentHandlerDownload.VERBS_DOWNLOAD;

    /**
     * Wildcard entity tag. An If-None-Match entry equal to it matches any ETag the data source
     * produces.
     */
    private static final String ANY = "*";

    /**
     * Mode that createRedirectURL leaves out of the query string. handleLocationHeaders always
     * passes it, so Location URLs never carry a mode parameter.
     */
    private static final String DEFAULT_MODE = "download";

    private static final String LOG_CLASS = ContentHandlerDownload.class.getName();

    /**
     * All tracing in this class logs at FINER. Each method checks isLoggable once, stores the
     * result in bLoggable, and builds its log arguments only when it is true.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Vary header names used when a data source does not implement VaryDataSource or returns null
     * vary headers, and the fallback for box(String[]).
     */
    public static final String[] DEFAULT_VARY_HEADERS = {
        "Accept-Encoding",
        "Accept-Language",
        "Authorization",
        "Cookie",
        "Range",
        "User-Agent"
    };

    // limited vary for range requests
    public static final String[] MIN_VARY_HEADERS = {
        "Accept-Encoding",
        "Range"
    };

    /**
     * Set view of DEFAULT_VARY_HEADERS, built with the Sets helper for membership checks.
     */
    public static final UnmodifiableSet<String> DEFAULT_VARY_HEADERS_SET = Sets.unmodifiableStringSet(DEFAULT_VARY_HEADERS);

    /**
     * Used while building the Vary header to skip names already written by MIN_VARY_HEADER, so
     * none of these two names appears twice.
     */
    public static final UnmodifiableSet<String> MIN_VARY_HEADERS_SET = Sets.unmodifiableStringSet(MIN_VARY_HEADERS);

    /**
     * Evaluates at class initialisation to "Accept-Encoding, Range". SEPARATOR is declared further
     * down, but it is a compile-time String constant, so its value is inlined and is already
     * available here.
     */
    public static final String MIN_VARY_HEADER = getVaryHeader(MIN_VARY_HEADERS);

    /**
     * Fixed at construction time. It is read only through isForceUnprotectedRedirect.
     */
    private final boolean bForceUnprotectedRedirect;

    /**
     * The download event trigger, <code>null</code> if no event broker service is available.
     */
    private final DownloadEventListener trigger;

    private final HttpHeaderSerializerFactory httpHeaderSerializerFactory;

    private final TimeService timeService;

    /**
     * Trimmed codec separator that createRedirectURL writes between the servlet home and the
     * optional digest path parameter.
     */
    private final String codecSeparator;

    /**
     * Creates a fresh ServletContext for each download and each OPTIONS evaluation. That context
     * is passed to the data source factory and to the event trigger.
     */
    private final ContextFactory corCtxFct;

    private final DataConverter dataConverter;

    private final DataSourceFactoryEx uncachedDataSourceFactory;

    private final DataSourceFactoryEx cachedDataSourceFactory;

    /**
     * Shared digest cache. It is passed to Helper for request and data source digests in
     * handleDigest, handleLocationHeaders and the createDigest* helpers.
     */
    private final HttpServletRequestDigestCache digestCache;

    /**
     * Builds a client profile from the request. The profile selects the header serializer and
     * decides through Helper whether a digest is required in URLs.
     */
    private final ProfileFactory profileFactory;

    private final PooledTemplates identityTemplates;

    /**
     * Per-instance pool of HTTP date parsers. It is filled on demand by HttpDateParserInstantiator
     * and used only by parseHTTPDate.
     */
    private final ObjectPool<HttpDateParser> dateParserPool;

    /**
     * Reads every collaborator from params once, then asserts that the required ones are non-null.
     * With assertions disabled, a null collaborator surfaces later as a NullPointerException
     * during a request.
     */
    public ContentHandlerDownload(final ServerContextFactory ctxFct, final LookupService resolver,
            final Parameters params) {
        super(ctxFct, params);

        this.corCtxFct = params.getContextFactory();
        this.dataConverter = params.getDataConverter();
        this.identityTemplates = params.getPooledIdentityTemplates();
        this.profileFactory = params.getProfileFactory();
        this.digestCache = params.getHttpServletRequestDigestCache();
        this.timeService = params.getTimeService();
        this.httpHeaderSerializerFactory = params.getHttpHeaderSerializerFactory();

        this.uncachedDataSourceFactory = params.getDataSourceFactory(Boolean.FALSE);
        this.cachedDataSourceFactory = params.getDataSourceFactory(Boolean.TRUE);

        // Normalises the configured codec separator with "/" and "" before storing it.
        this.codecSeparator = URLUtils.trimCodecSep("/", "", params.getCodecSeparator());
        this.bForceUnprotectedRedirect = params.getForceUnprotectedRedirect();

        final EventBrokerService ebs = params.getEventBrokerService();
        // Looks up the DownloadEventListener trigger only when an event broker exists. The assert
        // states that a broker must yield a trigger.
        this.trigger = ebs != null ? (DownloadEventListener) ebs.getTrigger(DownloadEventListener.class) : null;
        assert this.trigger != null || ebs == null;

        // The pool is created before the asserts; parseHTTPDate is its only user.
        this.dateParserPool = params.getObjectPoolFactory().newPool(new HttpDateParserInstantiator());

        assert this.corCtxFct != null;
        assert this.dataConverter != null;
        assert this.identityTemplates != null;
        assert this.digestCache != null;
        assert this.timeService != null;
        assert this.uncachedDataSourceFactory != null;
        assert this.cachedDataSourceFactory != null;
    }

    /**
     * Decides only on the verb; the request argument is ignored here. doFilter lets OPTIONS
     * through separately, before this check runs.
     */
    protected boolean accept(final String method, final HttpServletRequest req) {
        return ACCEPTED_VERBS.contains(method);
    }

    /**
     * A helper so we don't need to null check the incoming argument.
     */
    protected final Map<String, String[]> box(final Map<String, String[]> params) {
        // Lets callers iterate or call isEmpty without a null check. A null map becomes the shared
        // empty map.
        return params != null ? params : Collections.<String, String[]>getEmptyMap();
    }

    protected final String[] box(final String[] headers) {
        // A VaryDataSource that returns null vary headers gets DEFAULT_VARY_HEADERS, the same as a
        // data source without vary support.
        return headers != null ? headers : ContentHandlerDownload.DEFAULT_VARY_HEADERS;
    }

    private static final CacheControlDataSource.CACHE_SCOPE box(final CacheControlDataSource.CACHE_SCOPE scope) {
        // A data source without an explicit cache scope is treated as UNDEFINED. handleCacheScope
        // then picks private or public from the login state.
        return scope != null ? scope : CacheControlDataSource.CACHE_SCOPE.UNDEFINED;
    }

    /**
     * Maps a cache policy to its Cache-Control directive. Null and UNDEFINED both return null, so
     * handleCachingHeaders adds no directive. Any enum constant not listed here throws
     * IllegalStateException, so adding a policy constant requires a new case.
     */
    public static final String getCacheControl(final CacheControlDataSource.CACHE_POLICY policy) {
        if (policy != null) {
            switch (policy) {
            case UNDEFINED:
                return null;
            case MUST_REVALIDATE:
                return "must-revalidate";
            case NO_CACHE:
                return "no-cache";
            case NO_STORE:
                return "no-store";
            default:
                throw new IllegalStateException();
            }
        }
        return null;
    }

    /**
     * Maps the disposition to the Content-Disposition type. Null and NONE return null, which makes
     * handleDataSourceHeaders omit the header entirely. Unknown constants throw
     * IllegalStateException.
     */
    public static final String getDisposition(final ContentDispositionDataSource.DISPOSITION disposition) {
        if (disposition != null) {
            switch (disposition) {
            case ATTACHMENT:
                return "attachment";
            case INLINE:
                return "inline";
            case NONE:
                return null;
            default:
                throw new IllegalStateException();
            }
        }
        return null;
    }

    /**
     * Joins header names with SEPARATOR and no trailing separator. For example,
     * {"Accept-Encoding", "Range"} gives "Accept-Encoding, Range", and an empty array gives "".
     */
    private static final String getVaryHeader(final String[] headers) {

        final StringBuilder varyHeader = new StringBuilder();

        for (final String name : headers) {

            if (varyHeader.length() > 0) {

                varyHeader.append(SEPARATOR);
            }

            varyHeader.append(name);
        }

        return varyHeader.toString();
    }

    /**
     * Whitespaces are sometimes used between the entity tags. Their only purpose is to separate tokens. So
     * whitespaces are ignored.
     */
    private static final String SEPARATOR = ", ";
    /**
     * Static and shared by all instances and requests. It is built with SEPARATOR and used only by
     * handleIfNoneMatch to split a comma-containing If-None-Match value into entity tags.
     */
    private static final StringTokenizer tokenizer = new StringTokenizer(SEPARATOR);

    /**
     * Tolerance in milliseconds for compare. Both inputs are truncated to whole seconds first, so
     * their difference is a multiple of 1000. As a result, compare reports a difference exactly
     * when the whole seconds differ.
     */
    private static final long DATE_EPSILON = 500; // 500 milliseconds

    /**
     * Prefix added by getETag for weak checksums. A weak tag such as W/"1A" only matches a request
     * entry containing the same prefix.
     */
    private static final String WEAK_ETAG = "W/";

    /**
     * Compares two times with the given tolerance.
     *
     * @return <code>1</code> if <code>t2</code> is earlier than <code>t1</code> by more than
     *         <code>epsilon</code>, <code>-1</code> if it is later by more than <code>epsilon</code>,
     *         <code>0</code> otherwise.
     */
    private final int compare(final long t1, final long t2, final long epsilon) {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "compare", new Object[] { Long.valueOf(t1), Long.valueOf(t2),
                    Long.valueOf(epsilon) });

        // A positive delta means t2 is later. With epsilon 500: t1=5000, t2=6000 gives delta 1000,
        // so -1; t1=6000, t2=5000 gives 1; t1=t2 gives 0.
        final long delta = t2 - t1;

        final int result;

        if (delta > epsilon) {

            result = -1;
        }
        else if (delta < -epsilon) {

            result = 1;
        }
        else {

            result = 0;
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "compare", Integer.valueOf(result));

        return result;
    }

    /**
     * The four createDigest* helpers all delegate to Helper with the shared digestCache. The
     * variants taking a data source produce the data source digest; the others produce the digest
     * of the request alone.
     */
    protected final String createDigest(final DataSource dataSrc, final HttpServletRequest req) {
        assert req != null;
        return Helper.getDigest(this.digestCache, dataSrc, req);
    }

    protected final String createDigest(final HttpServletRequest req) {
        assert req != null;
        return Helper.getDigest(this.digestCache, req);
    }

    /**
     * Returns the full cache entry instead of the bare digest. handleDigest needs its weaker
     * digests as well as its main digest.
     */
    protected final DigestCacheValue createDigestCacheValue(final DataSource dataSrc, final HttpServletRequest req) {
        assert req != null;
        return Helper.getDigestCacheValue(this.digestCache, dataSrc, req);
    }

    protected final DigestCacheValue createDigestCacheValue(final HttpServletRequest req) {
        assert req != null;
        return Helper.getDigestCacheValue(this.digestCache, req);
    }

    /**
     * Builds the URL of the download servlet that addresses the given URI, mode, digest and parameters.
     */
    protected final String createRedirectURL(final URI uri, final String mode, final String digest,
            final Map<String, String[]> params, final HttpServletRequest req) throws ServerContextException,
            IOException {
        // The URL is assembled in this order: context path, protected or public home, codec
        // separator, optional ";digest" path parameter, the URI as a path segment, then the query.
        assert uri != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "createRedirectURL(uri, mode, params)", new Object[] { uri, mode, digest,
                    MapHelper.toString(params) });

        // The server context supplies the context path and both home paths, and is needed to
        // decide whether this request is protected.
        final ServerContext serverCtx = this.ctxFct.newServerContext(req);

        assert serverCtx != null;

        // Keeps the redirect on the same kind of servlet the request arrived at, protected or
        // public.
        final boolean bProtected = isProtected(req, serverCtx);

        final URLBuilder url = new URLBuilder();

        url.writeRawPath(serverCtx.getContextPath());
        url.writeRawPath(bProtected ? serverCtx.getHomeProtected() : serverCtx.getHomePublic());
        url.writeRawPath(this.codecSeparator);

        // A null or empty digest adds no path parameter. handleLocationHeaders passes null
        // whenever isDigestRequired is false.
        if (StringUtils.isStringNonEmpty(digest)) {

            url.writePathParameters(new String[] { "digest", digest });
        }

        // The URI is written as a single path segment after the home and digest.
        url.writePathSegment(uri);

        // bFirst is threaded through each writeQueryParam call, and each call returns the updated
        // flag for the next one.
        boolean bFirst = true;

        // The default "download" mode is implied. Only other modes are written as a "mode" query
        // parameter.
        if (!DEFAULT_MODE.equals(mode)) {

            bFirst = url.writeQueryParam(bFirst, "mode", mode);
        }

        // params must not be null because isEmpty is called directly; handleLocationHeaders boxes
        // its map before calling. Keys in IGNORED_KEYS are left out, and each remaining key is
        // written with all of its values.
        if (!params.isEmpty()) {

            for (final Map.Entry<String, String[]> entry : params.entrySet()) {

                final String key = entry.getKey();

                if (!IGNORED_KEYS.contains(key)) {

                    bFirst = url.writeQueryParam(bFirst, key, entry.getValue());
                }
            }
        }

        final String result = url.toString();

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "createRedirectURL(uri, mode, params)", result);

        return result;
    }

    /**
     * Entry point. Non-OPTIONS requests with a verb rejected by accept pass to the next filter
     * untouched. Otherwise a forced protected redirect is tried first. After that, an empty bean
     * passes on, OPTIONS collects verbs and then continues the chain, and any other accepted verb
     * is answered here without continuing the chain.
     */
    @Override
    public void doFilter(final HttpServletRequest req, final HttpServletResponse resp, final FilterChain chain)
            throws IOException, ServletException {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        // getMethod is overridable, so the verb used for dispatch may differ from req.getMethod().
        final String method = box(getMethod(req));

        assert method != null;

        final boolean bOptions = isOptions(method);

        if (!bOptions && !accept(method, req)) {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)",
                        "Request not accepted by download servlet.");

            chain.doFilter(req, resp);
        }
        else {

            try {

                // handleRedirect returns true when it already sent a redirect. In that case
                // nothing else may be written to the response.
                if (!handleRedirect(req, resp)) {

                    final ContentHandlerBean bean = getBean(req);

                    assert bean != null;

                    // An empty bean means there is no content to serve, so later filters get the
                    // request unchanged.
                    if (bean.isEmpty()) {

                        if (bLoggable)
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)",
                                    "The bean [{0}] did not contain enough information to actually process a download, passing on the control to the next filter element.",
                                    bean);

                        chain.doFilter(req, resp);
                    }
                    else if (bOptions) {

                        handleOptions(bean, req, resp);

                        // Unlike a download, OPTIONS continues the chain after this handler has
                        // added its verbs to the options bean.
                        chain.doFilter(req, resp);
                    }
                    else {

                        handleDownload(bean, req, resp);
                    }
                }
                else {

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "doFilter(req, resp, chain)",
                                "The handler redirected to the protected final servlet, stopping the request.");
                }
            }
            catch (final IOException e) {

                // IOException and RuntimeException propagate unchanged. Every other checked
                // exception from the download path is handed to rethrowServletException.
                throw e;
            }
            catch (final RuntimeException e) {

                throw e;
            }
            catch (final Exception e) {

                rethrowServletException(e);
            }
        }
    }

    /**
     * Returns null when the header is absent, empty or unparseable, because parseHTTPDate swallows
     * parse failures.
     */
    protected final Date getDateHeader(final String name, final HttpServletRequest req) {
        assert name != null;
        assert req != null;

        final String v = req.getHeader(name);
        return parseHTTPDate(v);
    }

    /**
     * The digest comes from the bean's "digest" parameter. hasDigest and handleDigest both read it
     * through this method.
     */
    protected final String getDigest(final ContentHandlerBean bean) {
        return bean.getParameter("digest");
    }

    /**
     * Maps a 4-bit value 0..15 to its uppercase hexadecimal digit.
     */
    private final static char[] hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E',
    'F' };

    /**
     * Emits the lowest nibble first and shifts without sign (>>>), so the loop always ends and
     * negative ints yield eight digits. For example, 0x2F appends 'F' then '2', giving "F2", and 0
     * appends "0".
     */
    private final void toHex(final StringBuilder buf, final int v) {

        int q = v;

        do {

            buf.append(hex[q & 15]);
            q >>>= 4;
        }
        while (q != 0);
    }

    /**
     * Writes the low 32 bits first and appends the high 32 bits only when they are non-zero. For
     * example, 0x1000000FF gives "FF" followed by "1", which is "FF1".
     */
    private final void toHex(final StringBuilder buf, final long v) {

        toHex(buf, (int) v);

        final int significantBits = (int) (v >>> Integer.SIZE);

        if (significantBits != 0) {

            toHex(buf, significantBits);
        }
    }

    /**
     * A checksum of 0 means no ETag: null is returned, and neither the ETag header nor an
     * If-None-Match comparison happens. For checksum 0x2F the result is "F2" in quotes, and a weak
     * source gets W/ in front.
     */
    protected final String getETag(final DataSourceChecksum src) {

        final long checksum = src.getChecksum();

        if (checksum != 0) {

            // Initial capacity 64 / 8 * 5 / 2 = 20 characters, enough for the prefix, quotes and
            // up to 16 hex digits.
            final StringBuilder eTag = new StringBuilder(Long.SIZE / Byte.SIZE * 5 / 2);

            if (src.isWeak()) {

                eTag.append(WEAK_ETAG);
            }

            eTag.append('"');

            toHex(eTag, checksum);

            eTag.append('"');

            return eTag.toString();
        }

        return null;
    }

    /**
     * Exact, case-sensitive string equality, or the "*" wildcard. Weak and strong forms of the
     * same checksum do not match each other.
     */
    private final boolean eTagMatch(final String requestETag, final String match) {

        return requestETag.equals(match) || ANY.equals(match);
    }

    /**
     * A new client profile is built from each request, so the serializer can vary per client.
     */
    protected final HttpHeaderSerializer getHttpHeaderSerializer(final HttpServletRequest req) {
        return this.httpHeaderSerializerFactory.getHttpHeaderSerializer(this.profileFactory.newProfile(req));
    }

    /**
     * The 201 status code maps to the <code>Location</code> header, all other status codes map to the
     * <code>Content-Location</code> header.
     */
    protected final String getLocationHeader(final int status) {
        // Example: downloads arrive here with SC_OK and get Content-Location; only a data source
        // whose status is 201 gets Location.
        return status == HttpServletResponse.SC_CREATED ? "Location" : "Content-Location";
    }

    /**
     * Overridable hook. doFilter and isHead both obtain the verb through it.
     */
    protected String getMethod(final HttpServletRequest req) {
        return req.getMethod();
    }

    /**
     * Returns the request's Content-Type, which handleOptions passes on to the per-content OPTIONS
     * logic.
     */
    protected final String getMimeType(final HttpServletRequest req, final HttpServletResponse resp) {
        return req.getContentType();
    }

    /**
     * Replaces the public home of the request URI by the protected home.
     *
     * @return the protected URL or <code>null</code> if the request URI does not start with the context
     *         path followed by the public home.
     */
    protected final String getProtectedRedirectURL(final ServerContext ctx, final HttpServletRequest req) {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        final String ctxPath = ctx.getContextPath();
        final String publicHome = ctx.getHomePublic();
        final String protectedHome = ctx.getHomeProtected();
        final String path = req.getRequestURI();

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getProtectedRedirectURL(ctx, req)",
                    "ctxPath [{0}], publicCtx [{1}], protected [{2}], path [{3}].", new Object[] { ctxPath,
                    publicHome, protectedHome, path });

        final String result;

        // Example with context path "/ctx", public home "/pub" and protected home "/prot": request
        // URI "/ctx/pub/a/b" with query "x=1" becomes "/ctx/prot/a/b?x=1". regionMatches is false
        // when the path is too short, so that case returns null as well.
        if (path.startsWith(ctxPath)) {

            final int ctxPathLength = ctxPath.length();
            final int publicHomeLength = publicHome.length();

            if (path.regionMatches(ctxPathLength, publicHome, 0, publicHomeLength)) {

                final StringBuilder url = new StringBuilder();

                url.append(ctxPath);
                url.append(protectedHome);

                // When the path ends right after the public home, no remainder is appended and the
                // result is just the context path plus the protected home.
                final int offset = ctxPathLength + publicHomeLength;

                if (offset < path.length()) {

                    url.append(path.substring(offset));
                }

                // The original query string is kept unchanged. An empty query adds no "?".
                final String query = req.getQueryString();

                if (StringUtils.isStringNonEmpty(query)) {

                    url.append("?");
                    url.append(query);
                }

                result = url.toString();
            }
            else {

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getProtectedRedirectURL(ctx, req)",
                            "path [{0}] must contain the infix [{1}] at position [{2}].", new Object[] { path,
                            publicHome, Integer.valueOf(ctxPathLength) });

                result = null;
            }
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getProtectedRedirectURL(ctx, req)",
                        "path [{0}] must start with the prefix [{1}]", new Object[] { path, ctxPath });

            result = null;
        }

        return result;
    }

    /**
     * A VaryDataSource supplies its own list, with null replaced by the default. Any other data
     * source gets DEFAULT_VARY_HEADERS.
     */
    protected final String[] getVaryHeaders(final DataSource dataSrc) {

        final String[] headers;

        if (dataSrc instanceof VaryDataSource) {

            headers = box(((VaryDataSource) dataSrc).getVaryHeaders());
        }
        else {

            headers = DEFAULT_VARY_HEADERS;
        }

        return headers;
    }

    /**
     * Writes only the scope token. Callers append further directives after it with SEPARATOR, so
     * the scope always comes first in Cache-Control.
     */
    protected final Appendable handleCacheScope(final Appendable out,
            final CacheControlDataSource.CACHE_SCOPE srcCacheScope, final HttpServletRequest req)
            throws com.ibm.portal.security.exceptions.SecurityException, IOException {
        assert out != null;
        assert srcCacheScope != null;

        final String cacheScope;

        switch (srcCacheScope) {
        case UNDEFINED:
            // Without an explicit scope, responses for logged-in users are marked private and all
            // others public.
            cacheScope = isUserLoggedIn(req) ? "private" : "public";
            break;

        case PUBLIC:
            cacheScope = "public";
            break;

        case PRIVATE:
            cacheScope = "private";
            break;

        default:
            throw new IllegalStateException();
        }

        return out.append(cacheScope);
    }

    /**
     * Sets Cache-Control, plus Expires and Date when an expiration exists, Vary when the URL has
     * no digest, and ETag when a non-zero checksum exists. Example result: "private, no-cache,
     * max-age=60".
     */
    protected final void handleCachingHeaders(final DataSource src, final HttpServletRequest req,
            final HttpServletResponse resp) throws com.ibm.portal.security.exceptions.SecurityException, IOException {
        assert src != null;
        assert req != null;
        assert resp != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)", src.getClass());

        final StringBuilder cacheControl = new StringBuilder();

        if (src instanceof CacheControlDataSource) {

            final CacheControlDataSource cachedSrc = (CacheControlDataSource) src;

            // Even a CacheControlDataSource without a scope gets a scope token, because box turns
            // null into UNDEFINED.
            handleCacheScope(cacheControl, box(cachedSrc.getCacheScope()), req);

            final String cacheControlDirective = getCacheControl(cachedSrc.getCachePolicy());

            if (StringUtils.isStringNonEmpty(cacheControlDirective)) {
                // Directives are separated by SEPARATOR, so an UNDEFINED policy adds nothing and
                // leaves no dangling comma.
                cacheControl.append(SEPARATOR).append(cacheControlDirective);
            }

            final Map<String, String> cacheControlExtensions = cachedSrc.getCacheControlExtensions();

            if (cacheControlExtensions != null && !cacheControlExtensions.isEmpty()) {
                // Each extension is written as key="value"; the value is wrapped in quotes as
                // given, with no escaping here.
                for (final Map.Entry<String, String> cacheControlExtension : cacheControlExtensions.entrySet()) {

                    cacheControl.append(SEPARATOR).append(cacheControlExtension.getKey()).append("=\"")
                    .append(cacheControlExtension.getValue()).append("\"");
                }
            }
        }
        else {

            handleCacheScope(cacheControl, CacheControlDataSource.CACHE_SCOPE.UNDEFINED, req);
        }

        // The expiration applies to every data source, not only CacheControlDataSource, so Expires
        // can appear even when Cache-Control carries only the scope.
        final Date expires = src.getExpiration();

        if (expires != null) {

            // Write the expiration date.
            resp.setDateHeader("Expires", expires.getTime());

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                        "setting header [{0}] = [{1}].", new Object[] { "Expires", expires });

            // The current time comes from timeService, not the system clock, and the same value
            // feeds both the Date header and max-age.
            final long currentTime = this.timeService.getCurrentTime();

            // Write the current date so that the client can relate the expiration date to the
            // clock of the server.
            resp.setDateHeader("Date", currentTime);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                        "setting header [{0}] = [{1}].", new Object[] { "Date", new Date(currentTime) });

            final long expiration = expires.getTime();

            // max-age is rounded to the nearest second by adding 500 before dividing: 1499 ms
            // gives 1 and 1500 ms gives 2. An expiration in the past still sends Expires and Date,
            // but no max-age.
            if (expiration >= currentTime) {

                // Compute the maximum age, the number of seconds from now until the expiration
                // date, rounded to the nearest second.
                final long maxAge = (expiration - currentTime + 500) / 1000;

                assert maxAge >= 0;

                cacheControl.append(SEPARATOR).append("max-age").append('=').append(maxAge);
            }
            else {

                if (bLoggable) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                            "The expiration time [{0}] is in the past.", expires);
                }
            }
        }

        // Cache-Control is always set. At minimum it holds the scope token, for example "public".
        resp.setHeader("Cache-Control", cacheControl.toString());

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                    "setting header [{0}] = [{1}].", new Object[] { "Cache-Control", cacheControl });

        // The vary header is only written if the URL does not carry a digest.
        if (!hasDigest(getBean(req))) {

            // A URL with a digest already identifies the variant, so Vary is skipped for it.
            final String[] vary = getVaryHeaders(src);

            assert vary != null;

            final String value;

            // The result always starts with "Accept-Encoding, Range". Other names follow in source
            // order with minimal ones skipped, so the default list gives "Accept-Encoding, Range,
            // Accept-Language, Authorization, Cookie, User-Agent". An empty list yields the
            // minimal value alone.
            if (vary.length > 0) {

                final StringBuilder varyHeader = new StringBuilder();

                varyHeader.append(ContentHandlerDownload.MIN_VARY_HEADER);

                for (final String varyHeaderItem : vary) {

                    if (!ContentHandlerDownload.MIN_VARY_HEADERS_SET.contains(varyHeaderItem)) {

                        varyHeader.append(SEPARATOR);
                        varyHeader.append(varyHeaderItem);
                    }
                }

                value = varyHeader.toString();
            }
            else {

                value = ContentHandlerDownload.MIN_VARY_HEADER;
            }

            resp.setHeader("Vary", value);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                        "setting header [{0}] = [{1}].", new Object[] { "Vary", value });
        }

        // Only checksum-capable data sources can get an ETag, and getETag still returns null for a
        // zero checksum.
        if (src instanceof DataSourceChecksum) {

            final DataSourceChecksum cachedSrc = (DataSourceChecksum) src;

            final String eTag = getETag(cachedSrc);

            if (eTag != null) {

                resp.setHeader("ETag", eTag);

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)",
                            "setting header [{0}] = [{1}].", new Object[] { "ETag", eTag });
            }
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleCachingHeaders(dataSrc, req, resp)");
    }

    /**
     * Writes all headers for real content and then the status, in this order: content type,
     * caching headers, Last-Modified, location, Content-Length, Content-Disposition,
     * Content-Description, status. status starts as the caller's default and may be replaced by
     * the data source.
     */
    protected final void handleDataSourceHeaders(final DataSource src, int status, final HttpServletRequest req,
            final HttpServletResponse resp, final Context ctx) throws StateException, ObjectInstantiationException,
            TransformerException, IOException, SAXException, URISyntaxException,
            com.ibm.portal.security.exceptions.SecurityException, ModelException {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)", new Object[] { src.getClass(),
                    Integer.valueOf(status) });

        // Created lazily, only when a Content-Disposition header has to be built. The same buffer
        // is used first for date formatting and then for serialising the header.
        CharWriter out = null;

        // Set the content-type if specified.
        final String contentType = src.getContentType();

        // Without a content type from the data source, Content-Type is left to the container.
        if (contentType != null) {

            resp.setContentType(contentType);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                        "setting header [{0}] = [{1}].", new Object[] { "Content-Type", contentType });
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                        "ContentType not set for the data source [{0}].", src.getClass());
        }

        // Write the caching headers.
        handleCachingHeaders(src, req, resp);

        // The same date is reused below as the modification-date parameter of Content-Disposition.
        final Date lastModified = src.getLastModified();

        if (lastModified != null) {

            resp.setDateHeader("Last-Modified", lastModified.getTime());

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                        "Setting header [{0}] = [{1}].", new Object[] { "Last-Modified", lastModified });
        }

        // Write the location headers.
        handleLocationHeaders(src, status, req, resp, ctx);

        if (src instanceof ContentLengthDataSource) {

            final long contentLength = ((ContentLengthDataSource) src).getContentLength();

            // A negative length means unknown, and no Content-Length header is set.
            if (contentLength >= 0) {

                resp.setContentLength((int) contentLength);

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                            "Setting header [{0}] = [{1}].", new Object[] { "Content-Length",
                            Long.valueOf(contentLength) });
            }
        }

        // Write the content disposition header if available, e.g.
        //
        // Content-Disposition: inline
        // or
        // Content-Disposition: attachment; filename=example.txt
        //
        if (src instanceof ContentDispositionDataSource) {

            final ContentDispositionDataSource contentDispositionSrc = (ContentDispositionDataSource) src;

            final String dispositionType = getDisposition(contentDispositionSrc.getDisposition());

            if (StringUtils.isStringNonEmpty(dispositionType)) {

                if (out == null) {
                    // Sized by DATE_LENGTH_RFC822, the capacity used for the RFC 822 date strings
                    // formatted into its buffer.
                    out = new CharWriter(DATE_LENGTH_RFC822);
                }

                // The header is assembled as a value plus named parameters and written by the
                // serializer for the client profile. For example: attachment with size=1024 and
                // filename=example.txt.
                final ModifiableHttpHeaderImpl header = new ModifiableHttpHeaderImpl();

                header.setValue(dispositionType);

                // Add the size (in octets) as parameter if known.
                final long fileSize = contentDispositionSrc.getFileSize();

                // A size of zero is written; only a negative size is omitted.
                if (fileSize >= 0) {
                    header.setParameter("size", String.valueOf(fileSize));
                }

                final String fileName = contentDispositionSrc.getFileName();

                if (StringUtils.isStringNonEmpty(fileName)) {

                    header.setParameter("filename", fileName);
                }

                final Date creationDate = contentDispositionSrc.getCreated();

                if (creationDate != null) {

                    // Both date parameters are formatted with the writer's internal buffer as
                    // scratch space. out is reset before serialising, so formatting leftovers do
                    // not end up in the header.
                    header.setParameter("creation-date", dateTimeRFC822String(out.getData(), creationDate));
                }

                if (lastModified != null) {

                    header.setParameter("modification-date", dateTimeRFC822String(out.getData(), lastModified));
                }

                final HttpHeaderSerializer serializer = getHttpHeaderSerializer(req);

                out.reset();

                serializer.write(out, header);

                final String value = out.toString();

                resp.setHeader("Content-Disposition", value);

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                            "Setting header [{0}] = [{1}].", new Object[] { "Content-Disposition", value });
            }
        }

        // Write the content description if available.
        if (src instanceof Localized) {

            final Localized localizedSrc = (Localized) src;

            // Picks the preferred locale from those the data source offers. A null locale means no
            // Content-Description header.
            final Locale locale = ctx.getPreferredLocale(localizedSrc.getLocales().iterator());

            if (locale != null) {

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                            "Selecting [{0}] as the locale for the title.", new Object[] { locale });

                // The title for the selected locale becomes Content-Description when it is
                // non-empty.
                final String title = localizedSrc.getTitle(locale);

                if (StringUtils.isStringNonEmpty(title)) {

                    resp.setHeader("Content-Description", title);

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                                "Setting header [{0}] = [{1}] from the title.", new Object[] { "Content-Description",
                                title });
                }

                final String description = localizedSrc.getTitle(locale);

                if (StringUtils.isStringNonEmpty(description)) {

                    if (!description.equals(title)) {

                        resp.setHeader("Content-Description", description);

                        if (bLoggable)
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                                    "Setting header [{0}] = [{1}] from the description.", new Object[] {
                                    "Content-Description", description });
                    }
                }
            }
        }

        // Allow the data source to modify the status code.
        if (src instanceof StatusCodeDataSource) {

            final int srcStatus = ((StatusCodeDataSource) src).getStatus();

            // -1 means the data source keeps the caller's default status. Any other value replaces
            // it.
            if (srcStatus != -1) {

                status = srcStatus;
            }
        }

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)",
                    "Setting status code [{0}].", new Object[] { Integer.valueOf(status) });

        // Set before any body bytes are written. handleDownload(ByteDataSource) can still replace
        // it with 304 afterwards.
        resp.setStatus(status);

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleDataSourceHeaders(dataSrc, req, resp, ctx)");
    }

    /**
     * If the request succeeded, it should either have no digest to check, or have a digest that matches either
     * the request (selection by content encoding, user credentials etc), or the data source
     * (this covers the previously released urls with digests).
     *
     * @return true if the request can proceed, false if you should return immediately because we sent a redirect.
     */
    protected boolean handleDigest(final URI uri, final String verb, final Map<String, String[]> params,
            final DataSource dataSrc, final HttpServletRequest req, final HttpServletResponse resp)
                    throws ServerContextException, IOException {

        // Returns false only after sending a temporary redirect and disposing the data source;
        // callers must then stop and must not touch the data source again. In every case the
        // request and data source digests are added as response headers.
        assert uri != null;
        assert req != null;
        assert resp != null;
        assert dataSrc != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)", new Object[] { uri,
                    verb, MapHelper.toString(params), dataSrc.getClass(), req.getClass(), resp.getClass() });

        // Two digests are computed: one for the request alone, and one for the request combined
        // with the data source.
        final DigestCacheValue reqDigest = createDigestCacheValue(req);

        assert reqDigest != null;

        final DigestCacheValue srcDigest = createDigestCacheValue(dataSrc, req);

        assert srcDigest != null;

        final String reqGeneration = reqDigest.getDigest();
        final String srcGeneration = srcDigest.getDigest();

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                    "Request digest [{0}] and data source digest [{1}].", new Object[] { reqGeneration, srcGeneration });

        final boolean continueProcessing;

        // When the client profile needs no digest, the URL digest is not checked at all and
        // processing always continues.
        if (isDigestRequired(req)) {

            final ContentHandlerBean bean = getBean(req);

            final String digest = getDigest(bean);

            // A URL digest equal to either current digest is accepted as is.
            if (!(reqGeneration.equals(digest) || srcGeneration.equals(digest))) {

                // A mismatched digest is still accepted when it is one of the request's weaker
                // digests but not one of the data source's weaker digests. Otherwise the client is
                // redirected to the same URI carrying the current data source digest.
                if (reqDigest.getWeakerDigests().contains(digest) && !srcDigest.getWeakerDigests().contains(digest)) {

                    // No redirect, the digest in the URL is still compatible to the request.
                    continueProcessing = true;

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                                "No digest redirect required, because the digest [{0}] in the URL is compatible to"
                                        + " the request digests [{1}] but stronger than the data source digests [{2}].",
                                        new Object[] { digest, reqDigest.getWeakerDigests(), srcDigest.getWeakerDigests() });
                }
                else {

                    // Go straight to the most current version, forget the request version.
                    final String url = createRedirectURL(uri, verb, srcGeneration, params, req);

                    // The redirect keeps the verb and the original parameters, so only the digest
                    // part of the URL changes.
                    assert url != null;

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                                "The digest [{0}] in the URL is either not compatible to [{1}]"
                                        + " or weaker than [{2}], redirecting to [{3}].",
                                        new Object[] { digest, reqDigest.getWeakerDigests(), srcDigest.getWeakerDigests(), url });

                    sendTemporaryRedirect(url, req, resp);

                    // From this point the data source belongs to this branch. It is disposed
                    // below, and handleDownload(uri, ...) skips it because false is returned.
                    continueProcessing = false;

                    // We need to dispose the data source here because no content needs to be written.
                    dataSrc.dispose();
                }
            }
            else {

                continueProcessing = true;

                if (bLoggable)
                    LOGGER.logp(
                            LOG_LEVEL,
                            LOG_CLASS,
                            "handleDigest(uri, mode, params, dataSource, req, resp)",
                            "No digest redirect required, because the digest [{0}] in the URL matches either the request digest [{1}] or the data source digest [{2}].",
                            new Object[] { digest, reqGeneration, srcGeneration });
            }
        }
        else {

            continueProcessing = true;

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                        "No digest redirect required, because the client supports vary headers.");
        }

        // addHeader rather than setHeader, so a repeated call on the same response would add a
        // second header value.
        resp.addHeader("X-Request-Digest", reqGeneration);

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                    "Setting header [{0}] = [{1}].", new Object[] { "X-Request-Digest", reqGeneration });

        resp.addHeader("X-DataSource-Digest", srcGeneration);

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)",
                    "Setting header [{0}] = [{1}].", new Object[] { "X-DataSource-Digest", srcGeneration });

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleDigest(uri, mode, params, dataSource, req, resp)", new Boolean(
                    continueProcessing));

        return continueProcessing;
    }

    private final DataSourceFactoryEx getDataSourceFactory(final URI uri, final String verb,
            final Map<String, String[]> params) {

        return "cache".equals(MapHelper.getParameter("pragma", params)) ? this.cachedDataSourceFactory
                : this.uncachedDataSourceFactory;
    }

    /**
     * Accesses the content located at <code>pocURI</code> and writes it to the response.
     *
     * @param uri
     *            the URI that must be processed.
     * @param verb
     *            the verb associated to the data source.
     * @param params
     *            the parameters associated to the data source.
     * @param req
     *            the current servlet request.
     * @param resp
     *            the current servlet response.
     *
     * @throws ObjectInstantiationException
     *             when a model, view or adapter could not be instantiated.
     * @throws com.ibm.portal.security.exceptions.SecurityException
     *             Portal exception
     * @throws IOException
     *             Java exception
     * @throws TransformerException
     *             when a stylesheet transformation could not be performed.
     * @throws SAXException
     *             when XML data could not be parsed.
     * @throws URISyntaxException
     *             when data retrieved by xslt is malformed
     * @throws ModelException
     */
    protected final void handleDownload(final URI uri, final String verb,
            final Map<String, String[]> params, final HttpServletRequest req, final HttpServletResponse resp)
                    throws ObjectInstantiationException, com.ibm.portal.security.exceptions.SecurityException,
                    IOException, TransformerException, SAXException, URISyntaxException, StateException,
                    ModelException {
        // Resolves the URI into a data source and serves it. begin and end events bracket the
        // whole attempt, and the end event fires even when an exception is thrown.
        assert uri != null;
        assert req != null;
        assert resp != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(uri, verb, params, req, resp)", "URI: [{0}], mode: [{1}], params: [{2}]",
                    new Object[] { uri, verb, MapHelper.toString(params) });

        // One context per download. It is shared by the data source factory, the event trigger and
        // header generation.
        final ServletContext ctx = this.corCtxFct.newContext(req, resp);

        assert ctx != null;

        // Notify the event listeners.
        triggerBeginRequest(uri, verb, params, ctx);

        try {
            // Pass a copy of the parameters to the data source factory.
            final Map<String, String[]> paramsCopy = ContentHandlerBean.copyDataSourceParameters(params);

            // The factory is chosen from the original parameters, while the data source receives
            // the copy made above.
            final DataSourceFactoryEx dataSrcFct = getDataSourceFactory(uri, verb, params);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(uri, verb, params, req, resp)",
                        "dataSourceFactory: [{0}]", dataSrcFct.getClass());

            // A null data source means the content is unavailable and leads to a 404 with no body
            // and no other headers.
            final DataSource dataSrc = dataSrcFct.newSource(uri, verb, paramsCopy, ctx);

            if (dataSrc != null) {

                // When handleDigest has redirected, the data source is already disposed, so
                // nothing more is done with it here.
                if (handleDigest(uri, verb, params, dataSrc, req, resp)) {

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(uri, verb, params, req, resp)", "dataSrc: [{0}]",
                                dataSrc.getClass());

                    // SC_OK is only the default; a StatusCodeDataSource can override it, and a
                    // failed conditional check turns it into 304.
                    handleDownloadAndDispose(dataSrc, HttpServletResponse.SC_OK, req, resp, ctx);
                }
                else {

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(uri, verb, params, req, resp)",
                                "Data source not served because of a redirect.");
                }
            }
            else {

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload(uri, verb, params, req, resp)",
                            "The data source for URI [{0}] is not available.", uri);

                // Only the status is set. The filter chain does not continue, so later filters
                // never see this request.
                resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            }

        }
        finally {

            // Notify the event listeners regardless of a possible exception.
            triggerEndRequest(uri, params, ctx);
        }
    }

    /**
     * Dispatch on the data source subclass to write out the headers and the byte data source if it was
     * derived from that.
     * If the conversion fails we must dispose the data source here!
     */
    protected final void handleDownloadAndDispose(final DataSource dataSrc, final int defaultStatus,
            final HttpServletRequest req, final HttpServletResponse resp, final Context ctx) throws IOException,
            ObjectInstantiationException, TransformerException, SAXException, URISyntaxException,
            com.ibm.portal.security.exceptions.SecurityException, StateException, ModelException {
        // Takes ownership of dataSrc. A redirect source is disposed by handleRedirectAndDispose; a
        // converted source has its ByteDataSource disposed after writing; a source that cannot be
        // converted is disposed directly.
        assert dataSrc != null;
        assert req != null;
        assert resp != null;
        assert ctx != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleDownloadAndDispose(dataSrc, req, resp, ctx)", dataSrc.getClass());

        final boolean redirect;

        // Check for the particular subclass of RedirectDataSource.
        if (dataSrc instanceof RedirectDataSource) {

            // Redirect sources skip handleDataSourceHeaders completely, so they get caching
            // headers and a permanent redirect but no content headers.
            redirect = true;
        }
        else {

            redirect = false;
        }

        if (redirect) {

            handleRedirectAndDispose((RedirectDataSource) dataSrc, req, resp);
        }
        else {

            // Redirects don't need the headers we only get them for real data.
            handleDataSourceHeaders(dataSrc, defaultStatus, req, resp, ctx);

            // Headers and status are written before conversion, so they are already on the
            // response even when conversion returns null and no body follows.
            final ByteDataSource byteDataSrc = this.dataConverter.convert(dataSrc);

            // Dispatch if we can.
            if (byteDataSrc != null) {

                try {

                    handleDownload(byteDataSrc, req, resp, ctx);
                }
                finally {

                    // Disposal happens in finally, so the byte source is released even if writing
                    // to the output stream fails.
                    byteDataSrc.dispose();
                }
            }
            else {

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownloadAndDispose(dataSrc, req, resp, ctx)",
                            "The data source [{0}] could not be converted into [{1}].", new Object[] { dataSrc,
                            ByteDataSource.class });

                // Explicitely dispose the data source.
                dataSrc.dispose();
            }
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleDownloadAndDispose(dataSrc, req, resp, ctx)");
    }

    /**
     * @param dataSource
     *            The byte data source.
     */
    protected final void handleDownload(final ByteDataSource dataSource, final HttpServletRequest req,
            final HttpServletResponse resp, final Context ctx) throws IOException {
        // Writes the body only when the conditional headers show the client's copy is stale. HEAD
        // gets headers only, and a fresh copy turns the status into 304 with no body.
        assert dataSource != null;
        assert req != null;
        assert resp != null;
        assert ctx != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleDownload", new Object[] { dataSource.getClass(), req.getClass(),
                    resp.getClass(), ctx.getClass() });

        // Evaluate the If-None-Match and If-Modified-Since headers of the request.
        if (isResourceModified(dataSource, req, resp)) {

            // Only serve the resource if we should.
            if (isHead(req)) {

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload",
                            "Not serving the resource because this is a [{0}] request.", "HEAD");
            }
            else {

                // Write the resource.
                dataSource.write(resp.getOutputStream());
            }
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleDownload", "Skipping the generation of the output stream.");

            // Overrides the status set earlier by handleDataSourceHeaders; the other headers
            // written before it stay on the response.
            resp.setStatus(HttpServletResponse.SC_NOT_MODIFIED);
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleDownload");
    }

    /**
     * Unpacks the bean's POC URI, mode and parameter map and delegates to handleDownload(uri,
     * verb, params, req, resp). Subclasses can override this to change how the bean is
     * interpreted.
     */
    protected void handleDownload(final ContentHandlerBean bean, final HttpServletRequest req,
            final HttpServletResponse resp) throws ModelException, IOException, CoreException, ResolutionException,
            ObjectInstantiationException, TransformerException, SAXException, URISyntaxException,
            com.ibm.portal.security.exceptions.SecurityException, StateException {

        assert bean != null;
        assert req != null;
        assert resp != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable) {
            LOGGER.entering(LOG_CLASS, "handleDownload", new Object[] { bean });
        }

        handleDownload(bean.getPocURI(), bean.getMode(), bean.getParameterMap(), req, resp);

        if (bLoggable) {
            LOGGER.exiting(LOG_CLASS, "handleDownload");
        }
    }

    /**
     * Compares the entity tags of the <code>If-None-Match</code> header with the ETag of the data source.
     * If one of them matches, the <code>If-Modified-Since</code> header is evaluated if present.
     *
     * @return <code>true</code> if the resource has to be served.
     */
    protected final boolean handleIfNoneMatch(final String ifNoneMatch, final ByteDataSource dataSource,
            final HttpServletRequest req) {

        // Entity tags are compared only when the data source yields a non-null ETag; without one,
        // the resource is always served.
        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleIfNoneMatch", new Object[] { ifNoneMatch, dataSource });

        boolean resourceIsModified;

        final String eTag;

        if (dataSource instanceof DataSourceChecksum) {

            final DataSourceChecksum dataSourceChecksum = (DataSourceChecksum) dataSource;

            eTag = getETag(dataSourceChecksum);
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleIfNoneMatch", "the data source does not provide a checksum");

            eTag = null;
        }

        if (eTag != null) {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleIfNoneMatch", "If-None-Match" + ": " + ifNoneMatch + " vs. "
                        + eTag);

            boolean resourceChecksumAmongETags;

            // A value without a comma is compared as a whole and untrimmed, so surrounding spaces
            // prevent a match. Values with commas are split and each entry is trimmed before
            // comparing.
            if (ifNoneMatch.indexOf(',') >= 0) {

                resourceChecksumAmongETags = false;

                final Token token = new Token();

                // Compute the etags.
                int offset = 0;

                // remainingChars and offset always move together. Each step consumes the token
                // length plus its delimiter length, and the loop stops at the first match or when
                // the input is used up.
                for (int remainingChars = ifNoneMatch.length(); remainingChars > 0;) {

                    tokenizer.getToken(token, ifNoneMatch, offset, remainingChars);

                    // Compares the current token's text, trimmed. For example, for "\"A\", \"F2\""
                    // and ETag "F2" in quotes, the second token matches.
                    if (eTagMatch(eTag, ifNoneMatch.substring(offset, offset + token.getLength()).trim())) {

                        resourceChecksumAmongETags = true;

                        break;
                    }

                    final int spaceConsumed = token.getDelimiter() + token.getLength();

                    remainingChars -= spaceConsumed;
                    offset += spaceConsumed;
                }
            }
            else {

                // Example: If-None-Match "*" matches any non-null ETag, so the answer then depends
                // on If-Modified-Since.
                resourceChecksumAmongETags = eTagMatch(eTag, ifNoneMatch);

            }

            if (resourceChecksumAmongETags) {

                // When the ETag matches, If-Modified-Since can still force serving the resource if
                // the data source's last-modified time falls in a later second. An unparseable
                // date counts as absent, which means not modified.
                final Date resourceModificationTime = getDateHeader("If-Modified-Since", req);

                // If the if-modified-since header is present, we have to perform a date comparison.
                // Otherwise, the resource is not modified because the checksum matches.
                if (resourceModificationTime != null) {

                    resourceIsModified = isResourceModified(dataSource, req, resourceModificationTime);
                }
                else {

                    resourceIsModified = false;
                }
            }
            else {

                // The resource checksum is not among the etag values specified by the request.
                resourceIsModified = true;
            }
        }
        else {

            // The data source does not provide a checksum, thus serve the resource.
            resourceIsModified = true;
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleIfNoneMatch", new Boolean(resourceIsModified));

        return resourceIsModified;
    }

    /**
     * This method computes the correct location header and sets it to the response. The 201 status
     * code maps to the <code>Location</code> header and all other status codes map to the
     * <code>Content-Location</code> header.
     *
     * @param dataSource
     *            the data source whose location header must be created.
     * @param req
     *            the current servlet request.
     * @param resp
     *            the current servlet response.
     * @param ctx
     *            the context associated to this response.
     *
     * @throws ServerContextException
     *             if the server context could not be instantiated.
     * @throws TransformerException
     * @throws IOException
     * @throws SAXException
     * @throws ObjectInstantiationException
     * @throws URISyntaxException
     */
    protected final void handleLocationHeaders(final DataSource dataSource, final int status, final HttpServletRequest req,
            final HttpServletResponse resp, final Context ctx) throws ServerContextException, TransformerException,
            IOException, SAXException, ObjectInstantiationException, URISyntaxException {
        // Sets Location for 201 and Content-Location otherwise, pointing at the download URL for
        // the data source's own URI and parameters. Nothing is set when the data source has no
        // URI.
        assert dataSource != null;
        assert req != null;
        assert resp != null;
        assert ctx != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleLocationHeaders", new Object[] { dataSource.getClass(),
                    Integer.valueOf(status), dataSource.getURI(), StringUtils.printMap(dataSource.getParameters()) });

        // Get the data URI and compute the redirect URL.
        final URI uri = dataSource.getURI();

        if (uri != null) {

            // Null data source parameters become an empty map, because createRedirectURL calls
            // isEmpty on them directly.
            final Map<String, String[]> params = box(dataSource.getParameters());

            final ServerContext serverCtx = this.ctxFct.newServerContext(req);

            assert serverCtx != null;

            isProtected(req, serverCtx);

            isSecure(req, serverCtx);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleLocationHeaders",
                        "Performing lookup on URI [{0}] with parameters [{1}].", new Object[] { uri,
                        MapHelper.toString(params) });

            // Always uses the default mode. A digest, computed directly from the data source, is
            // included only when the client profile requires digests.
            final String redirectURL = createRedirectURL(uri, DEFAULT_MODE,
                    isDigestRequired(req) ? Helper.getDigest(this.digestCache, dataSource, req) : null,
                    params, req);

            final String locationHeader = getLocationHeader(status);

            resp.setHeader(locationHeader, redirectURL);

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleLocationHeaders", "Setting header [{0}] = [{1}].", new Object[] {
                        locationHeader, redirectURL });
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleLocationHeaders",
                        "No location header has been generated, because addr = [{0}] did not specify a pocURI.",
                        dataSource.getClass());
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleLocationHeaders");
    }

    /**
     * Fetches the OPTIONS bean that collects verbs for this request and hands it to the
     * per-content handleOptions. Without that bean, the request only produces a log entry.
     */
    protected void handleOptions(final ContentHandlerBean contentBean, final HttpServletRequest req,
            final HttpServletResponse resp) throws IOException {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleOptions(bean, req, resp)");

        final OptionsBean optionsBean = getOptionsBean(req);

        if (optionsBean != null) {

            final String mimeType = getMimeType(req, resp);

            // A fresh context is needed because the per-content step builds a data source, just as
            // a download does.
            final ServletContext ctx = this.corCtxFct.newContext(req, resp);

            assert ctx != null;

            handleOptions(contentBean, optionsBean, mimeType, ctx);
        }
        else {

            if (bLoggable)
                LOGGER.logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        "handleOptions(bean, req, resp)",
                        "Strange, the options bean is not part of the request attributes [{0}].",
                        "{0B056104-FC85-4ff5-8DBC-274CADF7400C}");
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleOptions(bean, req, resp)");
    }

    /**
     * This is the per content type section of the verb handling for this class.
     *
     * @param optionsBean
     *            content type specific bean.
     * @param mimeType
     *            the mime type associated to this request.
     * @param ctx
     *            the context associated to this request.
     */
    protected void handleOptions(final ContentHandlerBean contentBean, final OptionsBean optionsBean,
            final String mimeType, final Context ctx) throws IOException {

        // Get the logging-enabled state once for repeated use.
        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleOptions(contentBean, optBean, req, resp)");

        // The verbs are only added if a data source is available for the content.
        try {

            final DataSource dataSource = this.uncachedDataSourceFactory.newSource(contentBean.getPocURI(),
                    contentBean.getMode(), contentBean.copyDataSourceParameters(), ctx);

            if (dataSource != null) {

                // The verbs are advertised only after a data source was actually created. The
                // probe source is then disposed right away, since no content is written.
                optionsBean.addVerbs(ContentHandlerDownload.ACCEPTED_VERBS);

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleOptions(contentBean, optBean, req, resp)",
                            "Added [{0}] to the options.", new Object[] { ContentHandlerDownload.ACCEPTED_VERBS });

                // Clean down the data source.
                dataSource.dispose();
            }
            else if (bLoggable) {

                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleOptions(contentBean, optBean, req, resp)",
                        "Option [{0}] not added because the data source is null.", ContentHandlerDownload.ACCEPTED_VERBS);
            }
        }
        catch (final IOException e) {

            // An IOException from the factory means the verbs are silently not offered. It is
            // logged at FINER and not rethrown.
            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleOptions(contentBean, optBean, req, resp)",
                        "Option not added because of an exception.", e);
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleOptions(contentBean, optBean, req, resp)");
    }

    /**
     * If redirects to the protected servlet are forced and the request reached the unprotected
     * servlet with a known user, the request is redirected to the protected servlet.
     *
     * @return true if the request has been redirected, false if it can proceed
     */
    protected final boolean handleRedirect(final HttpServletRequest req, final HttpServletResponse resp)
            throws ServerContextException, IOException,
            SecurityContextNotRetrievableException {

        // Returns true only when a temporary redirect to the protected home was sent. With the
        // force flag off, on the protected servlet, without a logged-in user, or when no redirect
        // URL can be computed, it returns false.
        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        // Retrieve the current context.
        final ServerContext ctx = this.ctxFct.newServerContext(req);

        assert ctx != null;

        if (bLoggable)
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)",
                    "handlerCtx = {0}, publicHome = {1}, protectedHome = {2}.", new Object[] { ctx.getClass(),
                    ctx.getHomePublic(), ctx.getHomeProtected() });

        final boolean continueProcessing;

        // Do we have to perform a redirect?
        if (isForceUnprotectedRedirect()) {

            // Check whether this is the protected final servlet.
            if (isProtected(req, ctx)) {

                // No redirect required.
                continueProcessing = true;

                if (bLoggable)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)",
                            "No redirect required, because this is already the protected final servlet.");
            }
            else {

                // Check for the presence of the user abstraction.
                if (isUserLoggedIn(req)) {

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)",
                                "Redirect required, because the portal user is known in the unprotected final handler servlet.");

                    // Obtain the redirect URL. This includes context path and home path.
                    final String redirectURL = getProtectedRedirectURL(ctx, req);

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)", "Redirecting to URL = [{0}].",
                                new Object[] { redirectURL });

                    // getProtectedRedirectURL returns null when the request URI does not start
                    // with the context path plus the public home; such requests then proceed
                    // without a redirect.
                    if (StringUtils.isStringNonEmpty(redirectURL)) {

                        // Send the redirect.
                        sendTemporaryRedirect(redirectURL, req, resp);

                        continueProcessing = false;
                    }
                    else {

                        if (bLoggable)
                            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)",
                                    "No redirect, because the redirect URL could not be computed.");

                        continueProcessing = true;
                    }
                }
                else {

                    if (bLoggable)
                        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirect(req, resp)",
                                "No redirect required, because there is no user object.");

                    // Don't redirect.
                    continueProcessing = true;
                }
            }
        }
        else {

            if (bLoggable)
                LOGGER.logp(
                        LOG_LEVEL,
                        LOG_CLASS,
                        "handleRedirect(req, resp)",
                        "No redirect required, because the system supports access to the unprotected servlet with a security context.");

            continueProcessing = true;
        }

        // The flag is inverted, so the return value means "redirected" while continueProcessing
        // means the opposite.
        return !continueProcessing;
    }

    /**
     * Handles a redirect data source and disposes it regardless whether an exception occured or not.
     *
     * @param rds
     *            the redirect data source.
     * @param req
     *            the current servlet request.
     * @param resp
     *            the current servlet response.
     *
     * @throws com.ibm.portal.security.exceptions.SecurityException
     *             Portal exception
     * @throws IOException
     *             Java IO exception
     */
    protected final void handleRedirectAndDispose(final RedirectDataSource rds, final HttpServletRequest req,
            final HttpServletResponse resp) throws IOException, com.ibm.portal.security.exceptions.SecurityException {

        // Writes caching headers and sends a permanent redirect to the URL provided by the data
        // source. The data source is disposed in finally, so it is released even when the caching
        // headers or the redirect throw.
        assert rds != null;
        assert req != null;
        assert resp != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "handleRedirectAndDispose(ds, req, resp)", new Object[] { rds });

        // Retrieve the redirect URL.
        final String redirectURL = rds.getRedirectURL();

        assert redirectURL != null;

        try {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "handleRedirectAndDispose(ds, req, resp)", "Redirecting to [{0}].",
                        new Object[] { redirectURL });

            // Caching headers go out before the redirect, so clients and proxies can cache the
            // permanent redirect according to the source's expiration and scope.
            handleCachingHeaders(rds, req, resp);

            sendPermanentRedirect(redirectURL, req, resp);
        }
        finally {

            rds.dispose();
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "handleRedirectAndDispose(ds, req, resp)");
    }

    /**
     * True for any non-empty "digest" bean parameter. handleCachingHeaders uses it to leave out
     * the Vary header.
     */
    protected final boolean hasDigest(final ContentHandlerBean bean) {
        return StringUtils.isStringNonEmpty(getDigest(bean));
    }

    /**
     * A data source counts as cacheable exactly when it reports an expiration date.
     */
    protected final boolean isCacheable(final DataSource dataSrc) {
        assert dataSrc != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "isCacheable(dataSrc)");

        final boolean bCacheable = dataSrc.getExpiration() != null;

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "isCacheable(dataSrc)", new Boolean(bCacheable));

        return bCacheable;
    }

    /**
     * Decided by Helper from the client profile. When false, handleDigest skips checking and
     * handleLocationHeaders writes no digest.
     */
    protected final boolean isDigestRequired(final HttpServletRequest req) {
        return Helper.isDigestRequired(this.profileFactory, req);
    }

    protected final boolean isForceUnprotectedRedirect() {
        return this.bForceUnprotectedRedirect;
    }

    protected final boolean isHead(final HttpServletRequest req) {

        assert req != null;

        // Reads the verb through getMethod, so an override affects both dispatch and the HEAD
        // check.
        return isHead(box(getMethod(req)));
    }

    protected final boolean isHead(final String method) {

        assert method != null;

        // Case-sensitive comparison: only the exact uppercase verb "HEAD" counts.
        return "HEAD".equals(method);
    }

    protected final boolean isOptions(final String method) {

        assert method != null;

        // Case-sensitive comparison, exact uppercase "OPTIONS" only.
        return "OPTIONS".equals(method);
    }

    /**
     * Identifies whether the given resource has been modified since the date of the
     * <code>If-Modified-Since</code> header.
     *
     * @param byteSrc
     *            the byte data source where we get necessary information from.
     * @param req
     *            the current servlet request.
     *
     * @return <code>true</code> if the resource has to be generated for the client. <code>false</code>
     *         if
     *         the resource has not been modified.
     */
    private final boolean isResourceModified(final ByteDataSource byteSrc, final HttpServletRequest req) {
        // Used when the request has no If-None-Match header. A missing or unparseable
        // If-Modified-Since serves the resource, and so does an IllegalArgumentException raised
        // during the check.
        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "isResourceModified", byteSrc.getClass());

        try {
            final boolean resourceModified;
            // parseHTTPDate already turns parse errors into null. A null result here means "serve
            // the resource".
            final Date clientDate = getDateHeader("If-Modified-Since", req);

            // If this header has not been specified by the client, then the resource is always modified.
            if (clientDate != null) {

                resourceModified = isResourceModified(byteSrc, req, clientDate);
            }
            else {

                if (bLoggable)
                    LOGGER.logp(
                            LOG_LEVEL,
                            LOG_CLASS,
                            "isResourceModified",
                            "Serve the resource, because no [{0}] header was specified.",
                            "If-Modified-Since");

                resourceModified = true;
            }

            if (bLoggable)
                LOGGER.exiting(LOG_CLASS, "isResourceModified", resourceModified);

            return resourceModified;

        }
        catch (final IllegalArgumentException e) {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isResourceModified", "invalid argument");

            return true;
        }
    }

    /**
     * The resource date has to be greater than the date header to avoid a 304 status code.
     *
     * @param byteSrc
     *            the byte data source where we get necessary information from.
     * @param req
     *            the current servlet request.
     * @param rDate
     *            the date value for which the modification date has to be compared.
     *
     * @return <code>true</code> if the resource has to be generated for the client. <code>false</code>
     *         if
     *         the resource has not been modified.
     */
    private final boolean isResourceModified(final ByteDataSource byteSrc, final HttpServletRequest req,
            final Date rDate) {
        assert byteSrc != null;
        assert req != null;
        assert rDate != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "isResourceModified", new Object[] { byteSrc.getClass(), rDate });

        // If the byte data source provides us a last modified date, then we
        // can perform a comparison between the last modified date and
        // the client date. Otherwise we'll have to serve the resource.
        final Date bdsDate = byteSrc.getLastModified();
        final boolean resourceModified;

        if (bdsDate != null) {

            // Example: last-modified 10:00:05.900 truncates to 10:00:05.000; If-Modified-Since
            // 10:00:05 gives the same time, compare returns 0 and the result is not modified.
            // Last-modified 10:00:06.200 becomes 10:00:06, compare returns 1, and the resource is
            // served.
            final long bdsTime = bdsDate.getTime();
            final long rTime = rDate.getTime();

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isResourceModified", "[{0}] = [{1}], last-modified = [{2}]",
                        new Object[] { "If-Modified-Since", rDate, bdsDate });

            // Both times are truncated to whole seconds before they are compared.
            resourceModified = compare(normalizeTime(bdsTime), normalizeTime(rTime), DATE_EPSILON) > 0;
        }
        else {

            if (bLoggable)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isResourceModified",
                        "Serve the resource, because the data source does not specify a last-modified-date.");

            resourceModified = true;
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "isResourceModified", resourceModified);

        return resourceModified;
    }

    /**
     * Identifies whether the given resource has been modified or not.
     * <p>
     * Note that the <code>If-None-Match</code> header takes precedence in the case this header is passed
     * by the client, thus the <code>If-Modified-Since</code> header is only of interest if no
     * <code>If-None-Match</code> header was passed by the client.
     *
     * @param byteSrc
     *            the byte data source where we get necessary information from.
     * @param req
     *            the current servlet request.
     * @param resp
     *            the current servlet response.
     *
     * @return <code>true</code> if the resource has to be generated for the client. <code>false</code>
     *         if
     *         the resource has not been modified.
     */
    private final boolean isResourceModified(final ByteDataSource byteSrc, final HttpServletRequest req,
            final HttpServletResponse resp) {
        assert byteSrc != null;
        assert req != null;
        assert resp != null;

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "isResourceModified(byteSrc, req, resp)", byteSrc.getClass());

        // Retrieve the If-None-Match header.
        final String ifNoneMatch = req.getHeader("If-None-Match");
        final boolean bResourceModified;

        // If-None-Match takes precedence. If-Modified-Since is consulted only inside
        // handleIfNoneMatch after an entity tag matches, or here when If-None-Match is absent.
        if (ifNoneMatch == null) {

            // Perform a comparison between the resource date and the client date.
            bResourceModified = isResourceModified(byteSrc, req);

        }
        else {

            // We have got an If-None-Match header, thus we have to perform a checksum comparison.
            bResourceModified = handleIfNoneMatch(ifNoneMatch, byteSrc, req);

        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "isResourceModified(byteSrc, req, resp)", bResourceModified);

        return bResourceModified;
    }

    /**
     * Normalizes the given time in milliseconds. Instead of converting the time into an other
     * data structure like <code>Calendar</code> or <code>Date</code>, we truncate the remaining
     * milliseconds by dividing the time value and multiplying it afterwards.
     *
     * @param milliSecond
     *            the time value in millisecond.
     *
     * @return the time value in which the remaining millisecond part is truncated.
     */
    private final long normalizeTime(final long milliSecond) {
        // Integer division truncates toward zero: 1999 gives 1000 and 2000 stays 2000. HTTP dates
        // carry whole seconds, so both sides are compared at that precision.
        return milliSecond / 1000 * 1000;
    }

    /**
     * Parses an HTTP date with a pooled date parser.
     *
     * @param dateString
     *            the string to parse
     * @return the date or <b>null</b> if the string is empty or could not be parsed.
     */
    protected final Date parseHTTPDate(final String dateString) {

        final Date result;

        // Null or empty input returns null without borrowing a parser from the pool.
        if (StringUtils.isStringNonEmpty(dateString)) {

            Date parsed;

            try {

                final HttpDateParser dateParser = this.dateParserPool.get();

                // Pooled parsers keep state between uses, so each borrowed parser is reset before
                // it is fed.
                dateParser.reset();

                dateParser.characters(dateString, 0, dateString.length());

                // The whole string is fed as a single chunk before finish produces the date. The
                // parser is put back into the pool after finish returns.
                parsed = dateParser.finish();

                this.dateParserPool.put(dateParser);
            }
            catch (final Exception e) {

                if (LOGGER.isLoggable(LOG_LEVEL)) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parseHTTPDate(dateString)", "Unable to parse the date.", e);
                }

                // Any parse failure is logged at FINER and reported as null, so callers treat an
                // invalid date exactly like a missing header.
                parsed = null;
            }

            result = parsed;
        }
        else {

            result = null;
        }

        return result;
    }

    /**
     * Fired before the data source is created. It receives the original parameter map rather than
     * the copy given to the factory. Without a trigger it does nothing.
     */
    protected void triggerBeginRequest(final URI uri, final String verb,
            final Map<String, String[]> params, final Context ctx) throws IOException {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "triggerBeginRequest(uri, mode, params, ctx)", new Object[] { uri, verb,
                    MapHelper.toString(params) });

        if (this.trigger != null) {

            this.trigger.beginRequest(uri, verb, params, ctx);
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "triggerBeginRequest(uri, mode, params, ctx)");
    }

    /**
     * Called from a finally block, so it also runs after failed downloads. Without a trigger it
     * does nothing.
     */
    protected void triggerEndRequest(final URI uri, final Map<String, String[]> params, final Context ctx)
            throws IOException {

        final boolean bLoggable = LOGGER.isLoggable(LOG_LEVEL);

        if (bLoggable)
            LOGGER.entering(LOG_CLASS, "triggerEndRequest(uri, params, ctx)", new Object[] { uri,
                    MapHelper.toString(params) });

        if (this.trigger != null) {

            this.trigger.endRequest(uri, params, ctx);
        }

        if (bLoggable)
            LOGGER.exiting(LOG_CLASS, "triggerEndRequest(uri, params, ctx)");
    }

    /*
     * Instantiates new HttpDateParser instances for the date parser pool.
     */
    private static final class HttpDateParserInstantiator extends InstantiatorAdapter<HttpDateParser> {

        /**
         * Called by the pool whenever it needs a new parser; each call returns a new
         * HttpDateParser.
         */
        @Override
        public HttpDateParser newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError {
            return new HttpDateParser();
        }
    }
}
