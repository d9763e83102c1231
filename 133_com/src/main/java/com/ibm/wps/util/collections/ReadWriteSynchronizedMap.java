package com.ibm.wps.util.collections;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.state.utils.Counter;
import com.ibm.wps.state.utils.synchronization.Mutex;
import com.ibm.wps.util.BasicMap;

import java.util.HashMap;

/**
 * ReadWriteSynchronizedMap provides a thread-synchronized HashMap-backed Map.  Effectively, this is just a
 * wrapper around java.util.HashMap with synchronized cache operations.
 * It differentiates between reads (non-destructive) and writes.
 * Reads are allowed to be concurrent, while writes are mutually exclusive.
 */
public class ReadWriteSynchronizedMap implements BasicMap, Cache
{
	public ReadWriteSynchronizedMap(int initialCapacity)
	{
		delegate = new HashMap(initialCapacity);
	}


	// public interface


	/**
	 * Gets the object corresponding to the key.
	 * @param key the key for which to get the corresponding object value.
	 * @return the Object value corresponding to the key, or <code>null</code> if the object does not exist in the map.
	 */
	public Object get(Object key)
	{
		readBegin();
		try {
			return delegate.get(key);
		}
		finally {
			readEnd();
		}
	}

	/**
	 * Stores the object into the memory collection against the specified key.
	 * @param key the key which identifies this object
	 * @param obj the Object to be stored in the memory collection.
	 */
	public void put(Object key, Object obj)
	{
		writeBegin();
		try {
			// explicitly synchronized on the delegate in addition to holding the write lock
			synchronized(delegate) {
				delegate.put(key, obj);
			}
		}
		finally {
			writeEnd();
		}
	}


	public void clear()
	{
		writeBegin();
		try {
			synchronized(delegate) {
				delegate.clear();
			}
		}
		finally {
			writeEnd();
		}
	}
	
	/**
	 * Invalidates the object identified by <code>key</code>. Future calls to <code>get()</code> with
	 * this same key will fail to return the previously-cached Object, until it is put() back into the Cache.
	 * If the specified key does not have a corresponding value in the cache, this operation has no effect.
	 * @param key The key of the object to invalidate.
	 */
	public void invalidate(Object key)
	{
		writeBegin();
		try {
			synchronized(delegate) {
				delegate.remove(key);
			}
		}
		finally {
			writeEnd();
		}
	}

	public ObjectID getObjectID()
	{
		//N/A
		return null;
	}

	/**
	 * Only a thread's outermost read waits for a writer to finish. Nested reads skip the wait, so
	 * a thread that already reads is not blocked behind a writer that is waiting for that same
	 * read to end.
	 */
	protected void readBegin()
	{
		final Counter counter =  (Counter)counters.get();

		// if this is a top-level of a recursive call
		if (counter.getCounterValue() == 0)
		{
			synchronized(this) {
				// can't start a read operation while a write operation is in process
				iWriteLock.waitForCount(0);
				// no need to hold the writeLock any more, we just wanted to wait on the
				// fact that we can start a read
				iReadLock.lock();
			}
		}
		else
		{
			iReadLock.lock();
		}

		// The thread-local counter tracks this thread's read depth. iReadLock counts reads across
		// all threads, and writers wait on that count.
		counter.inc();
	}

	protected void readEnd()
	{
		final Counter counter = (Counter) counters.get();
		// Every readEnd must follow a readBegin on the same thread.
		assert(counter.getCounterValue() > 0);
		counter.dec();
		iReadLock.releaseLock();
	}

	/**
	 * Takes the write lock first, so new outermost readers wait. It then waits up to 15000 ms (15
	 * s) for the reads already in progress to end.
	 */
	protected synchronized void writeBegin()
	{
		iWriteLock.lock();

		if (!iReadLock.waitForMaxCount(0, 15000L))
		{
			// we failed to get in, so reset the write lock
			iWriteLock.releaseLock();
			// On timeout the write lock has already been released, so the caller must not call
			// writeEnd.
			throw new IllegalStateException(
				"Timeout while waiting for read locks to be released. Write lock was not acquired.");
		}
	}

	/**
	 * Pair each call with a writeBegin that returned normally.
	 */
	protected void writeEnd()
	{
		iWriteLock.releaseLock();
	}

	
	// Utilities

	synchronized int size()
	{
		
		// These utilities use the object monitor, not the read/write locks.
		return delegate.size();
	}
	
	synchronized boolean containsKey(Object key)
	{
		
		return delegate.containsKey(key);
	}
	
	synchronized boolean containsValue(Object value)
	{
		
		return delegate.containsValue(value);
	}

	// Private variables

	/**
	 * The backing map.
	 */
	private final HashMap   delegate;

	/**
	 * Locks for read and write access.
	 */
	private final Mutex     iReadLock   = new Mutex();
	private final Mutex     iWriteLock  = new Mutex();

	/**
	 * A thread local variable that maps a thread to a number representing the depth of level into cache locks
	 * held by the thread.
	 */
	private static ThreadLocal  counters    = new ThreadLocal()
	{
		// Each thread starts at depth 0. The ThreadLocal is static, so one depth is shared by
		// every map instance a thread uses.
		protected synchronized Object initialValue()
		{
			return new Counter(0);
		}
	};

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor 2001, 2006 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	static Class readWriteSynchronizedMapClass;



	/**
	 * Resolves a class by name. ClassNotFoundException is rethrown as NoClassDefFoundError with
	 * the original as its cause.
	 */
	static Class loadClass(String className)
	{
		try {
			try {
				return Class.forName(className);
			}
			catch(ClassNotFoundException ex) {
				throw new NoClassDefFoundError().initCause(ex);
			}
		}
		catch(Throwable throwable) {
			throw rethrow(throwable);
		}
}


private static <T extends Throwable>RuntimeException rethrow(Throwable throwable)
	throws T
{
	throw (T)throwable;
}
}
