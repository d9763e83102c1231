package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

/** 
 * This SerializerFactory accepts writing serializers to a stringbuffer object.
 */
class StringBufferSerializerFactory 
  implements SerializerFactory, ObjectID.Serializer {

  //////////////////////
  // static constants //
  //////////////////////
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  ///////////////
  // instance  //
  ///////////////
  
  private final StringBuffer sb;
  /**
   * This flag is passed unchanged to every write and cannot be switched after construction.
   */
  private final boolean crossPortals; 

  
  //////////////////
  // constructor //
  ////////////////
  
  /** 
   * Constructor for a stringbuffer data serializer. 
   * @param stringbuffer The stringbuffer to be used
   * @param enableCrossVPSerialization Flag indicating whether the cross portals serialization shall be enabled
   */
  StringBufferSerializerFactory (StringBuffer stringbuffer, boolean enableCrossVPSerialization) {
    sb = stringbuffer;
    crossPortals = enableCrossVPSerialization;
  }
  

  ///////////////////
  // interface ObjectID.Serializer  //
  ///////////////////
  
  
  /**
   * Check if a direct use of this serializer is allowed and if so return itself.
   * @param c
   * @return This object if the requesting class supports the ObjectID Serialization 
   * interface
   */
  public Serializer getSerializer(Class c)
  {
    // Returns this only when it is an instance of c. Any other class gets
    // IllegalArgumentException, and a null c throws NullPointerException.
    if (c.isInstance(this))
      return this;
    else
      throw new IllegalArgumentException(getClass().getName() + " defines no serializer for " + c );
  }
  
  /**
   * Writes the ObjectID to the stringbuffer by delegating to the identification service.
   * @param oid The ObjectID to be serialized.
   * @throws SerializationException if the ID cannot be serialized
   */
  public void writeObjectID( ObjectID oid ) throws SerializationException {
    // Appends to the buffer given at construction. No separator is added between successive IDs.
    IdentificationMgr.getIdentification().serialize(oid, sb, crossPortals);
  }
  


}
