/*
 * Extends the screen rendering tag of the tags2 package by setting the request attribute
 * navigation.not.rendered to the string false before delegating its start tag.
 */
package com.ibm.wps.engine.tags;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.servlet.jsp.JspException;

public class ScreenRenderTag extends com.ibm.wps.engine.tags2.ScreenRenderTag {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   public static final String NAVIGATION_NOT_RENDERED = "navigation.not.rendered";
   private static final Logger logger = LogManager.getLogManager().getLogger(ScreenRenderTag.class);

   public int doStartTag() throws JspException {
      if (logger.isLogging(112)) {
         logger.text(112, "doStartTag", "we are called by old but backward compatible Theme");
         logger.text(112, "doStartTag", "so we put navigation.not.rendered to request " + this.pageContext.getRequest());
      }

      // Set on every call, whether or not logging is on, and before delegating, so it is already
      // present when the parent's doStartTag runs.
      this.pageContext.getRequest().setAttribute("navigation.not.rendered", "false");
      return super.doStartTag();
   }
}
