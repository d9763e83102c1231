/*
 * Struts action that reads the form's "message" property for logging. It exposes the form to the
 * view as the request attribute "menuBean" and forwards to "success". Any failure stores the
 * throwable under "exception" and forwards to "errorBody".
 */
package com.ibm.portal.struts.example.fileupload.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MenuAction extends Action {
    private Log log = LogFactory.getLog(this.getClass());
	
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		try {
			// The property is read by reflection through PropertyUtils. A form without a readable
			// "message" property, or one whose value is not a String, throws here and takes the
			// "errorBody" path.
			String message = (String)PropertyUtils.getSimpleProperty(form, "message");
			log.debug("message is " + message);
			request.setAttribute("menuBean",form);  
			return mapping.findForward("success");
		} catch (Throwable e) {
			e.printStackTrace();
			request.setAttribute("exception",e);
			return mapping.findForward("errorBody");
		}
    }
}
