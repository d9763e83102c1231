package com.ibm.struts.taglib.xdime;

/**   
 *  Render an X-Forms text input of type "password"
 */

public class PasswordTag extends BaseTextInputTag { 
   /**
    * Constructor for password tag.
    */
    public PasswordTag() {
      super();
      // The "password" type lets BaseTextInputTag skip the bean lookup when redisplay is false.
      this.type = "password";
    }
}
