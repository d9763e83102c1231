package com.ibm.wps.model.factory;

import com.ibm.portal.cache.Cache;
import com.ibm.wps.services.cache.CacheManager;

/**
 *
 * Single source for identical cache keys, to allow for pointer comparison.
 * <p>In case the key for an object cannot be found in the 
 * cache it is created and added there.
 */
public class SimpleCacheKey implements CacheKey {

  static private final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Sentinel that putModel in ModelList checks by identity to skip caching; keyFor never returns
   * it.
   */
  public static final SimpleCacheKey NULL = new SimpleCacheKey(new Integer(-1));
  /**
   * Returned by keyFor for a null reference; its hash is 1.
   */
  public static final SimpleCacheKey PRIMITIVE = new SimpleCacheKey(null);

  private final int hash;
  private final Object iReference;
  
  // for accessing the simple cache keys don't use a certain mapped content model - 
  // use the common "SimpleCacheKey" instead. 
  private static final Cache cache = CacheManager.getCacheFactory().getCache("com.ibm.wps.model.factory.SimpleCacheKey");
  
  private
  SimpleCacheKey( Object reference ) {
    if ( reference != null ) {
      this.hash = reference.hashCode();
      this.iReference = reference;
    } else {
      this.hash = 1;
      this.iReference = null;
    }
  }


  /**
   * Returns the one key stored for this reference while it stays in the shared cache, so repeat
   * calls give the same instance; after eviction a new, equal key is created.
   */
  public static CacheKey keyFor( final Object reference ) {
    CacheKey result = PRIMITIVE;
    if ( reference != null ) {
      result = (CacheKey) cache.get(reference);
      if (result == null) {
        result = new SimpleCacheKey(reference);
        cache.put(reference, result);
      }
    }
    return result;
    
  }

  
  public Object getReference() {
    return iReference;
  }
  
  
  /**
   * References are compared by value, so two key instances created for the same reference are
   * still equal.
   */
  public boolean equals( Object other ) {
    
    if ( other instanceof SimpleCacheKey ) {
      return iReference == null ? (((SimpleCacheKey)other).iReference == null) : (iReference.equals(((SimpleCacheKey)other).iReference));
    }
    return false;
  }


  public int hashCode() {
    return hash;
  }

}
