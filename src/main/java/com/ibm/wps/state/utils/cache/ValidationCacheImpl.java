package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.ValidationCache;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.utils.exceptions.NlsInstantiationException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Implements the <code>ValidationCache</code> interface
 * using a composite pattern for the underlying caching
 * strategy (a delegate cache is required during construction).
 * The validity of a cached value does not rely on the
 * expiration of the delegate cache, just on the expiration
 * returned by <code>getExpiration()</code> of the
 * <code>CacheValue<V></code> object compared to the
 * reference date of the key.
 * @param <K> the key type (must implement
 * <code>equals()</code> and <code>hashCode()</code>)
 * @param <V> the value type
 * @see SynchronizedConstructingCache
 */
public class ValidationCacheImpl<K, V> implements
                                      ValidationCache<K, V>,
                                      DebugParser {
  
  /**
   * Inner cache keyed by CacheKey; the outer instance keeps the public API in terms of plain keys
   * and forwards hit and miss events to its own overridable hooks.
   */
  private final class CacheImpl extends SynchronizedConstructingCache<CacheKey<K,V,?>, CacheValue<V>> {
    private CacheImpl( final Cache<CacheKey<K,V,?>, CacheValue<V>> aDelegate ){
      super( new ValueInstantiator(), aDelegate );
    }
  
    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.utils.cache.SynchronizedConstructingCache#cloneKey(java.lang.Object)
     */
    protected final CacheKey<K, V, ?> cloneKey( final Object aKey ){
      // The stored key is produced by the callback, so the lookup key's parameter and callback are
      // never kept inside the delegate cache.
      try {
        return
          ValidationCacheImpl.<K, V, Object>extract( aKey )
            .clone();
      }
      catch( final CloneNotSupportedException eCloneNotSupported ){
        // The cause is the exception raised by the callback's cloneKey, attached in
        // CacheKey.clone().
        throw new RuntimeWrapperAccessException( (Exception)eCloneNotSupported.getCause() );
      }
    }
    
    
    /**
     * Revalidation of an entry that isValid rejected: the callback receives the old value's
     * last-modified time so it can report that nothing changed.
     */
    @Override
    protected CacheValue<V> createObject( final Object aKey, final CacheValue<V> aOldValue )
      throws RuntimeInstantiationException,
             RuntimeIllegalAccessException,
             RuntimeWrapperAccessException {
      assert aKey != null;
      assert aOldValue != null;
      
      CacheValue<V> wReturnValue;
      
      try {
        final CacheKey<K,V,?> wKey = ValidationCacheImpl.extract( aKey );
        // Passing the old timestamp rather than Long.MIN_VALUE tells the callback a cached copy
        // exists.
        final Value<K,V> wValue = wKey.createValue( aOldValue.lastModified );
        if( wValue != null ){
          try {
            final long wTimestamp = aOldValue.getLastModified(); 
            final long wValueTimestamp = wValue.getLastModified();

            // Not modified since the cached version: keep it with the new expiration
            if( wTimestamp > 0 &&
                wValueTimestamp > 0 &&
                wTimestamp >= wValueTimestamp ){
              wReturnValue = aOldValue;
              // Only the expiration moves forward; data, created and last-modified stay unchanged.
              wReturnValue.setExpiration( wValue.getExpiration() );
              onNotModified( wKey.getKey() );
            }
            else {
              // This calls the callback a second time, with Long.MIN_VALUE, to fetch fresh data.
              wReturnValue = createValue( wKey );
            }
          }
          finally {
            // The probe value is disposed even when the reload throws.
            wValue.dispose();
          }
        }
        else {
          onNoContentAvailable( wKey.getKey() );
          // No content yields a null entry and get() returns null.
          wReturnValue = null;
        }
      }
      catch( final Exception eAny ){
        // Every failure, including an unchecked one, reaches get() wrapped, where the cause is
        // rethrown.
        throw new RuntimeWrapperAccessException( eAny );
      }
      return wReturnValue;
    }
    
    
    /**
     * Validity depends only on the stored expiration against the lookup's reference date, never on
     * the delegate cache's own expiry.
     */
    protected boolean isValid( final Object aKey, final CacheValue<V> aValue ){
      assert aValue != null;
      
      final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
      
      // The element is valid only while its expiration is not before the reference date
      final CacheKey<K,V,?> wKey = ValidationCacheImpl.extract( aKey );
      final long wExpiration = aValue.getExpiration();
      final long wDate = wKey.getDate();
      final boolean wReturnValue;
      // An expiration of zero or less is always invalid. Example: expiration 5000 is valid for
      // reference date 5000 and invalid for 5001.
      if( wExpiration > 0 &&
          wExpiration >= wDate ){
        wReturnValue = true;
        if( wIsLoggable ){
          LOGGER.log( LOG_LEVEL, "The expiration [{0}] is valid compared to the reference date [{1}].", //$NON-NLS-1$
                      new Object[] { ValidationCacheImpl.dateToString( wExpiration ), ValidationCacheImpl.dateToString( wDate ) } );
        }
      }
      else {
        wReturnValue = false;
        if( wIsLoggable ){
          LOGGER.log( LOG_LEVEL, "The expiration [{0}] is not valid compared to the reference date [{1}].", //$NON-NLS-1$
                      new Object[] { ValidationCacheImpl.dateToString( wExpiration ), ValidationCacheImpl.dateToString( wDate ) } );
        }
      }
      return wReturnValue;
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.utils.cache.SynchronizedConstructingCache#onCacheHit(java.lang.Object)
     */
    @Override
    protected void onCacheHit( final Object aKey ){
      // Base bookkeeping runs first, then the plain key is handed to the outer hook.
      super.onCacheHit( aKey );
      final CacheKey<K,V,?> wKey = ValidationCacheImpl.extract( aKey );
      ValidationCacheImpl.this.onCacheHit( wKey.getKey() );
    }
    
    
    @Override
    protected void onCacheMiss( final Object aKey ){
      super.onCacheMiss( aKey );
      final CacheKey<K,V,?> wKey = ValidationCacheImpl.extract( aKey );
      ValidationCacheImpl.this.onCacheMiss( wKey.getKey() );
    }
    
  }  // CacheImpl
  
  
  /**
   * The <code>CacheKey<K, V, P></code> class joins a key with
   * its value producer. When the value is not present in the
   * cache, the real value is obtained by using the
   * <code>Callback<K, V, P></code> provided by the client.
   * @param <K> Original key type (must implement valid
   * <code>equals()</code> and <code>hashCode()</code> methods)
   * @param <V> Value type
   * @param <P> Parameter type which is supposed to be passed
   * all through the cache down to the callback. The callback
   * needs it to produce the value. Is not part of the key
   * value.
   */
  private static final class CacheKey<K, V, P> implements
                                                  Map.Entry<K, P>,
                                                  Serializable,
                                                  Cloneable {
    /**
     * Equality and hash use only the key; parameter, callback and reference date are ignored, so
     * lookups with different parameters share one entry. The key must not be null.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The callback used to produce the final value.
     */
    private Callback<K, V, P> callback;
    
    /**
     * The details of the original key
     */
    private K key;
    
    /**
     * The parameter directly passed to the realized
     * <code>Callback<K, V, P>.getValue( K aKey, P aParam, long aTimestamp )</code>
     */
    private P param;
    
    /**
     * Time of the lookup that built this key; isValid compares expirations against it.
     */
    private long refDate;
    
    
    /**
     * Constructor used for cloned keys (no callback or
     * parameter is involved).
     * @param aKey Key instance to import
     */
    private CacheKey( final K aKey, final long aCurrentDate ){
      this.key = aKey;
      this.param = null;
      this.callback = null;
      this.refDate = aCurrentDate;
    }
    
    
    /**
     * Constructor used for lookups which may produce the value.
     * @param aRealKey Original key
     * @param aParameter Parameter passed to the callback
     * @param aRealCallback Callback producing the value
     * @param aCurrentDate Reference date of the lookup
     */
    private CacheKey( final K aRealKey, final P aParameter, final Callback<K, V, P> aRealCallback, final long aCurrentDate ){
      this.key = aRealKey;
      this.param = aParameter;
      this.callback = aRealCallback;
      this.refDate = aCurrentDate;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    public final CacheKey<K, V, P> clone()
                                   throws CloneNotSupportedException {
      // A lookup key becomes a stored key without callback or parameter; a key that already lacks
      // a callback is returned as is.
      CacheKey<K, V, P> wReturnValue;
      if( callback != null ){
        try {
          // The reference date is carried over to the stored copy.
          wReturnValue = new CacheKey<K, V, P>( callback.cloneKey( key, param ), refDate );
        }
        catch( final Exception eAny ){
          final CloneNotSupportedException wException = new CloneNotSupportedException();
          wException.initCause( eAny );
          throw wException;
        }
      }
      else {
        wReturnValue = this;
      }
      return wReturnValue;
    }
    
    
    /**
     * Creates a new value as far the setup in this class
     * allows it (therefore, this may be <code>null</code>
     * if no callback is part of the current configuration)
     * @param aExpiration Last modification time of the
     * currently cached value, or <code>Long.MIN_VALUE</code>
     * @return The newley creates value or <code>null</code>
     * if the proper callback is not set within the current
     * object.
     * @throws Exception
     */
    private Value<K, V> createValue( final long aExpiration )
                        throws Exception {
      // Without a callback, as for stored or deserialized keys, no value can be produced.
      return
        callback != null ?
          callback.getValue( key, param, aExpiration ) :
          null;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals( final Object aObject ){
      boolean wReturnValue;
      if( aObject == this ){
        wReturnValue = true;
      }
      else if( aObject instanceof CacheKey ){
        wReturnValue = ((CacheKey)aObject).key.equals( key );
      }
      else {
        wReturnValue = false;
      }
      return wReturnValue;
    }
    
    
    public long getDate(){
      return refDate;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.util.Map.Entry#getKey()
     */
    public K getKey(){
      return key;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.util.Map.Entry#getValue()
     */
    public P getValue(){
      return param;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode(){
      return key.hashCode();
    }
    
    
    /**
     * Method used to import the object.
     * @param aStream Stream to read the object from
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject( final ObjectInputStream aStream )
                            throws IOException,
                                   ClassNotFoundException {
      // Only the key is written, so a deserialized key takes the read time as its reference date
      // and cannot produce values.
      refDate = System.currentTimeMillis();
      key = (K)aStream.readObject();
      callback = null;
      param = null;
    }

    
    /*
     * (non-Javadoc)
     * @see java.util.Map.Entry#setValue(java.lang.Object)
     */
    public P setValue( final P aNewParam ){
      final P wReturnValue;
      wReturnValue = param;
      param = aNewParam;
      return wReturnValue;
    }
    
    
    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString(){
      return key.toString();
    }
    
    
    /**
     * Method used to export the object.
     * @param aStream Stream to write the object to
     * @throws IOException
     */
    private void writeObject( final ObjectOutputStream aStream )
                             throws IOException {
      // Must stay in step with readObject: the key object only.
      aStream.writeObject( key );
    }
    
  }  // CacheKey
  
  
  /**
   * Cached entry. Its creation and last-modified stamps come from the key's reference date, not
   * from the callback's value.
   */
  private static final class CacheValue<V> implements
                                                  Value<Object, V>,
                                                  DebugParser,
                                                  Serializable{
    private static final long serialVersionUID = 1L;
  
    private long created;
    
    private V data;
    
    private long expires;
    
    private long lastModified;
    
    
    /**
     * Constructs a new <code>CacheValue<V></code> using the
     * time/date stamp both as creation and as last
     * modification timestamp.
     * @param aTimestamp Time/date stamp to set up the
     * initial view of the cached value
     * @param aValue Reference to the raw value to set up
     */
    private CacheValue( final long aTimestamp, final V aValue ){
      // Expiration stays zero until setExpiration is called, and isValid treats zero as expired.
      this.data = aValue;
      this.lastModified = aTimestamp;
      this.created = aTimestamp;
    }
    
    
    public void dispose(){
    }
    
    
    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader()
     */
    public XMLReader getDumpReader(final Map aProperties ){
      return
        new DebugParserBase( CacheValue.this, aProperties ){
          public void dump( final Object aContext ) throws SAXException, IOException {
            dumpObject( "value", data ); //$NON-NLS-1$
            dumpDate( "expires", expires ); //$NON-NLS-1$
            dumpDate( "created", created ); //$NON-NLS-1$
            dumpDate( "lastmod", lastModified ); //$NON-NLS-1$
          }
        };
    }


    public final long getExpiration(){
      return expires;
    }
    
    
    public final long getLastModified(){
      return lastModified;
    }
    
    
    public final V getValue(){
      return data;
    }
    
    
    /**
     * Method used to de-serialize an instance of the object
     * from a stream.
     * @param aStream Stream to read the object from
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject( final ObjectInputStream aStream ) throws IOException, ClassNotFoundException {
      // Field order must match writeObject: created, expires, lastModified, then data.
      created = aStream.readLong();
      expires = aStream.readLong();
      lastModified = aStream.readLong();
      data = (V)aStream.readObject();
    }
    
    
    private final void setExpiration( final long aExpiration ){
      expires = aExpiration;
    }
  
    
    public String toString(){
      return Helper.toString( this );
    }
    
    
    /**
     * Method used to serialize an instance of the object
     * into a stream.
     * @param aStream Stream to write the object to
     * @throws IOException
     */
    private void writeObject( ObjectOutputStream aStream ) throws IOException {
      // Field order must match readObject.
      aStream.writeLong( created );
      aStream.writeLong( expires );
      aStream.writeLong( lastModified );
      aStream.writeObject( data );
    }
  
  }  // CacheValue<V>
  
  
  /**
   * Carries the callback's exception out of newObject so get() can rethrow it unchanged.
   */
  private static final class ValueException
                      extends NlsInstantiationException {
    private static final long serialVersionUID = 6103L;
  
    
    private final Exception cause;
    
    private ValueException( final Exception aCause ){
      super( CacheValue.class, aCause );
      cause = aCause;
    }
    
    
    public Exception getCause(){
      return cause;
    }
    
  }
  
  
  private final class ValueInstantiator
                         implements Instantiator<CacheValue<V>>{
    
    public ValueInstantiator(){
      super();
    }
    
    /**
     * First-time creation path, used when the delegate cache holds no entry for the key.
     */
    public CacheValue<V> newObject( final Object aKey )
                         throws IllegalAccessException,
                                InstantiationException,
                                ExceptionInInitializerError,
                                SecurityException {
      try {
        final CacheKey<K,V,?> wKey = ValidationCacheImpl.extract( aKey );
        return createValue( wKey );
      }
      catch( final Exception eAny ){
        // Wrapped so get() can tell callback failures apart and unwrap them.
        throw new ValueException( eAny );
      }
    }
    
  }
  
  
  private static final String LOG_CLASS = ValidationCacheImpl.class.getCanonicalName();
  
  private static final Level LOG_LEVEL = Level.FINER;
  
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
  
  /**
   * Non-positive times print as "unknown" in the debug log.
   */
  private static final String dateToString( final long aTime ){
    return aTime > 0 ? new Date( aTime ).toGMTString() : "unknown"; //$NON-NLS-1$
  }
  
  /**
   * Unchecked: every key handed to the inner cache is a CacheKey built by getCacheKey or cloneKey.
   */
  @SuppressWarnings("unchecked")
  private static final <K, V, P> CacheKey<K, V, P> extract( final Object aKey ){
    return (CacheKey<K, V, P>)aKey;
  }
  
  /**
   * Creates a new instance backed by the given delegate cache.
   * @param aStore Delegate cache holding the elements
   */
  public ValidationCacheImpl( final Cache aStore ){
    super();
    assert aStore != null;
    cache = new CacheImpl( aStore );
  }
  
  
  /**
   * Back-end cache
   */
  private final CacheImpl cache;
  
  private int cacheHits;
  
  private int cacheMisses;
  
  private int noContentAvailabe;
  
  private int notModified;
  
  
  public void clear(){
    cache.clear();
  }
  
  
  /**
   * Creates the value according to the current configuration
   * (for example, the callback to get the value) stored in
   * <code>aKey</code>.
   * @param aKey Key instance used to create the value
   * @return The newley created value, or <code>null</code> if
   * the proper callback is not set within the key
   * @throws Exception
   */
  private final CacheValue<V> createValue( final CacheKey<K,V,?> aKey )
  throws Exception {
    // Long.MIN_VALUE tells the callback that no cached copy exists.
    CacheValue<V> wReturnValue;
    
    final Value<K,V> wData = aKey.createValue( Long.MIN_VALUE );
    if( wData != null ){
      try {
        // The lookup's reference date becomes both creation and last-modified time of the entry.
        wReturnValue = new CacheValue<V>( aKey.getDate(), wData.getValue() );
        wReturnValue.setExpiration( wData.getExpiration() );
      }
      finally {
        // The callback's value is disposed once its data and expiration are copied.
        wData.dispose();
      }
    }
    else {
      wReturnValue = null;
      // Counted here too, so a reload that finds no content is reported from this path.
      onNoContentAvailable( aKey.getKey() );
    }
    return wReturnValue;
  }
  
  
  /**
   * Disposes any additional resource of the current key.
   * The default implementation does not assume any extensions
   * of the current key.
   * @param <P> Parameter type
   * @param aKey Current key to dispose
   */
  protected <P> void disposeCacheKey( final CacheKey<K,V,P> aKey ){
    
  }
  
  
  /**
   * Returns null when the callback supplies no content. Callback exceptions are rethrown as
   * thrown, not wrapped.
   */
  public <P> V get(  final K aKey,
                     final P aParam,
                     final Callback<K,V,P> aCallback )
                     throws Exception {
    assert aKey != null;
    assert aCallback != null;
    
    final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
    if( wIsLoggable ){
      LOGGER.entering( ValidationCacheImpl.LOG_CLASS, "get(aKey, aParam, aCallback)", new Object[] { aKey, aParam, aCallback } ); //$NON-NLS-1$
    }
    
    V wReturnValue;
    
    // The reference date is taken once per call, so validity and any new entry share the same
    // time.
    final CacheKey<K,V,P> wKeyGenerator = getCacheKey( aKey, aParam, aCallback, getCurrentTimeMillis() );
    assert wKeyGenerator != null;
    try {
      final CacheValue<V> wCurrentValue = cache.get( wKeyGenerator );
      wReturnValue = wCurrentValue != null ? wCurrentValue.getValue() : null;
    }
    catch( final SynchronizedConstructingCache.RuntimeWrapperAccessException eWrapper ){
      final Exception wCause = eWrapper.getCause();
      if( wCause instanceof ValueException ){
        // Unwrap twice: the runtime wrapper, then the ValueException, leaving the callback's own
        // exception.
        throw ((ValueException)wCause).getCause();
      }
      throw wCause;
    }
    finally {
      // Runs on every path, including failures.
      disposeCacheKey( wKeyGenerator );
    }
    
    if( wIsLoggable ){
      LOGGER.exiting( ValidationCacheImpl.LOG_CLASS, "get(aKey, aParam, aCallback)", wReturnValue ); //$NON-NLS-1$
    }
    
    return wReturnValue;
  }
  
  
  /**
   * Hook for building lookup keys; the result must not be null (get() asserts it).
   */
  protected <P> CacheKey<K,V,P> getCacheKey( final K aGenericKey,
                                             final P aParameter,
                                             final Callback<K,V,P> aCallback,
                                             final long aRefTime ){
    return
      new CacheKey<K,V,P>(
        aGenericKey,
        aParameter,
        aCallback,
        aRefTime );
  }
  
  
  /**
   * Returns the current time in the correct context.
   * @return The current time (in milli seconds)
   */
  protected long getCurrentTimeMillis(){
    // Supplies the reference date for validity checks; overriding it changes the clock used by the
    // cache.
    return System.currentTimeMillis();
  }
  
  
  /*
   * (non-Javadoc)
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader()
   */
  public XMLReader getDumpReader( final Map aProperties ){
    return
      new DebugParserBase( ValidationCacheImpl.this, aProperties ){
        public void dump( final Object aContext ) throws SAXException, IOException {
          dumpObject( "cache", cache ); //$NON-NLS-1$
        }
      };
  }
  
  
  /**
   * Identity is that of the inner cache.
   */
  public ObjectID getObjectID(){
    return cache.getObjectID();
  }
  
  
  public void invalidate( final K aKey ){
    cache.invalidate( new CacheKey<K,V,Object>( aKey, getCurrentTimeMillis() ) );
  }
  
  
  /**
   * Method invoked when a key has been identified for
   * the cache. This default implementation counts the
   * hits of the cache.
   * @param aKey Generic key which triggered the cache hit
   * event
   */
  protected void onCacheHit( final K aKey ){
    final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
    if( wIsLoggable ){
      LOGGER.entering( LOG_CLASS, "onCacheHit(key)", new Object[] { aKey } ); //$NON-NLS-1$
    }
    cacheHits++;
    if( wIsLoggable ){
      LOGGER.exiting( LOG_CLASS, "onCacheHit(key)" ); //$NON-NLS-1$
    }
  }
  
  
  /**
   * Method invoked when no key was identified for
   * the cache. This default implementation counts the
   * misses of the cache.
   * @param aKey Generic key which triggered the cache miss event
   */
  protected void onCacheMiss( final K aKey ){
    final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
    if( wIsLoggable ){
      LOGGER.entering( LOG_CLASS, "onCacheMiss(key)", new Object[] { aKey } ); //$NON-NLS-1$
    }
    cacheMisses++;
    if( wIsLoggable ){
      LOGGER.exiting( LOG_CLASS, "onCacheMiss(key)" ); //$NON-NLS-1$
    }
  }
  
  
  /**
   * Method invoked when no content is available for the
   * incoming cache key.
   * @param aKey non-null instance
   */
  protected void onNoContentAvailable( final K aKey ){
    final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
    if( wIsLoggable ){
      LOGGER.entering( LOG_CLASS, "onNoContentAvailable(key)", new Object[] { aKey } ); //$NON-NLS-1$
    }
    noContentAvailabe++;
    if( wIsLoggable ){
      LOGGER.exiting( LOG_CLASS, "onNoContentAvailable(key)" ); //$NON-NLS-1$
    }
  }
  
  
  /**
   * Method invoked when the cached value was still present
   * in the underlying cache but already expired and has not
   * been modified since. It updates the not modified counter.
   * @param aKey non-null instance
   */
  protected void onNotModified( final K aKey ){
    final boolean wIsLoggable = LOGGER.isLoggable( LOG_LEVEL );
    if( wIsLoggable ){
      LOGGER.entering( LOG_CLASS, "onNotModified(key)", new Object[] { aKey } ); //$NON-NLS-1$
    }
    notModified++;
    if( wIsLoggable ){
      LOGGER.exiting( LOG_CLASS, "onNotModified(key)" ); //$NON-NLS-1$
    }
  }
  
  
  /*
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString(){
    return Helper.toDebugString( this );
  }

}
