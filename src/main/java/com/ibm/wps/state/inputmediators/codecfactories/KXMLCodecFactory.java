package com.ibm.wps.state.inputmediators.codecfactories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.factories.KeyManagerCompressedFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * This codec factory creates a keymanager compressed factory for encoding/decoding the portlet specific data.
 */
public class KXMLCodecFactory extends KeyManagerCodecFactory implements Constants
{

   /* ---------- START public interface Codcerfactory ---------- */

   public Factory newCodec(ObjectID codecID)
   {
      // A new factory is built on every call. The render parameter delegate is null unless init()
      // found privateParamCodec. The name mapper comes from the base class.
      return new KeyManagerCompressedFactory(codecID,getNameMapper(),iContext.getObjectIDMapper(),getRenderParamFactory());
   }

    /* ---------- END public interface Codcerfactory ---------- */

    /* ---------- START public implementation ---------- */

   public KXMLCodecFactory(Context context)
   {
      super(context);
   }

    /* ---------- END public implementation ---------- */

    /* ---------- START constants ---------- */

   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /* ---------- END constants ---------- */

}
