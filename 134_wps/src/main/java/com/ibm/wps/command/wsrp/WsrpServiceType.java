package com.ibm.wps.command.wsrp;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumeration definitions for possible service types. 
 *
 */
public class WsrpServiceType implements Serializable {
  // COPYRIGHT
  ///////////////////////////////////////////////////////////////////////////
  private static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Sample Vendor.";
   
  // member fields
  ///////////////////////////////////////////////////////////////////////////
  /** Unknown service type, not set. */
  public static final WsrpServiceType UNKNOWN = 
    new WsrpServiceType( 0, "UNKNOWN" );
  
  /** A WSRP <em>Portlet</em> service. */
  public static final WsrpServiceType PORTLET = 
    new WsrpServiceType( 1, "PORTLET" );
  
  /** A WSRP <em>Producer</em> service. */
  public static final WsrpServiceType PRODUCER = 
    new WsrpServiceType( 2, "PRODUCER" );
  
 
  /**
   * Doubles as the index into TYPES that readResolve uses.
   */
  private final int iValue;
  private final String iDescription;
  // collection of all instances (needed by serialization)
  private static final WsrpServiceType[] TYPES = new WsrpServiceType[] {
    UNKNOWN,
    PORTLET,
    PRODUCER
  };
 
  // constructors
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Hide constructor for enum such that no one can create derived enumerations.
   */
  private WsrpServiceType( int aValue,
                        String aDescription ) {
    // aValue must be the constant's position in TYPES: UNKNOWN 0, PORTLET 1, PRODUCER 2. TYPES
    // must stay declared after the constants, or it would hold nulls.
    iValue = aValue;
    iDescription = aDescription;
  }
  
  
  // overridden methods
  ///////////////////////////////////////////////////////////////////////////
  
  /** @see java.lang.Object#toString() */
  public String toString(){
    return iDescription;
  }
  
  // serializable implementation
  ///////////////////////////////////////////////////////////////////////////
  private Object readResolve() 
      throws ObjectStreamException {

      try {
          // Returns the shared constant in place of the deserialized copy, so == comparisons still
          // hold.
          return TYPES[iValue];
      } catch(IndexOutOfBoundsException exc) {
          // A stream value outside 0..2 is rejected as InvalidObjectException.
          throw new InvalidObjectException("WsrpServiceType: Invalid WsrpServiceType");
      }

  }
}
