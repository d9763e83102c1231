package com.ibm.mm.proxy;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This implementation of the {@link Map} interface allows string values as keys without regard to their case.
 * 
 * @param <T> the type for the map values
 * 
 * @see AbstractMap
 * 
 */
public class CaseInsensitiveMap<T> extends AbstractMap<String, T> {

    /** The copyright */
    protected static final String COPYRIGHT = Copyright.SHORT;

    /**
     * Keys are stored already lowercased, in insertion order. AbstractMap's get, containsKey and
     * remove scan this set, so every lookup is linear in the number of entries.
     */
    private Set<Map.Entry<String, T>> entries = new LinkedHashSet<Map.Entry<String,T>>();
    
    /**
     * Simple entry class that implements the {@link Map.Entry} interface.
     */
    private static class MapEntry<T> implements Map.Entry<String, T> {
        String key;
        T value; 
        
        /**
         * Create a simple map entry instance.
         * 
         * @param key the key
         * @param value the value
         */
        public MapEntry(String key, T value) {
            this.key = key;
            this.value = value;
        }
        
        /**
         * {@inheritDoc}
         */
        public String getKey() {
            return key;
        }

        /**
         * {@inheritDoc}
         */
        public T getValue() {
            return value;
        }

        /**
         * {@inheritDoc}
         */
        public T setValue(T value) {
            T old = this.value;
            this.value = value;
            return old;
        }
    }
    
    /**
     * Returns the entries list
     * {@inheritDoc}
     * @see java.util.AbstractMap#entrySet()
     */
    public Set<Map.Entry<String, T>> entrySet() {
        return entries;
    }
    
    /**
     * Determines if this map contains the specified key. This method makes the key lowercase and then delegates to the
     * superclass to determine results.
     * 
     * @param key the key to find
     * @return {@code true} if the map contains the key, {@code false} if not
     */
    public boolean containsKey(Object key) {
        // Lowercasing with Locale.ENGLISH keeps matching independent of the default locale. A key
        // that is not a String throws ClassCastException. A null key is looked up as null.
        String s = null;
        if (key != null)
            s = ((String) key).toLowerCase(Locale.ENGLISH);
        return super.containsKey(s);
    }

    /**
     * Gets the value for the specified key. This method makes the key lowercase and then delegates to the superclass
     * to get a result.
     * 
     * @param key the key to find
     * @return the value for the key
     */
    public T get(Object key) {
        String s = null;
        if (key != null)
            s = ((String) key).toLowerCase(Locale.ENGLISH);
        return super.get(s);
    }

    /**
     * Puts a value into this map object. If the key already exists, it is removed first and a new key is added with
     * the specified value.
     * 
     * @param key the string key
     * @param value the new value
     * @return the value param returned
     */
    public T put(String key, T value) {
        String s = null;
        if (key != null)
            s = key.toLowerCase(Locale.ENGLISH);
        // Removing first means a re-put drops the old entry and appends a new one, so an updated
        // key moves to the end of iteration order. The new value is returned, not the previous
        // one.
        if (this.containsKey(key))
            remove(key);
        Map.Entry<String, T> entry = new MapEntry<T>(s, value);
        entries.add(entry);
        return value;
    }

    /**
     * Removes the value for the specified key.
     * 
     * @param key the string key to remove
     * @return the removed value
     */
    public T remove(Object key) {
        String s = null;
        if (key != null)
            s = ((String) key).toLowerCase(Locale.ENGLISH);
        // Only the lowercased key can match, because put stores every key in lowercase.
        return super.remove(s);
    }

}
