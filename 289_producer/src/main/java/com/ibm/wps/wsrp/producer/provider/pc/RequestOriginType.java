/*
 * Defines a serializable, type-safe enumeration with two fixed instances: OTHER, with value 0, and
 * WSRP, with value 1. Each instance carries a description that toString returns. The private
 * constructor keeps the set closed. readResolve maps any deserialized copy back to the shared
 * instance through its value, so identity comparisons still hold after serialization.
 */
package com.ibm.wps.wsrp.producer.provider.pc;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Request origin type type safe enum to handle the request origin types 
 * 0 -> OTHER
 * 1 -> WSRP
 * 
 */
public class RequestOriginType implements Serializable{

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
  public static final String KEY = "request.origin";
      
  public static final RequestOriginType OTHER = new RequestOriginType(0, "Other");
  public static final RequestOriginType WSRP = new RequestOriginType(1, "WSRP");
  
  private int iValue;               
  private String iDescription;

  /**
   * readResolve indexes this array by iValue, so each instance's position must equal its value. It
   * must be declared after OTHER and WSRP because static initializers run in textual order;
   * declared earlier, it would hold nulls.
   */
  private static final RequestOriginType[] TYPES = {RequestOriginType.OTHER, RequestOriginType.WSRP};
  
  private RequestOriginType(int aValue, String aDescription) {
    iValue = aValue;
    iDescription = aDescription;
  }

  public String toString() {
    return iDescription;
  }
  
  /**
   * should only be used for deserialization
   * 
   * @return original RequestOriginType when deserialized
   * @throws ObjectStreamException
   */
  private Object readResolve() throws ObjectStreamException {          
    try {            
        // A stream carrying a value outside 0..1, such as 2, raises IndexOutOfBoundsException
        // here, which is reported as InvalidObjectException.
        return TYPES[iValue];            
    } catch (IndexOutOfBoundsException exc) {                
    	throw new InvalidObjectException("RequestOriginType: Invalid RequestOriginType");            
    }        
  }       
}
