package com.ibm.struts.taglib.xdime;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.ResponseUtils;

/**
 * Render an XDIME form action of the type its subclass sets: "submit", "reset" or "cancel". A
 * cancel is a submit under the html taglib's cancel name, which Struts reads as a cancelled form.
 */
public abstract class BaseActionTag extends BaseHandlerTag {

   // the type of action, set by the subclass
   protected String type = null;

   // the name the action submits under
   protected String property = null;

   // the label from the body, if any
   protected String text = null;

   public String getProperty() {
      return (this.property);
   }

   public void setProperty(String property) {
      this.property = property;
   }

   public int doStartTag() throws JspException {
      text = null;
      return (EVAL_BODY_BUFFERED);
   }

   public int doAfterBody() throws JspException {
      if (bodyContent != null) {
         String value = bodyContent.getString().trim();
         if (value.length() > 0)
            text = value;
      }
      return (SKIP_BODY);
   }

   /**
    * Written at the end tag so that the body can give the caption when no caption was set.
    */
   public int doEndTag() throws JspException {
      boolean cancel = "cancel".equals(type);
      String actionName = cancel ? Constants.CANCEL_PROPERTY : property;
      StringBuffer result = new StringBuffer("<xfaction type=\"");
      result.append(cancel ? "submit" : type);
      result.append("\"");
      if (actionName != null) {
         result.append(" name=\"");
         result.append(actionName);
         result.append("\"");
      }
      String given = caption;
      if (caption == null)
         caption = text;
      result.append(prepareCaptionAndPanes());
      caption = given;
      result.append(prepareStyles());
      result.append("/>");
      ResponseUtils.write(pageContext, result.toString());
      return (EVAL_PAGE);
   }

   public void release() {
      super.release();
      property = null;
      text = null;
   }
}
