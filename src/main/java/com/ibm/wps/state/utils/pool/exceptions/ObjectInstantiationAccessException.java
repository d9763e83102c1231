/*
 * Abstract ObjectInstantiationException subtype that passes the pool and the underlying exception
 * to its parent's constructor; being abstract, only its subclasses can be thrown.
 */
package com.ibm.wps.state.utils.pool.exceptions;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public abstract class ObjectInstantiationAccessException extends
      ObjectInstantiationException
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(ObjectInstantiationAccessException.class);

   public ObjectInstantiationAccessException(final ObjectPool objectPool,
         final Exception e)
   {
      super(objectPool, e);
   }
}
