/*
 * Provides a fixed set of eight shared constants for consumer-side lifecycle filtering, each
 * holding an int value and a display text. The private constructor means no instances exist beyond
 * these constants, so callers may compare them with ==. To keep that true across Java
 * serialization, readResolve swaps each deserialized object for the constant at index iValue in
 * TYPES.
 */
package com.ibm.wps.command.wsrp;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Constants used for dedicated consumer-controlled lifecycle operations.
 */
public class ActionFilterType implements Serializable {
 // COPYRIGHT
 //////////////////////////////////////////////////////////////////////////////
 private static final String COPYRIGHT = 
     "Licensed Materials - Property of Sample Vendor, 5724-E76, 5724-E77, and 5655-M44, " +
     "(C) Copyright Sample Vendor 2001, 2005 - All Rights reserved. US Government Users " +
     "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
     "Schedule Contract with Sample Vendor.";  
 
   // operation types
    
   /** no filtering applied */
   public static final ActionFilterType NONE =
         new ActionFilterType(0, "NONE");
   /** modify registration */
   public static final ActionFilterType MODIFY =
         new ActionFilterType(1, "MODIFY");
   /** destroy registration */
   public static final ActionFilterType DELETE =
         new ActionFilterType(2, "DELETE");
   /** publish registration for the consumer */
   public static final ActionFilterType PUBLISH = 
         new ActionFilterType(3, "PUBLISH");
   /** unpublish registration for the consumer */
   public static final ActionFilterType UNPUBLISH =
         new ActionFilterType(4, "UNPUPLISH");
   /** provide registration to this consumer */
   public static final ActionFilterType PROVIDE =
         new ActionFilterType(5, "PROVIDE");
   /** withdraw registration to this consumer */
   public static final ActionFilterType WITHDRAW =
         new ActionFilterType(6, "WITHDRAW");
   /** integrate registration to this consumer */
   public static final ActionFilterType INTEGRATE = 
         new ActionFilterType(7, "INTEGRATE");

   
   // member fields
   //////////////////////////////////////////////////////////////////////////////
   private int iValue;
   /**
    * Used only by toString; deserialization matches on iValue alone, so this text is never checked
    * against the stream.
    */
   private String iDescription;
  
   // used for serializable interface
   private static final ActionFilterType[] TYPES = new ActionFilterType[] {
      ActionFilterType.NONE,
      ActionFilterType.MODIFY,
      ActionFilterType.DELETE,
      ActionFilterType.PUBLISH,
      ActionFilterType.UNPUBLISH,
      ActionFilterType.PROVIDE,
      ActionFilterType.WITHDRAW,
      ActionFilterType.INTEGRATE
   }; 
  
   // constructor methods
   private ActionFilterType(int aValue, 
                           String aDescription) {
      // Must equal this constant's position in TYPES, because readResolve indexes TYPES with it;
      // the constants use 0 to 7 in the same order as the array.
      iValue = aValue;
      iDescription = aDescription;
   }

   // interface methods
   //////////////////////////////////////////////////////////////////////////////

   /**
    * @see java.lang.Object#toString()
    */
   public String toString() {
      return iDescription;
   }
   
   // serializable implementation
   //////////////////////////////////////////////////////////////////////////////
   private Object readResolve() throws ObjectStreamException {
      // Returning the shared constant drops the freshly deserialized copy. For example, a stream
      // whose value field is 3 resolves to PUBLISH.
      try {
         return TYPES[iValue];
      } catch(IndexOutOfBoundsException exc) {
         // A value outside 0 to 7, such as 8 or -1, causes an ArrayIndexOutOfBoundsException,
         // which is a subclass of IndexOutOfBoundsException. It is turned into
         // InvalidObjectException so the whole read fails instead of producing a constant that
         // does not exist.
         throw new InvalidObjectException(
            "ActionFilterType: Invalid ActionFilterType");
      }
   }
}
