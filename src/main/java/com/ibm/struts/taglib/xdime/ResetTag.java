package com.ibm.struts.taglib.xdime;

/**
 * Render an X-Forms reset trigger.
 */
public class ResetTag extends BaseActionTag {
   /**
    * Constructor for reset tag instances.
    */
    public ResetTag() {
   	  super();
      // Every instance renders as a reset trigger.
      type = "reset";
    }
}
