package com.ibm.etools.portal.tools.internal;

/**
 * BuildInfo contains version build & copyright information.
 * <p>
 * 
 * <pre>
 *     BuildInfo.level();
 *     BuildInfo.copyright;
 * </pre>
 */
public class BuildInfo
{
   /**
    * static fields - constants
    */
   public static final String copyright = "Licensed Materials -- Property of Acme Tools\n(c) Copyright Acme Tools Inc., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";
   /**
    * level() and getWSABuildLevel() both return this constant. The instantmodel and nature
    * packages keep their own copies that must be edited separately.
    */
   public static final String fgBuildLevel = "20051206_1756-RD-V6011D-R1";

   /**
    * Method level
    * 
    * @return java.lang.String
    */
   public static String level()
   {
      // Same value as getWSABuildLevel(); both read fgBuildLevel.
      return fgBuildLevel;
   }

   /**
    * Returns the build level
    * 
    * @return string
    */
   public static String getWSABuildLevel()
   {
      return fgBuildLevel;
   }
}
