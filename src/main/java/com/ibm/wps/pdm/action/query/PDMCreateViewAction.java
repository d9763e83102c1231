package com.ibm.wps.pdm.action.query;

import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.ui.UITemplate;
import com.ibm.wps.pdm.util.UIContextUtil;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//Handles the create view action used through the user interface.
//
//This action is used when the Create Query form is requested, to
//start a new query with empty properties.
//
public class PDMCreateViewAction extends PDMPortletBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Log log = LogFactory.getLog(PDMCreateViewAction.class);

	/**
	 * Perform the action.
	 * This clears the view bean and forwards the user to the Create Query form.
	 * 
	 * @param pRequest
	 *            the request to process
	 * @param pResponse
	 *            the response to process
	 * @param mapping
	 *            the mapping used to select this instance
	 * 
	 * @return go to the Success or Failure page.
	 */
	public ActionForward performAction(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping) {

		if (log.isEntryExitEnabled())
			log.trace(
				"performAction",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = " + mapping);

		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean =
			(PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

		//Load the UI template for the query form.
		boolean errorOccurred = false;
		UITemplate uiTemplate = null;
		// A template failure is recorded instead of thrown, so the bean is still reset below
		// before the Failure forward is chosen.
		try {

			// Any exception while loading the "evEdit" template makes this action return the
			// Failure forward.
			uiTemplate =
				UIContextUtil.getUITemplate(
					ppe,
					pRequest,
					pSession,
					"evEdit");

		} catch (Exception e) {
			e.printStackTrace();
			errorOccurred = true;
		}

		// Clearing the properties and the view id makes the form start empty with no saved view
		// behind it. Both casts require the session bean to be a PDMViewBean.
		PDMBaseBean db = currBean; // shorter name
		((PDMViewBean) db).clearProperties();
		((PDMViewBean) db).setViewId(null);
		// Both request attributes refer to the same bean object read from the session.
		pRequest.setAttribute("PDMBean", db);
		pRequest.setAttribute("currBean", db);
		pSession.setAttribute(
			"pdmHelpFile",
			"pdmCreateView");
			
		if (!errorOccurred) {
			// The trace looks up the Success forward by name on its own; the returned forward
			// comes from the same lookup.
			if (log.isEntryExitEnabled())
				log.trace(
					"performAction",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"mapping.findForward('Success') = "
						+ mapping.findForward("Success"));
			return mapping.findForward("Success");
		} else {
			if (log.isEntryExitEnabled())
				log.trace(
					"performAction",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
					"mapping.findForward('Failure') = "
						+ mapping.findForward("Failure"));
			return mapping.findForward("Failure");
		}

	}

}
