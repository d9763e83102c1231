package com.ibm.wps.resolver.streams;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.StatusCodeDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler;
import com.ibm.utilities.collections.sets.UnmodifiableSet;
import com.ibm.wps.resolver.atom.DefaultContentHandlerImpl;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.resolver.servlet.exceptions.ModelIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.utils.HeaderParser;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ParameterList;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Abstract handler class to send the headers for a given DataSource.
 */
public abstract class AbstractHeadersDataSourceContentHandler extends EmptyDataSourceContentHandler
    implements DebugParser, Constants
{
    public static interface Dependencies
    {
        TimeService getTimeService();
    }

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final UnmodifiableSet<String> MIN_VARY_HEADERS_SET = ContentHandlerDownload.MIN_VARY_HEADERS_SET;
    private static final String MIN_VARY_HEADER = ContentHandlerDownload.MIN_VARY_HEADER;
    private static final String[] DEFAULT_VARY_HEADERS = ContentHandlerDownload.DEFAULT_VARY_HEADERS;

    private static final Level LOG_LEVEL = Level.FINER;
    private static final String LOG_CLASS =
        AbstractHeadersDataSourceContentHandler.class.getName();
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final String WEAK_ETAG = "W/";
    private static final char[] hex = new char[] { '0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

    private static final String SEPARATOR = ", ";

    private boolean bIsLogging;

    private final TimeService timeService;

    /**
     * Internal buffer used to avoid creating temporary objects.
     */
    private final CharWriter buffer;

    private static final int DATE_LENGTH_RFC822 = DefaultContentHandlerImpl.DATE_LENGTH_RFC822;

    /**
     * Constructor.
     */
    protected AbstractHeadersDataSourceContentHandler(final Dependencies deps)
    {
        super();

        // The logging flag is also refreshed in startDocument, so a changed log level takes effect
        // at the next document.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        buffer = new CharWriter();

        this.timeService = deps.getTimeService();
    }

    private static final CacheControlDataSource.CACHE_SCOPE box(final CacheControlDataSource.CACHE_SCOPE s)
    {
        return s != null ? s : CacheControlDataSource.CACHE_SCOPE.UNDEFINED;
    }

    private static final String getCacheControl(final CacheControlDataSource.CACHE_POLICY cp)
    {
        return ContentHandlerDownload.getCacheControl(cp);
    }

    protected final String[] box(final String[] v)
    {
        // Used when a VaryDataSource supplies no headers.
        return v != null ? v : DEFAULT_VARY_HEADERS;
    }

    private static final String getDisposition(final ContentDispositionDataSource.DISPOSITION d)
    {
        return ContentHandlerDownload.getDisposition(d);
    }

    /**
     * @see EmptyDataSourceContentHandler#endDocument()
     */
    @Override
    public void endDocument() throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "endDocument()");
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "endDocument()");
        }
    }

    protected final String getContentID(final DataSource dataSource)
        throws URISyntaxException, IOException
    {
        assert dataSource != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getContentID(dataSrc)", new Object[] { dataSource.getClass() });
        }

        final String contentID;

        // With no URI there is no Content-ID. With a URI but no parameters, the bare URI string is
        // used.
        final URI uri = dataSource.getURI();
        if (uri != null) {
            final Map params = dataSource.getParameters();
            if (params != null && !params.isEmpty()) {
                final StringBuilder sb = new StringBuilder();
                // Parameters are serialized after the URI into one header value.
                final HeaderParser p = new HeaderParser(uri.toString(), params);
                p.append(sb);
                contentID = sb.toString();
            }
            else {
                contentID = uri.toString();
            }
        }
        else {
            contentID = null;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getContentID(dataSrc)", contentID);
        }

        return contentID;
    }

    protected long getCurrentTime()
    {
        return this.timeService.getCurrentTime();
    }

    /**
     * Digest
     * <p>
     * SPEC: This method returns the digest string.
     * 
     * @return String digest.
     */
    protected String getDigest()
    {
        // Returning null here means no X-Request-Digest header is sent.
        return null;
    }

    /**
     * @see DebugParser#getDumpReader(Map)
     */
    public XMLReader getDumpReader(Map props)
    {
        abstract class AHDSCHDebugParserBase extends DebugParserBase
        {
            public void dump(final Object o) throws SAXException, IOException
            {
                // Empty at present.
            }

            AHDSCHDebugParserBase(final DebugParser sp, final Map m)
            {
                super(sp, m);
            }
        }
        return new AHDSCHDebugParserBase(this, props) {
        };
    }

    /**
     * 
     * SPEC: delegate to {@link #addHeader(String, String)}
     */
    protected void addDateHeader(final String key,
                                 final Date value) throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addDateHeader(key, value)", new Object[] { key, value });
        }
        addHeader(key, dateTimeRFC822(value));

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addDateHeader(key, value)");
        }
    }

    /**
     * 
     * SPEC: delegate to {@link #addHeader(String, String)}
     */
    protected void addIntHeader(final String key, final int value)
        throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addIntHeader(key, value)", new Object[] { key, value });
        }

        addHeader(key, String.valueOf(value));

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addIntHeader(key, value)");
        }
    }

    /**
     * 
     * SPEC: delegate to {@link #addHeader(String, String)}
     */
    protected void addLongHeader(final String key, final long value)
        throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "addLongHeader(key, value)", new Object[] { key, value });
        }
        addHeader(key, String.valueOf(value));

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "addLongHeader(key, value)");
        }
    }

    protected abstract void addHeader(final String key, final String value)
        throws IOException;

    protected final String getETag(final DataSourceChecksum dsc)
    {
        assert dsc != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getETag(dsc)", new Object[] { dsc.getClass() });
        }

        final String tag;

        final long sum = dsc.getChecksum();
        // A zero checksum means the data source has none, so no ETag is sent. A weak checksum gets
        // the "W/" prefix before the quoted value.
        if (sum != 0L) {
            buffer.reset();
            if (dsc.isWeak()) {
                buffer.append(WEAK_ETAG);
            }
            buffer.append('"');
            toHex(buffer, sum);
            buffer.append('"');
            tag = buffer.toString();
        }
        else {
            tag = null;

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getETag(dsc)",
                            "The data source [{0}] does not provide a checksum.", dsc.getClass());
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getETag(dsc)", tag);
        }
        return tag;
    }

    private final String dateTimeRFC822(final Date date)
    {
        buffer.reset();
        // Reserves exactly DATE_LENGTH_RFC822 chars, and the formatter writes straight into the
        // backing array. The assert checks that the formatted date fills that space exactly.
        buffer.consume(DATE_LENGTH_RFC822);
        final int length = DefaultContentHandlerImpl.dateTimeRFC822(
            buffer.getData(), date.getTime());
        assert length == DATE_LENGTH_RFC822;
        return buffer.toString();
    }

    private final void toHex(final CharWriter buffer, final int i)
    {
        int n = i;
        do {
            final int k = (n & 0x0f);
            buffer.append(hex[k]);
            n >>>= 4;
        }
        while (n != 0);
    }

    private final void toHex(final CharWriter buffer, final long l)
    {
        toHex(buffer, (int) l);
        final int k = (int) (l >>> 32);
        if (k != 0) {
            toHex(buffer, k);
        }
    }

    /**
     * Obtains the status code (to be sent in the "X-Status-Code" HTTP header field).
     * The implementation of this method, provided by the subclasses implementing
     * this interface, may decide to make use of a tri-state logic. Specifically,
     * getStatusCode() returns -1 if the status hasn't been set yet that is "undefined".
     * Otherwise the status is returned.
     * <p>
     * In this case, the status code to be used by
     * {@link #handleDataSourceHeaders(DataSource, int)} can
     * either come from the data source itself or from the
     * method getStatusCode().
     * </p>
     * <p>
     * The default implementation always returns HttpServletResponse.SC_OK.
     * </p>
     *
     * @return The status code (e.g. HttpServletResponse.SC_OK).
     */
    protected int getStatusCode()
    {
        // Returned when the caller of handleDataSourceHeaders gives no other status. A
        // StatusCodeDataSource whose status is not -1 overrides it.
        return 200;
    }

    protected final void handleDataSourceHeaders(final DataSource dataSource,
                                                 final int aStatusCode)
        throws IOException
    {
        assert dataSource != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleDataSourceHeaders(dataSrc, aStatusCode)", new Object[] {
                dataSource.getClass(), aStatusCode });
        }

        try {
            final String contentType = dataSource.getContentType();
            // A missing content type is only logged. Headers are still produced without
            // Content-Type.
            if (StringUtils.isStringNonEmpty(contentType)) // SPEC: It is an internal error if NULL.
            {
                addHeader("Content-Type", contentType);
            }
            else {
                if (bIsLogging) {
                    LOGGER.logp(Level.WARNING, LOG_CLASS, "handleDataSourceHeaders(dataSrc, aStatusCode)",
                                "ContentType not set for the data source [{0}].", dataSource.getClass());
                }
            }

            // Always "binary", whatever the content type.
            final String transferEncoding = getTransferEncoding(contentType);
            if (StringUtils.isStringNonEmpty(transferEncoding)) // SPEC: It is an internal error if NULL.
            {
                addHeader("Content-Transfer-Encoding", transferEncoding);
            }

            handleCachingHeaders(dataSource);

            final Date lastModified = dataSource.getLastModified();
            if (lastModified != null) {
                addDateHeader("Last-Modified", lastModified);
            }

            if (dataSource instanceof ContentLengthDataSource) {
                final ContentLengthDataSource contentLengthDataSource = (ContentLengthDataSource) dataSource;
                final long len = contentLengthDataSource.getContentLength();
                // A negative length means the length is unknown, and no Content-Length header is
                // sent.
                if (len >= 0L) {
                    addLongHeader("Content-Length", len);
                }
            }

            if (dataSource instanceof ContentDispositionDataSource) {
                final ContentDispositionDataSource contentDispositionDataSource = (ContentDispositionDataSource) dataSource;
                // The disposition header is sent only when the disposition maps to a non-empty
                // value. Size, filename and the dates are optional parameters.
                final String cdWithoutParams = getDisposition(contentDispositionDataSource.getDisposition());
                if (StringUtils.isStringNonEmpty(cdWithoutParams)) // SPEC: It is an internal error if NULL.
                {
                    final ParameterList params = new ParameterList();

                    final long size = contentDispositionDataSource.getFileSize();
                    if (size >= 0L) {
                        params.set("size", String.valueOf(size));
                    }
                    final String fileName = contentDispositionDataSource.getFileName();
                    if (StringUtils.isStringNonEmpty(fileName)) // SPEC: May be NULL.
                    {
                        params.set("filename", fileName);
                    }
                    final Date creationDate = contentDispositionDataSource.getCreated();
                    if (creationDate != null) // SPEC: May be NULL.
                    {
                        buffer.reset();
                        params.set("creation-date", dateTimeRFC822(creationDate));
                    }
                    // Reuses the Last-Modified date read above for the disposition's
                    // modification-date.
                    if (lastModified != null) {
                        buffer.reset();
                        params.set("modification-date", dateTimeRFC822(lastModified));
                    }

                    // Build the content disposition representation.
                    final String cdWithParams = new ContentDisposition(cdWithoutParams, params).toString();

                    addHeader("Content-Disposition", cdWithParams);
                }
            }

            if (dataSource instanceof Localized) {
                final Localized localized = (Localized) dataSource;

                final Locale preferredLocale = getPreferredLocale(localized);

                if (preferredLocale != null) {
                    handleLocalizedHeader(preferredLocale, localized);
                }
                else {
                    // With no preferred locale, one Content-Description is added per locale, so
                    // the header may repeat.
                    for (final Iterator e = localized.getLocales().iterator(); e.hasNext();) {
                        final Locale l = (Locale) e.next();
                        handleLocalizedHeader(l, localized);
                    }
                }
            }

            // If the status code has been set on the data source (-1 means undefined),
            // use it in favour of the status code supplied by the caller.
            final int statusCode;
            // X-Status-Code is always sent, whichever source wins.
            if (dataSource instanceof StatusCodeDataSource) {
                final StatusCodeDataSource statusDataSource = (StatusCodeDataSource) dataSource;
                final int s = statusDataSource.getStatus();
                statusCode = ((s != -1) ? s : aStatusCode);
            }
            else {
                statusCode = aStatusCode;
            }
            addIntHeader("X-Status-Code", statusCode);

            final String cid = getContentID(dataSource);
            if (StringUtils.isStringNonEmpty(cid)) // SPEC: May be NULL.
            {
                addHeader("Content-ID", cid);
            }
        }
        catch (final ModelException me) {
            // Both checked exceptions are wrapped in IOException subclasses, so callers only
            // handle IOException.
            throw new ModelIOException(me);
        }
        catch (final URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleDataSourceHeaders(dataSrc, aStatusCode)");
        }
    }

    /**
     * Obtains the list of headers to be added to the HTTP response for the
     * Vary HTTP header field.
     *
     * <p>
     * The header fields listed have an influence on the response. During
     * transmission of the response, a user agent or a proxy server may therefore
     * respond to whether these header fields are the same in subsequent requests.
     * </p>
     * @return List of headers used for HTTP Vary header field.
     */
    protected final String[] getVaryHeaders(final DataSource ds)
    {
        final String[] varyHeaders;
        if (ds instanceof VaryDataSource) {
            final String[] v = ((VaryDataSource) ds).getVaryHeaders();
            // A VaryDataSource that returns null falls back to the default headers, not to an
            // empty list.
            varyHeaders = box(v);
        }
        else {
            varyHeaders = DEFAULT_VARY_HEADERS;
        }

        return varyHeaders;
    }

    protected final CharWriter handleCacheScope(final CharWriter buffer, final CacheControlDataSource.CACHE_SCOPE cs) throws IOException
    {
        assert buffer != null;
        assert cs != null;

        final String sScope;
        switch (cs) {
            case PUBLIC:
                sScope = "public";
                break;
            case PRIVATE:
                sScope = "private";
                break;
            // The cache scope is undefined, apply the default behavior of the portal server.
            case UNDEFINED:
                // Logged-in users get "private" so that shared caches do not keep per-user
                // responses. Anonymous responses may be cached publicly.
                sScope = isUserLoggedIn() ? "private" : "public";
                break;
            default:
                // Reached only if CACHE_SCOPE gains a constant that is not handled above.
                throw new IllegalStateException();
        }

        // Append the cache scope.
        buffer.append(sScope);

        return buffer;
    }

    /**
     * Handles the caching headers for a given data source.
     * <p>
     * The implementation of this method is able to handle the {@link Date}-based validation model.
     * Additionnally, if the data source implements {@link DataSourceChecksum}, the method also
     * handles the ETag-based validation model.
     * </p>
     * @param dataSource The data source.
     * @throws IOException In case of Input/Output error.
     */
    protected final void handleCachingHeaders(final DataSource dataSource) throws IOException
    {
        assert dataSource != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleCachingHeaders(ds)", new Object[] { dataSource.getClass() });
        }

        // Handle the Cache-Control header-field.
        buffer.reset();
        if (dataSource instanceof CacheControlDataSource) {
            final CacheControlDataSource cacheControlDataSource = (CacheControlDataSource) dataSource;

            // Handle the cache scope.
            handleCacheScope(buffer, box(cacheControlDataSource.getCacheScope()));

            // Handle the cache policy.
            final CacheControlDataSource.CACHE_POLICY cachePolicy = cacheControlDataSource.getCachePolicy();
            final String sPolicy = getCacheControl(cachePolicy);
            if (StringUtils.isStringNonEmpty(sPolicy)) // SPEC: May be NULL.
            {
                buffer.append(SEPARATOR).append(sPolicy);
            }

            // Handle the cache control extensions.
            final Map m = cacheControlDataSource.getCacheControlExtensions();
            if (m != null && !m.isEmpty()) {
                final Iterator iter = m.entrySet().iterator();
                while (iter.hasNext()) {
                    // Keys and values must be CharSequences, or the casts throw
                    // ClassCastException. Each entry is written as name="value", after the scope
                    // and policy.
                    final Map.Entry e = (Map.Entry) iter.next();
                    final CharSequence k = (CharSequence) e.getKey();
                    final CharSequence v = (CharSequence) e.getValue();
                    // name = "value"
                    buffer.append(SEPARATOR).append(k).append("=\"").append(v).append("\"");
                }
            }
        }
        else {
            // Data sources without cache control still get a scope, so Cache-Control is always
            // sent.
            handleCacheScope(buffer, CacheControlDataSource.CACHE_SCOPE.UNDEFINED);
        }

        // Handle the freshness attributes.
        final Date expirationDate = dataSource.getExpiration();
        if (expirationDate != null) {
            // The date headers reuse the internal buffer, so keep the Cache-Control value built so far.
            final String cacheControl = buffer.toString();

            // Set the expiration date at HTTP layer.
            addDateHeader("Expires", expirationDate);

            // Update the "max-age" cache parameter.
            final long now = getCurrentTime();
            addDateHeader("Date", new Date(now));
            // Rounds to the nearest whole second: an expiry 1499 ms ahead gives (1499 + 500) /
            // 1000 = 1, and 2500 ms ahead gives 3.
            final long maxAge = ((expirationDate.getTime() - now) + 500L) / 1000L;
            buffer.reset();
            buffer.append(cacheControl);
            buffer.append(SEPARATOR).append("max-age").append('=').append(String.valueOf(maxAge));
        }

        // Actually set the Cache-Control HTTP header field.
        addHeader("Cache-Control", buffer.toString());

        // Handle the Vary header-field.
        final String[] varyHeaders = getVaryHeaders(dataSource);
        assert varyHeaders != null;
        final String sVary;
        if (varyHeaders.length > 0) {
            final StringBuilder sb = new StringBuilder();
            // The minimum vary headers always come first. Listed names that are already in
            // MIN_VARY_HEADERS_SET are skipped so they do not appear twice. An empty array yields
            // MIN_VARY_HEADER alone.
            sb.append(MIN_VARY_HEADER);
            for (int i = 0; i < varyHeaders.length; i++) {
                final String hn = varyHeaders[i];
                // Do not include the minimum vary headers.
                if (!MIN_VARY_HEADERS_SET.contains(hn)) {
                    sb.append(SEPARATOR);
                    sb.append(hn);
                }
            }
            sVary = sb.toString();
        }
        else {
            sVary = MIN_VARY_HEADER;
        }
        addHeader("Vary", sVary);

        // Handle the Digest header-field.
        final String digest = getDigest();
        if (StringUtils.isStringNonEmpty(digest)) // SPEC: May be NULL.
        {
            addHeader("X-Request-Digest", digest);
        }

        // Handle the ETag header-field.
        if (dataSource instanceof DataSourceChecksum) {
            final String eTag = getETag((DataSourceChecksum) dataSource);
            if (eTag != null) // SPEC: May be NULL.
            {
                addHeader("ETag", eTag);
            }
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "handleCachingHeaders(ds)");
        }
    }

    protected final void handleLocalizedHeader(final Locale l, final Localized localized)
        throws IOException
    {
        assert l != null;
        assert localized != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "handleLocalizedHeader(locale, localized)", new Object[] { l, localized.getClass() });
        }

        final String title = localized.getTitle(l);
        if (StringUtils.isStringNonEmpty(title)) // SPEC: May be NULL.
        {
            addHeader("Content-Description", title);
        }

        final String titleWithCountry = localized.getTitle(l);
        if (StringUtils.isStringNonEmpty(titleWithCountry) && !titleWithCountry.equals(title)) // SPEC: May be NULL.
        {
            addHeader("Content-Description", titleWithCountry);
        }
    }

    /**
     * Obtains the transfer encoding for a content type.
     * 
     * @param contentType The content type of the data source.
     * @return The transfer encoding, always <code>binary</code>.
     */
    protected final String getTransferEncoding(final String contentType)
    {
        return "binary";
    }

    protected abstract boolean isUserLoggedIn() throws IOException;

    protected Locale getPreferredLocale(final Localized localized)
    {
        // Returning null makes handleDataSourceHeaders emit a description for every locale.
        return null;
    }

    @Override
    public void metaData(final DataSource dataSource) throws IOException
    {
        assert dataSource != null;
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "metaData(ds)", new Object[] { dataSource.getClass() });
        }

        // The status code passed here is only a fallback.
        handleDataSourceHeaders(dataSource, getStatusCode());

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "metaData(ds)");
        }
    }

    /**
     * @see EmptyDataSourceContentHandler#startDocument()
     */
    @Override
    public void startDocument() throws IOException
    {
        // Update the logging property.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "startDocument()");
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "startDocument()");
        }
    }

    /**
     * Custom toString() implementation.
     * 
     * @return Custom toString().
     */
    @Override
    public String toString()
    {
        return Helper.toString(this);
    }
}
