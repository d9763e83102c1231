package com.ibm.wps.datastore.id;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Implements a read/write lock for synchronization instead of synchronizing on the collection directly.
 * 
 * In the methods that modify the map, the write lock is acquired, the Map is modified, and then the write lock is released.
 * In the methods that do not modify the map, the read lock is acquired, the method does whatever it does, and then the
 * read lock is released.
 * 
 * The view methods entrySet, keySet and values are not supported.
 *
 * @param <K>
 *              key type
 * @param <V>
 *              value type
 */

public class ReadWriteMapWrapper<K, V> implements Map<K, V> {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The map is wrapped, not copied, so code that still holds the delegate bypasses the locks.
     */
    private Map<K, V> delegate;

    /**
     * Any number of readers can hold the read lock together, while the write lock is exclusive. A
     * thread holding the read lock cannot acquire the write lock.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final Lock readLock = lock.readLock();
    private final Lock writeLock = lock.writeLock();


    public ReadWriteMapWrapper(Map<K, V> delegate) {
        this.delegate = delegate;
    }


    public void clear() {
        // The lock is taken before the try, so unlock runs only once it has been acquired.
        writeLock.lock();
        try {
            delegate.clear();
        } finally {
            writeLock.unlock();
        }
    }


    public boolean containsKey(Object key) {
        boolean result = false;
        readLock.lock();
        try {
            result = delegate.containsKey(key);
        } finally {
            readLock.unlock();
        }
        return result;
    }


    public boolean containsValue(Object value) {
        boolean result = false;
        readLock.lock();
        try {
            result = delegate.containsValue(value);
        } finally {
            readLock.unlock();
        }
        return result;
    }


    /**
     * A view would be backed by the delegate and could be iterated or changed without holding
     * either lock.
     */
    public Set<Entry<K, V>> entrySet() {
        throw new UnsupportedOperationException("Not provided by ReadWriteMapWrapper");
    }


    public Set<K> keySet() {
        throw new UnsupportedOperationException("Not provided by ReadWriteMapWrapper");
    }


    public Collection<V> values() {
        throw new UnsupportedOperationException("Not provided by ReadWriteMapWrapper");
    }


    public V get(Object key) {
        V instance = null;
        readLock.lock();
        try {
            // Null comes back both for an absent key and for a key mapped to null. containsKey
            // tells them apart, but the two calls do not run under one lock.
            instance = delegate.get(key);
        } finally {
            readLock.unlock();
        }
        return instance;
    }


    public boolean isEmpty() {
        boolean result = false;
        readLock.lock();
        try {
            result = delegate.isEmpty();
        } finally {
            readLock.unlock();
        }
        return result;
    }


    public int size() {
        int result = 0;
        readLock.lock();
        try {
            result = delegate.size();
        } finally {
            readLock.unlock();
        }
        return result;
    }


    public V put(K key, V value) {
        V result = null;
        writeLock.lock();
        try {
            result = delegate.put(key, value);
        } finally {
            writeLock.unlock();
        }
        return result;
    }


    public V remove(Object key) {
        V result = null;
        writeLock.lock();
        try {
            result = delegate.remove(key);
        } finally {
            writeLock.unlock();
        }
        return result;
    }


    public void putAll(Map<? extends K, ? extends V> theMap) {
        writeLock.lock();
        try {
            // The whole copy runs under one write lock, so readers see either none or all of the
            // new entries.
            delegate.putAll(theMap);
        } finally {
            writeLock.unlock();
        }
    }
}
