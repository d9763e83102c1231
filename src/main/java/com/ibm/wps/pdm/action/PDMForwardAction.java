/*
 * Handles requests that only need to move on to the mapping's "Success" forward. It records the
 * mapping path on the session's current bean, exposes that bean to the view through the request,
 * and stores the chosen help file name in the session. Page parsing and the environment checks
 * come from the inherited execute before this method runs.
 */
package com.ibm.wps.pdm.action;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.pdm.bean.PDMBaseBean;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class that forwards to the success page
 */
public class PDMForwardAction extends PDMResourceBaseAction {
    
    public PDMForwardAction() {
    }

	// Copyright notice
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/** Class Logger */
	private static final Log log = LogFactory.getLog(PDMForwardAction.class);


    public ActionForward performAction(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping) {

		if (log.isEntryExitEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
        
        PortletSession pSession = pRequest.getPortletSession();
        PDMBaseBean currBean = (PDMBaseBean)pSession.getAttribute("currBean");
        PDMBaseBean db = (PDMBaseBean)pSession.getAttribute("currBean");
        // The session must already hold a "currBean" attribute, or this line throws a
        // NullPointerException.
        db.setReqAct(mapping.getPath());
        // The same bean object is put in the request as "PDMBean" and stored back in the session
        // as "currBean".
        pRequest.setAttribute("PDMBean", db);
        pSession.setAttribute("currBean", db);
        // Retrieve the help file name from the request parameter
        String helpString = pRequest.getParameter("pdmHelpFile");
        if (log.isDebugEnabled()){
            log.trace("performAction", TraceTypes.TRACE_TYPE_DEBUG, "helpString = " + helpString);
        }
        // An absent or empty pdmHelpFile parameter resets the session help file to "pdmMain"
        // instead of keeping the earlier one.
        if (helpString != null && !helpString.equals("")) {
            pSession.setAttribute("pdmHelpFile", helpString);
        } else {
            pSession.setAttribute("pdmHelpFile", "pdmMain");
        }
		if (log.isEntryExitEnabled())
			log.trace("performAction", TraceTypes.TRACE_TYPE_EXIT, "mapping.findForward('Success')= " + mapping.findForward(SUCCESS).toString());
		return (mapping.findForward(SUCCESS));
	}


}
