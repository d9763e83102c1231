/*
 * Builds a delta state writer whose output stream comes from the codec, passing the context, pool
 * and identifier unchanged to the base class.
 */
package com.ibm.wps.state.parsers.writers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.Codec;

import java.io.IOException;

public class CodecDeltaStateWriter extends DeltaStateWriter
{
   private static final Logger LOGGER = LogManager.getLogManager().getLogger(CodecDeltaStateWriter.class);
   
   /**
    * @param context
    * @param codec
    * @param pool
    * @param codecID
    */
   public CodecDeltaStateWriter(Context context, Codec codec, ObjectPool pool, ObjectID codecID) throws IOException
   {
      // Each construction asks the codec for a fresh writer, and an IOException from it aborts
      // construction.
      super(context, codec.newWriter(), pool, codecID);
   }
}
