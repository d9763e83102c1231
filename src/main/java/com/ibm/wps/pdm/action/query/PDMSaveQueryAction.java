/*
 * Saves a query built from the request parameters, either as a new user view or as an update of an
 * existing one, then commits it and shows the query views. performAction delegates to saveQuery,
 * which reads the session's "currBean" for the current view id, collects all request parameters
 * into a Properties object and derives the view path. It then calls createNewQueryView when the
 * mapping path equals PDMConstants.SAVE_QUERY and updateQueryView otherwise, and applies the
 * view's data graph through ciService. On success the session's "currBean" is replaced with a
 * query view bean; on a DMServiceException the code picks a failure forward and records filtered
 * errors on the request.
 */
package com.ibm.wps.pdm.action.query;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.wps.pdm.PDMConstants;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.PDMResourceHandler;
import com.ibm.wps.pdm.action.document.PDMSendLinkAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMQueryViewBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.QueryUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//Handles the save query action used through the user interface.
//
//This action is used when the user saves a new or updated query.
//
public class PDMSaveQueryAction extends PDMPortletBaseAction {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Log log = LogFactory.getLog(PDMSaveQueryAction.class);

	/**
	 * Perform the action.
	 * Saves the query from the request parameters and shows the query views.
	 * 
	 * @param pRequest
	 *            the request to process
	 * @param pResponse
	 *            the response to process
	 * @param mapping
	 *            the mapping used to select this instance
	 * 
	 * @return the Success forward, or a failure forward if saving failed.
	 */
	public ActionForward performAction(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping)
		throws Exception {

		if (log.isEntryExitEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "");

		PortletSession pSession = pRequest.getPortletSession();
		PDMPortletEnvironment ppe =
			(PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

		WpsActionServlet servlet = (WpsActionServlet) getServlet();
		PortletConfig pConfig = servlet.getPortletConfig();

		UserView userView = null;
		// The view name builds both the stored path ("_view_" + viewName) and the error paths; a
		// null or blank name on a new save makes createNewQueryView throw a DMServiceException,
		// which is handled below like any other save failure.
		String viewName = pRequest.getParameter("viewName");
		ActionForward forward = null;

		try {

			userView = saveQuery(pRequest, pResponse, pSession, mapping, cEnv, viewName);

			// The "fvQueryViews" state is passed to PDMQueryViewBean.create so the success page
			// lists the query views under the saved view's model path.
			PDMViewBean.Options options = (PDMViewBean.Options) PDMViewBean.createOptions();
			options.setState("fvQueryViews");

			// Show the user the query views.
			PDMQueryViewBean db =
				PDMQueryViewBean.create(userView.getModelPath(), pRequest, pResponse, pConfig, options);
			pRequest.setAttribute("PDMBean", db);
			// Replacing "currBean" with the query view bean means a later save through saveQuery
			// finds a PDMQueryViewBean and reads its view id.
			pSession.setAttribute("currBean", db);
			pSession.setAttribute(
				"pdmHelpFile",
				"pdmMain");
			forward = mapping.findForward("Success");

		} catch (DMServiceException e) {

			if (log.isDebugEnabled())
				log.trace(
					"performAction",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					"catching DMServiceException = " + e.getErrorMessage());

			// When a view already exists under "_view_" + viewName, the query failure forward is
			// used; otherwise the general failure forward is used.
			if (ciService.exists(cEnv, "_view_" + viewName)) {
				forward = setupQueryFailure(mapping, pRequest, pResponse, pConfig);
			} else {
				forward = setupFailure(mapping, pRequest, pResponse, pConfig);
			}

			// This is the same mapping test saveQuery uses to choose between create and update, so
			// each kind of save reports its errors through its own filter.
			if (mapping.getPath().equals(PDMConstants.SAVE_QUERY))
				PDMResourceHandler.filterSaveNewQueryFolderErrors(pRequest, e, "/" + viewName);
			else
				PDMResourceHandler.filterSaveQueryFolderErrors(pRequest, e, "/" + viewName);

		}

		if (log.isEntryExitEnabled())
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		return forward;

	}

	private UserView saveQuery(
		PortletRequest pRequest,
		PortletResponse pResponse,
		PortletSession pSession,
		ActionMapping mapping,
		ContentAPIEnvironment cEnv,
		String newViewName)
		throws Exception, DMServiceException {

		if (log.isEntryExitEnabled())
			log.trace(
				"saveQuery",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = "
					+ mapping.getPath()
					+ ", cEnv = "
					+ cEnv
					+ ", new view name = "
					+ newViewName);

		PDMBaseBean currBean = (PDMBaseBean) pSession.getAttribute("currBean");
		UserView userView = null;

		String currentViewId = null;

		// Get current view id if in a view/query.
		if (PDMQueryViewBean.class.isInstance(currBean)) {
			if (log.isDebugEnabled())
				log.trace(
					"saveQuery",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					"currBean is a PDMQueryViewBean");

			PDMQueryViewBean currQBean =
				(PDMQueryViewBean) pSession.getAttribute("currBean");
			currentViewId = currQBean.getViewId();
			// The leading slash is removed so the id can be compared with the "_view_" path; for
			// example "/_view_Sales" becomes "_view_Sales".
			if (currentViewId != null && currentViewId.startsWith("/"))
				currentViewId = currentViewId.substring(1);

			if (log.isDebugEnabled())
				log.trace(
					"saveQuery",
					com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,
					"currentViewId = " + currentViewId);
		}
		// Get the query string parameters.
		Enumeration enumNames = pRequest.getParameterNames();
		Properties props = new Properties();
		// Every parameter, including viewName and linkEnable, ends up in props, so it feeds both
		// the query string and the stored uihint; for a multi-valued parameter getParameter gives
		// only one value.
		while (enumNames.hasMoreElements()) {
			String key = (String) enumNames.nextElement();
			String val = pRequest.getParameter(key);
			props.put(key, val);
		}

		// Convert the request parameters into the query string.
		String queryString = QueryUtil.convertPropsToQueryString(props);

		String path = "_view_" + newViewName;

		// Example: saving as "Sales2" while the current view is "_view_Sales" gives path
		// "_view_Sales2", which differs, so queryViewPath becomes "_view_Sales" and an update
		// loads the old view and renames it. With no current view, queryViewPath equals path.
		String queryViewPath = path;
		if (currentViewId != null && !path.equals(currentViewId)) {
			queryViewPath = currentViewId;
		}

		if (mapping.getPath().equals(PDMConstants.SAVE_QUERY))
			userView = createNewQueryView(cEnv, newViewName, queryViewPath, queryString, props);
		else
			userView =
				updateQueryView(
					pRequest,
					pResponse,
					mapping,
					cEnv,
					newViewName,
					path,
					queryViewPath,
					queryString,
					props);

		// Neither helper commits anything, so this call is what persists the created or modified
		// view; skipping it would leave the change only in memory.
		OutputViewContainer outputViewContainer =
			ciService.applyChanges(cEnv, userView.getDataGraph());

		DMMessageUtil.handleOutputView(outputViewContainer, pRequest);

		if (log.isEntryExitEnabled())
			log.trace(
				"saveQuery",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"userView = " + userView);
		return userView;

	}

	private UserView createNewQueryView(
		ContentAPIEnvironment cEnv,
		String newViewName,
		String queryViewPath,
		String queryString,
		Properties props)
		throws DMServiceException {

		if (log.isEntryExitEnabled())
			log.trace(
				"createNewQueryView",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"newViewName = " + newViewName);

		UserView userView = null;
		// Trimming makes a name of only spaces count as empty as well.
		if (newViewName == null || newViewName.trim().equals("")) {

			throw new DMServiceException(
				DMFactory.createErrorMessage("DM_" + "SAVE_FOLDER" + "_invalid_folder_name", null, null));
		}
		ContentLibrary contentLibrary =
			(ContentLibrary) ciService.getItem(cEnv, "/");
		// The root content library is the parent, and queryViewPath (which may be the current
		// view's id rather than the new path) is passed along with the name and query string.
		userView = DMFactory.createUserView(contentLibrary, queryViewPath, newViewName, queryString);

		// Store the request properties as the view's uihint.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(baos);
		// Properties.list writes a header line followed by key=value lines, shortening values
		// longer than 40 characters, and this text becomes the view's uihint.
		props.list(out);
		String uihint = baos.toString();

		userView.setUihint(uihint);

		if (log.isEntryExitEnabled())
			log.trace(
				"createNewQueryView",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"userView = " + userView);
		return userView;

	}

	private UserView updateQueryView(
		PortletRequest pRequest,
		PortletResponse pResponse,
		ActionMapping mapping,
		ContentAPIEnvironment cEnv,
		String viewName,
		String path,
		String queryViewPath,
		String queryString,
		Properties props)
		throws Exception {

		if (log.isEntryExitEnabled())
			log.trace(
				"updateQueryView",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"mapping = "
					+ mapping.getPath()
					+ ", cEnv = "
					+ cEnv
					+ ", viewName = "
					+ viewName
					+ ", path = "
					+ path
					+ ", queryViewPath = "
					+ queryViewPath);

		// The existing view is loaded from queryViewPath and then renamed to path, so saving under
		// a new name changes that same view instead of copying it.
		UserView userView = (UserView) ciService.getItem(cEnv, queryViewPath);
		userView.setName(path);
		userView.setTitle(viewName);
		userView.setQuery(queryString);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(baos);
		props.list(out);
		String uihint = baos.toString();
		userView.setUihint(uihint);

		// Boolean.valueOf treats only "true", ignoring case, as true, so any other value skips
		// sending the link.
		if (pRequest.getParameter("linkEnable") != null
			&& Boolean.valueOf(pRequest.getParameter("linkEnable")).booleanValue()) {

			PDMSendLinkAction.getInstance().sendLink(pRequest, pResponse, mapping, false, true);
		}

		if (log.isEntryExitEnabled())
			log.trace(
				"updateQueryView",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT,
				"userView = " + userView);
		return userView;

	}

}
