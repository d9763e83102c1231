package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.Serializer;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.services.identification.IdentificationMgr;

import java.io.PrintWriter;
import java.io.Writer;

/** 
 * This SerializerFactory accepts writing serializers to a PrintWriter object.
 */
class PrintWriterSerializerFactory 
  implements SerializerFactory, ObjectID.Serializer {

  //////////////////////
  // static constants //
  //////////////////////
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  ///////////////
  // instance  //
  ///////////////
  
  private final Writer writer;
  private final boolean crossPortals;

  
  //////////////////
  // constructor //
  ////////////////
  
  /** 
   * Constructor for a PrintWriter based serializer. 
   * @param pw
   */
  PrintWriterSerializerFactory (PrintWriter pw) {
    writer = pw;
    // A PrintWriter-built factory always has cross-portal serialization turned off.
    crossPortals = false;
  }

  /** 
   * Constructor for a Writer based serializer. 
   * @param pw
   * @param enableCrossPortalsSerialization
   */
  PrintWriterSerializerFactory (Writer pw, boolean enableCrossPortalsSerialization) {
      writer = pw;
      crossPortals = enableCrossPortalsSerialization;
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
   * Writes the ObjectID by delegating to the identification service.
   * @param oid The ObjectID to be serialized.
   * @throws SerializationException if the ID cannot be serialized
   */
  public void writeObjectID( ObjectID oid ) throws SerializationException {
    // plain Writers are wrapped, since the identification service writes to a PrintWriter
    PrintWriter pw = writer == null || writer instanceof PrintWriter ? (PrintWriter)writer : new PrintWriter(writer);
    // A new wrapper is made on every call for a plain Writer. A null writer is passed on as null.
    IdentificationMgr.getIdentification().serialize(oid, pw, crossPortals);
  }
  

}
