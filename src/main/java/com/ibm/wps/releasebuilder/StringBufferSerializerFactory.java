/*
 * Adapts the portal serializer factory interface so that object IDs are written as text into one
 * caller-supplied StringBuffer. The identification service does the encoding, and the crossPortals
 * flag is passed through on every write.
 */
package com.ibm.wps.releasebuilder;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

class StringBufferSerializerFactory implements SerializerFactory, ObjectID.Serializer
{
  /**
   * Supplied by the caller and handed unchanged to every serialize call.
   */
  private final StringBuffer sb;
  private final boolean crossPortals;

  StringBufferSerializerFactory(final StringBuffer sb, final boolean crossPortals)
  {
    this.sb = sb;
    this.crossPortals = crossPortals;
  }

  public Serializer getSerializer(final Class serializerType)
  {
    // The factory is its own serializer. Any requested type this instance implements, such as
    // ObjectID.Serializer, gets this object back, and any other type is rejected.
    if (serializerType.isInstance(this))
      return this;
    else
      throw new IllegalArgumentException(getClass().getName() + " defines no serializer for " + serializerType);
  }

  // Serializer

  public void writeObjectID(ObjectID oid) throws SerializationException 
  {
    IdentificationMgr.getIdentification().serialize(oid, sb, crossPortals);
  }

}
