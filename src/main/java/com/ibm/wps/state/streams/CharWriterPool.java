/*
 * Process-wide pool of CharWriter instances that forwards every pool operation to an inner pool
 * built by an object pool factory. The inner pool creates missing writers through
 * CharWriterInstantiator, which builds each one as a CharWriterWithHysteresis sharing this pool's
 * hysteresis factory. Both constructors are private, so SINGLETON is the only instance.
 * Serialization keeps it that way: writeReplace writes a stateless proxy, and the proxy's
 * readResolve returns SINGLETON on deserialization.
 */
package com.ibm.wps.state.streams;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.CharWriterWithHysteresis;
import com.ibm.wps.state.utils.hysteresis.HysteresisFactory;
import com.ibm.wps.state.utils.hysteresis.MaxHysteresisFactory;
import com.ibm.wps.util.pool.DefaultObjectPoolFactory;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public class CharWriterPool implements ObjectPool<CharWriter>, Serializable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // -- Inner class
    private static final class CharWriterProxy implements Serializable
    {
        private static final long serialVersionUID = 1L;

        @SuppressWarnings("unused")
        private Object readResolve() throws ObjectStreamException
        {
            return SINGLETON;
        }
    }

    /**
     * This class is non-static so that newObject can read the enclosing pool's hysteresisFactory.
     * The inner pool calls it whenever it has no writer to hand out.
     */
    private final class CharWriterInstantiator extends InstantiatorAdapter<CharWriter>
    {
        @Override
        public CharWriter newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            return new CharWriterWithHysteresis(hysteresisFactory);
        }
    }

    /**
     * readResolve reads this field at deserialization time, when class initialization has already
     * set it.
     */
    public static final ObjectPool<CharWriter> SINGLETON = new CharWriterPool();
    /**
     * Every writeReplace call returns this one shared proxy. It carries no fields, so a
     * deserialized pool depends only on SINGLETON.
     */
    private static final Object proxy = new CharWriterProxy();

    private static final long serialVersionUID = 7L;
    private final ObjectPool<CharWriter> pool;

    private final HysteresisFactory hysteresisFactory;

    private CharWriterPool()
    {
        // Default wiring is the default pool factory plus a MaxHysteresisFactory constructed with
        // 16.
        this(DefaultObjectPoolFactory.SINGLETON, new MaxHysteresisFactory(16));
    }

    private CharWriterPool(ObjectPoolFactory aObjectPoolFactory, HysteresisFactory aHysteresisFactory)
    {
        // The factory is assigned before the inner pool is built, so an instantiator invoked
        // during newPool already sees it.
        hysteresisFactory = aHysteresisFactory;
        pool = aObjectPoolFactory.newPool(new CharWriterInstantiator());
    }

    public int compact()
    {
        return pool.compact();
    }

    public CharWriter get() throws ObjectInstantiationException
    {
        return pool.get();
    }

    public void put(CharWriter aObject)
    {
        pool.put(aObject);

    }

    public void putAll(Collection<? extends CharWriter> aObjects)
    {
        pool.putAll(aObjects);
    }

    public void reset()
    {
        pool.reset();
    }

    @SuppressWarnings("unused")
    private Object writeReplace() throws ObjectStreamException
    {
        // The stream receives the proxy instead of this pool, so the inner pool and its cached
        // writers are never serialized.
        return proxy;
    }
}
