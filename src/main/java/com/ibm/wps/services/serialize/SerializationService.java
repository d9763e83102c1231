package com.ibm.wps.services.serialize;

import com.ibm.portal.serialize.DeserializerFactory;
import com.ibm.portal.serialize.SerializerFactory;

import java.io.PrintWriter;
import java.io.Writer;

/**
 * Basic serialization service.
 */
public class  SerializationService
  implements Serialization {
  
  //////////////////////
  // static constants //
  //////////////////////
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  

  ////////////////
  // Serialization  //
  ////////////////
  

  /**
   * The 'getStringBufferSerializerFactory' method delivers a factory for a serializer
   * to be used within a stringbuffer.
   * <p>
   * The returned factory uses the identification mgr based serialization to store object 
   * references into the stringbuffer data.
   * @param sb The stringbuffer to use
   * @param enableCrossVPSerialization Flag indicating whether the cross portals serialization shall be enabled
   * @return The serializer factory for field contents
   */
  @Override
  public SerializerFactory getStringBufferSerializerFactory (StringBuffer sb, boolean enableCrossVPSerialization) {
    // Each call returns a new factory bound to sb. The written IDs are appended to that same
    // buffer.
    return new StringBufferSerializerFactory (sb, enableCrossVPSerialization);
  } 
  

  /**
   * The 'getStringDeserializerFactory' method delivers a factory for a deserializer
   * to be used within a substring.
   * <p>
   * The returned factory uses the identification mgr to scan references contained in the
   * string data. The position is not checked for a valid range so that the 'pos'
   * parameter should be chosen carefully.
   * @param s The string to be deserialized
   * @param pos The position in the string of the first char
   * @return The deserializer factory for field contents
   */
  @Override
  public DeserializerFactory getStringDeserializerFactory (String s, int pos) {
    // Neither s nor pos is checked here. An out-of-range position only fails when an ID is read.
    return new StringDeserializerFactory (s, pos);
  }


  /**
   * The 'getPrintWriterSerializerFactory' method delivers a factory for a serializer
   * to be used with a PrintWriter.
   * <p>
   * The returned factory uses the identification mgr based serialization to store object references 
   * into the PrintWriter data.
   * @param pw The PrintWriter to be used
   * @return The serializer factory for field contents
   */
  @Override
  public SerializerFactory getPrintWriterSerializerFactory ( PrintWriter pw ) {
    // This form always disables cross-portal serialization. Use getWriterSerializerFactory to
    // choose the flag.
    return new PrintWriterSerializerFactory ( pw );
  }
  

  
  /**
   * The 'getWriterSerializerFactory' method delivers a factory for a serializer
   * to be used with a Writer.
   * <p>
   * The returned factory uses the identification mgr based serialization to store object references 
   * into the Writer data.
   * @param w  The Writer to be used
   * @param enableCrossVPSerialization Flag indicating whether the cross portals serialization shall be enabled
   * @return The serializer factory for field contents
   */
  public SerializerFactory getWriterSerializerFactory ( Writer w, boolean enableCrossVPSerialization ) {
    // This method is not on the Serialization interface, so it needs a SerializationService
    // reference. A PrintWriter is used as given, and any other Writer is wrapped on each write.
    return new PrintWriterSerializerFactory (w, enableCrossVPSerialization);
  }
  

}
