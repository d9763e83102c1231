package com.ibm.wps.state.utils.cache;

import com.ibm.portal.cache.Cache;

import java.lang.ref.SoftReference;

/**
 * A simple implementation of SoftReference-based Cache.
 * 
 * NB: The implementation only allows its delegate to have
 * a value of <code>SoftReference&lt;V></code>, so it cannot
 * be used on top of an already-prepared (distributed) cache.
 * 
 * @see ReferenceCache
 * 
 */
public class SoftReferenceCache<K,V> extends ReferenceCache<K,V,SoftReference<V>>{

  public SoftReferenceCache( Cache<K,SoftReference<V>> delegate ){
    super( delegate );
  }

  /* (non-Javadoc)
   * @see com.ibm.wps.state.utils.cache.ReferenceCache#createReference(java.lang.Object)
   */
  @Override
  protected SoftReference<V> createReference( V object ){
    // The garbage collector may clear soft references under memory pressure; such an entry then
    // reads as missing, and get() drops it.
    return new SoftReference<V>( object );
  }


}
