/*
 * Takes a serializable snapshot of a data source's meta data at construction, so the copy can be
 * cached and read without the source. The constructor reads the common properties directly, then
 * tests the source against each optional interface (content disposition, checksum, cache control,
 * user context, vary) and copies that interface's values, or fills fixed defaults when the source
 * lacks it. All fields are final and each getter returns its field unchanged. The debug dump
 * reader writes every property by name and is what the class offers for diagnostics.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.maps.UnmodifiableMap;
import com.ibm.wps.resolver.helper.MapHelper;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Serializable copy of the meta data of a {@link DataSource}.
 */
public class AbstractCachedDataSource
    implements DataSource, DebugParser, Serializable,
    Unmodifiable, ContentDispositionDataSource, DataSourceChecksum,
    CacheControlDataSource, UserContextDataSource, VaryDataSource
{
    // ========================================================================
    //
    // Constants
    //
    // ========================================================================

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users"
        + " Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule"
        + " Contract with IBM Corp.";

    private static final String LOG_CLASS = AbstractCachedDataSource.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 70L;

    // ========================================================================
    //
    // Instance Data
    //
    // ========================================================================

    private final Map<String, String> cacheControlExtensions;

    /**
     * 0 when the source does not implement DataSourceChecksum.
     */
    private final long checksum;

    private final String contentType;

    private final Date created;

    private final ContentDispositionDataSource.DISPOSITION disposition;

    private final Date expiry;

    private final String fileName;

    /**
     * -1 when the source does not implement ContentDispositionDataSource.
     */
    private final long fileSize;

    private final Date lastMod;

    /**
     * Filled from MapHelper.unmodifiableCopy of the source's parameters.
     */
    private final UnmodifiableMap<String, String[]> params;

    private final CacheControlDataSource.CACHE_POLICY policy;

    private final CacheControlDataSource.CACHE_SCOPE scope;

    private final URI uri;

    /**
     * Three states: TRUE or FALSE as the source reports, null when the source is not a
     * UserContextDataSource.
     */
    private final Boolean bIsPrivate;

    /**
     * The array the source returned, or null when the source is not a VaryDataSource.
     */
    private final String[] varyHeaders;

    private final boolean weakChecksum;

    /**
     * Class name of the copied data source.
     */
    private final String parentClass;

    // ========================================================================
    //
    // Construction
    //
    // ========================================================================

    public AbstractCachedDataSource(DataSource aDataSource) throws URISyntaxException
    {
        // Checked only with assertions on; otherwise a null source fails with a
        // NullPointerException when its class name is read.
        assert aDataSource != null;

        final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "AbstractCachedDataSource(aDataSource)", new Object[] { aDataSource.getClass()});
        }

        final DataSource src = aDataSource;

        // Only the class name is kept because the source object itself is not retained by the
        // copy.
        this.parentClass = src.getClass().getName();

        this.contentType = src.getContentType();

        this.created = src.getCreated();

        this.lastMod = src.getLastModified();

        this.expiry = src.getExpiration();

        this.params = MapHelper.unmodifiableCopy(src.getParameters());

        this.uri = src.getURI();

        // Example: a plain DataSource with no extra interfaces gets fileName null, disposition
        // NONE and fileSize -1.
        if (src instanceof ContentDispositionDataSource)
        {
            final ContentDispositionDataSource aSrc = (ContentDispositionDataSource) src;

            this.fileName = aSrc.getFileName();

            this.disposition = aSrc.getDisposition();

            this.fileSize = aSrc.getFileSize();
        }
        else
        {
            this.fileName = null;

            this.disposition = ContentDispositionDataSource.DISPOSITION.NONE;

            this.fileSize = -1L;
        }

        // Without DataSourceChecksum the copy reports checksum 0 and a strong (not weak) checksum.
        if (src instanceof DataSourceChecksum)
        {
            final DataSourceChecksum psrc = (DataSourceChecksum) src;

            this.checksum = psrc.getChecksum();

            this.weakChecksum = psrc.isWeak();
        }
        else
        {
            this.checksum = 0L;

            this.weakChecksum = false;
        }

        if (src instanceof CacheControlDataSource)
        {
            CacheControlDataSource cachecontrolDataSrc = (CacheControlDataSource) src;

            // The extensions map is stored as the source returned it; unlike params it does not go
            // through MapHelper.
            this.cacheControlExtensions = cachecontrolDataSrc.getCacheControlExtensions();
            this.policy = cachecontrolDataSrc.getCachePolicy();
            this.scope = cachecontrolDataSrc.getCacheScope();

        }
        else
        {
            // Without CacheControlDataSource, policy, scope and extensions all take the UNDEFINED
            // values.
            this.policy = CACHE_POLICY.UNDEFINED;

            this.scope = CACHE_SCOPE.UNDEFINED;

            this.cacheControlExtensions = CACHE_CONTROL_EXTENSIONS_UNDEFINED;
        }

        if (src instanceof UserContextDataSource)
        {
            final UserContextDataSource aSrc = (UserContextDataSource) src;

            this.bIsPrivate = aSrc.isPrivate();
        }
        else
        {
            // null, not FALSE, so callers can tell "not reported" from "not private".
            this.bIsPrivate = null;
        }

        if (src instanceof com.ibm.portal.resolver.data.VaryDataSource)
        {
            final com.ibm.portal.resolver.data.VaryDataSource aSrc = (com.ibm.portal.resolver.data.VaryDataSource) src;

            // The array reference is stored directly and getVaryHeaders hands the same reference
            // out.
            this.varyHeaders = aSrc.getVaryHeaders();
        }
        else
        {
            this.varyHeaders = null;
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "AbstractCachedDataSource(aDataSource)");
        }
    }

    // ========================================================================
    //
    // Operations
    //
    // ========================================================================

    public void dispose()
    {
    }

    /**
     * Returns the stored map, which may be the UNDEFINED constant when the source had no cache
     * control.
     */
    public Map<String, String> getCacheControlExtensions()
    {
        return this.cacheControlExtensions;
    }

    public com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_POLICY getCachePolicy()
    {
        return policy;
    }

    public com.ibm.portal.resolver.data.CacheControlDataSource.CACHE_SCOPE getCacheScope()
    {
        return scope;
    }

    public long getChecksum()
    {
        return checksum;
    }

    public String getContentType()
    {
        return contentType;
    }

    public Date getCreated()
    {
        return created;
    }

    public ContentDispositionDataSource.DISPOSITION getDisposition()
    {
        return disposition;
    }

    /**
     * The dump reads values through the getters, so a subclass that overrides a getter changes
     * what is dumped.
     */
    public XMLReader getDumpReader(final Map aProperties)
    {
        return new DebugParserBase(this, aProperties)
        {
            public void dump(final Object obj) throws SAXException, IOException
            {
                // parentClass is read from the field because there is no getter on the anonymous
                // parser's outer view besides getParentClass.
                dumpString("parentClass", parentClass);

                dumpObject("uri", getURI());

                dumpObject("params", getParameters());

                dumpString("contentType", getContentType());

                dumpObject("created", getCreated());

                dumpObject("lastModified", getLastModified());

                dumpObject("expiration", getExpiration());

                dumpBoolean("weak", isWeak());

                dumpLong("checksum", getChecksum());

                // ContentDispositionDataSource methods
                dumpLong("fileSize", getFileSize());

                dumpString("fileName", getFileName());

                dumpObject("disposition", getDisposition());

                // UserContextDataSource methods
                dumpBoolean("private", isPrivate());

                // VaryDataSource methods
                dumpObject("varyHeaders", getVaryHeaders());

                // CacheControlDataSource methods
                dumpObject("cachePolicy", getCachePolicy());

                // CacheControlDataSource methods
                dumpObject("cacheScope", getCacheScope());

                // CacheControlDataSource methods
                dumpMap("cacheControlExtensions", getCacheControlExtensions());
            }
        };
    }

    public Date getExpiration()
    {
        return expiry;
    }

    public String getFileName()
    {
        return fileName;
    }

    public long getFileSize()
    {
        return fileSize;
    }

    public Date getLastModified()
    {
        return lastMod;
    }

    /**
     * Returns the UnmodifiableMap built in the constructor.
     */
    public Map<String, String[]> getParameters()
    {
        return params;
    }

    /**
     * Returns the class name of the copied data source.
     */
    public String getParentClass()
    {
        // Kept as a name only; the copied class itself is not loaded or referenced.
        return parentClass;
    }

    public URI getURI()
    {
        return uri;
    }

    public String[] getVaryHeaders()
    {
        return varyHeaders;
    }

    /**
     * May return null when the source did not report a user context.
     */
    public Boolean isPrivate()
    {
        return bIsPrivate;
    }

    public boolean isWeak()
    {
        return weakChecksum;
    }

    /**
     * Delegates to the debug helper, which formats this object as a DebugParser.
     */
    public String toString()
    {
        return Helper.toDebugString(this);
    }
}
