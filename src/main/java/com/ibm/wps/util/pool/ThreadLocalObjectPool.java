/*
 * Hands each calling thread its own pool, created lazily on that thread's first use from the
 * shared instantiator, so objects never pass between threads through this pool. Every public
 * method looks up the caller's pool through the thread-local and forwards the call to it. As a
 * result, put, reset and compact only touch the current thread's objects, and an object put on one
 * thread can only come back from a later get on that same thread.
 */
package com.ibm.wps.util.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collection;

public class ThreadLocalObjectPool<E> implements ObjectPool<E> {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, " 
        + "5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " 
        + "(C) Copyright IBM Corp. 2001, 2012 - "
        + "All Rights reserved. US Government Users Restricted " 
        + "Rights - Use, duplication or disclosure restricted " 
        + "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER =
        LogManager.getLogManager().getLogger(ThreadLocalObjectPool.class);
    
    private final Instantiator<E> objFactory;
    
    /**
     * The thread-local is per instance, so separate pools keep separate per-thread pools;
     * initialValue runs on a thread's first get, after the constructor has set objFactory, so it
     * never sees an unset factory.
     */
    private final ThreadLocal<ObjectPool<E>> TL = new ThreadLocal<ObjectPool<E>>() {
        protected ObjectPool<E> initialValue() {
            if (LOGGER.isLogging(112))
                LOGGER.stackTrace(112, "initialValue()", 
                    "Creating a new ThreadLocalObjectPool with instantiator " + objFactory.toString() + " for thread " + Thread.currentThread().getName());
            return new ArrayBasedObjectPool<E>(objFactory);
        }
        
        public void remove() {
            super.remove();
        }
    };
    
    public ThreadLocalObjectPool(Instantiator<E> objFactory) {
        this.objFactory = objFactory;
    }
    
    private final ObjectPool<E> getDelegate() {
        return TL.get();
    }
    
    public E get() throws ObjectInstantiationException {
        return getDelegate().get();
    }

    public void put(E aObject) {
        getDelegate().put(aObject);
    }

    public void putAll(Collection<? extends E> aCollection) {
        getDelegate().putAll(aCollection);
    }

    public void reset() {
        getDelegate().reset();
    }

    public int compact() {
        return getDelegate().compact();
    }
}
