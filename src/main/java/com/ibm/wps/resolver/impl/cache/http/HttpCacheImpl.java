/*
 * Serves HTTP requests through a validation cache keyed by URL. getConnection returns an
 * HttpCachedURLConnection tied to the shared response factory, and no network I/O happens at that
 * point. When that connection first needs its response it calls createHttpResponse. That method
 * sends requests that pass isRequestCacheable through the ValidationCache with the Instantiator
 * callback, and opens a direct uncached connection for all others. The Instantiator opens a real
 * HttpURLConnection that copies the caller's settings and headers, and ValueImpl then reads the
 * response headers to decide expiration and cacheability; the cache, instantiator and factory are
 * built once and shared by every connection handed out.
 */
package com.ibm.wps.resolver.impl.cache.http;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.HttpCache;
import com.ibm.portal.cache.ValidationCache;
import com.ibm.portal.resolver.exceptions.LocalizedIOException;
import com.ibm.wps.resolver.impl.url.CacheControl;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.utils.cache.ValidationCacheImpl;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HttpCacheImpl implements HttpCache, Constants {
    protected static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    /**
     * Accept-Encoding value used by initConnection only when the caller set no Accept-Encoding
     * header of its own.
     */
    private static final String DEFAULT_ENCODING = "gzip, identity";

    private static final String LOG_CLASS = HttpCacheImpl.class.getName();
    private static final Level  LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER    = Logger.getLogger(LOG_CLASS);
    private static final long   UNKNOWN_DATE = -1;

    /**
     * Keyed by URL alone, so requests for the same URL share one entry whatever their other
     * request headers are.
     */
    private final ValidationCache<URL, HttpResponse> cache;
    private final Instantiator                       instantiator;
    private final HttpResponseFactory                responseFactory;

    public interface HttpResponseFactory {
        public HttpResponse createHttpResponse(HttpCachedURLConnection aConnection) throws IOException;
    }

    /**
     * Callback the cache invokes to build or revalidate an entry; the HttpCachedURLConnection
     * argument supplies the request settings and headers to copy.
     */
    private final class Instantiator implements ValidationCache.Callback<URL, HttpResponse, HttpCachedURLConnection> {
        // Method specified by ValidationCache.Callback.
        public URL cloneKey(URL aKey, HttpCachedURLConnection aArgument) throws Exception {
            // The URL itself serves as the stored key, with no copy made.
            return aKey;
        }

        // Method specified by ValidationCache.Callback.
        public ValidationCache.Value<URL, HttpResponse> getValue(URL aKey, HttpCachedURLConnection aArgument, long aLastModified) throws Exception {
            HttpURLConnection connection = createConnection(aArgument);

            // A positive last-modified time turns this into a conditional request; zero or a
            // negative value fetches unconditionally.
            if (aLastModified > 0) connection.setIfModifiedSince(aLastModified);

            return new ValueImpl(connection);
        }
    }

    private final class HttpResponseFactoryImpl implements HttpResponseFactory {
        public HttpResponse createHttpResponse(HttpCachedURLConnection aConnection) throws IOException {
            boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bLogging) LOGGER.entering(LOG_CLASS, "createHttpResponse(conn)", new Object[]{aConnection});

            HttpResponse response;

            try {
                // Cacheable requests may be answered from the cache or built through the
                // Instantiator; others bypass the cache with a fresh connection wrapped as an
                // uncached response.
                if (isRequestCacheable(aConnection)) response = cache.get(aConnection.getURL(), aConnection, instantiator);
                else response = new HttpUncachedValue(createConnection(aConnection));
            } catch (IOException e) {
                // An IOException passes through unchanged, while any other checked or runtime
                // exception from the cache is wrapped so that callers only have to handle
                // IOException.
                throw e;
            } catch (Exception e) {
                throw new LocalizedIOException(e);
            }

            if (bLogging) LOGGER.exiting(LOG_CLASS, "createHttpResponse(conn)", response);

            return response;
        }
    }

    /**
     * Connects in its constructor and derives the date, expiration and cacheability from the
     * response headers; the HttpResponse built from them is created lazily.
     */
    private final class ValueImpl implements ValidationCache.Value<URL, HttpResponse> {
        private final CacheControl       cacheControl;
        private final HttpURLConnection  connection;
        private long                     date;
        private long                     expiration;
        private boolean                  isCacheable;
        private HttpResponse             value;

        private ValueImpl(HttpURLConnection aConnection) throws IOException {
            assert aConnection != null;

            isCacheable = true;

            boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bLogging) LOGGER.entering(LOG_CLASS, "ValueImpl(aConnection)", new Object[]{aConnection});

            connection = aConnection;

            // The connection has to be open before any response header can be read below.
            connection.connect();

            expiration = connection.getExpiration();
            date = connection.getDate();

            // max-age below is measured from this date, so a missing server date makes it relative
            // to the local clock instead.
            if (date <= 0) {
                // If the server did not provide a date, assume now.
                date = System.currentTimeMillis();

                if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Using current date [{0}] as a fallback, because the server did not return a date.", Long.valueOf(date));
            }

            cacheControl = new CacheControl();

            String cacheControlHeader = connection.getHeaderField("Cache-Control");
            if (StringUtils.isStringNonEmpty(cacheControlHeader)) {
                if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Interpreting the cache-control header [{0}].", cacheControlHeader);

                Map<String, String> map = cacheControl.parse(cacheControlHeader);

                // Entries are removed from the parsed map as they are handled. Example: a date of
                // 1,000,000 ms with max-age=60 gives 1,000,000 + 60 * 1000 = 1,060,000. A
                // non-numeric value makes parseLong throw NumberFormatException out of the
                // constructor.
                String maxAge = map.remove("max-age");
                if (StringUtils.isStringNonEmpty(maxAge)) {
                    expiration = date + Long.parseLong(maxAge) * 1000;

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Setting expiration to [{0}] because of the max-age header [{1}].", new Object[]{Long.valueOf(expiration), maxAge});
                }

                // Checked after max-age, so must-revalidate overrides any max-age expiration.
                if (map.remove("must-revalidate") != null) {
                    // Expire the value immediately, so that it gets revalidated.
                    expiration = date;

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Setting expiration to [{0}] because of the [{1}] header.", new Object[]{Long.valueOf(expiration), "must-revalidate"});
                }

                // no-store, no-cache and private each clear the flag independently; expiration is
                // still computed but getExpiration then reports -1.
                if (map.remove("no-store") != null) {
                    isCacheable = false;

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Response is uncacheable because of the [{0}] header.", "no-store");
                }

                if (map.remove("no-cache") != null) {
                    isCacheable = false;

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Response is uncacheable because of the [{0}] header.", "no-cache");
                }

                if (map.remove("private") != null) {
                    isCacheable = false;

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Response is uncacheable because of the [{0}] header.", "private");
                }
            }

            // Only a negative expiration blocks caching here; URLConnection.getExpiration returns
            // 0 when no Expires header exists, and 0 passes this test.
            isCacheable = isCacheable && expiration >= 0;

            // A response that sets cookies is never cached, even when every header above allowed
            // it.
            if (isCacheable && StringUtils.isStringNonEmpty(connection.getHeaderField("Set-Cookie"))) {
                isCacheable = false;

                if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "ValueImpl(aConnection)", "Response is uncacheable because it contains [{0}] headers.", "Set-Cookie");
            }
        }

        /**
         * Nothing is released here; the connection stays owned by the response built in getValue.
         */
        public void dispose() {
        }

        public long getDate() {
            return date;
        }

        public long getExpiration() {
            // Uncacheable values report -1 regardless of the computed expiration.
            return isCacheable() ? expiration : -1;
        }

        public long getLastModified() {
            // Read from the connection on every call rather than captured in the constructor.
            return connection.getLastModified();
        }

        public HttpResponse getValue() throws Exception {
            boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
            if (bLogging) LOGGER.entering(LOG_CLASS, "getValue()");

            // Built at most once; later calls return the same instance, and the cacheable variant
            // captures date and expiration as they are at that moment.
            if (value == null) {
                if (isCacheable()) {
                    value = new HttpCachedValue(getDate(), getExpiration(), connection);

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getValue()", "Constructing a cacheable response.");
                } else {
                    value = new HttpUncachedValue(connection);

                    if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getValue()", "Constructing an uncacheable response.");
                }
            }

            if (bLogging) LOGGER.exiting(LOG_CLASS, "getValue()", value);

            return value;
        }

        public boolean isCacheable() {
            return isCacheable;
        }
    }

    public HttpCacheImpl(Cache aCache) {
        // Wraps the supplied cache so entries are validated by date and expiration before reuse.
        cache = new ValidationCacheImpl<URL, HttpResponse>(aCache);
        instantiator = new Instantiator();

        responseFactory = new HttpResponseFactoryImpl();
    }

    public void clear() {
        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) {
            LOGGER.entering(LOG_CLASS, "clear()");
            DisposableLogger.logDispose();
        }

        // Drops every entry; the next cacheable request for any URL goes back to the server.
        cache.clear();

        if (bLogging) LOGGER.exiting(LOG_CLASS, "clear()");
    }

    private final HttpURLConnection createConnection(HttpCachedURLConnection aConnection) throws IOException {
        // Delegates to the overridable single-argument variant; a null result skips initialization
        // and is returned as is.
        HttpURLConnection connection = createConnection(aConnection.getURL());

        if (connection != null) initConnection(connection, aConnection);

        return connection;
    }

    protected HttpURLConnection createConnection(URL aURL) throws IOException {
        // The cast throws ClassCastException for URLs whose handler does not return an
        // HttpURLConnection, such as file URLs.
        return (HttpURLConnection)aURL.openConnection();
    }

    public HttpURLConnection getConnection(URL aUrl) throws IOException {
        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) LOGGER.entering(LOG_CLASS, "getConnection(url)", new Object[]{aUrl});

        // Only records the URL; the request is issued lazily when the returned connection first
        // needs response data.
        HttpCachedURLConnection connection = new HttpCachedURLConnection(aUrl, responseFactory);

        if (bLogging) LOGGER.exiting(LOG_CLASS, "getConnection(url)");

        return connection;
    }

    /**
     * Copies the caller's request settings and headers onto the real connection, adding a default
     * Accept-Encoding when the caller gave none.
     */
    protected void initConnection(HttpURLConnection aConnection, HttpCachedURLConnection aCachedConnection) throws ProtocolException {
        assert aConnection != null;
        assert aCachedConnection != null;

        aConnection.setInstanceFollowRedirects(aCachedConnection.getInstanceFollowRedirects());
        aConnection.setAllowUserInteraction(aCachedConnection.getAllowUserInteraction());
        aConnection.setDoInput(aCachedConnection.getDoInput());
        aConnection.setDoOutput(aCachedConnection.getDoOutput());
        // Throws ProtocolException for a method the platform does not support, before any header
        // is copied.
        aConnection.setRequestMethod(aCachedConnection.getRequestMethod());

        boolean bHasEncoding = false;
        for (Iterator<Entry<String, List<String>>> i = aCachedConnection.getRequestProperties().entrySet().iterator(); i.hasNext();) {
            Entry<String, List<String>> entry = i.next();

            List<String> values = entry.getValue();
            String       key    = entry.getKey();

            // addRequestProperty keeps every value of a multi-valued header rather than replacing
            // earlier ones.
            for (Iterator<String> j = values.iterator(); j.hasNext();) aConnection.addRequestProperty(key, j.next());

            // Matched case-insensitively, so "accept-encoding" set by the caller also suppresses
            // the default.
            bHasEncoding |= "Accept-Encoding".equalsIgnoreCase(key);
        }

        // Example: a caller that set only Cookie gets Accept-Encoding "gzip, identity" added here.
        if (!bHasEncoding) aConnection.setRequestProperty("Accept-Encoding", DEFAULT_ENCODING);
    }

    /**
     * Determines whether the specified connection is cacheable. MUST NOT be overriden.
     *
     * @param aConnection
     *                   the connection for which the cacheability is determined.
     *
     * @return {@code true} if the specified connection can be cached; otherwise, {@code false}.
     */
    private final boolean isRequestCacheable(HttpCachedURLConnection aConnection) {
        assert aConnection != null;

        boolean bLogging = LOGGER.isLoggable(LOG_LEVEL);
        if (bLogging) LOGGER.entering(LOG_CLASS, "isRequestCacheable(conn)", new Object[]{aConnection});

        // Each check below runs only while the flag is still true, so the first failing rule
        // decides and later rules are not evaluated or logged.
        boolean bIsCacheable = true;

        if (bIsCacheable && aConnection.getDoOutput()) {
            bIsCacheable = false;

            if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isRequestCacheable(conn)", "Requests is not cacheable, because it contains a body.");
        }

        if (bIsCacheable && !"GET".equalsIgnoreCase(aConnection.getRequestMethod())) {
            bIsCacheable = false;

            if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isRequestCacheable(conn)", "Requests is not cacheable, because the request method [{0}] is not [{1}].", new Object[]{aConnection.getRequestMethod(), "GET"});
        }

        // Range is tested through getRequestProperty, while Authorization and Cookie use
        // hasRequestHeader to look across every stored value list.
        if (bIsCacheable && StringUtils.isStringNonEmpty(aConnection.getRequestProperty("Range"))) {
            bIsCacheable = false;

            if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isRequestCacheable(conn)", "Requests is not cacheable, because of the range header [{0}].", aConnection.getRequestProperty("Range"));
        }

        if (bIsCacheable && hasRequestHeader(aConnection, "Authorization")) {
            bIsCacheable = false;

            if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isRequestCacheable(conn)", "Requests is not cacheable, because it contains [{0}] headers.", "Authorization");
        }

        if (bIsCacheable && hasRequestHeader(aConnection, "Cookie")) {
            bIsCacheable = false;

            if (bLogging) LOGGER.logp(LOG_LEVEL, LOG_CLASS, "isRequestCacheable(conn)", "Requests is not cacheable, because it contains [{0}] headers.", "Cookie");
        }

        if (bLogging) LOGGER.exiting(LOG_CLASS, "isRequestCacheable(conn)", Boolean.valueOf(bIsCacheable));

        return bIsCacheable;
    }

    private static boolean hasRequestHeader(HttpCachedURLConnection aConnection, String aName) {
        // Scans the copied property map with a case-insensitive name match; a header counts only
        // when it has at least one value.
        for (Iterator<Entry<String, List<String>>> i = aConnection.getRequestProperties().entrySet().iterator(); i.hasNext();) {
            Entry<String, List<String>> entry = i.next();

            if (aName.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) return true;
        }

        return false;
    }
}
