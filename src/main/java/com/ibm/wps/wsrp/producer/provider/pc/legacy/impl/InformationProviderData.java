package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

/**
 * Data holder to be used in conjunction with the DynamicInformationProviderImpl class.
 * 
 * @see DynamicInformationProviderImpl
 */

public class InformationProviderData extends com.ibm.wps.wsrp.producer.provider.pc.impl.InformationProviderData {

   private static final String copyright = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44,"
           + " (C) Copyright Example Corp. 2001, 2005 - All Rights reserved."
           + " US Government Users Restricted Rights - Use, duplication or disclosure restricted"
           + " by GSA ADP Schedule Contract with Example Corp.";

   /** indicator whether this is a previous mode request */
   protected boolean isPreviousMode;
   /** the changed WSRP mode of the current request */
   protected String changedWsrpMode;
   /** holder of the state for modes and window state */
   protected ModeTracker modeTracker;

   public boolean isPreviousMode() {
      return isPreviousMode;
   }

   /**
    * DynamicInformationProviderImpl reads this tracker once when constructed and marks itself
    * uninitialized if it is null, so it must be set before that provider is created.
    */
   public void setModeTracker(ModeTracker aModeTracker) {
      this.modeTracker = aModeTracker;
   }

   public ModeTracker getModeTracker() {
      return modeTracker;
   }

   /**
    * Holds the WSRP mode as a string, as set by the caller; nothing here validates it.
    */
   public void setWsrpChangedMode(String aWsrpMode) {
      this.changedWsrpMode = aWsrpMode;
   }

   public String getWsrpChangedMode() {
      return this.changedWsrpMode;
   }
}
