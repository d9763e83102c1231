package com.ibm.wps.services.serialize;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.Deserializer;
import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.services.identification.IdentificationMgr;

/** 
 * This Deserializer is based on <code>String</code> objects. This is currently only useful for collecting 
 * ObjectIDs at a certain position into the string.
 */
class StringDeserializerFactory 
  implements DeserializerFactory, ObjectID.Deserializer {
  
  //////////////////////
  // static constants //
  //////////////////////
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  ///////////////
  // instance  //
  ///////////////
  
  private final String input;
  /**
   * Not final but never advanced, so every readObjectID call parses from the same position and
   * returns the ID found there again.
   */
  private       int    pos;
  
  //////////////////
  // constructor //
  ////////////////
  
  /** 
   * Constructor for a String based deserializer. 
   * @param s
   * @param position
   */
  StringDeserializerFactory (String s, int position) {
    input = s;
    // The position is stored unchecked. A bad value fails only when an ID is read.
    pos = position;
  }


  ///////////////////
  // interface ObjectID.Deserializer  //
  ///////////////////
  
  
  /**
   * Check if a direct use of this deserializer is allowed and if yes return itself.
   * @param c
   * @return This object if the requesting class supports the ObjectID deserialization 
   * interface
   */
  public Deserializer getDeserializer(Class c)
  {
    // Returns this only when it is an instance of c. Any other class gets
    // IllegalArgumentException, and a null c throws NullPointerException.
    if (c.isInstance(this))
      return this;
    else
      throw new IllegalArgumentException(getClass().getName() + " defines no deserializer for " + c );
  }

  /** 
   * Read the ObjectID at the stored position of the input string.
   * @return The deserialized ObjectID.
   */
  public ObjectID readObjectID() throws SerializationException {
    // ask the ID serialization service to parse the string.
    return IdentificationMgr.getIdentification().deserialize (input, pos);
  }

}
