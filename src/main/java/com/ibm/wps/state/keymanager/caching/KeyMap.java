package com.ibm.wps.state.keymanager.caching;

/**
 * Interface for cache type which maintains a reverse mappings between keys
 * and objects
 */

public interface KeyMap<K, V>
   {
   /**
    * Reverse mapping from a given object to a corresponding key
    *
    * @param   value    Object for which we want obtain corresponding key.
    *
    * @return  Key for a given object
    */
   public V get(final Object value);


   /**
    * Creates a mapping between a key and an object
    *
    * @param  key   Key for a given object
    *
    * @param  value   The object for which we want reverse mapping
    */
   public void put(final K key,
                   final V value);
   }
