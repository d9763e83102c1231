package com.ibm.wps.resolver.xml;

import com.ibm.utilities.streams.charset.Charsets;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.ByteStream;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Provides a entity resolver that will return a copy of the system resource pointed at by a public
 * ID. The cache of resources does time out.
 * </p>
 *
 */
public class CachedEntityResolverImpl implements EntityResolver, DebugParser, Serializable {

  /**
   * A single value in the cache.
   */
  private static final class CacheValue implements DebugParser, Serializable {
    
    /**
     * Defines the Serialization Version ID.
     */
    private static final long serialVersionUID = 7L;


    /**
     * The system ID for the resource.
     */
    private final String systemID;


    /**
     * The stream that will buffer the system ID's content.
     */
    private final ByteStream stream;


    /**
     * Construct a single cache value.
     *
     * @param systemID a system ID.
     * @param stream a stream that will buffer the system ID.
     */
    private CacheValue(final String systemID, final ByteStream stream) {
      // The buffered bytes let every cache hit produce a new input source without asking the
      // delegate again.
      this.systemID = systemID;
      this.stream = stream;
    }


    /**
     * Gets an XML reader that dumps this object after processing.
     *
     * @param props properties for the dump reader.
     * @return an XML reader.
     */
    public XMLReader getDumpReader(final Map props) {
      return new DebugParserBase(this, props) {
        public void dump(final Object object) throws SAXException, IOException {
          dumpObject("systemID", systemID);
          dumpObject("stream", stream);
        }
      };
    }


    /**
     * Gets a string for debugging.
     *
     * @return a string for debugging.
     */
    @Override
    public String toString() {
      return Helper.toString(this);
    }

  }


  /**
   * Defines the Serialization Version ID.
   */
  private static final long serialVersionUID = 7L;


  /**
   * Defines the copyright assert string.
   */
  protected static final String COPYRIGHT =
      "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, "
          + "and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights "
          + "reserved. US Government Users Restricted Rights - Use, duplication "
          + "or disclosure restricted by GSA ADP Schedule Contract with "
          + "IBM Corp.";


  /**
   * Defines the class for logging.
   */
  private static final String LOG_CLASS = CachedEntityResolverImpl.class.getName();


  /**
   * Defines the logging level.
   */
  private static final Level LOG_LEVEL = Level.FINER;


  /**
   * Defines the logger.
   */
  private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);


  /**
   * Provides the cache.
   */
  private final Map<String,Reference<CacheValue>> cache = new ConcurrentHashMap<String,Reference<CacheValue>>();


  /**
   * The delegate entity resolver.
   */
  private final EntityResolver delegate;


  /**
   * The number of cache hits.
   */
  private final AtomicLong hits = new AtomicLong();


  /**
   * The number of cache misses.
   */
  private final AtomicLong misses = new AtomicLong();
  
  
  /**
   * The number of cache timeouts.
   */
  private final AtomicLong timeouts = new AtomicLong();
  
  
  /**
   * The default character set.
   */
  private static final Charset DEFAULT_CHARSET = Charsets.UTF8;


  /**
   * Constructs an entity resolver.
   */
  public CachedEntityResolverImpl() throws IOException {
    // EntityResolverImpl is the default delegate; its construction can throw IOException.
    this(new EntityResolverImpl());
  }


  /**
   * Constructs an entity resolver from a delegate.
   *
   * @param delegate the resolver that will be used to resolve entities against public IDs
   */
  public CachedEntityResolverImpl(final EntityResolver delegate) {
    assert delegate != null;
    this.delegate = delegate;
  }


  /**
   * Gets a cache value for this entity resolver.
   *
   * @param publicID a public ID.
   * @param systemID a system ID.
   * @return a cache value for this entity resolver, or {@code null} if the value was not found.
   * @throws IOException if an I/O error occurs.
   */
  private CacheValue getCacheValue(final String publicID, final String systemID) throws SAXException, IOException {
    CacheValue result;
    // Any exception from the delegate propagates, and nothing is cached for this call.
    InputSource entity = delegate.resolveEntity(publicID, systemID);
    if (entity != null) {
      final ByteStream stream = new ByteStream();
      final InputStream inputStream = entity.getByteStream();
      // Content is taken, in order of preference, from the byte stream, then the character stream,
      // then the system ID URL. If all three are absent, the buffer stays empty but a value is
      // still returned and cached.
      if (inputStream != null) {
        stream.read(inputStream);
        inputStream.close();
      } else {
        final Reader reader = entity.getCharacterStream();
        if (reader != null) {
          final CharWriter writer = new CharWriter();
          writer.read(reader);
          reader.close();
          // Characters are encoded with the entity's declared encoding, or UTF-8 when none is set.
          // getInputSource passes no encoding on, so the parser must detect it from the bytes.
          writer.write(new OutputStreamWriter(stream, getEncoding(entity.getEncoding(), DEFAULT_CHARSET))).close();
        } else {
          final String url = entity.getSystemId();
          if (StringUtils.isStringNonEmpty(url)) {
            final InputStream urlStream = new URL(url).openStream();
            stream.read(urlStream);
            urlStream.close();
          }
        }
      }
      // The system ID comes from the delegate's entity, not from the request, and may be null.
      result = new CacheValue(entity.getSystemId(), stream);
    } else {
      result = null;
    }
    return result;
  }


  /**
   * Gets an XML reader for debugging this lookup table.
   *
   * @param props properties to use for logging errors.
   * @return an XML reader.
   */
  public XMLReader getDumpReader(final Map props) {
    return new DebugParserBase(this, props) {
      public void dump(final Object object) throws SAXException, IOException {
        dumpLong("hits", getHits());
        dumpLong("misses", getMisses());
        dumpLong("timeouts", getTimeouts());
        dumpObject("cache", cache);
        dumpObject("delegate", delegate);
      }
    };
  }


  /**
   * Gets an encoding for a character set.
   *
   * @param encoding an encoding.
   * @param defaultEncoding the default character set to use if the encoding is not set.
   * @return a character set for the encoding.
   */
  private Charset getEncoding(final String encoding, final Charset defaultEncoding) {
    // An unknown or illegal encoding name makes Charset.forName throw an unchecked exception.
    return StringUtils.isStringNonEmpty(encoding) ? Charset.forName(encoding)
                                                  : defaultEncoding;
  }


  /**
   * Gets the number of entries in this entity resolver that have hit since the last reset.
   *
   * @return the number of hits.
   */
  public long getHits() {
    return hits.get();
  }


  /**
   * Gets an input source for a cache value.
   *
   * @param publicID a public ID
   * @param value a cache value.
   * @return an input source.
   */
  private InputSource getInputSource(final String publicID, final CacheValue value) {
    final InputSource inputSource = new InputSource();
    // Every result gets a newly requested input stream rather than one shared stream.
    inputSource.setByteStream(value.stream.newInputStream());
    inputSource.setSystemId(value.systemID);
    inputSource.setPublicId(publicID);
    return inputSource;
  }


  /**
   * Gets the number of entries that have missed since the last reset.
   *
   * @return the number of misses.
   */
  public long getMisses() {
  return misses.get();
  }


  /**
   * Gets the number of entries that have timed out since the last reset.
   *
   * @return the number of timed out entries.
   */
  public long getTimeouts() {
    return timeouts.get();
  }


  /**
   * Updates the statistics for a cache hit.
   *
   * @param key the key for the hit.
   */
  protected void onCacheHit(final String key) {
    // Subclasses that override these hooks must call the superclass method, or the counters stop
    // advancing.
    hits.incrementAndGet();
  }


  /**
   * Updates the statistics for a cache miss.
   *
   * @param key the key for the hit.
   */
  protected void onCacheMiss(final String key) {
    misses.incrementAndGet();
  }


  /**
   * Updates the statistics for a cache timeout.
   *
   * @param key the key for the timeout.
   */
  protected void onCacheTimeout(final String key) {
    timeouts.incrementAndGet();
  }


  /**
   * Resolve a XML entity from a public ID.
   *
   * @param requestedPublicID the public ID for the entity.
   * @param defaultSystemID the system ID for the entity.
   * @return an input source for the cached entity, or {@code null} if it cannot be resolved.
   */
  @Override
  public InputSource resolveEntity(final String requestedPublicID, final String defaultSystemID)
    throws SAXException, IOException {
    final boolean debug = LOGGER.isLoggable(LOG_LEVEL);
    if (debug)
      LOGGER.entering(LOG_CLASS, "resolveEntity(publicID, systemID)", new Object[] { requestedPublicID, defaultSystemID });
    InputSource result;
    // A null public ID bypasses both cache and delegate. The result is null even if the delegate
    // could resolve the system ID.
    if (requestedPublicID != null) {
      CacheValue value;
      // Interning gives one lock object per distinct public ID. Concurrent requests for the same
      // ID run one at a time, and the delegate is asked only once; different IDs proceed in
      // parallel. Interned strings are shared across the JVM, so other code locking on an equal
      // string shares this lock.
      final String publicID = requestedPublicID.intern();
      synchronized (publicID) {
        final Reference<CacheValue> reference = cache.get(publicID);
        if (reference != null) {
          final CacheValue cacheValue = reference.get();
          // A cleared soft reference means the collector reclaimed the value. It counts as a
          // timeout and is reloaded.
          if (cacheValue == null) {
            // The cache key is the public ID alone. Content loaded for the first system ID is
            // served to later requests regardless of their system ID.
            value = updateCache(publicID, getCacheValue(requestedPublicID, defaultSystemID));
            onCacheTimeout(publicID);
            if (debug)
              LOGGER.log(LOG_LEVEL, "Key [{0}] has timed out.", publicID);
          } else {
            value = cacheValue;
            onCacheHit(publicID);
            if (debug)
              LOGGER.log(LOG_LEVEL, "Cache hit for [{0}].", publicID);
          }
        } else {
          value = updateCache(publicID, getCacheValue(requestedPublicID, defaultSystemID));
          onCacheMiss(publicID);
          if (debug)
            LOGGER.log(LOG_LEVEL, "Cache miss for [{0}].", publicID);
        }
      }
      // The input source is built outside the lock, since each result gets its own stream.
      result = value != null ? getInputSource(publicID, value) : null;
    } else
      result = null;
    if (debug)
      LOGGER.exiting(LOG_CLASS, "resolveEntity(publicID, systemID)", result);
    return result;
  }


  /**
   * Returns the debug string for this object.
   *
   * @return the object represented as a string.
   */
  @Override
  public String toString() {
    return Helper.toString(this);
  }


  /**
   * Updates the cache entry.
   *
   * @param key the key for the cache.
   * @param value the value to store in the cache.
   * @return the stored value.
   */
  private CacheValue updateCache(final String key, final CacheValue value) {
    assert key != null;
    if (value != null) {
      // A soft reference lets the collector reclaim cached content under memory pressure; this is
      // the only way entries expire.
      cache.put(key, new SoftReference<CacheValue>(value));
    } else {
      // When the delegate cannot resolve, the entry is removed, so the next request asks the
      // delegate again. Failures are not cached.
      cache.remove(key);
    }
    return value;
  }


}
