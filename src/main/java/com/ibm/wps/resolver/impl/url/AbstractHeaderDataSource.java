package com.ibm.wps.resolver.impl.url;

import com.ibm.portal.resolver.atom.AtomDateParser;
import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.ContentLengthDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.streams.MultipartStream;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.resolver.httpclient.HttpDateParser;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ParseException;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Common implementations for header oriented data sources.
 */
public class AbstractHeaderDataSource extends DefaultDataSource
        implements VaryDataSource, CacheControlDataSource, ContentDispositionDataSource, ContentLengthDataSource,
        DebugParser, Constants {

    /** Copyright. */
    static final protected String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Class name to be used when logging. */
    private static final String LOG_CLASS = AbstractHeaderDataSource.class.getName();

    /** Default level to be used when logging. */
    private static final Level LOG_LEVEL = Level.FINER;

    /** Logger for the class. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** Logging state. */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /** The cache control. */
    private final CacheControl cacheControl = new CacheControl();

    /** The cache control policy. */
    private CACHE_POLICY cachePolicy;

    /** The cache control scope. */
    private CACHE_SCOPE cacheScope;

    /** The content disposition. */
    private ContentDisposition contentDisposition;

    /** The content length. */
    private long contentLength;

    /** The date parser. */
    private final AtomDateParser dateParser = new HttpDateParser();

    /** The disposition. */
    private ContentDispositionDataSource.DISPOSITION disposition;

    /** The name of the file described by the content. */
    private String fileName;

    /** The size of the file described by the content. */
    private long fileSize;

    /** Array of Vary headers used to generate content. */
    private String[] varyHeaders;

    /**
     * Restores the "unknown" markers: -1 for the sizes and VARY_HEADERS_UNKNOWN for the vary list.
     * The superclass is disposed last, after this class has cleared its own state.
     */
    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }

        this.fileName = null;
        this.fileSize = -1;
        this.contentLength = -1;
        this.contentDisposition = null;
        this.cacheControl.dispose();
        this.varyHeaders = VARY_HEADERS_UNKNOWN;

        super.dispose();

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public Map<String, String> getCacheControlExtensions() {
        return cacheControl.getParameters();
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    public CacheControlDataSource.CACHE_POLICY getCachePolicy() {
        return cachePolicy;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CACHE_SCOPE getCacheScope() {
        return cacheScope;
    }

    /**
     * @return true where the <code>Cache-Control</code> header marked the response private to its
     *         user, false where public, else unknown
     */
    public Boolean isPrivate() {
        return cacheScope == CACHE_SCOPE.PRIVATE ? Boolean.TRUE
            : cacheScope == CACHE_SCOPE.PUBLIC ? Boolean.FALSE : null;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentLengthDataSource#getContentLength()
     */
    public long getContentLength() {
        return contentLength;
    }

    /**
     * Returns the current time.
     *
     * @return the current time.
     */
    protected long getCurrentTime() {
        // Used as the max-age base when there is no Date header, and as the base for the default
        // expiry. Being protected, it can be overridden, for example to fix the clock.
        return System.currentTimeMillis();
    }

    /**
     * Returns the date header with the given name.
     *
     * @param aName name of the header.
     * @param aHeaders the document headers.
     *
     * @return the date header with the given name.
     *
     * @throws IOException in case of I/O errors.
     */
    protected Date getDateHeader(String aName, MultipartStream.Entry aHeaders)
            throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getDateHeader(key, headers)",
                    new Object[] { aName });
        }

        String header = getStringHeader(aName, aHeaders);

        Date result;

        // A missing or empty header yields null rather than a parse attempt.
        if (StringUtils.isStringNonEmpty(header)) {
            // The parser is one instance shared by all calls, so it is reset first and no state
            // from an earlier header carries over.
            dateParser.reset();
            dateParser.characters(header, 0, header.length());
            result = dateParser.finish();
        } else {
            result = null;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getDateHeader(key, headers)", result);
        }

        return result;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getDisposition()
     */
    public ContentDispositionDataSource.DISPOSITION getDisposition() {
        return disposition;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @SuppressWarnings("rawtypes")
    public XMLReader getDumpReader(Map aConfig) {
        // The dump reads every value through the outer instance's getters, so overridden getters
        // are reflected in the dump.
        return new DebugParserBase(this, aConfig) {
            @Override
            public void dump(Object aContext) throws SAXException,
                    IOException {
                dumpObject("uri", AbstractHeaderDataSource.this.getURI());
                dumpObject("params", AbstractHeaderDataSource.this.getParameters());
                dumpObject("lastModified", AbstractHeaderDataSource.this.getLastModified());
                dumpObject("created", AbstractHeaderDataSource.this.getCreated());
                dumpObject("cacheScope", AbstractHeaderDataSource.this.getCacheScope());
                dumpObject("cachePolicy", AbstractHeaderDataSource.this.getCachePolicy());
                dumpObject("cacheControlExtensions", AbstractHeaderDataSource.this.getCacheControlExtensions());
                dumpObject("contentLength", AbstractHeaderDataSource.this.getContentLength());
                dumpObject("disposition", AbstractHeaderDataSource.this.getDisposition());
                dumpObject("fileName", AbstractHeaderDataSource.this.getFileName());
                dumpObject("fileSize", AbstractHeaderDataSource.this.getFileSize());
                dumpObject("varyHeaders", AbstractHeaderDataSource.this.getVaryHeaders());
            }
        };
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileName()
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileSize()
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Returns the integer header with the given name.
     *
     * @param aName name of the header.
     * @param aHeaders the document headers.
     *
     * @return the integer header with the given name.
     *
     * @throws IOException in case of I/O errors.
     */
    protected int getIntHeader(String aName, MultipartStream.Entry aHeaders) throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getIntHeader(key, headers)",
                    new Object[] { aName });
        }

        String header = getStringHeader(aName, aHeaders);

        int result;

        // A missing or empty header gives -1. A non-numeric value throws NumberFormatException,
        // not IOException.
        if (StringUtils.isStringNonEmpty(header)) {
            result = Integer.parseInt(header);
        } else {
            result = -1;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getIntHeader(key, headers)",
                    Integer.valueOf(result));
        }

        return result;
    }

    /**
     * Returns the long header with the given name.
     *
     * @param aName name of the header.
     * @param aHeaders the document headers.
     *
     * @return the long header with the given name.
     *
     * @throws IOException in case of I/O errors.
     */
    protected long getLongHeader(String aName, MultipartStream.Entry aHeaders)
            throws IOException
    {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "getLongHeader(key, headers)",
                    new Object[] { aName });
        }

        String header = getStringHeader(aName, aHeaders);

        long result;

        // A missing or empty header gives -1. A non-numeric value throws NumberFormatException,
        // not IOException.
        if (StringUtils.isStringNonEmpty(header)) {
            result = Long.parseLong(header);
        } else {
            result = -1;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "getLongHeader(key, headers)",
                    Long.valueOf(result));
        }

        return result;
    }

    /**
     * Returns the header with given name.
     *
     * @param aName name of the header.
     * @param aHeaders the document headers.
     *
     * @return the header with given name. Can be {@code null}.
     */
    protected String getStringHeader(String aName, MultipartStream.Entry aHeaders) {
        // The cast assumes every header value is stored as a String. A non-String value throws
        // ClassCastException.
        return aHeaders.getValue(aName);
    }

    /**
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    public String[] getVaryHeaders() {
        return varyHeaders;
    }

    /**
     * Resets the object.
     *
     * @param aURI the {@link URI URI} of the object.
     * @param aParameters the parameters of the object.
     * @param aHeaders the headers of the object. Cannot be {@code null}.
     *
     * @throws ParseException in case of parsing error.
     * @throws IOException in case of I/O error.
     */
    public void reset(URI aURI, Map<String, String[]> aParameters,
            MultipartStream.Entry aHeaders) throws ParseException, IOException
    {
        // Only enforced when assertions are enabled. Otherwise a null here fails later with
        // NullPointerException.
        assert aHeaders != null;

        // The logging state is refreshed on each reset. dispose() and the helper methods reuse
        // this cached value until the next reset.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
                    "reset(aURI, aParams, aHeaders)",
                    new Object[] {aURI, MapHelper.toString(aParameters), aHeaders });
        }

        setURI(aURI);

        setParameters(aParameters);

        setContentType(aHeaders.getContentType());

        // Must be read before the file-size fallback at the end of this method.
        this.contentLength = getLongHeader("Content-Length", aHeaders);

        // reload the caching information
        resetCachingHeaders(aHeaders);

        // decode the content disposition
        resetContentDisposition(aHeaders);

        // set the vary headers
        resetVaryHeader(aHeaders);

        // if the file size is still unknown, substitute it with the content length when known
        if (fileSize == -1 && contentLength != -1) {
            // resetContentDisposition has just set fileSize from the size parameter or to -1. So
            // Content-Length is used only when no size parameter was present. Example:
            // Content-Length 2048 with no size parameter gives fileSize 2048.
            this.fileSize = this.contentLength;
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS,
                    "reset(aURI, aParams, aHeaders)");
        }
    }

    /**
     * Sets the caching headers.
     *
     * @param aHeaders the document headers.
     *
     * @throws IOException in case of I/O errors.
     */
    protected void resetCachingHeaders(MultipartStream.Entry aHeaders)
            throws IOException
    {
        assert aHeaders != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
                    "resetCachingHeaders(headers)",
                    new Object[] { aHeaders });
        }

        // first record the modification time
        Date date = getDateHeader("Last-Modified", aHeaders);

        if (date != null) {
            setLastMod(date);
        }

        // then the expire date.
        Date expires = null;
        Date serverDate = getDateHeader("Date", aHeaders);
        String header = getStringHeader("Cache-Control", aHeaders);

        // Directives, scope and policy are reinitialised on every reset, before the header is
        // read, so nothing from a previous reset survives.
        cacheControl.clear();
        cacheScope = getCacheScope(CACHE_SCOPE.UNDEFINED);
        cachePolicy = getCachePolicy(CACHE_POLICY.UNDEFINED);

        if (StringUtils.isStringNonEmpty(header)) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetCachingHeaders(headers)",
                        "[{0}] header = [{1}].",
                        new Object[] { "Cache-Control", header });
            }

            // Decode the header
            Map<String, String> params = cacheControl.parse(header);

            // Compute the expiry date (relative to the server time) when max-age is specified
            String duration = params.remove("max-age");

            if (StringUtils.isStringNonEmpty(duration)) {
                // The server's Date header is preferred over the local clock, so clock skew
                // between the hosts does not shift the expiry. Example: Date 10:00:00 with
                // max-age=300 expires at 10:05:00. A non-numeric max-age throws
                // NumberFormatException.
                long baseTime = serverDate != null ? serverDate.getTime() : getCurrentTime();

                // Convert delay-seconds to date (w.r.t. server time)
                expires = new Date(baseTime + (1000 * Long.parseLong(duration)));

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                            "resetCachingHeaders(headers)",
                            "Computing the expiry [{0}] based on the [{1}] header.",
                            new Object[] { expires, "Cache-Control" });
                }
            }

            // Decode scope
            if (params.remove("public") != null) {
                cacheScope = CACHE_SCOPE.PUBLIC;
            }

            // Checked after public, so private wins when both are present.
            if (params.remove("private") != null) {
                cacheScope = CACHE_SCOPE.PRIVATE;
            }

            // Decode policy
            if (params.remove("must-revalidate") != null) {
                cachePolicy = CACHE_POLICY.MUST_REVALIDATE;
            }

            if (params.remove("no-store") != null) {
                cachePolicy = CACHE_POLICY.NO_STORE;
            }

            if (params.remove("no-cache") != null) {
                cachePolicy = CACHE_POLICY.NO_CACHE;
            }

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetCachingHeaders(headers)",
                        "Cache-Scope [{0}], cache-policy [{1}], parameters [{2}].",
                        new Object[] { cacheScope, cachePolicy, params });
            }
        }

        // When max-age is not specified, consider the expire header
        if (expires == null) {
            // Check expiration header
            expires = getDateHeader("Expires", aHeaders);

            if (expires != null) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                            "resetCachingHeaders(headers)",
                            "Computing the expiry [{0}] based on the [{1}] header.",
                            new Object[] { expires, "Expires" });
                }
            } else {
                // Fallback when neither max-age nor Expires gives a date.
                expires = getExpiration(getCurrentTime(), -1);

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                            "resetCachingHeaders(headers)",
                            "Computing expiry [{0}] based on the parameter [{1}].",
                            new Object[] { expires, getParameter("max-age") });
                }
            }
        }

        // Update the expires date
        setExpires(expires);

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "resetCachingHeaders(headers)");
        }
    }

    /**
     * Resets the disposition header.
     *
     * @param aHeaders the document headers.
     *
     * @throws ParseException in case parsing error.
     */
    protected void resetContentDisposition(MultipartStream.Entry aHeaders)
            throws ParseException
    {
        assert aHeaders != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
                    "resetContentDisposition(headers)",
                    new Object[] { aHeaders });
        }

        // get the disposition
        String header = getStringHeader("Content-Disposition", aHeaders);

        if (StringUtils.isStringNonEmpty(header)) {
            // parse it
            contentDisposition = new ContentDisposition(header);

            // and get the disposition
            String decodeDisposition = contentDisposition.getDisposition();

            // Any disposition other than inline or attachment, including an unknown token, maps to
            // NONE.
            if ("inline".equals(decodeDisposition)) {
                disposition = DISPOSITION.INLINE;
            } else if ("attachment".equals(decodeDisposition)) {
                disposition = DISPOSITION.ATTACHMENT;
            } else {
                disposition = DISPOSITION.NONE;
            }

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetContentDisposition(headers)",
                        "Decoded disposition [{0}].", disposition);
            }

            // and the file name
            fileName = contentDisposition.getParameter("filename");

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetContentDisposition(headers)",
                        "Decoded file name [{0}].", fileName);
            }

            // check if the file size is there
            String decodeFileSize = contentDisposition.getParameter("size");

            if (StringUtils.isStringNonEmpty(decodeFileSize)) {
                // A non-numeric size parameter throws NumberFormatException out of this method.
                fileSize = Long.valueOf(decodeFileSize);

                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                            "resetContentDisposition(headers)",
                            "Decoded file size [{0}].",
                            Long.valueOf(fileSize));
                }
            } else {
                // Reset to -1 so that reset() can fall back to Content-Length.
                fileSize = -1;
            }
        // no disposition provided
        } else {
            // Without the header, all disposition state is cleared so values from a previous reset
            // do not remain.
            contentDisposition = null;
            disposition = DISPOSITION.NONE;
            fileSize = -1;
            fileName = null;
        }
        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS,
                    "resetContentDisposition(headers)");
        }
    }

    /**
     * Parses the vary header. If there is no vary header the {@link #NO_VARY_HEADERS no vary headers}
     * value is set, otherwise the values defined in the vary header are set.
     *
     * @param aHeaders the document headers.
     *
     * @throws IOException in case of I/O errors.
     */
    protected void resetVaryHeader(MultipartStream.Entry aHeaders)
            throws IOException
    {
        assert aHeaders != null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS,
                    "resetVaryHeader(headers)",
                    new Object[] { aHeaders });
        }

        String header = aHeaders.getValue("Vary");

        if (StringUtils.isStringNonEmpty(header)) {
            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetVaryHeader(headers)",
                        "Decoding the vary header [{0}].", header);
            }

            // Both spaces and commas separate names, and empty tokens are skipped. Example:
            // "Accept-Encoding, User-Agent" gives two entries. A header made only of separators
            // gives an empty array.
            StringTokenizer tokenizer = new StringTokenizer(header, " ,");

            // if the vary header actually contain "*" tokenizer.getTokenCount() == 1 and does
            // contain "*"
            varyHeaders = new String[tokenizer.countTokens()];

            // countTokens was called before any token was consumed, so the array length matches
            // the number of tokens written below.
            int index = 0;

            while (tokenizer.hasMoreTokens()) {
                varyHeaders[index++] = tokenizer.nextToken();
            }

            if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS,
                        "resetVaryHeader(headers)",
                        "Decoded the vary headers [{0}].", Arrays.deepToString(varyHeaders));
            }
        } else {
            // A missing or empty Vary header never leaves the field null; the assert below relies
            // on this.
            varyHeaders = getVaryHeaders(NO_VARY_HEADERS);
        }

        assert varyHeaders != null;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS,
                    "resetVaryHeader(headers)", Arrays.deepToString(varyHeaders));
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toDebugString(this);
    }
}
