package com.ibm.wps.pdm.action.query;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//Handles the cancel query action used through the user interface.
//
//It does no query work; it sets the main help file and
//returns the user back to the main navigation through the Success forward.
//
public class PDMCancelQueryAction extends PDMPortletBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Log log = LogFactory.getLog(PDMCancelQueryAction.class);

	/**
	 * Perform the action.
	 * Returns the user back to the main navigation.
	 * 
	 * @param pRequest
	 *            the request to process
	 * @param pResponse
	 *            the response to process
	 * @param mapping
	 *            the mapping used to select this instance
	 * 
	 * @return the Success forward.
	 */
	public ActionForward performAction(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping)
		throws Exception {

		// Tracing is guarded so the mapping path string is built only when entry and exit tracing
		// is on.
		if (log.isEntryExitEnabled())
			log.trace(
				"performAction",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping.getPath());

		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		// Points the help link at the main page help, matching the main navigation the Success
		// forward returns to.
		pSession.setAttribute(
			"pdmHelpFile",
			"pdmMain");

		if (log.isEntryExitEnabled())
			log.trace(
				"performAction",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"forward = Success");
		// Struts gives null here if the mapping defines no Success forward.
		return mapping.findForward("Success");

	}

}
