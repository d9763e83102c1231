package com.ibm.struts.taglib.xdime;

/**
 * Render an X-Forms submit trigger
 */
public class SubmitTag extends BaseActionTag {
   /**
    * Constructor for submit tag instances.
    */
    public SubmitTag() {
   	  super();
      // Every instance renders as a submit trigger.
      type = "submit";
    }
}
