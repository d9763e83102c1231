/*
 * A CharWriter that holds the pool it belongs to. dispose puts it back into that pool, which may
 * hand the same instance out again, so it must not be used after disposing.
 */
package com.ibm.wps.state.utils.pool;

import com.ibm.portal.Disposable;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.utils.CharWriter;

public class PooledCharWriter extends CharWriter implements Disposable
{

   private final static Logger LOGGER = LogManager.getLogManager()
         .getLogger(PooledCharWriter.class);

   protected final ObjectPool pool;

   public PooledCharWriter(final ObjectPool pool)
   {
      this.pool = pool;
   }

   public void dispose()
   {
      pool.put(this);
   }

}
