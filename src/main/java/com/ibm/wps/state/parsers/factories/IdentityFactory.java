/*
 * Provides an XML factory that uses the identity codec, with no name mapper, for the given object
 * ID.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.codecs.IdentityCodec;

public class IdentityFactory extends XmlFactoryBase {
   public IdentityFactory(final ObjectID id) {
      super(IdentityCodec.SINGLETON, id);
   }
}
