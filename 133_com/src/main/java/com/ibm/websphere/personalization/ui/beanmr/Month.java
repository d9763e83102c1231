/*
 * Wraps a month number parsed from a string, keeps it only if it lies in 1 through 12, and returns
 * it as a decimal string. The constructor parses and checks the value, and toString renders it.
 * Both log entry and exit through one shared Logger when entry/exit tracing is on. The Class used
 * to name the logger is cached in the static monthClass field, which classForName fills on first
 * use.
 */
package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Month bean
 */

public class Month {
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor, 5724S31, " +
      "\u00a9 Copyright Example Vendor 2007 - All Rights reserved. " +
      "US Government Users Restricted Rights - Use, duplication or " +
      "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   
   @SuppressWarnings("unused")
   private static final String copyright = 
      "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n" +
      "\u00a9 Copyright Example Vendor  2001, 2002";
   
   /**
    * This runs during static initialisation while monthClass is still null, so the ternary loads
    * the class by name and caches it before getLog receives it.
    */
   private static final Logger log = 
      LogFactory.getLog(Month.monthClass == null ? 
         (Month.monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month")) : 
         Month.monthClass);   
   
   /**
    * integer value
    */
   private int intValue;
   
   /** 
    * Constructs a month type. 
    *
    * @param monthString string representing the month type.
    */
   public Month(String monthString) {
        if (log.isEntryExitEnabled()) {
            log.entering((monthClass == null ? 
                  (monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month")) : 
                  monthClass).getName(), "Month", monthString);
        }
                   
        // Set the integer value for the month
        intValue = Integer.parseInt(monthString);
        // Integer.parseInt has already thrown NumberFormatException for text such as "Jan". A
        // value such as "0" or "13" parses but is rejected here, while "07" becomes 7 and is kept.
        if (intValue < 1 || intValue > 12) {
        	throw new IllegalArgumentException("String: " + monthString 
        		+ " is not a valid month represenation.");
        }
                      
        if (log.isEntryExitEnabled()) {
            log.exiting((monthClass == null ? 
                  (monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month")) : 
                  monthClass).getName(), "Month", this);
        }                            
   }
   
   /** 
    * Returns the String representation of the contained month type.
    *
    * @return a <CODE>String</CODE>, the string representation of the 
    *         Month Type.
    */
   public String toString() {
        // The string is built before tracing so the exit record can show the returned value; month
        // 7 gives "7", not "07".
        String stringValue;
        
        // Generate the string value
        stringValue = String.valueOf(intValue); 
        
        if (log.isEntryExitEnabled()) {
              log.entering((monthClass == null ? 
                  (monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month")) : 
                  monthClass).getName(), "toString");
              log.exiting((monthClass == null ? 
                  (monthClass = classForName("com.ibm.websphere.personalization.ui.beanmr.Month")) : 
                  monthClass).getName(), "toString", stringValue);
        }
        return stringValue; 
   }	
   
    static Class monthClass;
      
    /**
     * Rethrows a missing class as the unchecked NoClassDefFoundError, so the loader can be called
     * inside field initialisers and expressions that cannot handle a checked exception.
     */
    static Class classForName(String className) {
       try {
          return Class.forName(className);
       }
       catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
       }
    }   
   
}
