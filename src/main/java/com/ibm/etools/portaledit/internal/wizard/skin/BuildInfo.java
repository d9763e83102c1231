package com.ibm.etools.portaledit.internal.wizard.skin;

public class BuildInfo
{
   public static final String       copyright = "Licensed Materials -- Property of IBM\n" //$NON-NLS-1$
                                                  + "(c) Copyright International Business Machines Corporation, 2001,2005\n" //$NON-NLS-1$
                                                  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
   public static final String       fgBuildLevel      = "20051206_1756-RD-V6011D-R1";              //$NON-NLS-1$

   /**
    * Returns the build level.
    * 
    * @return String
    */
   public static String level()
   {
      return fgBuildLevel;
   }

   /**
    * Returns WSA build level
    * 
    * @return String
    */
   public static String getWSABuildLevel()
   {
      // Returns the same constant as level(), so the two accessors always report identical
      // strings.
      return fgBuildLevel;
   }

}
