/*
 * Keeps a constant build-level string for this package, along with a static license-text constant;
 * two static methods return it.
 */
package com.ibm.etools.portaledit.internal.encode;

/**
 * Build information.
 */
public class BuildInfo
{
   public static final String copyright =
      "Licensed Materials -- Property of Sample Vendor\n" +
      "(c) Copyright Sample Vendor Inc., 2001,2005\n" +
      "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

   public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

   public static String level()
   {
      return fgBuildLevel;
   }

   /**
    * Gives the same value as level(); neither method computes anything.
    */
   public static String getWSABuildLevel()
   {
      return fgBuildLevel;
   }
}
