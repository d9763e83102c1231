/*
 * Hands out reusable CharWriter objects. Every pool operation goes to an inner pool built by
 * DefaultObjectPoolFactory, and that pool's instantiator creates CharWriterWithHysteresis
 * instances tied to this pool's hysteresis factory. The constructors are private, so SINGLETON is
 * the only instance. Serialization keeps it that way by writing a proxy that resolves back to
 * SINGLETON when read.
 */
package com.ibm.wps.resolver.streams;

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

public class CharWriterPool implements ObjectPool<CharWriter>, Serializable {
  /**
   * A non-static inner class, so newObject can read the enclosing pool's hysteresisFactory.
   */
  private final class CharWriterInstantiator extends InstantiatorAdapter<CharWriter> {
    @Override
    public CharWriter newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
      return new CharWriterWithHysteresis(CharWriterPool.this.hysteresisFactory);
    }
  } // CharWriterInstantiator

  private final static class CharWriterProxy implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Deserializing the proxy yields the running SINGLETON, so the pool's own fields are never
     * written or restored.
     */
    private Object readResolve() throws ObjectStreamException {
      return SINGLETON;
    }
  }

  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and " + "5655-M44, (C) Copyright Acme Software Ltd. 2001, 2009 - All Rights " + "reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Acme Software Ltd.";
  private static final Object proxy = new CharWriterProxy();
  private static final long serialVersionUID = 7L;

  public static final ObjectPool<CharWriter> SINGLETON = new CharWriterPool();

  private final HysteresisFactory hysteresisFactory;

  private final ObjectPool<CharWriter> pool;

  private CharWriterPool() {
    this(DefaultObjectPoolFactory.SINGLETON, new MaxHysteresisFactory(16));
  }

  private CharWriterPool(final ObjectPoolFactory aPoolFactory, final HysteresisFactory aHysteresisFactory) {
    super();

    // Assigned before newPool so the instantiator already sees it, even if the pool creates
    // objects at once.
    this.hysteresisFactory = aHysteresisFactory;
    this.pool = aPoolFactory.newPool(new CharWriterInstantiator());
  }

  @Override
  public int compact() {
    return this.pool.compact();
  }

  @Override
  public CharWriter get() throws ObjectInstantiationException {
    return this.pool.get();
  }

  @Override
  public void put(final CharWriter aInstance) {
    this.pool.put(aInstance);
  }

  @Override
  public void putAll(final Collection<? extends CharWriter> aInstances) {
    this.pool.putAll(aInstances);
  }

  @Override
  public void reset() {
    this.pool.reset();
  }

  @SuppressWarnings("unused")
  private Object writeReplace() throws ObjectStreamException {
    return proxy;
  }

} // CharWriterPool
