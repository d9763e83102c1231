package com.ibm.wps.util;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <code>Map</code> wrapper that hides removed entries of the backing
 * <code>Map</code> without changing it. Removals are scoped to the life of this
 * <code>Map</code> instance.
 *
 */
public class EntryRemovingMap<K,V> extends AbstractMap<K,V> {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Never written. All removals are recorded in iRemoved under the hidden key, so the backing
     * map keeps every entry.
     */
    private final Map<K,V> iDelegate;
    private final Map<K,V> iRemoved;
    
    /**
     * Construct this <code>EntryRemovingMap</code> instance.
     * @param pDelegate The map to delegate to.
     */
    public EntryRemovingMap(final Map<K,V> pDelegate) {
        
        super();
        
        iDelegate = pDelegate;
        // Removals start empty, with capacity sized from the backing map: 10 entries give an
        // initial capacity of 5.
        iRemoved = new HashMap<K,V>(iDelegate.size()/2);
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#clear()
     */
    public void clear() {
        // Hides every current entry by recording it as removed. The backing map itself stays
        // unchanged.
        iRemoved.putAll(iDelegate);
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#containsKey(java.lang.Object)
     */
    public boolean containsKey(Object pKey) {
        // A key is visible only if the backing map holds it and it has not been recorded as
        // removed.
        boolean result = iDelegate.containsKey(pKey);
        if (result) {
            result = !iRemoved.containsKey(pKey);
        }
        return result;
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#containsValue(java.lang.Object)
     */
    public boolean containsValue(Object pValue) {
        boolean result = iDelegate.containsValue(pValue);
        if (result) {
            result = values().contains(pValue);
        }
        return result;
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.AbstractMap#entrySet()
     */
    public Set<Map.Entry<K,V>> entrySet() {
        return new EntryHidingEntrySet();
    }

    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#get(java.lang.Object)
     */
    public V get(Object pKey) {
        final V result = iDelegate.get(pKey);
        if (result != null) {
            // When the backing map has no value, no removal check is needed, since the result is
            // null either way.
            return (iRemoved.containsKey(pKey)) ? null : result;
        } else {
            return result;
        }
        
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.AbstractMap#isEmpty()
     */
    public boolean isEmpty() {
        return iDelegate.size() == iRemoved.size();
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#keySet()
     */
    public Set<K> keySet() {      
        return new KeyHidingSet();        
    }
    
    /**
     * @see java.util.Map#put(java.lang.Object, java.lang.Object)
     */
    public V put(K pKey, V pValue) {
        throw new UnsupportedOperationException();        
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#putAll(java.util.Map)
     */
    public void putAll(Map<? extends K, ? extends V> pT) {
        throw new UnsupportedOperationException();
    }

    /**
     * (Non-Javadoc)
     * @see java.util.Map#remove(java.lang.Object)
     */
    public V remove(Object pKey) {
        // A linear scan over the visible entries. Removal goes through the entry set, so the key
        // is hidden only if its value still matches. Returns null when the key is absent or
        // already hidden.
        final Set<Map.Entry<K,V>> keyValues = entrySet();
        for (final Iterator<Map.Entry<K,V>> iterator = keyValues.iterator(); iterator.hasNext();) {
            final Map.Entry<K,V> entry = iterator.next();
            if (entry.getKey().equals(pKey)) {
                final V value = entry.getValue();
                keyValues.remove(entry);
                return value;
            }
        }
        return null;
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#size()
     */
    public int size() { 
        // Relies on every hidden key still being in the backing map. For example, 7 entries with 2
        // hidden give a size of 5. The backing map must not lose keys while this map is in use.
        return iDelegate.size() - iRemoved.size();
    }
    
    /**
     * (Non-Javadoc)
     * @see java.util.Map#values()
     */
    public Collection<V> values() {
        return new ValuesHidingCollection();
    }
    
    /**
     * This set's iterator will skip over entries flagged as 'removed' then 
     * fall through to a delegate set
     */
    private class EntryHidingEntrySet extends AbstractSet<Map.Entry<K,V>> {
        
        /**
         * (Non-Javadoc)
         * @see java.util.Set#iterator()
         */
        public Iterator<Map.Entry<K,V>> iterator() {
            return new EntryHidingIterator(iDelegate.entrySet().iterator());
        }
        
        /**
         * (Non-Javadoc)
         * @see java.util.Collection#size()
         */
        public int size() {            
            // Counts by iterating so that hidden entries are left out. This costs a full pass per
            // call.
            int i=0;
            for (Map.Entry<K,V> entry : this) ++i; 
            return i;
        }
        
        /**
         * (Non-Javadoc)
         * @see java.util.Set#remove(java.lang.Object)
         */
        public boolean remove(Object pObject) {
            // A non-Map.Entry argument throws ClassCastException from the cast. A key that is
            // already hidden is left alone and the method returns false.
            final Map.Entry entry = (Map.Entry) pObject;
            if (!iRemoved.containsKey(entry.getKey())) {
                final V value = (V) entry.getValue();
                if (equal(value, get(entry.getKey()))) {
                    iRemoved.put((K) entry.getKey(), value);
                    return true;
                }
            }
            return false;
        }
        
        /**
         * Treats two nulls as equal; otherwise it uses oneValue.equals.
         */
        private boolean equal(final V oneValue, final V otherValue) {
            if (oneValue == otherValue) {
                return true;
            } else if (oneValue != null) {
                return oneValue.equals(otherValue);
            }
            return false;
        }
    }
    
    /**
     * A generic iterator that skips over any Map.Entries that
     * have been flagged as removed.
     */
    private class EntryHidingIterator extends AbstractLazyIterator<Map.Entry<K,V>> {
        
        private final Iterator<Map.Entry<K,V>> entrySetIterator;
        
        /**
         * The entry last returned by next(). It is kept apart from the look-ahead in
         * AbstractLazyIterator, because hasNext() may already have fetched the following entry.
         */
        protected Map.Entry<K,V> next = null;
        
        /** 
         * Wraps the underlying iterator.
         * @param pEntrySetIterator
         */
        public EntryHidingIterator(final Iterator<Map.Entry<K,V>> pEntrySetIterator) {
           entrySetIterator = pEntrySetIterator;
        }
        /**
         * Returns the next valid entry... null if no more
         */
        public Map.Entry<K,V> calculateNext() {
            //While we have next, skip over nodes flagged as removed.
            Map.Entry<K,V> entry = null;
            boolean found = false;
            while (!found && entrySetIterator.hasNext()) {
                entry = entrySetIterator.next();
                found = !iRemoved.containsKey(entry.getKey());
            }
            // Null marks the end. This also covers a loop that ran out after reading only hidden
            // entries.
            return !found ? null : entry;
        }
        
        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public Map.Entry<K,V> next() {
            next = super.next();
            return next;
        }

        

        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            // remove() is valid once per next(). A second call without next() throws
            // IllegalStateException, because next is reset to null.
            if (next == null) throw new IllegalStateException();
            final Map.Entry<K,V> lastEntry = next;
            iRemoved.put(lastEntry.getKey(), lastEntry.getValue());
            next = null;            
        }
   } 

    
    private class ValueHidingIterator extends AbstractLazyIterator<V>{
        
        private final Iterator<Map.Entry<K,V>> entrySetIterator;
        
        protected Map.Entry<K,V> nextEntry = null;
        
        /** 
         * Wraps the underlying iterator.
         * @param pEntrySetIterator
         */
        public ValueHidingIterator(final Iterator<Map.Entry<K,V>> pEntrySetIterator) {
           entrySetIterator = pEntrySetIterator;
        }

        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext() {
            return entrySetIterator.hasNext();
        }

        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public V next() {
            nextEntry = entrySetIterator.next();
            return nextEntry.getValue();
        }
        /**
         * Returns the value of the next valid entry... null if no more
         */
        public V calculateNext() {
            //While we have next, skip over nodes flagged as removed.
            Map.Entry<K,V> entry = null;
            boolean found = false;
            while (!found && entrySetIterator.hasNext()) {
                entry = entrySetIterator.next();
                found = !iRemoved.containsKey(entry.getKey());
            }
            if (!found) {
                return null;
            } else {
                nextEntry = entry;
                return entry.getValue();
            }
        }


        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            if (nextEntry == null) throw new IllegalStateException();
            iRemoved.put(nextEntry.getKey(), nextEntry.getValue());
            nextEntry = null;            
        }
    }
    

    /**
     * This class hides the internals of iterating hidden
     * entries and delegates to the internal set iterator.
     * 
     *
     */
    private class KeyHidingIterator extends AbstractLazyIterator<K> {
        
        private final Iterator<K> delegateKeys;
        private K nextKey = null;
        
        /**
         * Construct this iterator
         * @param pDelegateKeys The iterator to wrap.
         */
        public KeyHidingIterator(final Iterator<K> pDelegateKeys) {
            delegateKeys = pDelegateKeys;
        }
        
        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public K next() {
            // Saved here rather than in calculateNext(), so remove() hides the key last returned,
            // not one fetched ahead by hasNext().
            nextKey = super.next();
            return nextKey;
        }  
        
        /** 
         * Searches for the next key taking into account removed keys.
         */
        public K calculateNext() {
            K key = null;
            boolean found = false;
            while (!found && delegateKeys.hasNext()) {
                key = delegateKeys.next();
                found = !iRemoved.containsKey(key);
            }
            return !found ? null : key;
        }

        /**
         * (Non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove() {
            if (nextKey == null) throw new IllegalStateException();
            // Records the value currently visible for the key; only the key decides whether an
            // entry is hidden.
            final V value = get(nextKey);
            iRemoved.put(nextKey, value);
            nextKey = null;
        }

    }
    
    
    /**
     * A view of a <code>Map</code>'s keys that will skip all elements
     * on an iterator that have previously been flaged to be 'removed'.
     *
     */
    private class KeyHidingSet extends AbstractSet<K> {
        
        /**
         * (Non-Javadoc)
         * @see java.util.Set#iterator()
         */
        public Iterator<K> iterator() {
            return new KeyHidingIterator(iDelegate.keySet().iterator());
        }
        
        /**
         * (Non-Javadoc)
         * @see java.util.Collection#size()
         */
        public int size() {
            // Uses the same subtraction as the map's size(), avoiding a full pass.
            return iDelegate.size() - iRemoved.size();           
        }        
    }   
    
    
    private class ValuesHidingCollection extends AbstractCollection<V> {
        public Iterator<V> iterator() {
            return new ValueHidingIterator(entrySet().iterator());
        }
        
        public int size() {
            int i=0;
            for (V value : this) {
                ++i;
            }                        
            return i;
        }
    }
}
