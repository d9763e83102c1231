package com.ibm.wps.state.utils.cache;

import com.ibm.portal.cache.Cache;

import java.lang.ref.WeakReference;

/**
 * Values are held only through weak references, so the garbage collector may clear them once
 * nothing else refers to them.
 */
public class WeakReferenceCache<K, V>
       extends ReferenceCache<K, V, WeakReference<V>> {
  

  /**
   * Creates a new instance which is backed by the incoming
   * store.
   * @param aStore Store to hold the cache elements.
   */
  public WeakReferenceCache( final Cache<K, WeakReference<V>> aStore ){
    super( aStore );
  }
  
  
  /*
   * (non-Javadoc)
   * @see com.ibm.wps.state.utils.cache.ReferenceCache#createReference(java.lang.Object)
   */
  protected WeakReference<V> createReference( final V aValue ){
    return new WeakReference<V>( aValue );
  }

}
