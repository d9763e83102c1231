/*
 * Shows a flight booking form for a human task and completes that task with a booking decision. A
 * launch action carrying the portal page context comes first: processAction stores its task ID,
 * task UI handle and return page in the portlet session and drops any cached travel request.
 * doView then loads the task's input message into the session on demand and hands the page the
 * chosen flight, airport code lists and an action URL. A later Book or Do not book action builds
 * the task's output message, completes the task, closes the dynamic task UI and redirects to the
 * stored return page.
 */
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
import com.ibm.wps.processintegration.sample.util.SampleUtil;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;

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
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

import org.apache.wsif.WSIFMessage;

public class FlightBookPortlet extends GenericPortlet {

	/**
	 * Set once in init and shared by every request this portlet instance serves; all task lookups,
	 * message creation and completion go through it.
	 */
	TaskManagerDelegate taskManager = null;
	TaskUIManager taskUIManager = null;
	
	public static final String SERVICE_TASKUIMANAGER = "portletservice/com.ibm.portal.portlet.service.taskui.TaskUIManager";
	public static final String SERVICE_TASKMANAGERDELEGATEFACTORY = "portletservice/com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService";
	
	public static final String SESSION_TASKID = "TaskID";
	public static final String SESSION_TRAVELREQUEST = "TravelRequest";
	public static final String SESSION_TASKUIHANDLE="TaskUIHandle";
	public static final String SESSION_RETURNPAGEID="ReturnPageID";
	
	/**
	 * Request attribute names under which doView passes the airport code and description arrays
	 * from SampleUtil to the page.
	 */
	public static final String PARAMETER_IATACODES="IATACodes";
	public static final String PARAMETER_IATADESCRIPTIONS="IATADescriptions";
	public static final String PARAMETER_FLIGHT="Flight_0";
	
	/**
	 * Request parameter names that the Book branch of processAction reads to build the
	 * FlightReservation; they must match the submitted form field names exactly.
	 */
	public static final String PARAMETER_FLIGHTSOURCEAIRPORT="FlightSourceAiport";
	public static final String PARAMETER_FLIGHTDESTINATIONAIRPORT="FlightDestinationAiport";
	public static final String PARAMETER_FLIGHTAIRLINE="FlightAirline";
	public static final String PARAMETER_FLIGHTCLASS="FlightClass";
	public static final String PARAMETER_STARTDATE="StartDate";
	public static final String PARAMETER_STARTTIME="StartTime";
	public static final String PARAMETER_ENDDATE="EndDate";
	public static final String PARAMETER_ENDTIME="EndTime";
	public static final String PARAMETER_SEATCLASS="Seatclass";
	public static final String PARAMETER_FLIGHTPRICE="Price";
	public static final String PARAMETER_SELECTEDFLIGHT="SelectedFlight";
	
	public static final String PARAMETER_ACTION="action";
	/**
	 * processAction dispatches on this parameter, not on PARAMETER_ACTION, so the action=Submit
	 * value that doView puts on its URL by itself selects neither branch.
	 */
	public static final String PARAMETER_PERFORMED_ACTION="performedAction";
	public static final String PARAMETER_SPECIALACTION = "com.ibm.portal.action";
	public static final String PARAMETER_PAGECONTEXT = "com.ibm.portal.pagecontext.context";
	
	public static final String ACTION_BOOK="Book";
	/**
	 * Compared with String.equals, so the submitted value must contain the space and match case
	 * exactly.
	 */
	public static final String ACTION_DONOTBOOK="Do not book";
	public static final String ACTION_SUBMIT="Submit";
	public static final String ACTION_PAGECONTEXT="com.ibm.portal.pagecontext.receive";

	public static final String URL_ACTION="actionURL";
	
	public static final String CONTENTTYPE = "text/html";
	
	public static final String JSP_VIEW="/WEB-INF/jsp/FlightBookPortlet/FlightBookPortlet.jsp";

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
			// Kept for processAction, which uses it to close the dynamic task UI and switch to the
			// return page after completing a task.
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
				"FlightBookPortlet: An error occurred during execution of init(): ",
				ne);
			throw new UnavailableException("FlightBookPortlet: task manager is not available");
		} catch (TaskManagerDelegateFactoryServiceException e) {
			getPortletContext().log(
				"FlightBookPortlet: An error occurred during execution of init(): ",
				e);
			throw new UnavailableException("FlightBookPortlet: task manager is not available");
		}

	}

	/**
	 * Gets the TravelRequest object using the TaskManagerDelegate
	 * @param request
	 */
	public void getTravelRequest(PortletRequest request) {
		// Relies on the task ID that the page-context branch of processAction put in the session;
		// on TaskException it only logs, leaving SESSION_TRAVELREQUEST unset, so callers re-read
		// the attribute and handle null.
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
				"FlightBookPortlet: An error occurred during execution of getTravelRequest(): ",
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
			// The cached copy is reused across renders until the page-context branch removes it
			// for a new task.
			getTravelRequest(request);
		}
		
		String taskID = (String)session.getAttribute(SESSION_TASKID);

	    TravelRequestInputMessage travelRequest=(TravelRequestInputMessage)session.getAttribute(SESSION_TRAVELREQUEST);
		// The placeholder keeps the page from receiving null. It is removed after the page, so
		// getTravelRequest is retried on later renders.
		boolean placeholder=travelRequest==null;
		if(placeholder){travelRequest=new TravelRequestInputMessage();session.setAttribute(SESSION_TRAVELREQUEST,travelRequest);}
		// The selected flight is read from application scope, where other portlets of the same
		// application can put it, and copied into this portlet's own scope on every render,
		// including a null value.
		FlightReservation flightReservation=(FlightReservation)session.getAttribute("SelectedFlightReservation",PortletSession.APPLICATION_SCOPE);
		session.setAttribute(PARAMETER_SELECTEDFLIGHT,flightReservation);
		// Unlike the travel request placeholder, this empty reservation is left in session; the
		// next render overwrites it with whatever application scope then holds.
		if(flightReservation==null){flightReservation=new FlightReservation();session.setAttribute(PARAMETER_SELECTEDFLIGHT,flightReservation);}
	
		request.setAttribute(PARAMETER_IATACODES,SampleUtil.IATAcodes);
		request.setAttribute(PARAMETER_IATADESCRIPTIONS,SampleUtil.IATAdescs);
	
		// No portlet mode is set on this URL, so it keeps the current mode.
		PortletURL actionurl = response.createActionURL();
		actionurl.setParameter(PARAMETER_ACTION, ACTION_SUBMIT);
		request.setAttribute(URL_ACTION, actionurl.toString());	
		// include the FlightBookPortlet.jsp which renders the UI
		PortletContext portletContext = getPortletContext();
			PortletRequestDispatcher portletRequestDispatcher =
		portletContext.getRequestDispatcher(JSP_VIEW);
			portletRequestDispatcher.include(request, response);
		// Only the placeholder is removed; a travel request that getTravelRequest actually loaded
		// stays cached.
		if(placeholder){session.removeAttribute(SESSION_TRAVELREQUEST);}
	}
	
	   /**
	   * Process the action: complete the task
	   *
	 * Creates and sets the output message with the book status,
	 * completes the task and returns to the stored return page.
	 */
	public void processAction(ActionRequest request, ActionResponse response)
		throws PortletException, IOException {
		
		try {

			// A null value means no decision was submitted, and the request falls through to the
			// page-context check only.
			String action = request.getParameter(PARAMETER_PERFORMED_ACTION);
			PortletSession portletSession = request.getPortletSession();

			//Retrieve username (first & last)
			Object userInfo = request.getAttribute(PortletRequest.USER_INFO);
			// Given name and family name are joined with one space, e.g. given "G" and family "F"
			// give "G F"; with only a family name the result is " F", and with no user info it is
			// the empty string.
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
			// The decision branch runs before the page-context branch, so a task ID must already
			// be in session from an earlier launch action.
			if (action != null) {
				
				WSIFMessage outputMessage = null;
				ClientObjectWrapper cow = null;
				String taskID = (String)portletSession.getAttribute(SESSION_TASKID);
				TravelRequestInputMessage travelRequest =
					(TravelRequestInputMessage)portletSession.getAttribute(SESSION_TRAVELREQUEST);
				// Falls back first to a fresh load from the task, then to an empty message that is
				// used locally but not stored in session.
				if (travelRequest == null) {
					getTravelRequest(request);
					travelRequest = (TravelRequestInputMessage)portletSession.getAttribute(SESSION_TRAVELREQUEST);
					if (travelRequest == null) {
						travelRequest = new TravelRequestInputMessage();
					}
				}
				BookTravelOutputMessage bookStatus = null;

				// Both decisions need an output message of the task's declared output type;
				// createMessage returns it wrapped in cow, and cow is what setOutputMessage later
				// sends.
				if(action.equals(ACTION_BOOK)||action.equals(ACTION_DONOTBOOK)) {
					// Clearing the application-scope selection keeps doView from showing this
					// flight for the next task.
					portletSession.removeAttribute("SelectedFlightReservation",PortletSession.APPLICATION_SCOPE);
					// get the input message
					WSIFMessage message = (WSIFMessage)
						taskManager.getInputMessage(taskID).getObject();
					
					// get the output message
					Task task = taskManager.getTask(taskID);
					// The message type name comes from the task itself, so the output message
					// matches whatever type the task declares.
					cow = taskManager.createMessage(taskID, task.getOutputMessageTypeName());
					outputMessage = (WSIFMessage)cow.getObject();
					
					// create the output message wrapper
					bookStatus = new BookTravelOutputMessage(outputMessage);
				}
				if(action.equals(ACTION_BOOK)) {
					FlightReservation flightReservation=new FlightReservation();
					flightReservation.setSourceairport(request.getParameter(PARAMETER_FLIGHTSOURCEAIRPORT));
					flightReservation.setDestinationairport(request.getParameter(PARAMETER_FLIGHTDESTINATIONAIRPORT));
					flightReservation.setStartdate(request.getParameter(PARAMETER_STARTDATE));
					flightReservation.setEnddate(request.getParameter(PARAMETER_ENDDATE));
					flightReservation.setStarttime(request.getParameter(PARAMETER_STARTTIME));
					flightReservation.setEndtime(request.getParameter(PARAMETER_ENDTIME));
					flightReservation.setSeatclass(request.getParameter(PARAMETER_SEATCLASS));
					flightReservation.setAirline(request.getParameter(PARAMETER_FLIGHTAIRLINE));
					// A missing or non-numeric price makes the Float constructor throw
					// NumberFormatException, which neither catch clause handles, so it leaves
					// processAction before the task is completed.
					flightReservation.setPrice(new Float(request.getParameter(PARAMETER_FLIGHTPRICE)));
					// set the bookstatus = true
					bookStatus.setStatus(true);
					// set the other fields
					bookStatus.setID("0");
					// These fields are copied from the session request. If that could not be
					// loaded, an empty placeholder's values are copied as they are.
					bookStatus.setReason(travelRequest.getReason());
					bookStatus.setDestination(travelRequest.getDestination());
					bookStatus.setStartDate(travelRequest.getStartDate());
					bookStatus.setRequestor(travelRequest.getRequestor());
					// The reservation carries the raw request strings, including null for any
					// parameter that was not sent.
					bookStatus.setFlightReservation(flightReservation);
					// Applied to the same outputMessage that cow wraps, before setOutputMessage;
					// the returned wrapper is not kept.
					createApprovalStatusMessage(outputMessage, userName.toString(), true);
					// The output message has to be set before complete is called, since completion
					// takes the task's current output.
					taskManager.setOutputMessage(taskID, cow);
							
					// complete the task
					taskManager.complete(taskID);
	
					// close the dynamic task UI
										
					TaskUIHandle taskUIHandle = (TaskUIHandle)portletSession.getAttribute(SESSION_TASKUIHANDLE);
					// Both values come from the session attributes stored by the page-context
					// branch when the task UI was launched.
					ObjectID returnPageID = (ObjectID)portletSession.getAttribute(SESSION_RETURNPAGEID);
		
					// The dynamic UI is closed before setPage switches the portal to the return
					// page.
					taskUIManager.closeDynamicUI(request, response, taskUIHandle);
				
					// redirect to the return page
					taskUIManager.setPage(request, response, returnPageID);

				} else if(action.equals(ACTION_DONOTBOOK)) {
					// set the bookstatus = false
					bookStatus.setStatus(false);
					// The approval flag is true here as well; only the book status set above tells
					// the two outcomes apart, and no reservation or request fields are copied.
					createApprovalStatusMessage(outputMessage, userName.toString(), true);
					taskManager.setOutputMessage(taskID, cow);
							
					// complete the task
					taskManager.complete(taskID);
	
							// close the dynamic task UI
										
					TaskUIHandle taskUIHandle = (TaskUIHandle)portletSession.getAttribute(SESSION_TASKUIHANDLE);
					ObjectID returnPageID = (ObjectID)portletSession.getAttribute(SESSION_RETURNPAGEID);
		
					// Same close-then-redirect order as the Book branch.
					taskUIManager.closeDynamicUI(request, response, taskUIHandle);
				
					// redirect to the return page
					taskUIManager.setPage(request, response, returnPageID);
				} 
			}
			
					// Receive the page context passed when the task UI is launched
			String specialAction = request.getParameter(PARAMETER_SPECIALACTION);
			// Checked after the decision branch in the same request, so both can run if both
			// parameters are present.
			if (specialAction != null && specialAction.equals(ACTION_PAGECONTEXT)) {
				// get the PageContext values
				Map pageContext = (Map)request.getAttribute(PARAMETER_PAGECONTEXT);

				// get the PageContext values
				String taskID = (String)pageContext.get(SESSION_TASKID);
				// The page context uses the same key strings as the session attributes, so the
				// values are copied across unchanged.
				TaskUIHandle taskUIHandle = (TaskUIHandle)pageContext.get(SESSION_TASKUIHANDLE);
				ObjectID returnPageID = (ObjectID)pageContext.get(SESSION_RETURNPAGEID);
		
				// store the PageContext values in the Portlet Session
				portletSession.setAttribute(SESSION_TASKID, taskID);
				portletSession.setAttribute(SESSION_TASKUIHANDLE, taskUIHandle);
				portletSession.setAttribute(SESSION_RETURNPAGEID, returnPageID);
				// Removing the cached request makes the next doView load the input message of the
				// newly received task.
				portletSession.removeAttribute(SESSION_TRAVELREQUEST);
			}
	
		} catch (TaskException e) {
			// Task failures are logged and not rethrown, so the action ends normally and the next
			// render shows the current page again.
			getPortletContext().log(
				"FlightBookPortlet: An error occurred during execution of processAction(): ",
				e);
		} catch (TaskUIManagerException tuime) {
				// A task UI failure here can occur after complete has already succeeded for the
				// task.
				getPortletContext().log(
					"FlightBookPortlet: An error occurred during execution of processAction(): ",
					tuime);
		}
	}

	/**
	 * Creates the ApprovalStatusMessage object, wrapping the WSIFMessage
	 * and setting the approved boolean.
	 * @param status
	 */
	private ApprovalStatusMessage createApprovalStatusMessage(WSIFMessage message, 
		String userName, boolean status) {
		// create the ApprovalStatusMessage wrapper
		ApprovalStatusMessage approvalStatus = new ApprovalStatusMessage(message);

		// set the setManagerApprove and worker field
		approvalStatus.setManagerApproved(status);
		// The worker name may be empty when the request carries no user info.
		approvalStatus.setWorker(userName);

		// Returning the wrapper lets callers use it, though both calls in processAction discard
		// it.
		return approvalStatus;
	}
	
}
