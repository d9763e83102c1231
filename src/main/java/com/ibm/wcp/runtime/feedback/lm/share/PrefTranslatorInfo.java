package com.ibm.wcp.runtime.feedback.lm.share;

/**
 * Translator info
 * 
 * @see com.ibm.wcp.runtime.feedback.lm.share.PrefInfo
 */
public class PrefTranslatorInfo extends PrefInfo {

   private static final String COPYRIGHT =
      "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77," +
      " (C) Copyright Acme Systems 2001, 2004 - All Rights reserved." +
      " US Government Users Restricted Rights - Use, duplication or" +
      " disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

   /**
    * Constructor creates empty PrefTranslatorInfo object
    */
   public PrefTranslatorInfo() {
      // Leaves every PrefInfo field at whatever the no-argument PrefInfo constructor sets.
      super();
   }

   /**
    * Constructor creates PrefTranslatorInfo object
    *
    * @param strName The translator component name
    * @param strDesc The translator component description
    * @param lMajor The translator major version number
    * @param lMinor The translator minor version number
    * @param strLabel The translator component label
    * @param strVersion The translator version
    */
   public PrefTranslatorInfo(String strName, String strDesc, String lMajor, 
                              String lMinor, String strLabel, String strVersion) {
      // All six values go to PrefInfo unchanged; this class adds no fields or checks of its own.
      super(strName, strDesc, lMajor, lMinor, strLabel, strVersion);
   }
    
   /**
    * Constructor creates PrefTranslatorInfo object
    *
    * @param strName The translator component name
    * @param strDesc The translator component description
    * @param lMajor The translator major version number
    * @param lMinor The translator minor version number
    * @param strLabel The translator component label
    */
   public PrefTranslatorInfo(String strName, String strDesc, String lMajor, 
                              String lMinor, String strLabel) {
      // Passes an empty string rather than null as the version, so this form and the six-argument
      // form share one path and the version is never null from here.
      this(strName,strDesc,lMajor,lMinor,strLabel,"");
   }
}
