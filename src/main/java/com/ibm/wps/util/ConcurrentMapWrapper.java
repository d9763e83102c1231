/*
 * Adapts any Map into a ConcurrentMap by routing every call through one shared read-write lock:
 * queries take the read lock and mutations take the write lock. The keySet, values and entrySet
 * views wrap the delegate's live views in inner classes that lock on that same lock, and their
 * iterators do likewise on each call. Each lock is held only while one delegate call runs. The
 * compound ConcurrentMap operations do their check and update under a single write-lock hold, so
 * no other writer can interleave between the two.
 */
package com.ibm.wps.util;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConcurrentMapWrapper<K, V> implements ConcurrentMap<K, V> {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, "
            + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2012 - "
            + "All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Stored as passed, not copied, so the wrapper and any other holder of this reference see the
     * same entries.
     */
    private final Map<K,V> delegate;

	/**
	 * Shared by the map, its views and their iterators: readers may run together, while a writer
	 * excludes everyone else.
	 */
	private final ReentrantReadWriteLock rwl = new ReentrantReadWriteLock();
	private final Lock readLock  = rwl.readLock();
	private final Lock writeLock = rwl.writeLock();

	public ConcurrentMapWrapper(Map<K,V> delegate) {
		this.delegate = delegate;
	}

	public void clear() {
		writeLock.lock();
		try {
			delegate.clear();
		} finally { writeLock.unlock(); }
	}

	public boolean containsKey(Object o) {
    	readLock.lock();
        try {
            return delegate.containsKey(o);
        } finally { readLock.unlock(); }
	}

	public boolean containsValue(Object o) {
    	readLock.lock();
		try {
			return delegate.containsValue(o);
		} finally { readLock.unlock(); }
	}

	/**
	 * A live view: removals through the set or its iterator change the delegate under the write
	 * lock, while add throws.
	 */
	public Set<Map.Entry<K,V>> entrySet() {
    	readLock.lock();
		try {
			return new SynchronizedSet(delegate.entrySet());
		} finally { readLock.unlock(); }
	}

	public V get(Object key) {
    	readLock.lock();
		try {
			return delegate.get(key);
		} finally { readLock.unlock(); }
	}

    public boolean isEmpty() {
    	readLock.lock();
		try {
			return delegate.isEmpty();
		} finally { readLock.unlock(); }
    }

	public Set<K> keySet() {
    	readLock.lock();
		try {
			return new SynchronizedSet<K>(delegate.keySet());
		} finally { readLock.unlock(); }
	}

	public V put(K key, V value) {
		writeLock.lock();
		try {
			return delegate.put(key, value);
		} finally { writeLock.unlock(); }
	}

	public void putAll(Map<? extends K, ? extends V> map) {
		writeLock.lock();
		try {
			delegate.putAll(map);
		} finally { writeLock.unlock(); }
	}

	public V remove(Object key) {
		writeLock.lock();
    	try {
    		return delegate.remove(key);
		} finally { writeLock.unlock(); }
	}

    public int size() {
    	readLock.lock();
		try {
			return delegate.size();
		} finally { readLock.unlock(); }
    }

	public Collection<V> values() {
    	readLock.lock();
		try {
			return new SynchronizedCollection<V>(delegate.values());
		} finally { readLock.unlock(); }
	}

	/**
	 * Check and insert happen under one write-lock hold, so two threads racing on the same absent
	 * key cannot both insert. For an absent key it returns what put returns for a new key, null;
	 * otherwise it returns the current value and leaves it unchanged, e.g. with "a" mapped to 1,
	 * putIfAbsent("a", 2) returns 1 and the map keeps 1.
	 */
	public V putIfAbsent(K key, V value) {
		V oldValue;
		writeLock.lock();
		try {
			if( !delegate.containsKey(key) ){
				oldValue = delegate.put(key, value);
			} else {
				oldValue = delegate.get(key);
			}
		} finally {
		    writeLock.unlock();
		}
		return oldValue;
	}

	/**
	 * Removes only when the key is present and the stored value's equals accepts the argument:
	 * with k mapped to 5, remove(k, 5) returns true, while remove(k, 6) returns false and keeps
	 * the entry.
	 */
	public boolean remove(Object key, Object value) {
		writeLock.lock();
		try {
			if( delegate.containsKey(key) && delegate.get(key).equals(value)){
				delegate.remove(key);
				return true;
			} else {
				return false;
			}
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Same pattern as conditional remove: newValue goes in only if the current value equals
	 * oldValue, all within one write-lock hold.
	 */
	public boolean replace(K key, V oldValue, V newValue) {
		writeLock.lock();
		try {
			if( delegate.containsKey(key) && delegate.get(key).equals(oldValue)) {
				delegate.put(key, newValue);
				return true;
			} else {
				return false;
			}
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Unlike put, this never adds a key: for an absent key it returns null and leaves the map
	 * unchanged, otherwise it returns the previous value.
	 */
	public V replace(K key, V value) {
		writeLock.lock();
		try {
			if( delegate.containsKey(key) ) {
				return delegate.put(key, value);
			} else {
				return null;
			}
		} finally {
			writeLock.unlock();
		}
	}

	/**
	 * Adds no behavior; it lets the key and entry views be returned as a Set while reusing the
	 * collection wrapper's locking.
	 */
	private class SynchronizedSet<G> extends SynchronizedCollection<G> implements Set<G> {

		public SynchronizedSet(Set<G> set) {
			super(set);
		}

	}

	/**
	 * Non-static so its methods reach the enclosing map's readLock and writeLock.
	 */
	private class SynchronizedCollection<E> implements Collection<E> {
		private final Collection<E> coll;

		private SynchronizedCollection(Collection<E> coll) {
			super();
			this.coll = coll;
		}

		public int size() {
			readLock.lock();
			try {
				return coll.size();
			} finally {
				readLock.unlock();
			}
		}

		/**
		 * A map view has no value to pair with an added element, so both add methods throw.
		 */
		public boolean add(E o) {
			throw new UnsupportedOperationException("This method is not supported");
		}

		public boolean addAll(Collection<? extends E> c) {
			throw new UnsupportedOperationException("This method is not supported");
		}

		/**
		 * Clearing a view clears the backing map, hence the write lock.
		 */
		public void clear() {
			writeLock.lock();
			try {
				coll.clear();
			} finally {
				writeLock.unlock();
			}
		}

		public boolean contains(Object o) {
			readLock.lock();
			try {
				return coll.contains(o);
			} finally {
				readLock.unlock();
			}
		}

		public boolean containsAll(Collection<?> c) {
			readLock.lock();
			try {
				return coll.containsAll(c);
			} finally {
				readLock.unlock();
			}
		}

		public boolean isEmpty() {
			readLock.lock();
			try {
				return coll.isEmpty();
			} finally {
				readLock.unlock();
			}
		}

		public boolean remove(Object o) {
			writeLock.lock();
			try {
				return coll.remove(o);
			} finally {
				writeLock.unlock();
			}
		}

		public boolean removeAll(Collection<?> c) {
			writeLock.lock();
			try {
				return coll.removeAll(c);
			} finally {
				writeLock.unlock();
			}
		}

		public boolean retainAll(Collection<?> c) {
			writeLock.lock();
			try {
				return coll.retainAll(c);
			} finally {
				writeLock.unlock();
			}
		}

		public Object[] toArray() {
			readLock.lock();
			try {
				return coll.toArray();
			} finally {
				readLock.unlock();
			}
		}

		public <T> T[] toArray(T[] a) {
			readLock.lock();
			try {
				return coll.toArray(a);
			} finally {
				readLock.unlock();
			}
		}

		/**
		 * The lock is released once the iterator exists; each later hasNext, next and remove takes
		 * it again on its own.
		 */
		public Iterator<E> iterator() {
			readLock.lock();
			try {
				return new SynchronizedIterator<E>(coll.iterator());
			} finally {
				readLock.unlock();
			}
		}

	}

	private class SynchronizedIterator<F> implements Iterator<F>{
		private final Iterator<F> iter;

		public SynchronizedIterator( Iterator<F> iter ){
			this.iter = iter;
		}

		public boolean hasNext() {
			readLock.lock();
			try {
				return iter.hasNext();
			} finally {
				readLock.unlock();
			}
		}

		public F next() {
			readLock.lock();
			try {
				return iter.next();
			} finally {
				readLock.unlock();
			}
		}

		/**
		 * Deletes the current entry from the delegate, so it takes the write lock like other
		 * mutations.
		 */
		public void remove() {
			writeLock.lock();
			try {
				iter.remove();
			} finally {
				writeLock.unlock();
			}
		}

	}
}
