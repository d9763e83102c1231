package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.portal.portlet.service.taskui.TaskUIManager;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.portal.taskui.TaskUIManagerException;
import com.ibm.task.api.ClientObjectWrapper;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;

import java.io.IOException;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

import org.apache.wsif.WSIFMessage;

/**
 * Portlet that shows one travel request for approval and completes its human task with the
 * manager's decision. The task ID, UI handle and return page arrive through the page-context
 * action and are kept in the portlet session.
 */
public class ApprovePortlet extends GenericPortlet {

	/**
	 * One portlet instance serves all users, so these fields are shared by concurrent requests.
	 * They stay null if init() fails.
	 */
	TaskManagerDelegate taskManager = null;
	TaskUIManager taskUIManager = null;

	public static final String SERVICE_TASKUIMANAGER = "portletservice/com.ibm.portal.portlet.service.taskui.TaskUIManager";
	public static final String SERVICE_TASKMANAGERDELEGATEFACTORY = "portletservice/com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService";

	public static final String SESSION_TASKID = "TaskID";
	public static final String SESSION_TRAVELREQUEST = "TravelRequest";
	public static final String SESSION_TASKUIHANDLE = "TaskUIHandle";
	public static final String SESSION_RETURNPAGEID = "ReturnPageID";
	
	public static final String PARAMETER_ACTION = "action";
	/**
	 * This holds the same string as SESSION_TASKID, which is also the page-context key.
	 */
	public static final String PARAMETER_TASKID = "TaskID";
	public static final String PARAMETER_SPECIALACTION = "com.ibm.portal.action";
	public static final String PARAMETER_PAGECONTEXT = "com.ibm.portal.pagecontext.context";

	/**
	 * Matched with equals(), so the submitted action value must match exactly, including case.
	 */
	public static final String ACTION_APPROVE = "Approve";
	public static final String ACTION_REJECT = "Reject";
	public static final String ACTION_PAGECONTEXT = "com.ibm.portal.pagecontext.receive";

	public static final String URL_APPROVE = "approveURL";
	public static final String URL_REJECT = "rejectURL";
	
	public static final String CONTENTTYPE = "text/html";

	public static final String JSP_VIEW = "/WEB-INF/jsp/ApprovePortlet/Approve.jsp";

	public static final String USERINFO_GIVENNAME = "user.name.given";
	public static final String USERINFO_FAMILYNAME = "user.name.family";
	
	public void init(PortletConfig portletConfig)
			throws PortletException, UnavailableException {
		super.init(portletConfig);
		Context ctx = null;

		// A lookup failure is logged and reported as UnavailableException, so the portlet does not
		// go into service with a null task manager.
		try {
			// initialize this portlet
			ctx = new InitialContext();

			// get the TaskUIManager
			PortletServiceHome taskUIManagerHome =
				(PortletServiceHome) ctx.lookup(SERVICE_TASKUIMANAGER);
			taskUIManager =
				(TaskUIManager) taskUIManagerHome.getPortletService(TaskUIManager.class);

			// get the TaskManager
			PortletServiceHome taskManagerDelegateFactoryServiceHome =
				(PortletServiceHome) ctx.lookup(SERVICE_TASKMANAGERDELEGATEFACTORY);
			TaskManagerDelegateFactoryService taskManagerDelegateFactoryService =
				(TaskManagerDelegateFactoryService) taskManagerDelegateFactoryServiceHome
				.getPortletService(TaskManagerDelegateFactoryService.class);
			taskManager = taskManagerDelegateFactoryService.getTaskManagerDelegate();
		} catch (NamingException ne) {
			getPortletContext().log(
				"ApprovePortlet: An error occurred during execution of init(): ",
				ne);
			throw new UnavailableException("ApprovePortlet: task manager is not available");
		} catch (TaskManagerDelegateFactoryServiceException e) {
			getPortletContext().log(
				"ApprovePortlet: An error occurred during execution of init(): ",
				e);
			throw new UnavailableException("ApprovePortlet: task manager is not available");
		}

	}

	/**
	 * Gets the TravelRequest object using the TaskManagerDelegate
	 * @param request
	 */
	public void getTravelRequest(PortletRequest request) {
		// This reads the task ID stored by the page-context action. On TaskException nothing is
		// stored, so doView tries again on the next render.
		PortletSession session = request.getPortletSession();

		try {
			// get the taskID
			String taskID = (String)session.getAttribute(SESSION_TASKID);

			// get the input message
			WSIFMessage message = (WSIFMessage)
				taskManager.getInputMessage(taskID).getObject();

			// translate the WSIFMessage back to a TravelRequestInputMessage object
			TravelRequestInputMessage travelRequest = new
				TravelRequestInputMessage(message);

			// store the TravelRequestInputMessage object in the portlet session
			session.setAttribute(SESSION_TRAVELREQUEST, travelRequest);
		} catch (TaskException e) {
			getPortletContext().log(
				"ApprovePortlet: An error occurred during execution of getTravelRequest(): ",
				e);
		}
	}

	public void doView(RenderRequest request, RenderResponse response)
		throws PortletException, IOException {
		response.setContentType(CONTENTTYPE);

		PortletSession session = request.getPortletSession();

		// Get the TravelRequestInputMessage object, using the TaskManagerDelegate
		// if not already stored in the portlet session
		if (session.getAttribute(SESSION_TRAVELREQUEST) == null) {
			// This fetches only while the session holds no request, so later renders reuse the
			// cached copy.
			getTravelRequest(request);
		}

		String taskID = (String)session.getAttribute(SESSION_TASKID);
		PortletURL purl;

		// create and store the approve action URL string as
		// attribute in the request.
		purl = response.createActionURL();
		purl.setPortletMode(PortletMode.VIEW);
		purl.setParameter(PARAMETER_ACTION,ACTION_APPROVE);
		// processAction reads the task ID from the session, not from this parameter.
		purl.setParameter(PARAMETER_TASKID,taskID);
		request.setAttribute(URL_APPROVE, purl.toString());

		// create and store the reject action URL string as
		// attribute in the request.
		purl = response.createActionURL();
		purl.setPortletMode(PortletMode.VIEW);
		purl.setParameter(PARAMETER_ACTION,ACTION_REJECT);
		purl.setParameter(PARAMETER_TASKID,taskID);
		request.setAttribute(URL_REJECT, purl.toString());

		// include the Approve.jsp which renders the UI
		PortletContext portletContext = getPortletContext();
		PortletRequestDispatcher portletRequestDispatcher =
			portletContext.getRequestDispatcher(JSP_VIEW);
		portletRequestDispatcher.include(request, response);
	}

	/**
	 * Process the action: complete the task
	 *
	 * Creates and sets the output message with the approval status,
	 * completes the task and returns to the stored return page.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
		throws PortletException, IOException {

		try {

			String action = request.getParameter(PARAMETER_ACTION);
			PortletSession portletSession = request.getPortletSession();
			
			//Retrieve username (first & last)
			Object userInfo = request.getAttribute(PortletRequest.USER_INFO);
			// Example: given "Ann" and family "Lee" give "Ann Lee". Only a family name gives "
			// Lee" with a leading space. No user info gives "", which is still passed on as the
			// worker.
			StringBuffer userName = new StringBuffer();
			if (userInfo != null) {
				Object givenName = ((Map)userInfo).get(USERINFO_GIVENNAME);
				if (givenName != null)
					userName.append((String)givenName);
				Object familyName = ((Map)userInfo).get(USERINFO_FAMILYNAME);
				if (familyName != null) {
					userName.append(" ");
					userName.append((String)familyName);
				}
			}

			// take action if user presses one of the approve, reject buttons
			if (ACTION_APPROVE.equals(action)) {

				// The task ID comes from the session, stored by an earlier page-context action;
				// the TaskID parameter on the URL is not read.
				String taskID = (String)portletSession.getAttribute(SESSION_TASKID);

				// get the output message
				Task task = taskManager.getTask(taskID);
				// This is an empty message of the task's output type; the approval fields are
				// written into it before it is set on the task.
				ClientObjectWrapper cow = taskManager.createMessage(taskID, task.getOutputMessageTypeName());
				WSIFMessage message = (WSIFMessage)cow.getObject();

				// create the approve status message
				createApprovalStatusMessage(message, userName.toString(), true);

				// set the output message
				taskManager.setOutputMessage(taskID, cow);

				// complete the task
				taskManager.complete(taskID);
				
				// close the dynamic task UI

				TaskUIHandle taskUIHandle = (TaskUIHandle)portletSession.getAttribute(SESSION_TASKUIHANDLE);
				ObjectID returnPageID = (ObjectID)portletSession.getAttribute(SESSION_RETURNPAGEID);
				// This is reached only after complete() succeeded. A TaskException above skips the
				// close and the redirect, leaving the user on this page.
				taskUIManager.closeDynamicUI(request, response, taskUIHandle);

				// redirect to the return page
				taskUIManager.setPage(request, response, returnPageID);
			} else if (ACTION_REJECT.equals(action)) {

				String taskID = (String)portletSession.getAttribute(SESSION_TASKID);

				// get the output message
				Task task = taskManager.getTask(taskID);
				ClientObjectWrapper cow = taskManager.createMessage(taskID, task.getOutputMessageTypeName());
				WSIFMessage message = (WSIFMessage)cow.getObject();

				// create the approve status message
				createApprovalStatusMessage(message, userName.toString(), false);

				// set the output message
				taskManager.setOutputMessage(taskID, cow);

				// complete the task
				taskManager.complete(taskID);
				
				TaskUIHandle taskUIHandle = (TaskUIHandle)portletSession.getAttribute(SESSION_TASKUIHANDLE);
				ObjectID returnPageID = (ObjectID)portletSession.getAttribute(SESSION_RETURNPAGEID);
				// close the dynamic UI
				taskUIManager.closeDynamicUI(request, response, taskUIHandle);

				// redirect to the return page
				taskUIManager.setPage(request, response, returnPageID);
			}

			// Receive the page context passed when the task UI is launched
			String specialAction = request.getParameter(PARAMETER_SPECIALACTION);
			// This runs after the button handling, in the same request. The page-context map must
			// use the keys TaskID, TaskUIHandle and ReturnPageID, the same strings as the SESSION_
			// constants. If the attribute is absent, the map is null and get() throws
			// NullPointerException.
			if (specialAction != null && specialAction.equals(ACTION_PAGECONTEXT)) {
				// get the PageContext values
				Map pageContext = (Map)request.getAttribute(PARAMETER_PAGECONTEXT);
				
				// get the PageContext objects
				String taskID = (String)pageContext.get(SESSION_TASKID);
				TaskUIHandle taskUIHandle = (TaskUIHandle)pageContext.get(SESSION_TASKUIHANDLE);
				ObjectID returnPageID = (ObjectID)pageContext.get(SESSION_RETURNPAGEID);
				
				// store the PageContext objects in the Portlet Session
				portletSession.setAttribute(SESSION_TASKID, taskID);
				portletSession.removeAttribute(SESSION_TRAVELREQUEST);
				portletSession.setAttribute(SESSION_TASKUIHANDLE, taskUIHandle);
				portletSession.setAttribute(SESSION_RETURNPAGEID, returnPageID);
			}

		} catch (TaskException e) {
			// Errors are only logged. No redirect is set, so the portlet renders again with the
			// session unchanged.
			getPortletContext().log(
				"ApprovePortlet: An error occurred during execution of processAction(): ",
				e);
		} catch (TaskUIManagerException tuime) {
			getPortletContext().log(
				"ApprovePortlet: An error occurred during execution of processAction(): ",
				tuime);
		}

	}


	/**
	 * Creates the ApprovalStatusMessage object, wrapping the WSIFMessage
	 * and setting the approved boolean.
	 * @param approved
	 */
	private ApprovalStatusMessage createApprovalStatusMessage(
		WSIFMessage message, String userName, boolean approved){
		// create the ApprovalStatusMessage wrapper
		ApprovalStatusMessage approvalStatus = new ApprovalStatusMessage(message);

		// set the setManagerApprove and worker field
		approvalStatus.setManagerApproved(approved);
		approvalStatus.setWorker(userName);

		return approvalStatus;
	}

}
