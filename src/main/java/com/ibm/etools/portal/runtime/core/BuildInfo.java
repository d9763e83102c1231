package com.ibm.etools.portal.runtime.core;

/**
 * 
 * Contains the WSA build level id string.
 */
public class BuildInfo
{
   /**
    * Unique build level identifier assigned to this product.
    */
   public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";
   
   /**
    * Contains the product copyright information.
    */
   public static final String copyright = ("Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
                                           "(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."); //$NON-NLS-1$
   /**
    * @return String
    */
   public static String level()
   {
      // Reading through this method instead of the field gives callers the value from the loaded
      // class, since direct references to a static final String are inlined when compiled.
      return fgBuildLevel;
   }
   
   /**
    * @return String
    */
   public static String getWSABuildLevel()
   {
      // Same value as level().
      return fgBuildLevel;
   }
}
