/*
 * Client-side RMI-IIOP stub for the SimpleType remote interface, which identifies itself by one
 * repository ID.
 */
package com.ibm.ws.webservices.engine.encoding;

public class _SimpleType_Stub extends javax.rmi.CORBA.Stub implements com.ibm.ws.webservices.engine.encoding.SimpleType, java.rmi.Remote 
{
  private static final String[] _type_ids =
    {"RMI:com.ibm.ws.webservices.engine.encoding.SimpleType:0000000000000000"};

  /**
   * Returns the shared static array itself, not a copy.
   */
  public String[] _ids() { return _type_ids; }

}
