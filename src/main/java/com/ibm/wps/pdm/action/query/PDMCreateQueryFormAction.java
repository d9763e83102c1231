package com.ibm.wps.pdm.action.query;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.QueryUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.util.Enumeration;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//Handles the create query form action used through the user interface.
//
//This action is used when the Edit Query form is requested, to
//fill the form with the properties of the given query.
//
public class PDMCreateQueryFormAction extends PDMPortletBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Log log = LogFactory.getLog(PDMCreateQueryFormAction.class);

	/**
	 * Perform the action.
	 * This preloads the query form properties it needs and forwards the user to it.
	 * 
	 * @param pRequest
	 *            the request to process
	 * @param pResponse
	 *            the response to process
	 * @param mapping
	 *            the mapping used to select this instance
	 * 
	 * @return the Success forward, or the failure forward if the query view could not be read.
	 */
	public ActionForward performAction(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping)
		throws Exception {

		if (log.isEntryExitEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");

		PortletSession pSession = pRequest.getPortletSession();
		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

		WpsActionServlet servlet = (WpsActionServlet) getServlet();
		PortletConfig pConfig = servlet.getPortletConfig();

		// Record the current action path on the bean.
		PDMBaseBean db = currBean; // shorter name
		// The action path is recorded before the view is read, so it is set even when reading
		// fails.
		db.setReqAct(mapping.getPath());

		// The session bean must be a PDMViewBean holding the id of the query to edit; any other
		// bean type fails this cast with a ClassCastException.
		String viewId = ((PDMViewBean) currBean).getViewId();
		ActionForward forward = null;

		try {

			// If this read throws DMServiceException, no properties are seeded and the catch
			// chooses the failure forward.
			UserView userView = (UserView) ciService.getItem(cEnv, viewId);

			//Seed the bean's form properties from the user view.
			Properties props = QueryUtil.convertUserViewtoProps(userView);
			// Each converted property overwrites the bean property with the same key. Keys and
			// values are cast to String, so the converted Properties must hold only strings.
			Enumeration enumeration = props.keys();
			while (enumeration.hasMoreElements()) {
				Object key = enumeration.nextElement();
				Object value = props.get(key);
				((PDMViewBean) currBean).setProperty((String) key, (String) value);
			}

			// The same bean object goes to the request for the form page and back into the
			// session.
			pRequest.setAttribute("PDMBean", db);
			pSession.setAttribute("currBean", db);
			pSession.setAttribute(
				"pdmHelpFile",
				"pdmCreateView");
			forward = mapping.findForward("Success");

		} catch (DMServiceException e) {

			if (log.isDebugEnabled())
				log.trace(
					"performAction",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					"catching DMServiceException = " + e.getErrorMessage());

			//There was a problem while getting the query view.
			forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			// 7 is the length of "/_view_", so the error names only the part after it, for example
			// "/lib/_view_Sales" gives "/Sales".
			PDMResourceHandler.filterEditQueryErrors(
				pRequest,
				e,
				"/" + viewId.substring(viewId.indexOf("/_view_") + 7));

		}

		if (log.isEntryExitEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		return forward;

	}

}
