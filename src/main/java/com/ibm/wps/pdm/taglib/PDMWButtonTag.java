/*
 * Extends the form button tag with two extra attributes, an image URL and its alt text; the
 * setters store them from the tag attributes and setWButtonAttributes copies them onto the
 * WButton.
 */
package com.ibm.wps.pdm.taglib;

import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.tags.core.form.WButtonTag;

import javax.servlet.jsp.JspException;

public class PDMWButtonTag extends WButtonTag
{
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   protected String _imageURL;
   protected String _imageAltText;
   
   protected void setWButtonAttributes(WButton button) throws JspException
   {
      // The base attributes are set first, then both values are added, which stay null if the tag
      // did not set them.
      super.setWButtonAttributes (button);
      
      button.setAttribute("imageURL", _imageURL);
      button.setAttribute("imageAltText", _imageAltText);
   }


   public PDMWButtonTag()
   {
   }


   public void setImageURL(String imageURL)
   {
      _imageURL = imageURL;
   }

   public void setImageAltText (String imageAltText)
   {
      _imageAltText = imageAltText;
   }
}
