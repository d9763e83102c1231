/*
 * Takes a snapshot of another DataSource's metadata and stores it in final fields, so the snapshot
 * can stand in for the original in a cache. The constructor first reads the base DataSource
 * values. It then checks the original with instanceof for each optional capability (content
 * disposition, checksum, cache control, user context, vary headers) and stores either the reported
 * values or fixed defaults. Every getter returns a stored value, no content is held, and dispose
 * has nothing to release. Subclasses add the payload and may override getters such as getFileSize,
 * getChecksum or isWeak, and the dump reader reports those overrides through dynamic dispatch.
 */
package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.ContentDispositionDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
import com.ibm.portal.resolver.data.UserContextDataSource;
import com.ibm.portal.resolver.data.VaryDataSource;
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
 * This is a wrapper class for a regular DataSource aimed for caching.
 * It stores the meta data of the original, such as the URI, the parameters,
 * the content type and the dates, and for file sources in addition
 * the file name, the file size and the disposition.
 */
public class AbstractCachedDataSource implements DataSource,
        DebugParser,
        Serializable,
        ContentDispositionDataSource,
        DataSourceChecksum,
        CacheControlDataSource,
        UserContextDataSource,
        VaryDataSource {

    // ----------------------------------------------------------- Constants

    private static final String                     LOG_CLASS = AbstractCachedDataSource.class.getName();
    /**
     * The constructor's entry and exit are traced at this level, through the logger named after
     * this class.
     */
    private static final Level                      LOG_LEVEL = Level.FINER;
    private static final Logger                     LOGGER = Logger.getLogger(LOG_CLASS);
    private static final long                       serialVersionUID = 70L;

    // -------------------------------------------------------- Member Data

    private final Map<String, String>                       cacheControlExtensions;
    /**
     * Checksum reported by the original, or 0 when the original does not implement
     * DataSourceChecksum.
     */
    private final long                                      checksum;
    private final String                                    contentType;
    private final Date                                      created;
    /**
     * Set to NONE when the original carries no disposition data.
     */
    private final DISPOSITION                               disposition;
    private final Date                                      expiry;
    private final String                                    fileName;
    /**
     * Size reported by the original, or -1 when the original is not a
     * ContentDispositionDataSource.
     */
    private final long                                      fileSize;
    private final Date                                      lastMod;
    /**
     * Filled once from MapHelper.unmodifiableCopy of the original's parameters and never
     * reassigned.
     */
    private final UnmodifiableMap<String, String[]>         params;
    private final CACHE_POLICY                              policy;
    private final CACHE_SCOPE                               scope;
    private final URI                                       uri;
    /**
     * Boxed so that three states can be kept: TRUE, FALSE, or null when the original is not a
     * UserContextDataSource.
     */
    private final Boolean                                   bIsPrivate;
    /**
     * The array exactly as the original returns it, or null when the original does not implement
     * VaryDataSource.
     */
    private final String[]                                  varyHeaders;
    /**
     * Weak flag of the original's checksum; false when there is no checksum at all.
     */
    private final boolean                                   weakChecksum;
    /**
     * Fully qualified class name of the original, exposed through getParentClass and the dump.
     */
    private final String                                    parentClass;

    /**
     * Copy constructor.
     *
     * @param aDataSource a valid DataSource. Cannot be <code>null</code>.
     * @throws URISyntaxException
     */
    public AbstractCachedDataSource(final DataSource aDataSource)
    throws URISyntaxException {
        super();

        /*-----------------
         * First argument validation
         *-----------------
         */
        assert null != aDataSource;

        /*-----------------
         * Entry tracing
         *-----------------
         */
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

        // isLoggable is checked once and the result is reused at exit, so entry and exit traces
        // are always written as a pair.
        if (logging) {
            LOGGER.entering(LOG_CLASS,
                            "AbstractCachedDataSource(aDataSource)",
                            new Object[] {
                aDataSource.getClass()
            });
        }

        /*================
         * Retrieve the stateful characteristics of the original <code>DataSource</code>.
         *================
         */
        // -- Store the class name of the parent
        parentClass = aDataSource.getClass().getName();

        //-- Store the content type.
        this.contentType = aDataSource.getContentType();
        //-- Store the create date.
        this.created = aDataSource.getCreated();
        //-- Store the last modified date.
        this.lastMod = aDataSource.getLastModified();
        //-- store the expiration date
        this.expiry = aDataSource.getExpiration();
        //-- Store the query parameters of the URI
        params = MapHelper.unmodifiableCopy((Map)aDataSource.getParameters());
        //-- Store the URI.
        uri = aDataSource.getURI();

        // Each optional capability is detected with instanceof; because the fields are final, both
        // branches must assign every field of their group.
        if (aDataSource instanceof ContentDispositionDataSource) {
            final ContentDispositionDataSource myContentDispositionDataSource = (ContentDispositionDataSource)aDataSource;

            fileName = myContentDispositionDataSource.getFileName();
            disposition = myContentDispositionDataSource.getDisposition();
            //-- Store the file size in bytes.
            fileSize = myContentDispositionDataSource.getFileSize();
        } else {
            // Defaults when disposition data is absent: no file name, NONE, and -1 as the marker
            // for an unknown size.
            fileName = null;
            disposition = DISPOSITION.NONE;
            fileSize = -1L;
        }

        // A checksum is copied only from an original that implements DataSourceChecksum; its weak
        // flag travels with it.
        if (aDataSource instanceof DataSourceChecksum) {

            final DataSourceChecksum myDataSourceChecksum = (DataSourceChecksum)aDataSource;

            checksum = myDataSourceChecksum.getChecksum();
            weakChecksum = myDataSourceChecksum.isWeak();
        } else {
            // 0 doubles as "no checksum": CachedByteDataSource, for example, computes its own
            // CRC32 when it finds 0 here.
            checksum = 0L;
            weakChecksum = false;
        }

        // The cache-control values are stored as the original returns them, with no copy or
        // wrapping, unlike params.
        if (aDataSource instanceof CacheControlDataSource) {
            final CacheControlDataSource myCacheControlDataSource = (CacheControlDataSource)aDataSource;

            cacheControlExtensions = myCacheControlDataSource.getCacheControlExtensions();
            policy = myCacheControlDataSource.getCachePolicy();
            scope = myCacheControlDataSource.getCacheScope();
        } else {
            // Without cache control, both enums fall back to UNDEFINED and the extensions fall
            // back to the CACHE_CONTROL_EXTENSIONS_UNDEFINED constant.
            policy = CACHE_POLICY.UNDEFINED;
            scope = CACHE_SCOPE.UNDEFINED;
            cacheControlExtensions = CACHE_CONTROL_EXTENSIONS_UNDEFINED;
        }

        // isPrivate may return null even from a UserContextDataSource; the value is stored as it
        // comes.
        if (aDataSource instanceof UserContextDataSource) {
            //--Store private flag
            bIsPrivate = ((UserContextDataSource)aDataSource).isPrivate();
        } else {
            bIsPrivate = null;
        }

        if (aDataSource instanceof VaryDataSource) {
            varyHeaders = ((VaryDataSource)aDataSource).getVaryHeaders();
        } else {
            varyHeaders = null;
        }

        // Exit Tracing
        if (logging) {
            // Matches the entering call above; it is only reached when the constructor throws
            // nothing.
            LOGGER.exiting(LOG_CLASS, "AbstractCachedDataSource(aDataSource)");
        }
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#dispose()
     */
    @Override
	public void dispose() {
        // No resources to dispose
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    @Override
	public Map<String, String> getCacheControlExtensions() {
        // Returns the stored map instance itself, so each caller sees the object the original
        // supplied.
        return this.cacheControlExtensions;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    @Override
	public CACHE_POLICY getCachePolicy() {
        return this.policy;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    @Override
	public CACHE_SCOPE getCacheScope() {
        return this.scope;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
     */
    @Override
	public long getChecksum() {
        return this.checksum;
    }

    /**
     * @see javax.activation.DataSource#getContentType()
     */
    @Override
	public String getContentType() {
        return contentType;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    @Override
	public Date getCreated() {
        return created;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getDisposition()
     */
    @Override
	public DISPOSITION getDisposition() {
        return disposition;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
	public XMLReader getDumpReader(final Map configuration) {
        // The dump calls the getters rather than reading the fields, so subclass overrides
        // (getFileSize in CachedByteDataSource, for example) appear in the trace instead of the
        // stored values.
        return new DebugParserBase(this, configuration) {
            @Override
			public void dump(final Object aContext) throws SAXException, IOException {
                dumpString("parentClass", parentClass);
                dumpObject("uri", getURI());
                dumpObject("params", getParameters());
                dumpString("contentType", getContentType());
                dumpObject("created", getCreated());
                dumpObject("lastModified", getLastModified());
                dumpObject("expiration", getExpiration());
                dumpBoolean("weak", isWeak());
                dumpLong("checksum", getChecksum());
                dumpLong("fileSize", getFileSize());
                dumpString("fileName", getFileName());
                dumpObject("disposition", getDisposition());
                dumpBoolean("private", isPrivate());
                dumpObject("varyHeaders", getVaryHeaders());
                dumpObject("cachePolicy", getCachePolicy());
                dumpObject("cacheScope", getCacheScope());
                dumpMap("cacheControlExtensions", getCacheControlExtensions());
            }
        };

    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    @Override
	public Date getExpiration() {
        return this.expiry;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileName()
     */
    @Override
	public String getFileName() {
        return this.fileName;
    }

    /**
     * @see com.ibm.portal.resolver.data.ContentDispositionDataSource#getFileSize()
     */
    @Override
	public long getFileSize() {
        // Returns -1 when the original did not report a disposition; subclasses may override this
        // with their own count.
        return fileSize;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    @Override
	public Date getLastModified() {
        return lastMod;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    @Override
	public Map<String, String[]> getParameters() {
        // Every call returns the same stored map; no new copy is made per call.
        return params;
    }

    /**
     * @return the name of the original parent class
     */
    public String getParentClass() {
        return parentClass;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    @Override
	public URI getURI() {
        return uri;
    }

    /**
     * @return the vary headers
     */
    @Override
	public String[] getVaryHeaders() {
        return this.varyHeaders;
    }

    /**
     * @return the private flag of the original, or <code>null</code> if the original
     * does not provide one.
     */
    @Override
	public Boolean isPrivate() {
        // null means the original made no statement about privacy; unboxing the result without a
        // check would throw a NullPointerException.
        return bIsPrivate;
    }

    /**
     * @return <code>true</code> if the resource is only weakly coupled to the checksum.
     */
    @Override
	public boolean isWeak() {
        return weakChecksum;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
	public String toString() {
        return Helper.toDebugString(this);
    }
}
