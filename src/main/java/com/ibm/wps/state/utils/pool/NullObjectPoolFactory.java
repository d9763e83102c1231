package com.ibm.wps.state.utils.pool;

import com.ibm.portal.pool.Instantiator;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class NullObjectPoolFactory implements ObjectPoolFactory
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(NullObjectPoolFactory.class);

   /**
    * Shared instance handed out by getInstance.
    */
   protected final static ObjectPoolFactory NULL_OBJECT_POOL_FACTORY = new NullObjectPoolFactory();

   public static ObjectPoolFactory getInstance()
   {
      return NULL_OBJECT_POOL_FACTORY;
   }

   /**
    * This single pool is returned for every instantiator. The instantiator is never called, so the
    * pool never creates objects.
    */
   protected final ObjectPool nullPool = new NullObjectPool();

   /**
    * Constructs a new object pool.
    *
    * @param instantiator the factory from which to construct new objects
    * @return the new object pool
    */
   public ObjectPool newPool(final Instantiator instantiator)
   {
      return nullPool;
   }

}
