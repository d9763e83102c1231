package com.ibm.struts.taglib.xdime;

/**
 * Render an X-Forms textInput
 */
public class TextTag extends BaseTextInputTag { 
   /**
    * Constructor for text tag.
    */
    public TextTag() {
      super();
      // The "text" type makes BaseTextInputTag always look up the bean value.
      this.type = "text";
    }
}
