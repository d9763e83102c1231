/*
 * Renders the children of the current composition element one per tag occurrence on the page. The
 * first occurrence asks the composition model for the children of the element held in the request
 * and keeps that iterator in page scope, and each later occurrence in the same page takes it from
 * there and advances it by one. A child that is a control is rendered into the JSP output by
 * putting a proxy response into RunData while it renders.
 */
package com.ibm.wps.engine.tags;

import com.ibm.portal.content.CompositionModel;
import com.ibm.portal.content.CompositionNode;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.servlet.response.HttpServletResponseProxy;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class PortletWindowTag extends BodyTagSupport {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   private static final Logger cLogger;
   private static final String INTERNAL_ITERATOR = "wps.window.iterator";
   private Iterator iComponents;

   public int doStartTag() {
      try {
         this.iComponents = (Iterator)this.pageContext.getAttribute("wps.window.iterator");
         CompositionModel compositionModel = (CompositionModel)this.pageContext.getRequest().getAttribute("com.ibm.wps.composition");
         if (compositionModel == null) {
            throw new IllegalStateException("PortletWindowTag: Composition cannot be found");
         }

         // Only the first occurrence builds the iterator, and without a current element none is
         // built and nothing renders. Example: children A (control), B (not a control) and C
         // (control) give A, nothing, then C over three tags, and a fourth tag renders nothing.
         if (this.iComponents == null) {
            CompositionNode compositionNode = (CompositionNode)this.pageContext.getRequest().getAttribute("com.ibm.wps.composition.element");
            if (compositionNode != null) {
               this.iComponents = compositionModel.getChildren(compositionNode);
               this.pageContext.setAttribute("wps.window.iterator", this.iComponents);
            }
         }

         if (this.iComponents != null && this.iComponents.hasNext()) {
            CompositionNode component = (CompositionNode)this.iComponents.next();
            if (component != null && component instanceof ControlCompositionNode) {
               RunData runData = RunData.from(this.pageContext.getRequest());
               HttpServletResponse responseBak = runData.getResponse();
               // The proxy writes through the JSP writer, so the child's markup lands at this
               // tag's position in the page buffer.
               HttpServletResponse response = new HttpServletResponseProxy(runData.getResponse(), new PrintWriter(this.pageContext.getOut()));
               runData.setResponse(response);
               try {
                  compositionModel.render(component);
               } finally {
                  if (responseBak != null) {
                     runData.setResponse(responseBak);
                  }
               }
            }
         }
      } catch (Throwable t) {
         cLogger.message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION, t);
      }

      return 0;
   }

   public int doEndTag() {
      // Only the field is cleared; the page-scope iterator stays, which lets the next occurrence
      // continue where this one stopped.
      this.resetCustomAttributes();
      return 6;
   }

   public void resetCustomAttributes() {
      this.iComponents = null;
   }

   static {
      cLogger = LogManager.getLogManager().getLogger(PortletWindowTag.class);
   }
}
