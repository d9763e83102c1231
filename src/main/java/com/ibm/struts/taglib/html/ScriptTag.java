/*
 * Writes an HTML SCRIPT element around the tag body. doStartTag builds the opening tag with the
 * optional language, type and src attributes, the container then includes the body as-is, and
 * doEndTag writes the closing tag. A src that does not start with a listed scheme is passed
 * through the portlet URL encoder when one is available. release resets the attributes so a reused
 * handler starts empty.
 */
package com.ibm.struts.taglib.html;

import com.ibm.wps.struts.common.PortletApiUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

public class ScriptTag extends TagSupport {
   private Log log = LogFactory.getLog("com.ibm.struts.taglib.html.ScriptTag");
   protected String language = null;

   public ScriptTag() {
   }

   public String getLanguage() {
      return language;
   }

   public void setLanguage(String language) {
      this.language = language;
   }

   protected String type = null;

   public String getType() {
      return type;
   }

   public void setType(String type) {
      this.type = type;
   }

   protected String src = null;

   public String getSrc() {
      return src;
   }

   public void setSrc(String src) {
      this.src = src;
   }

   protected static MessageResources messages = MessageResources.getMessageResources("org.apache.struts.taglib.html.LocalStrings");

   public int doStartTag() throws JspException {
      // EVAL_BODY_INCLUDE makes the container write the body straight into the output, between
      // this opening tag and the closing one.
      int returnValue = EVAL_BODY_INCLUDE;
      PortletApiUtils portletUtils = PortletApiUtils.getInstance();
      StringBuffer results = new StringBuffer("<SCRIPT");
      if(language != null) {
         results.append(" language=\"");
         results.append(language);
         results.append("\"");
      }

      if(type != null) {
         results.append(" type=\"");
         results.append(type);
         results.append("\"");
      }

      try {
         if(src != null) {
            String fixedSrc = src;
            if(portletUtils != null && !src.startsWith("http:") && !src.startsWith("https:") && !src.startsWith("file:") && !src.startsWith("ftp:")) {
               // If encoding throws, the src attribute is not appended at all, and the exception
               // is only logged at debug level.
               fixedSrc = portletUtils.encodeURL(src, (HttpServletRequest)super.pageContext.getRequest());
            }

            results.append(" src=\"");
            results.append(fixedSrc);
            results.append("\"");
         }
      } catch (Exception ex) {
         this.log.debug("exception " + ex.toString());
      }

      results.append(">");
      ResponseUtils.write(super.pageContext, results.toString());
      return returnValue;
   }

   public int doEndTag() throws JspException {
      // EVAL_PAGE lets the rest of the JSP continue after the closing tag.
      ResponseUtils.write(super.pageContext, "</SCRIPT>");
      return EVAL_PAGE;
   }

   public void release() {
      super.release();
      // Nulling each attribute keeps a reused handler from emitting values set on an earlier use.
      this.type = null;
      this.language = null;
      this.src = null;
   }
}
