package com.ibm.struts.taglib.xdime;

/**
 * Render an X-Forms textArea tag
 */
public class TextareaTag extends BaseTextInputTag {
   /**
    * Constructor for textarea tag.
    */
   public TextareaTag() {
      super();
      // Renders the same "text" type as TextTag. Only the class differs.
      this.type = "text";
   }
}
