package com.ibm.wps.state.keymanager.caching;

import com.ibm.portal.cache.Cache;

/**
 * Group cache interface definition
 */

public interface LRUGroupCache
   {
   public Object getValue(Object key);


   /**
    * Reverse of getValue: returns the key currently mapped to the given value.
    */
   public Object getKey(Object value);


   /**
    * Returns a group cache for a given group ID (key object)
    *
    * @param  groupKeyObject
    *
    * @return  Group cache for a group corresponding to a given group ID
    */
   public Cache getObjects(Object groupKeyObject);
   }
