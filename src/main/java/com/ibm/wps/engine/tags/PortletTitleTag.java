/*
 * Emits the title of the portlet window that RunData holds as the current composition element. It
 * either prints the title into the page or, when an id attribute is set, stores it as a page
 * attribute under that id. For an active, non-standard portlet definition the title comes from the
 * portlet container while the response in RunData is temporarily replaced. Otherwise it is the
 * title from the definition's language set for the request locale. A failure records a
 * title-not-available problem in RunData where RunData is available and returns 1
 * (EVAL_BODY_INCLUDE), so the tag body is evaluated instead.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.pluto.om.common.Language;

public class PortletTitleTag extends TagSupport {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletTitleTag.class);
   private String iID;

   public int doStartTag() throws JspException {
      int result = 0;
      RunData runData = null;

      try {
         runData = RunData.from(this.pageContext.getRequest());
         ControlCompositionNode control = (ControlCompositionNode)runData.getAttribute("com.ibm.wps.composition.element");
         StringWriter stringWriter = null;
         PrintWriter bWriter = null;
         if (control == null) {
            throw new IllegalStateException("PortletTitleTag: Control cannot be found!");
         }

         PortletDefinition portletDefinition = ((PortletWindow)control).getPortletEntity().getPortletDefinition();
         if (portletDefinition.isActive() && !portletDefinition.isStandard()) {
            HttpServletResponse responseBak = runData.getResponse();
            HttpServletResponse response = null;
            if (this.iID != null) {
               // With an id, the container output is buffered (initial capacity 100) so it can be
               // stored instead of printed.
               bWriter = new PrintWriter(stringWriter = new StringWriter(100));
               response = new HttpServletResponseProxy(runData.getResponse(), bWriter);
            } else {
               response = new HttpServletResponseProxy(runData.getResponse(), new PrintWriter(this.pageContext.getOut()));
            }

            runData.setResponse(response);

            try {
               PortletContainerMgr.getContainer().includePortletTitle((PortletWindow)control, runData.getRequest(), runData.getResponse());
            } catch (Exception exc) {
               runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
               result = 1;
            } finally {
               if (responseBak != null) {
                  runData.setResponse(responseBak);
               }

               // Runs even when the container failed, so the attribute then holds whatever was
               // buffered before the failure, possibly an empty string.
               if (this.iID != null) {
                  bWriter.flush();
                  this.pageContext.setAttribute(this.iID, stringWriter.toString());
               }

            }

            return result;
         }

         String myTitle = null;
         // A locale with no language entry leaves the title null, which is reported as a problem
         // below.
         Language portletLang = portletDefinition.getLanguageSet().get(runData.getLocale());
         if (portletLang != null) {
            myTitle = portletLang.getTitle();
         }

         if (myTitle == null) {
            runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
            result = 1;
         } else if (this.iID != null) {
            this.pageContext.setAttribute(this.iID, myTitle);
         } else {
            this.pageContext.getOut().print(myTitle);
         }
      } catch (Throwable t) {
         logger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
         if (runData != null) {
            runData.setProblem(Problem.PORTLET_TITLE_NOT_AVAILABLE);
         }
         result = 1;
      }

      return result;
   }

   public void resetCustomAttributes() {
      this.iID = null;
   }

   /**
    * Clears the id so a reused handler does not carry it into its next use.
    */
   public final int doEndTag() {
      this.resetCustomAttributes();
      return 6;
   }

   public void setId(String aID) {
      // Trimmed before the empty check, so " title " is stored as title and an all-blank value is
      // rejected; a null value throws NullPointerException at trim.
      this.iID = aID.trim();
      if (this.iID.length() == 0) {
         throw new IllegalArgumentException("ComponentLoopTag: Attribute \"id\" cannot be an empty string.");
      }
   }

   public static class TEI extends TagExtraInfo {
      private static VariableInfo[] EMPTY = new VariableInfo[0];

      /**
       * Declares a String scripting variable named after the id, with scope 1
       * (VariableInfo.AT_BEGIN), to match the page attribute doStartTag sets; without an id no
       * variable is declared.
       */
      public VariableInfo[] getVariableInfo(TagData aTagData) {
         String id = aTagData.getAttributeString("id");
         if (id != null) {
            return new VariableInfo[]{new VariableInfo(id, "java.lang.String", true, 1)};
         } else {
            return EMPTY;
         }
      }
   }
}
