/*
 * Struts action that does no work beyond writing a debug log line. It always forwards to the
 * mapping's "success" entry and ignores the form, request and response.
 */
package com.ibm.portal.struts.example.fileupload.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ForwardAction extends Action {
   
   private Log log = LogFactory.getLog(this.getClass());
   
   public ActionForward execute( ActionMapping      mapping,
                                 ActionForm         form,
                                 HttpServletRequest request,
                                 HttpServletResponse response ) throws Exception
   { 	   	   
	   log.debug("ForwardAction");
	   // If the mapping defines no "success" forward, findForward yields null, and that null is
	   // returned as is.
	   return mapping.findForward("success");
   }
}
