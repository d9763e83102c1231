package com.ibm.wps.state.utils.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;

import java.lang.ref.Reference;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Abstract base class for Reference-based Caches.
 * 
 * @see SoftReferenceCache
 */
public abstract class ReferenceCache<K,V,R extends Reference<V>>
  implements Cache<K,V> {
  
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final String LOG_CLASS = ReferenceCache.class.getName();
  private static final Level LOG_LEVEL = Level.FINER;
  private static final Logger LOGGER = Logger.getLogger( LOG_CLASS );
  
  /**
   * The delegate holds references, not values, so a value can be reclaimed while its key is still
   * stored.
   */
  private final Cache<K,R> delegate;
  
  protected ReferenceCache( Cache<K,R> delegate ){
    this.delegate = delegate;
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.cache.Cache#clear()
   */
  public void clear(){
    delegate.clear();
  }
  
  protected abstract R createReference( V value );
  
  /* (non-Javadoc)
   * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
   */
  public V get( Object key ){
    R reference = delegate.get( key );
    // If the reference exists, then we always return the value or we invoke
    // invalidate(Object) if the value is no longer present
    if( reference != null ){
      V value = reference.get();
      if( value == null ){
        // A cleared reference is removed on read, so the next get() for this key finds nothing.
        // Null is returned in both cases, so callers cannot tell a cleared value from a missing
        // key.
        delegate.invalidate( key );
        if( LOGGER.isLoggable( LOG_LEVEL ) ){
          LOGGER.log( LOG_LEVEL, "Invalidating expired key [{0}]", key );
        }
      }
      return value;
    }else{
      return null;
    }
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.cache.Cache#getObjectID()
   */
  public ObjectID getObjectID(){
    return delegate.getObjectID();
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
   */
  public void invalidate( Object key ){
    delegate.invalidate( key );
  }
  
  /* (non-Javadoc)
   * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
   */
  public void put( K key, V value ){
    // Every put wraps the value in a new reference. A null value gives a reference that reads as
    // cleared, so the next get() drops the key.
    delegate.put( key, createReference( value ) );
  }
}
