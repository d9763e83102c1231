/*
 * Creates codecs that encode and decode state through a key manager compressed factory. Each codec
 * is built from the inherited name mapper, the context's object ID mapper and the render parameter
 * factory, and the constructor only passes the context on.
 */
package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.KeyManagerCompressedFactory;
import com.ibm.wps.state.xml.Factory;

public class KCXMLCodecFactory extends KeyManagerCodecFactory implements Constants
{

   /* ---------- START public interface Codcerfactory ---------- */

   public Factory newCodec(ObjectID codecID)
   {
      // Every call returns a new factory built from the mapper and render parameter factory
      // current at that moment.
      return new KeyManagerCompressedFactory(codecID,getNameMapper(),iContext.getObjectIDMapper(),getRenderParamFactory());
   }

    /* ---------- END public interface Codcerfactory ---------- */

    /* ---------- START public implementation ---------- */

   public KCXMLCodecFactory(Context context)
   {
      super(context);
   }

    /* ---------- END public implementation ---------- */

    /* ---------- START constants ---------- */

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /* ---------- END constants ---------- */

}
