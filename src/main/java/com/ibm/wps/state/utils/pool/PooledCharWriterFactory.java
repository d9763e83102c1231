/*
 * Hands out writers from a pool made by the given ObjectPoolFactory. The inner instantiator
 * creates each writer bound to that same pool, so a writer's dispose returns it to the pool this
 * factory draws from.
 */
package com.ibm.wps.state.utils.pool;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.pool.InstantiatorAdapter;

public class PooledCharWriterFactory
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(PooledCharWriterFactory.class);

   protected final ObjectPool<PooledCharWriter> writerPool;

   public PooledCharWriterFactory(final ObjectPoolFactory factory)
   {
      writerPool = factory.newPool(new PooledCharWriterInstantiator());
   }

   /** Get a new <code>CharWriter</code> object
    *
    * @return the <code>CharWriter</code> instance
    */
   public PooledCharWriter get() throws ObjectInstantiationException
   {
      final PooledCharWriter writer = writerPool.get();
      // reset runs on every writer taken from the pool, whether it is new or came back through
      // dispose, so callers always start from a reset writer.
      writer.reset();
      return writer;
   }

   public class PooledCharWriterInstantiator extends
         InstantiatorAdapter<PooledCharWriter>
   {
      public PooledCharWriterInstantiator()
      {
         super();
      }

      public PooledCharWriter newObject() throws IllegalAccessException,
            InstantiationException, ExceptionInInitializerError,
            SecurityException
      {
         // As an inner class this reads the enclosing factory's writerPool, so each new writer is
         // tied to the pool its dispose will put it back into.
         return new PooledCharWriter(writerPool);
      }

   }
}
