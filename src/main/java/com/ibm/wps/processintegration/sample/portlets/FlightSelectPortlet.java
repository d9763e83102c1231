package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.portal.ObjectID;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.portal.taskui.TaskUIHandle;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.processintegration.sample.util.SampleUtil;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

import org.apache.wsif.WSIFMessage;

/**
 * Portlet which allows the selection of the flight of the previously entered travel request.
 */
public class FlightSelectPortlet extends GenericPortlet
        {


    //	 Instance of the taskManager for all operations with human tasks
    TaskManagerDelegate taskManager = null;

    // JNDI strings for the task manager factory service
    public static final String SERVICE_TASKMANAGERDELEGATEFACTORY = "portletservice/com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService";

    // Session tags
    public static final String SESSION_TASKID             = "TaskID";
    public static final String SESSION_TRAVELREQUEST      = "TravelRequest";
    public static final String SESSION_TASKUIHANDLE       = "TaskUIHandle";
    public static final String SESSION_RETURNPAGEID       = "ReturnPageID";
    public static final String PARAMETER_OID              = "OID";
    public static final String PARAMETER_FLIGHTCOLLECTION = "FlightCollection";

    public static final String PARAMETER_ACTION           = "action";
    public static final String PARAMETER_SPECIALACTION    = "com.ibm.portal.action";
    public static final String PARAMETER_SELECTEDFLIGHT   = "SelectedFlight";

    public static final String PARAMETER_SELECTEDFLIGHTRESERVATION = "SelectedFlightReservation";    
    public static final String PARAMETER_PAGECONTEXT = "com.ibm.portal.pagecontext.context";

    //	 Action tags
    public static final String ACTION_SUBMIT            = "Select";
    public static final String ACTION_PAGECONTEXT = "com.ibm.portal.pagecontext.receive";

    //	 Names of renderings variables

    public static final String URL_ACTION = "actionURL";

    // View settings
    public static final String CONTENTTYPE = "text/html";
    public static final String JSP_VIEW    = "/WEB-INF/jsp/FlightSelectPortlet/FlightSelectPortlet.jsp";



    /**
     * Gets the taskmanager service instance for all further calls.
     * 
     * @param portletConfig
     * @throws javax.portlet.PortletException
     * @throws javax.portlet.UnavailableException
     */
    public void init(PortletConfig portletConfig) throws PortletException,
            UnavailableException {
        // The superclass must be initialised first, because the catch blocks below call
        // getPortletContext().
        super.init(portletConfig);
        // A lookup failure is logged and reported as UnavailableException, so the portlet does
        // not go into service with taskManager left null.
        try {
            // Get the JNDI context
            Context ctx = new InitialContext();
            // Get Home of the factory service portlet service.
            PortletServiceHome taskManagerDelegateFactoryServiceHome = (PortletServiceHome) ctx
                    .lookup(SERVICE_TASKMANAGERDELEGATEFACTORY);
            // Get the factory service
            TaskManagerDelegateFactoryService taskManagerDelegateFactoryService = (TaskManagerDelegateFactoryService)
            taskManagerDelegateFactoryServiceHome
                    .getPortletService(TaskManagerDelegateFactoryService.class);
            // Get instance of Task Manager
            taskManager = taskManagerDelegateFactoryService.getTaskManagerDelegate();            
        } catch (NamingException e) {
            getPortletContext()
                    .log(
                            "FlightSelectPortlet: An error occurred during execution of init(): ",
                            e);
            throw new UnavailableException("FlightSelectPortlet: task manager is not available");
        } catch (TaskManagerDelegateFactoryServiceException e) {
            getPortletContext()
                    .log(
                            "FlightSelectPortlet: An error occurred during execution of init(): ",
                            e);
            throw new UnavailableException("FlightSelectPortlet: task manager is not available");
        }
    }

    /**
     * Gets the travel request data
     */
    public void getTravelRequest(PortletRequest request) {

        PortletSession session = request.getPortletSession();
        try {
            String taskID = (String)session.getAttribute(SESSION_TASKID);
            WSIFMessage message = (WSIFMessage)taskManager.getInputMessage(taskID).getObject();
            TravelRequestInputMessage travelRequest = new TravelRequestInputMessage(message);
            session.setAttribute(SESSION_TRAVELREQUEST, travelRequest);
        } catch (TaskException e) {
            getPortletContext()
                    .log(
                            "FlightSelectPortlet: An error occurred during execution of getTravelRequest(): ",
                            e);
        }
    }

    /**
     * Standard Portlet method to render the Portlet view.
     * 
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     * @throws java.io.IOException
     */
    public void doView(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {

        response.setContentType(CONTENTTYPE);

        PortletSession session = request.getPortletSession();

        // Retrieve the travel request information and put it into the session variable.
        // This is necessary as the active tasks should be retrieved only once. Otherwise the 
        // automatically calculated ID changes after a refresh. In order to show new tasks a 
        // refresh of the browser will be necessary.
        if (session.getAttribute(SESSION_TRAVELREQUEST) == null) {
            getTravelRequest(request);
        }

        // Get the collection of flight reservations from the session. If it hasn't been created
        // yet, create it and put it into the session
        Collection flightCollection =
                (Collection)session.getAttribute(PARAMETER_FLIGHTCOLLECTION);
        // The list is built once per task. processAction later indexes into this same stored
        // list, so the flight numbers in the rendered view must be positions in it.
        if (flightCollection == null) {
            flightCollection = SampleUtil.retrieveFlights(request);
            session.setAttribute(PARAMETER_FLIGHTCOLLECTION, flightCollection);
        }

        // Retrieve the oid from the request in order set it again during processAction
        // and retrieve the right information in the current Web Service Portal session
        String oid = request.getParameter(PARAMETER_OID);
        // The OID is passed on as a request attribute only when the request carries it; otherwise
        // the JSP sees no attribute.
        if (oid != null) {
            request.setAttribute(PARAMETER_OID, oid);
        }

        PortletURL actionURL = response.createActionURL();
        // processAction compares this value against ACTION_SUBMIT, so both must keep the same
        // string.
        actionURL.setParameter(PARAMETER_ACTION, ACTION_SUBMIT);

        // The URL is handed over as a string under the name the JSP reads.
        request.setAttribute(URL_ACTION, actionURL.toString());

        // Get the JSP to display from the internal JSP director
        PortletContext portletContext = getPortletContext();
        portletContext.getRequestDispatcher(JSP_VIEW).include(request, response);

    }

    /**
     * Receives action events, e.g. selecting a flight stores the selected flight reservation
     * in the application scope of the Portal session.
     * 
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     * @throws java.io.IOException
     */
    public void processAction(ActionRequest request, ActionResponse response)
            throws PortletException, IOException {

        // Retrieve parameters from the request
        String action = request.getParameter(PARAMETER_ACTION);
        PortletSession portletSession = request.getPortletSession();
         
        // The submit branch and the page-context branch below are independent; one request can
        // trigger both.
        if (ACTION_SUBMIT.equals(action)) {
            // The selected flight is a decimal index into the session list, for example "2" picks
            // the third reservation.
            String selectedFlightID = request.getParameter(PARAMETER_SELECTEDFLIGHT);        	
        	// The session list must be an ArrayList; doView stores whatever
        	// SampleUtil.retrieveFlights returned, so that method must return one.
        	ArrayList flightCollection = (ArrayList)portletSession.getAttribute(PARAMETER_FLIGHTCOLLECTION);
        	try {
        	    FlightReservation flightReservation = (FlightReservation)flightCollection.get(Integer.parseInt(selectedFlightID));
        	    // Application scope lets other portlets of the same application read the chosen
        	    // reservation from the shared session.
        	    portletSession.setAttribute(PARAMETER_SELECTEDFLIGHTRESERVATION, flightReservation, PortletSession.APPLICATION_SCOPE);
        	} catch (NumberFormatException e) {
        	    getPortletContext().log("FlightSelectPortlet: No valid flight selected: " + selectedFlightID, e);
        	} catch (IndexOutOfBoundsException e) {
        	    getPortletContext().log("FlightSelectPortlet: No valid flight selected: " + selectedFlightID, e);
        	}
        }

        // Retrieve the page context in order to get the TaskID, the TaskUIHandle and the page ObjectID
        String specialAction = request.getParameter(PARAMETER_SPECIALACTION);
        // This portal action delivers the context of the task page being opened. It is the only
        // place the task ID, UI handle and return page get into the session.
        if (specialAction != null &&
            specialAction.equals(ACTION_PAGECONTEXT)) {
            // The context map uses the same keys as the session tags, so the key constants must
            // stay equal to the names the portal puts in the map.
            Map contextMap = (Map)request.getAttribute(PARAMETER_PAGECONTEXT);
            String taskID = (String)contextMap.get(SESSION_TASKID);
            TaskUIHandle taskUIHandle = (TaskUIHandle)contextMap.get(SESSION_TASKUIHANDLE);
            ObjectID returnPageID = (ObjectID)contextMap.get(SESSION_RETURNPAGEID);

            // A null value from the map is stored as well. The JSR 168 portlet session treats a
            // null attribute value as a removal.
            portletSession.setAttribute(SESSION_TASKID, taskID);
            portletSession.setAttribute(SESSION_TASKUIHANDLE, taskUIHandle);
            portletSession.setAttribute(SESSION_RETURNPAGEID, returnPageID);
            // The new task's request and flights are loaded on the next render.
            portletSession.removeAttribute(SESSION_TRAVELREQUEST);
            portletSession.removeAttribute(PARAMETER_FLIGHTCOLLECTION);
        }

    }
}
