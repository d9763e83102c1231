package com.ibm.struts.taglib.xdime;

/**
 * Render a cancel button
 */
public class CancelTag extends BaseActionTag {
   /**
    * Constructor for cancel tag instances.
    */
    public CancelTag() {
   	  // Every instance renders as a cancel trigger.
   	  super();
      type = "cancel";
    }
}
