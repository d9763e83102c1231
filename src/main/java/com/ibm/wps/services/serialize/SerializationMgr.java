/*
 * Creates a single SerializationService when the class loads and returns that same shared instance
 * from every getSerialization call.
 */
package com.ibm.wps.services.serialize;

/**
 * Provides static access to the serialization service.
 */
public class SerializationMgr  {

  /////////////////
  // constants  //
  ///////////////


  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
  /**
   * Set during class initialization, so no setup call is needed before getSerialization, and
   * nothing in this class reassigns it.
   */
  private static Serialization cService = new SerializationService ();
  
  /**
   * Returns the serialization service.
   */
  public static Serialization getSerialization ()
  {
    return cService;
  }

  
}
