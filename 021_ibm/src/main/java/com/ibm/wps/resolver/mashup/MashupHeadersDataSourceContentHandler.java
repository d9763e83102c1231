package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.portal.resolver.helper.DefaultDataSource;
import com.ibm.portal.resolver.mashup.uri.MashupURI;
import com.ibm.portal.resolver.streams.DataSourceContentHandler;
import com.ibm.portal.resolver.streams.helper.EmptyDataSourceContentHandler;
import com.ibm.wps.resolver.servlet.exceptions.SAXIOException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.state.logging.CloseableLogger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.DisposableLogger;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.collections.Collections;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.Channel;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupHeadersDataSourceContentHandler extends EmptyDataSourceContentHandler implements DataSource,
        VaryDataSource, UserContextDataSource, DataSourceChecksum, CacheControlDataSource, DebugParser,
        DataSourceContentHandler, Constants, Channel {

    public interface Dependencies {
    }

    private static final String COMPRESSED_PREFIX = "cxml/";

    protected static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    // define logging fields
    private static final String LOG_CLASS = MashupHeadersDataSourceContentHandler.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;

    /**
     * Sentinel compared only by reference, never by its time value. It marks "no source seen yet",
     * unlike null, which means a source gave no date. endDocument turns any remaining UNDEFINED
     * into null.
     */
    private static final Date UNDEFINED = new Date();

    /**
     * Lower weight wins in updateCacheControlDataSource, so the most restrictive policy survives:
     * NO_STORE(0) beats NO_CACHE(1), which beats MUST_REVALIDATE(2), and any defined policy beats
     * UNDEFINED(4).
     */
    private static final int getWeight(final com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_POLICY policy) {
        switch (policy) {
            case NO_CACHE:
                return 1;
            case NO_STORE:
                return 0;
            case MUST_REVALIDATE:
                return 2;
            case UNDEFINED:
                return 4;
            default:
                // Reached only for an enum constant not mapped above.
                throw new IllegalStateException();
        }
    }

    /**
     * Lower weight wins, so PRIVATE(0) beats PUBLIC(1), which beats UNDEFINED(2).
     */
    private static final int getWeight(
            final com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE scope) {
        switch (scope) {
            case PRIVATE:
                return 0;
            case PUBLIC:
                return 1;
            case UNDEFINED:
                return 2;
            default:
                throw new IllegalStateException();
        }
    }

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private final CharWriter buffer = new CharWriter();

    private final Map<String, String> cacheExtensions = Collections.newHashMap();

    private CACHE_POLICY cachePolicy = CACHE_POLICY.UNDEFINED;

    private CACHE_SCOPE cacheScope = CACHE_SCOPE.UNDEFINED;

    private Date creationDate = UNDEFINED;

    private long eTag = 0;

    private Date expiryDate = UNDEFINED;

    private Date lastModifiedDate = UNDEFINED;

    /**
     * Always the shared empty parameter map, so the aggregate itself never carries parameters.
     */
    private final Map<String, String[]> params = DefaultDataSource.EMPTY_PARAMETERS;

    private URI uri;

    private final CharWriter uriBuffer = new CharWriter();

    private final MashupSitemapContentHandlerOnWriter uriHandler;

    private Set<String> vary;

    private String[] varyHeaders;

    private final Set<String> varyHeaderSet = Collections.<String>newHashSet();

    private Boolean weakETag = Boolean.FALSE;

    private Boolean isPrivate = USER_CONTEXT_UNKNOWN;

    private static final String VALUE_DOWNLOAD = "download";

    public MashupHeadersDataSourceContentHandler(final Dependencies theDependencies) throws IOException {
        this.uriHandler = new MashupSitemapContentHandlerOnWriter();
    }

    /**
     * Clear the data in the current data source mapper.
     */
    private void clear() {
        this.creationDate = UNDEFINED;
        this.lastModifiedDate = UNDEFINED;
        this.expiryDate = UNDEFINED;
        // Set to null rather than UNDEFINED so the first non-null policy or scope from a source is
        // taken as is. The getters report null when no source specified one.
        this.cachePolicy = null;
        this.cacheScope = null;
        cacheExtensions.clear();
        this.eTag = 0;
        this.weakETag = Boolean.FALSE;
        this.uri = null;
        this.varyHeaders = VARY_HEADERS_UNKNOWN;
        varyHeaderSet.clear();
        this.vary = null;
        this.isPrivate = USER_CONTEXT_UNKNOWN;
    }

    /**
     * @see java.nio.channels.Channel#close()
     */
    @Override
    public void close() throws IOException {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }

        clear();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "close()");
    }

    @Override
    public void dispose() {
        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }

        clear();

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "dispose()");
    }

    @Override
    public void endDataSource(final DataSource ds) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] { ds.getClass() });
        try {
            // close the entry only if startEntry opened one
            if (ds.getURI() != null)
                uriHandler.endEntry();
        } catch (SAXException se) {
            // Wrapped because the content handler interface only allows IOException.
            throw new SAXIOException(se);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
    }

    @Override
    public void endDocument() throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "endDocument()");

        try {
            uriHandler.endSiteMap();
            uriHandler.endDocument();
            // The sitemap and document must be ended and the buffer closed before its text is
            // read. Otherwise the URI is built from incomplete output.
            uriBuffer.close();

            uri = MashupURI.newInstance(MashupURI.newInstance(uriBuffer.toString()));

            // Still UNDEFINED only if no data source was processed, so the result then reports no
            // date instead of the sentinel.
            if (this.expiryDate == UNDEFINED) {
                this.expiryDate = null;
            }

            if (this.lastModifiedDate == UNDEFINED) {
                this.lastModifiedDate = null;
            }

            if (this.creationDate == UNDEFINED) {
                this.creationDate = null;
            }

            // the uri is known, we can update the vary header
            if (this.vary != null) {
                // Every source was vary-aware and none named a header, so the result is explicitly
                // "no vary headers" rather than unknown.
                if (vary.isEmpty()) {
                    this.varyHeaders = NO_VARY_HEADERS;
                } else {
                    // Copied into a new array so that clearing varyHeaderSet at the end of this
                    // method leaves getVaryHeaders unaffected.
                    this.varyHeaders = vary.toArray(new String[vary.size()]);
                }
                // Detaches the shared set so no later update can add to it after the result has
                // been fixed.
                vary = null;
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endDocument()", "Setting vary headers to [{0}].", Arrays
                            .deepToString(varyHeaders));
            } else {
                varyHeaders = VARY_HEADERS_UNKNOWN;
            }
            varyHeaderSet.clear();
        } catch (SAXException se) {
            throw new SAXIOException(se);
        } catch (URISyntaxException se) {
            throw new URISyntaxIOException(se);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

    /**
     * Get the cache control extensions as header values.
     * 
     * @return a non-<code>null</code> {@link Map} with the cache control extensions to pass to the
     *         client.
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    @Override
    public Map<String, String> getCacheControlExtensions() {
        return cacheExtensions;
    }

    /**
     * @return the optional cache policy (no cache of any form, must revalidate). May return
     *         <code>null</code> is none is specified.
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    @Override
    public CACHE_POLICY getCachePolicy() {
        return this.cachePolicy;
    }

    /**
     * @return the cache scope which is either {@link CacheControlDataSource.CACHE_SCOPE#PUBLIC} or
     *         {@link CacheControlDataSource.CACHE_SCOPE#PRIVATE}. <code>null</code> if the cache
     *         scope is undefined.
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    @Override
    public CACHE_SCOPE getCacheScope() {
        return this.cacheScope;
    }

    /**
     * Get the global checksum for the multipart uri.
     * 
     * @return the global checksum for the multipart uri.
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
     */
    @Override
    public long getChecksum() {
        // Returns 0 whenever any contributing source had no checksum, even if eTag holds a partial
        // value.
        return weakETag != null ? eTag : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getContentType() {
        return "multipart/mixed";
    }

    /**
     * Get the creation date. The data source is not cachable if no creation date is available.
     * 
     * @return the creation date of the multipart uri.
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    @Override
    public Date getCreated() {
        return this.creationDate;
    }

    /**
     * Get the <code>XMLReader</code> to dump the object.
     * 
     * @param map
     *            is passed on to the dump parser.
     * @return the <code>XMLReader</code> to dump the object.
     * @see com.ibm.wps.state.logging.DebugParser
     */
    public XMLReader getDumpReader(final Map map) {
        return new DebugParserBase(this, map) {
            @Override
            public void dump(final Object parent) throws SAXException, IOException {
                dumpObject("uri", uri); //$NON-NLS-1$
                dumpMap("params", params); //$NON-NLS-1$
                dumpObject("creationDate", creationDate); //$NON-NLS-1$
                dumpObject("lastModifiedDate", lastModifiedDate); //$NON-NLS-1$
                dumpObject("expiryDate", expiryDate); //$NON-NLS-1$
                dumpObject("cachePolicy", cachePolicy); //$NON-NLS-1$
                dumpObject("cacheScope", cacheScope); //$NON-NLS-1$
                dumpObject("cacheExtensions", cacheExtensions); //$NON-NLS-1$
                dumpLong("eTag", eTag); //$NON-NLS-1$
                dumpBoolean("weakETag", weakETag); //$NON-NLS-1$
                dumpObject("varyHeaders", varyHeaders); //$NON-NLS-1$
                dumpBoolean("isPrivate", isPrivate); //$NON-NLS-1$
            }
        };
    }

    /**
     * @return the temporary expiration date. Returns <code>null</code> if this data source is not
     *         cachable.
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    @Override
    public Date getExpiration() {
        return this.expiryDate;
    }

    /**
     * Get the temporary last modified date. The data source is not cachable if no date is defined.
     * 
     * @return the temporary last modified date.
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    @Override
    public Date getLastModified() {
        return this.lastModifiedDate;
    }

    /** @see com.ibm.portal.resolver.data.DataSource#getParameters() */
    @Override
    public Map<String, String[]> getParameters() {
        return this.params;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URI getURI() {
        return this.uri;
    }

    /**
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    @Override
    public String[] getVaryHeaders() {
        return varyHeaders;
    }

    /**
     * @see java.nio.channels.Channel#isOpen()
     */
    @Override
    public boolean isOpen() {
        // True only between endDocument, which sets the URI, and the next clear().
        return uri != null;
    }

    /**
     * @returns <code>true</code> iff the data source is specific to a given user or portal context.
     *          The method returns <code>null</code> if this data source is generic for any user
     *          and/or any request (the best case in terms of caching behavior).
     * @see com.ibm.portal.resolver.data.UserContextDataSource#isPrivate()
     */
    @Override
    public Boolean isPrivate() {
        return this.isPrivate;
    }

    /**
     * @return <code>true</code> if this data source has a weak ETag.
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
     */
    @Override
    public boolean isWeak() {
        return weakETag != null && this.weakETag.booleanValue();
    }

    /**
     * Needs update after at the specified date.
     * 
     * @param date
     *            is the input date.
     * @param reference
     *            is the last date.
     * @return <code>true</code> if it needs update.
     */
    private boolean needsUpateAfter(final Date date, final Date reference) {
        // A null date wins over any reference and, once stored, only another null replaces it, so
        // a single source without a date keeps the aggregate null. The UNDEFINED reference accepts
        // the first value. Otherwise the later date is taken, e.g. last-modified 09:00 then 10:00
        // gives 10:00.
        return date == null || reference == UNDEFINED || reference != null && date.after(reference);
    }

    /**
     * Needs update before at the specified date.
     * 
     * @param date
     *            is the input date.
     * @param reference
     *            is the last date.
     * @return <code>true</code> if it needs update.
     */
    private boolean needsUpateBefore(final Date date, final Date reference) {
        // Same rules as needsUpateAfter, except the earlier date wins, e.g. created 10:00 then
        // 09:00 gives 09:00. A source returning null makes the aggregate null for the rest of the
        // document.
        return date == null || reference == UNDEFINED || reference != null && date.before(reference);
    }

    /** Clear the vary headers. */
    private void setUnknownVaryHeaders() {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "setUnknownVaryHeaders()");
        vary = null;
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "setUnknownVaryHeaders()");
    }

    protected void sitemapParameter(final String name, final String[] values) throws SAXException {
        uriHandler.startParameter(name, NULL_ATTRS);
        sitemapValues(values);
        uriHandler.endParameter();
    }

    protected void sitemapParameters(final Map<String,String[]> params) throws SAXException {
        // A null or empty map writes no parameter elements.
        if (params != null && !params.isEmpty()) {
            for (final Map.Entry<String, String[]> entry : params.entrySet()) {
                sitemapParameter(entry.getKey(), entry.getValue());
            }
        }
    }

    protected void sitemapValue(final String value) throws SAXException {
        uriHandler.startValue(NULL_ATTRS);
        // The buffer is shared across all values, so it must be reset before each write.
        buffer.reset();
        buffer.write(value);
        uriHandler.characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
        uriHandler.endValue();
    }

    protected void sitemapValues(final String[] values) throws SAXException {
        // A null values array yields a parameter element with no values.
        if (values != null)
            for (int i = 0; i < values.length; ++i) {
                sitemapValue(values[i]);
            }
    }

    @Override
    public void startDataSource(final DataSource ds) throws IOException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] { ds.getClass() });
        try {
            // Headers are merged before the entry is written, so a source without a URI still
            // affects dates, ETag, cache control, vary and privacy even though startEntry leaves
            // it out of the multipart URI.
            update(ds);
            startEntry(ds);
        } catch (final SAXException se) {
            throw new SAXIOException(se);
        } catch (URISyntaxException e) {
            throw new URISyntaxIOException(e);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
    }

    @Override
    public void startDocument() throws IOException {

        // update local logging flag.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startDocument()");

        try {
            // All per-document state is reset here, so one instance serves one document at a time
            // and can be reused for the next.
            clear();

            // create a local buffer representing a compressed mashup URI.
            uriBuffer.reset();
            // Every multipart URI produced by this handler starts with this prefix, followed by
            // the sitemap written by uriHandler.
            uriBuffer.write(COMPRESSED_PREFIX);

            // reset the mashup URI handler
            uriHandler.reset(uriBuffer);
            uriHandler.startDocument();
            uriHandler.startSiteMap(NULL_ATTRS);

            // vary aliases the reusable set while headers are being collected. Setting it to null
            // later means "unknown", and then update stops collecting for the rest of the
            // document. The set is empty here because clear() and endDocument both empty it.
            this.vary = varyHeaderSet;
            assert this.vary.isEmpty();

        } catch (SAXException e) {
            throw new SAXIOException(e);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startDocument()");
    }

    protected void startEntry(final DataSource ds) throws SAXException, URISyntaxException {
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] { ds.getClass() });

        // add the download entry for this data source
        final URI uri = ds.getURI();
        if (uri != null) {
            uriHandler.startEntry(uri.toString(), VALUE_DOWNLOAD, NULL_ATTRS);

            // add any parameter for this data source
            sitemapParameters(ds.getParameters());
        } else {
            LOGGER.logp(Level.WARNING, LOG_CLASS, "startDataSource(ds)",
                    "The data source [{0}] does not specify a URI and therefore cannot be included into the multipart URI.",
                    ds.getClass());
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
    }

    /**
     * Get a short description for this object.
     * 
     * @return a short description for this object.
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return Helper.toDebugString(this);
    }

    /**
     * Update this multipart data source with the specified contribution.
     * 
     * @param ds
     *            is the input data source.
     */
    protected void update(final DataSource ds) {
        assert ds != null;

        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "update(ds)", new Object[] { ds.getClass() });

        // update the data source headers
        updateDataSourceHeaders(ds);
        if (ds instanceof DataSourceChecksum)
            updateDataSourceChecksum((DataSourceChecksum) ds);
        if (ds instanceof CacheControlDataSource)
            updateCacheControlDataSource((CacheControlDataSource) ds);

        // we need to update the vary headers
        if (vary != null) {
            if (ds instanceof VaryDataSource) {
                updateVaryDataSource((VaryDataSource) ds);
            } else {
                // the data source is not vary aware, so we have to assume that return
                // variable headers depending on all possible request headers.
                setUnknownVaryHeaders();
            }
        }

        // Once any source reports TRUE, the flag is final and later sources are not consulted.
        if (isPrivate == null || isPrivate == false) {
            if (ds instanceof UserContextDataSource)
                updateUserContextDataSource((UserContextDataSource) ds);
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "update(ds)");
    }

    protected void updateCacheControlDataSource(final CacheControlDataSource ds) {
        assert ds != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "updateCacheControlDataSource(ds)", new Object[] { ds.getClass() });

        final CACHE_POLICY cachePolicy = ds.getCachePolicy();
        final CACHE_SCOPE cacheScope = ds.getCacheScope();
        final Map<String, String> cacheExtensions = ds.getCacheControlExtensions();

        // Choose the best cache control policy.
        if (cachePolicy != null && (this.cachePolicy == null || getWeight(cachePolicy) < getWeight(this.cachePolicy))) {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating old cache policy [{0}] with new policy [{1}].", new Object[] { this.cachePolicy, cachePolicy });
            this.cachePolicy = cachePolicy;
        }

        // Choose the best cache scope.
        if (cacheScope != null && (this.cacheScope == null || getWeight(cacheScope) < getWeight(this.cacheScope))) {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating old cache scope [{0}] with new scope [{1}].", new Object[] { this.cacheScope, cacheScope });
            this.cacheScope = cacheScope;
        }

        // Add all entries from the cache control extensions
        if (cacheExtensions != null && !cacheExtensions.isEmpty()) {
            // Later sources overwrite extensions with the same key from earlier ones.
            this.cacheExtensions.putAll(cacheExtensions);

            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating the cache extensions [{0}].", this.cacheExtensions);
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "updateCacheControlDataSource(ds)");
    }

    protected void updateDataSourceChecksum(final DataSourceChecksum ds) {
        assert ds != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "updateDataSourceHeaders(ds)", new Object[] { ds.getClass() });

        // weakETag has three states: FALSE is strong, TRUE is weak, and null means some source had
        // no checksum. Once it is null, no later source is folded in.
        if (weakETag != null) {
            final long checksum = ds.getChecksum();
            if (checksum != 0) {
                // Order-dependent rolling hash. Checksums 5 then 7 give 0*31+5=5, then 5*31+7=162,
                // and 7 then 5 gives 222. Long overflow wraps silently.
                eTag = eTag * 31 + checksum;

                // The multiuri etag is weak if one of the entries is weak
                if (ds.isWeak())
                    weakETag = Boolean.TRUE;
            } else {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "No ETag available, resetting the ETag for the complete data source.");
                // A zero checksum counts as "no ETag". From here getChecksum returns 0 and isWeak
                // returns false for the whole document.
                weakETag = null;
            }
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "updateDataSourceHeaders(ds)");
    }

    protected void updateDataSourceHeaders(final DataSource ds) {
        assert ds != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "updateDataSourceHeaders(ds)", new Object[] { ds.getClass() });

        final java.util.Date newCreatedDate = ds.getCreated();
        final java.util.Date newLastModifiedDate = ds.getLastModified();
        final java.util.Date newExpirationDate = ds.getExpiration();

        // The multiuri created date is the oldest one.
        if (needsUpateBefore(newCreatedDate, this.creationDate)) {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old creation date [{0}] with new date [{1}].", new Object[] { this.creationDate, newCreatedDate });
            this.creationDate = newCreatedDate;
        }

        // The multiuri last modified date is the most recent one.
        if (needsUpateAfter(newLastModifiedDate, this.lastModifiedDate)) {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old last modification date [{0}] with new date [{1}].", new Object[] { this.lastModifiedDate, newLastModifiedDate });
            this.lastModifiedDate = newLastModifiedDate;
        }

        // The multiuri expiration date is the oldest one.
        if (needsUpateBefore(newExpirationDate, this.expiryDate)) {
            if (bIsLogging)
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old expiration date [{0}] with new date [{1}].", new Object[] { this.expiryDate, newExpirationDate });
            this.expiryDate = newExpirationDate;
        }

        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "updateDataSourceHeaders(ds)");
    }

    protected void updateUserContextDataSource(final UserContextDataSource ds) {
        assert ds != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "updateUserContextDataSource(ds)", new Object[] { ds.getClass() });

        final Boolean newIsPrivateFlag = ds.isPrivate();

        // a known flag only replaces an unknown or non-private one.
        if (newIsPrivateFlag != null) {
            // The first known flag is copied. After that only TRUE may replace FALSE, so a private
            // contribution makes the whole result private. A null from the source changes nothing.
            if (isPrivate == null) {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateUserContextDataSource(ds)", "Copy the flag [{0}].", newIsPrivateFlag);
                isPrivate = newIsPrivateFlag;
            } else if (isPrivate == false && newIsPrivateFlag) {
                if (bIsLogging)
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateUserContextDataSource(ds)", "Replacing the flag [{0}] with [{1}].", new Object[]{isPrivate, newIsPrivateFlag});
                isPrivate = newIsPrivateFlag;
            }
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "updateUserContextDataSource(ds)", isPrivate);
    }

    protected void updateVaryDataSource(final VaryDataSource ds) {
        assert ds != null;
        if (bIsLogging)
            LOGGER.entering(LOG_CLASS, "updateVaryDataSource(ds)", new Object[] { ds.getClass() });

        if (vary != null) {
            final String[] varyHeaders = ds.getVaryHeaders();

            if (varyHeaders != null) {
                for (final String entry : varyHeaders) {
                    vary.add(entry);
                }
            } else {
                // A null array from a vary-aware source means its vary headers are unknown, which
                // makes the aggregate unknown too.
                setUnknownVaryHeaders();
            }
        }
        if (bIsLogging)
            LOGGER.exiting(LOG_CLASS, "updateVaryDataSource(ds)");
    }
}
