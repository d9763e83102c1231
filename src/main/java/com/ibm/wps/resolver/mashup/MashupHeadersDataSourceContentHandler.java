package com.ibm.wps.resolver.mashup;

import com.ibm.portal.resolver.data.CacheControlDataSource;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.data.DataSourceChecksum;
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

public class MashupHeadersDataSourceContentHandler extends EmptyDataSourceContentHandler 
    implements DataSource, VaryDataSource, DataSourceChecksum, CacheControlDataSource, DebugParser,
        DataSourceContentHandler, Constants, Channel
{
    /**
     * The class name of this class used for tracing purposes.
     */
    private static final String LOG_CLASS = MashupHeadersDataSourceContentHandler.class.getName();
    
    /**
     * The trace level used for internal tracing.
     */
    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger used for internal tracing.
     */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
    
    /**
     * Prefix to be prepended to the URI of a multipart resource in order to
     * activate content compression.
     */
    private static final String COMPRESSED_PREFIX = "cxml/";

    /**
     * The download flag is always on.
     */
    private static final String VALUE_DOWNLOAD = "download";
    
    /**
     * The predefined attributes for start and end elements.
     */
    private static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;
    
    /**
     * Marker date, not null. Can be used to flag for the headers an undefined
     * value.
     */
    private static final Date UNDEFINED = new Date();
    
    /**
     * Returns the weight of a cache policy.
     * 
     * @param policy The value of which we want to know the weight.
     * @return The weight.
     */
    private static final int getWeight(final CACHE_POLICY policy)
    {
        // Lower weight is stricter and wins when parts are merged. The order is NO_STORE (0), then
        // NO_CACHE (1), then MUST_REVALIDATE (2), and UNDEFINED (4) loses to any defined policy.
        // Parts with MUST_REVALIDATE and NO_CACHE merge to NO_CACHE. Any other constant throws
        // IllegalStateException.
        switch(policy)
        {
            case MUST_REVALIDATE:
                return 2;
            case NO_CACHE:
                return 1;
            case NO_STORE:
                return 0;
            case UNDEFINED:
                return 4;
            default:
                throw new IllegalStateException();
        }
    }
    
    /**
     * Returns the weight of a cache scope.
     * 
     * @param scope The value of which we want to know the weight.
     * @return The weight.
     */
    private static final int getWeight(final CACHE_SCOPE scope)
    {
        // PRIVATE (0) wins over PUBLIC (1), which wins over UNDEFINED (2), so one private part
        // makes the whole multipart data source private. Any other constant throws
        // IllegalStateException.
        switch(scope)
        {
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

    /**
     * Flag indicating whether tracing is turned on or off. The simple
     * calculation of this flag has drastic performance improvements since non
     * event calls to the logger are completely suppressed.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
    
    /**
     * Temporary buffer used for reporting characters to the sitemap handler.
     */
    private final CharWriter buffer = new CharWriter();
    
    /**
     * Cache extensions within the <code>Cache-Control</code> header.
     */
    private final Map<String, String> cacheExtensions = Collections.newHashMap();
    
    /**
     * Cache policy inside the <code>Cache-Control</code> header.
     */
    private CACHE_POLICY cachePolicy = CACHE_POLICY.UNDEFINED;
    
    /**
     * Cache scope inside the <code>Cache-Control</code> header.
     */
    private CACHE_SCOPE cacheScope = CACHE_SCOPE.UNDEFINED;

    /**
     * The creation date (not state) of the resulting data source.
     */
    private Date creationDate = UNDEFINED;
    
    /**
     * The ETag checksum.
     */
    private long eTag = 0;
    
    /**
     * The expiration date.
     */
    private Date expiryDate = UNDEFINED;

    /**
     * The last modification date computed out of the last modification dates
     * of all data sources within this multipart data source.
     * 
     * <p>
     * At the end of the merge this date is set to <code>null</code> if it is
     * still undefined.
     */
    private Date lastModifiedDate = UNDEFINED;
    
    /**
     * The read-only parameters map.
     */
    private final Map<String, String[]> params = DefaultDataSource.EMPTY_PARAMETERS;

    /**
     * The URI associated with this data source.
     */
    private URI uri;

    /**
     * Char writer used to create the URI of the multipart data source
     * dynamically.
     */
    private final CharWriter uriBuffer = new CharWriter();

    /**
     * The sitemap content handler creating the URI for this data source.
     */
    private final MashupSitemapContentHandlerOnWriter uriHandler;
    
    /**
     * The set collecting the vary headers, or <code>null</code> if the vary
     * headers are unknown.
     */
    private Set<String> vary;
    
    /**
     * The array of vary headers.
     */
    private String[] varyHeaders;
    
    /**
     * Collecting the vary headers for every data source within this multipart
     * data source.
     */
    private final Set<String> varyHeaderSet = Collections.newHashSet();
    
    /**
     * Weak ETag flag. Note: Is iff <code>true</code> then the checksum is
     * weak, if <code>false</code> the checksum is strong and if it is
     * <code>null</code> then the ETag functionality has been reset.
     * 
     */
    private Boolean weakETag = Boolean.FALSE;
    
    /**
     * Constructs the handler.
     * 
     * @throws IOException Declared for the construction of the handler.
     */
    public MashupHeadersDataSourceContentHandler(final Dependencies dependencies) throws IOException
    {
        // Create the URI part of this handler.
        this.uriHandler = new MashupSitemapContentHandlerOnWriter();
    }
    
    /**
     * Resets this data source such that the creationDate, lastModifiedDate,
     * expiryDate, the etag, etc. are undefined.
     */
    private void clear()
    {
        this.creationDate = UNDEFINED;
        this.lastModifiedDate = UNDEFINED;
        this.expiryDate = UNDEFINED;
        
        // Policy and scope are reset to null, not UNDEFINED. The first part that supplies one sets
        // it unconditionally, and if no part supplies one the getters return null.
        this.cachePolicy = null;
        this.cacheScope = null;
        this.cacheExtensions.clear();
        
        this.eTag = 0;
        // Going back to FALSE re-enables ETag merging after a previous document reset it to null.
        this.weakETag = Boolean.FALSE;
        
        // With uri null, isOpen is false until the next successful endDocument.
        this.uri = null;
        // The vary headers read as unknown until endDocument computes them.
        this.varyHeaders = VARY_HEADERS_UNKNOWN;
        this.varyHeaderSet.clear();
        // Only startDocument points vary at the collecting set, so null here stops any collection.
        this.vary = null;
    }

    /*
     * @see Channel#close()
     */
    public void close() throws IOException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "close()");
            CloseableLogger.logClose();
        }
        
        // Clear all members within the data source.
        clear();
        
        if (this.bIsLogging) LOGGER.exiting(LOG_CLASS, "close()");
    }

    /*
     * Clears all members of this data source.
     */
    public void dispose()
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
            DisposableLogger.logDispose();
        }
        
        // Clear all members within the data source.
        clear();
        
        if (this.bIsLogging) LOGGER.exiting(LOG_CLASS, "dispose()");
    }
    
    /**
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    public void endDataSource(final DataSource ds) throws IOException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "endDataSource(ds)", new Object[] {ds.getClass()});
        }
        
        try
        {
            // Close the current entry, if startEntry opened one.
            if (ds.getURI() != null)
            {
                this.uriHandler.endEntry();
            }
        }
        catch(final SAXException e)
        {
            throw new SAXIOException(e);
        }
        catch(final URISyntaxException e)
        {
            throw new URISyntaxIOException(e);
        }
        
        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "endDataSource(ds)");
        }
    }

    /**
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#endDocument()
     */
    public void endDocument() throws IOException
    {
        if (this.bIsLogging) LOGGER.entering(LOG_CLASS, "endDocument()");
        
        try
        {
            // De-compose and close the site map structures.
            this.uriHandler.endSiteMap();
            // The site map and document must be ended before the buffer is closed and read,
            // otherwise the URI text would be incomplete.
            this.uriHandler.endDocument();
            this.uriBuffer.close();
            
            // Create the URI object.
            this.uri = MashupURI.newInstance(this.uriBuffer.toString());

            // Make sure we don't have any 
            // UNDEFINED remaining for expire/last-modified/creation.
            if (this.expiryDate == UNDEFINED)
            {
                // UNDEFINED can survive only when no data source was seen, since the first part
                // always replaces it with its own date or with null. Mapping it to null keeps the
                // marker out of the getters.
                this.expiryDate = null; 
            }
            if (this.lastModifiedDate == UNDEFINED)
            {
                this.lastModifiedDate = null;
            }
            if (this.creationDate == UNDEFINED)
            {
                this.creationDate = null;
            }
            
            // If we have seen a data source which did not support
            // vary then the vary headers are unknown.
            if (this.vary != null)
            {
                // The set is empty when no part was seen or every part reported an empty header
                // array. That is reported as NO_VARY_HEADERS, not as unknown.
                if (this.vary.isEmpty())
                {
                    // We have not seen a single vary header.
                    this.varyHeaders = NO_VARY_HEADERS;
                }
                else
                {
                    // toArray fills a freshly allocated array, so clearing varyHeaderSet below
                    // leaves varyHeaders intact. The set has already dropped duplicate header
                    // names, and the array follows the set's iteration order, not the order of the
                    // parts.
                    this.varyHeaders = this.vary.toArray(new String[this.vary.size()]);
                }
                
                // Reset our internal reference to null for the next run.
                this.vary = null;
                
                if (this.bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "endDocument()", "Setting vary headers to [{0}].", Arrays.deepToString(this.varyHeaders));
                }
            }
            else
            {
                // vary is null here once any part lacked vary information, or when endDocument
                // runs without a preceding startDocument.
                this.varyHeaders = VARY_HEADERS_UNKNOWN;
            }
            // The set is emptied so the assertion in startDocument holds for the next document.
            this.varyHeaderSet.clear();
        }
        catch(final SAXException e)
        {
            throw new SAXIOException(e);
        }
        catch(final URISyntaxException e)
        {
            // A malformed URI text surfaces as an IOException subclass. uri then stays null from
            // clear(), and isOpen returns false.
            throw new URISyntaxIOException(e);
        }
        
        if (this.bIsLogging) LOGGER.exiting(LOG_CLASS, "endDocument()");
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheControlExtensions()
     */
    public Map<String, String> getCacheControlExtensions()
    {
        // This is the live map, so clear() empties it at the next startDocument, close or dispose.
        return this.cacheExtensions;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCachePolicy()
     */
    public CACHE_POLICY getCachePolicy()
    {
        return this.cachePolicy;
    }

    /**
     * @see com.ibm.portal.resolver.data.CacheControlDataSource#getCacheScope()
     */
    public CACHE_SCOPE getCacheScope()
    {
        return this.cacheScope;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#getChecksum()
     */
    public long getChecksum()
    {
        // While the ETag is reset, 0 is reported whatever eTag still holds.
        return this.weakETag != null ? this.eTag : 0;
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getContentType()
     */
    public String getContentType()
    {
        // The content type is fixed for the combined data source whatever the parts' own types
        // are.
        return "multipart/mixed";
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getCreated()
     */
    public Date getCreated()
    {
        return this.creationDate;
    }

    /**
     * The dump reads the fields when dump runs, not when the reader is created.
     */
    public XMLReader getDumpReader(final Map properties)
    {
        return new DebugParserBase(this, properties)
        {
            public void dump(Object o) throws SAXException, IOException
            {
                dumpObject("uri", uri);
                dumpMap("params", params);
                dumpObject("creationDate", creationDate);
                dumpObject("lastModifiedDate", lastModifiedDate);
                dumpObject("expiryDate", expiryDate);
                dumpObject("cachePolicy", cachePolicy);
                dumpObject("cacheScope", cacheScope);
                dumpObject("cacheExtensions", cacheExtensions);
                dumpLong("eTag", eTag);
                dumpBoolean("weakETag", weakETag);
                dumpObject("varyHeaders", varyHeaders);
            }
        };
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getExpiration()
     */
    public Date getExpiration()
    {
        return this.expiryDate;
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getLastModified()
     */
    public Date getLastModified()
    {
        return this.lastModifiedDate;
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getParameters()
     */
    public Map<String, String[]> getParameters()
    {
        // Get the map and return it.
        return this.params;
    }

    /*
     * @see com.ibm.portal.resolver.data.DataSource#getURI()
     */
    public URI getURI()
    {
        // Return the fully qualified URI object for this entry.
        return this.uri;
    }

    /**
     * @see com.ibm.portal.resolver.data.VaryDataSource#getVaryHeaders()
     */
    public String[] getVaryHeaders()
    {
        // Return the vary headers.
        return this.varyHeaders;
    }

    /*
     * @see Channel#isOpen()
     */
    public boolean isOpen()
    {
        // Open as long as a URI has been created.
        return this.uri != null;
    }

    /**
     * @see com.ibm.portal.resolver.data.DataSourceChecksum#isWeak()
     */
    public boolean isWeak()
    {
        // A reset ETag (null flag) counts as not weak.
        return this.weakETag != null && this.weakETag.booleanValue();
    }
    
    /**
     * Checks whether the candidate date needs to be used to update the given
     * <code>current</code> date of the data source headers. This is the case
     * if the candidate is <code>null</code>, the current date is undefined or
     * the candidate is <b>after</b> the current date.
     * 
     * @param candidate The candidate date.
     * @param current The current date.
     * @return <code>true</code> or <code>false</code>.
     */
    private boolean needsUpateAfter(final Date candidate, final Date current)
    {
        // A null candidate always wins, and a null current is never replaced by a date, so one
        // part with an unknown date makes the merged date unknown. UNDEFINED is compared by
        // identity and is taken over by the first candidate. Otherwise the later date wins, giving
        // the latest last-modified date of all parts.
        return candidate == null || current == UNDEFINED || (current != null && candidate.after(current));  
    }

    /**
     * Checks whether the candidate date needs to be used to update the given
     * <code>current</code> date of the data source headers. This is the case
     * if the candidate is <code>null</code>, the current date is undefined or
     * the candidate is <b>before</b> the current date.
     * 
     * @param candidate The candidate date.
     * @param current The current date.
     * @return <code>true</code> or <code>false</code>.
     */
    private boolean needsUpateBefore(final Date candidate, final Date current)
    {
        // The null and UNDEFINED rules are the same as in needsUpateAfter, but here the earlier
        // date wins. Creation and expiration therefore become the earliest of all parts: parts
        // expiring at 10:00 and 9:00 give 9:00.
        return candidate == null || current == UNDEFINED || (current != null && candidate.before(current));  
    }

    /**
     * Sets the vary headers to unknown.
     */
    private void setUnknownVaryHeaders()
    {
        if (this.bIsLogging) LOGGER.entering(LOG_CLASS, "setUnknownVaryHeaders()");
        
        // Null is the unknown state. Collection stops once it is set, and endDocument maps it to
        // VARY_HEADERS_UNKNOWN.
        this.vary = null;
        
        if (this.bIsLogging) LOGGER.exiting(LOG_CLASS, "setUnknownVaryHeaders()");
    }
    
    /**
     * Writes a single parameter with its values to the <code>uri</code>
     * handler.
     */
    protected void sitemapParameter(final String name, final String[] values) throws SAXException
    {
        // Open the next parameter.
        this.uriHandler.startParameter(name, NULL_ATTRS);
        
        // Write the values.
        sitemapValues(values);
        
        // Close the current parameter.
        this.uriHandler.endParameter();
    }
    
    /**
     * Writes the content of the given map <code>m</code> to the <code>uri</code>
     * handler.
     * 
     * @param m The map to write.
     * @throws SAXException Thrown by the underlying SAX layers.
     */
    protected void sitemapParameters(final Map<String, String[]> m) throws SAXException
    {
        // If the map is null or empty then just return.
        if (m != null && !m.isEmpty())
        {
            // Each entry becomes one parameter with its values in array order. The map's iteration
            // order decides the parameter order in the URI.
            for (Map.Entry<String, String[]> e : m.entrySet())
            {
                sitemapParameter(e.getKey(), e.getValue());
            }
        }
    }
    
    protected void sitemapValue(final String value) throws SAXException
    {
        // Open and close the value.
        this.uriHandler.startValue(NULL_ATTRS);
        
        // Use the buffer to report it as a string.
        this.buffer.reset();
        // The shared buffer is reset first so only this value's characters are reported.
        // characters then takes the buffer's range from getBegin for getSize chars.
        this.buffer.write(value);
        this.uriHandler.characters(this.buffer.getData(), this.buffer.getBegin(), this.buffer.getSize());
        
        // End the value.
        this.uriHandler.endValue();
    }

    protected void sitemapValues(final String[] values) throws SAXException
    {
        // A null array writes no values, but sitemapParameter still writes the parameter itself.
        if (values != null)
        {
            for (int i = 0; i < values.length; i++)
            {
                sitemapValue(values[i]);
            }
        }
    }

    /**
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startDataSource(com.ibm.portal.resolver.data.DataSource)
     */
    public void startDataSource(final DataSource ds) throws IOException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] {ds.getClass()});
        }

        // Headers are merged before the entry is written. A part without a URI, or one whose entry
        // fails, therefore still counts toward the dates, ETag and cache control.
        try
        {
            // Update the current values with the one from the data source.
            update(ds);
            
            // Write the URI part that is the same.
            startEntry(ds);
        }
        catch(final SAXException e)
        {
            throw new SAXIOException(e);
        }
        catch(final URISyntaxException e)
        {
            throw new URISyntaxIOException(e);
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
        }
    }
    
    /**
     * @see com.ibm.portal.resolver.streams.DataSourceContentHandler#startDocument()
     */
    public void startDocument() throws IOException
    {
        // The logging flag is refreshed for every document.
        this.bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // Tracing is decided once per document. close, dispose and the callbacks use the flag from
        // the latest startDocument.
        if (this.bIsLogging) LOGGER.entering(LOG_CLASS, "startDocument()");

        try
        {
            // Clear the data source.
            clear();
            
            // The buffer is reset and given the prefix before the handler is pointed at it. The
            // generated URI thus always starts with the compression prefix, and the previous
            // document's text is discarded.
            this.uriBuffer.reset();
            
            // The multipart URI requires a prefix.
            this.uriBuffer.write(COMPRESSED_PREFIX);
            
            this.uriHandler.reset(this.uriBuffer);
            this.uriHandler.startDocument();
            this.uriHandler.startSiteMap(NULL_ATTRS);
            
            // Start collecting vary headers in the internal set, which is empty.
            this.vary = this.varyHeaderSet;
            // clear() emptied varyHeaderSet, and vary now aliases that set. Updates add to it
            // directly until a part makes the headers unknown.
            assert this.vary.isEmpty();
        }
        catch(final SAXException e)
        {
            throw new SAXIOException(e);
        }
        
        if (this.bIsLogging) LOGGER.exiting(LOG_CLASS, "startDocument()");
    }
    
    /**
     * Starts an entry by writing the data to the URI handler.
     * 
     * @param ds The data source defining the individual entry.
     * @throws SAXException Thrown by the underlying SAX layers.
     * @throws URISyntaxException Thrown by the URI class.
     */
    protected void startEntry(final DataSource ds) throws SAXException, URISyntaxException
    {
        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "startDataSource(ds)", new Object[] {ds.getClass()});
        }
        
        final URI uri = ds.getURI();
        if (uri != null)
        {
            // Write this URI to the URI buffer.
            this.uriHandler.startEntry(uri.toString(), VALUE_DOWNLOAD, NULL_ATTRS);
            
            // Write the parameters of this URI.
            sitemapParameters(ds.getParameters());
        }
        else
        {
            // This warning is logged whether or not tracing is on. The part's headers are already
            // merged, but its URI and parameters are left out of the multipart URI.
            LOGGER.logp(Level.WARNING, LOG_CLASS, "startDataSource(ds)", "The data source [{0}] does not specify a URI and therefore cannot be included into the multipart URI.", ds.getClass());
        }
        
        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "startDataSource(ds)");
        }
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return Helper.toDebugString(this);
    }
    
    /**
     * Updates the internal data source headers with the given candidate.
     * 
     * @param ds The candiate from which we want to update the current data
     *   source headers.
     */
    protected void update(final DataSource ds)
    {
        assert ds != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "update(ds)", new Object[] {ds.getClass()});
        }

        // Always update the general data source headers. These are used for 
        // every kind of data source.
        updateDataSourceHeaders(ds);
        
        // ---------------------------------------------------------------
        // Merge the checksum of the data source into the ETag.
        if (ds instanceof DataSourceChecksum)
        {
            final DataSourceChecksum dsChecksum = (DataSourceChecksum) ds;
            updateDataSourceChecksum(dsChecksum);
        }
        
        // ---------------------------------------------------------------
        // Merge the cache control headers.
        if (ds instanceof CacheControlDataSource)
        {
            final CacheControlDataSource ccs = (CacheControlDataSource) ds;
            updateCacheControlDataSource(ccs);
        }

        // ---------------------------------------------------------------
        // Once the vary headers are unknown they stay unknown, so there is
        // no need to collect them any further.
        if (this.vary != null)
        {
            // The checksum and cache-control merges skip parts that lack their interface. Here,
            // instead, a part without vary information makes the vary headers unknown for the
            // whole document.
            if (ds instanceof VaryDataSource)
            {
                final VaryDataSource varyDS = (VaryDataSource) ds;
                updateVaryDataSource(varyDS);
            }
            else
            {
                // We do not have a vary data source so reset the whole
                // vary logic.
                setUnknownVaryHeaders();
            }
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "update(ds)");
        }
    }
    
    /**
     * Updates the headers of the ingoing data source with the cache control
     * headers.
     * 
     * @param ccs The cache control data source.
     */
    protected void updateCacheControlDataSource(final CacheControlDataSource ccs)
    {
        assert ccs != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "updateCacheControlDataSource(ds)", new Object[] {ccs.getClass()});
        }
        
        final CACHE_POLICY policy = ccs.getCachePolicy();
        final CACHE_SCOPE scope = ccs.getCacheScope();
        final Map edm = ccs.getCacheControlExtensions();

        // Update the policy: Notice the smallest policy wins.
        if (policy != null && (this.cachePolicy == null || getWeight(policy) < getWeight(this.cachePolicy)))
        {
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating old cache policy [{0}] with new policy [{1}].", new Object[] {this.cachePolicy, policy});
            }
            
            // A null current policy, as left by clear(), is replaced by the first non-null policy
            // whatever its weight. An UNDEFINED taken that way is then replaced by any defined
            // policy.
            this.cachePolicy = policy;
        }
        
        // Update the scope: Notice the smallest scope wins.
        if (scope != null && (this.cacheScope == null || getWeight(scope) < getWeight(this.cacheScope)))
        {
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating old cache scope [{0}] with new scope [{1}].", new Object[] {this.cacheScope, scope});
            }
            
            // As with the policy, a null scope left by clear() takes the first non-null scope
            // unconditionally.
            this.cacheScope = scope;
        }
        
        // Update the cache extensions. Existing cache extensions may be
        // overwritten.
        if (edm != null && !edm.isEmpty())
        {
            // A later part overwrites an earlier value for the same extension key. Extensions are
            // never removed within a document.
            this.cacheExtensions.putAll(edm);
            
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateCacheControlDataSource(ds)", "Updating the cache extensions [{0}].", this.cacheExtensions);
            }
        }
        
        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "updateCacheControlDataSource(ds)");
        }
    }
    
    /**
     * Updates the current data source checksum with the given one.
     * 
     * @param dsChecksum The data source marked as checksum.
     */
    protected void updateDataSourceChecksum(final DataSourceChecksum dsChecksum)
    {
        assert dsChecksum != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "updateDataSourceHeaders(ds)", new Object[] {dsChecksum.getClass()});
        }
     
        // Only calculate while the ETag has not been reset.
        if (this.weakETag != null)
        {
            final long checksum = dsChecksum.getChecksum();
            // A checksum of zero means the part has none. This is the same value getChecksum
            // reports once the ETag has been reset.
            if (checksum != 0)
            {
                // Combine the checksum into the ETag.
                this.eTag *= 31;
                // Each part with a nonzero checksum is folded in as eTag = eTag * 31 + checksum,
                // so the result depends on the order of the parts. For checksums 5 then 7 it is 5
                // * 31 + 7 = 162. The long arithmetic wraps on overflow without any error.
                this.eTag += checksum;
                
                // If we have a weak checksum then we deactivate the strong one
                // completely.
                if (dsChecksum.isWeak())
                {
                    // One weak part makes the combined checksum weak. Nothing sets the flag back
                    // to FALSE before the next clear().
                    this.weakETag = Boolean.TRUE;
                }
            }
            else
            {
                // Deactivate the ETag functionality, since one data source
                // has no checksum.
                if (this.bIsLogging)
                {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "No ETag available, resetting the ETag for the complete data source.");
                }
                
                // The null flag is sticky for the rest of the document, because the outer check
                // skips every later part. Parts that do not implement DataSourceChecksum never
                // reach this method, so they leave the ETag untouched instead of resetting it.
                this.weakETag = null;
            }
        }
        
        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "updateDataSourceHeaders(ds)");
        }
    }
    
    /**
     * Updates the headers of the ingoing data source.
     * 
     * @param ds The data source from which we want to update the headers.
     */
    protected void updateDataSourceHeaders(final DataSource ds)
    {
        assert ds != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "updateDataSourceHeaders(ds)", new Object[] {ds.getClass()});
        }

        // Update the creation, last-modified and expiration date. An unknown
        // (null) date of a data source makes the merged date unknown as well.
        final Date newCreationDate = ds.getCreated();
        final Date newLastModifiedDate = ds.getLastModified();
        final Date newExpiryDate = ds.getExpiration();
        
        // Check if we do need to write the new creation date.
        if (needsUpateBefore(newCreationDate, this.creationDate))
        {
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old creation date [{0}] with new date [{1}].", new Object[] {this.creationDate, newCreationDate});
            }

            this.creationDate = newCreationDate;
        }

        // Check if we need to update the last modification date.
        if (needsUpateAfter(newLastModifiedDate, this.lastModifiedDate))
        {
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old last modification date [{0}] with new date [{1}].", new Object[] {this.lastModifiedDate, newLastModifiedDate});
            }

            this.lastModifiedDate = newLastModifiedDate;
        }

        // Check if we do need to write the new expiration date.
        if (needsUpateBefore(newExpiryDate, this.expiryDate))
        {
            if (this.bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "updateDataSourceHeaders(ds)", "Updating old expiration date [{0}] with new date [{1}].", new Object[] {this.expiryDate, newExpiryDate});
            }

            this.expiryDate = newExpiryDate;
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "updateDataSourceHeaders(ds)");
        }
    }
    
    /**
     * Merges the given vary data source with the existing one.
     * 
     * @param vds The data source from which we want to update the vary headers.
     */
    protected void updateVaryDataSource(final VaryDataSource vds)
    {
        assert vds != null;

        if (this.bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "updateVaryDataSource(ds)", new Object[] {vds.getClass()});
        }
        
        if (this.vary != null)
        {
            final String[] headers = vds.getVaryHeaders();
            
            // If we have an array of headers then we want to add every
            // element to our list.
            if (headers != null)
            {
                for (int i = 0; i < headers.length; i++)
                {
                    this.vary.add(headers[i]);
                }
            }
            else
            {
                // A null header array also means unknown. It is distinct from an empty array,
                // which simply adds nothing.
                setUnknownVaryHeaders();
            }
        }

        if (this.bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "updateVaryDataSource(ds)");
        }
    }
    
    /**
     * Default dependencies interface.
     */
    public interface Dependencies {}
}
