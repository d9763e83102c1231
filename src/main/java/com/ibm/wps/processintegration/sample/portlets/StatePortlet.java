package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.bpe.api.BpelException;
import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.bpe.api.PIID;
import com.ibm.bpe.api.ProcessException;
import com.ibm.bpe.api.ProcessInstanceData;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService;
import com.ibm.portal.taskmanager.TaskManagerDelegateFactoryServiceException;
import com.ibm.task.api.QueryResultSet;
import com.ibm.task.api.TKIID;
import com.ibm.task.api.Task;
import com.ibm.task.api.TaskException;
import com.ibm.task.api.TaskManagerDelegate;
import com.ibm.wps.processintegration.sample.util.WorkflowService;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage;
import com.ibm.wps.wfi.sample.FlightReservation;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.ejb.CreateException;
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
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.UnavailableException;

import org.apache.wsif.WSIFMessage;

/**
 * Portlet which shows the state of the running processes of the application.
 */
public class StatePortlet extends GenericPortlet
        {
    //	 Instance of the taskManager for all operations with human tasks
    TaskManagerDelegate taskManager = null;
    private WorkflowService workflowService = null;
    
    // JNDI strings for the task manager factory service
    public static final String SERVICE_TASKMANAGERDELEGATEFACTORY = "portletservice/com.ibm.portal.portlet.service.taskmanager.TaskManagerDelegateFactoryService";

    // Session tags
    public static final String SESSION_PROCESSINSTANCES   = "ProcessInstances";

    // Parameter names for rendering
    public static final String PARAMETER_STATEBEANVECTOR  = "StateBeanVector";
    public static final String PARAMETER_DESTINATION      = "Destination";
    public static final String PARAMETER_STARTDATE        = "StartDate";
    public static final String PARAMETER_APPROVALSTATUS   = "approvalStatus";
    public static final String PARAMETER_SELECTEDPROCESS  = "SelectedProcess";
    
    // Parameter names for action events
    public static final String PARAMETER_ACTION           = "action";
    public static final String PARAMETER_PERFORMED_ACTION = "performedAction";
    
    // Action names
    public static final String ACTION_TERMINATE           = "Terminate";

    // Used names for internal renderings
    public static final String URL_ACTION = "actionURL";
    
    // Portal process state values
    public static final String STATE_APPROVING  = "approvement in progress";
    public static final String STATE_APPROVED   = "approved";
    public static final String STATE_NOTAPPROVED = "not approved";
    public static final String STATE_BOOKING    = "booking in progress";
    public static final String STATE_BOOKED     = "booked";
    public static final String STATE_NOTBOOKED  = "not booked";

    // Portal process activities
    public static final String ACTIVITY_APPROVE = "approveRequest";
    public static final String ACTIVITY_BOOKFLIGHT = "bookFlight";
    	
    // Process name
    public static final String PROCESS_NAME = "TravelRequestProcess1";
    
    // View settings    
    public static final String CONTENTTYPE = "text/html";
    public static final String JSP_VIEW    = "/WEB-INF/jsp/StatePortlet/State.jsp";

    
    /* (non-Javadoc)
     * @see javax.portlet.GenericPortlet#init(javax.portlet.PortletConfig)
     */
    public void init(PortletConfig portletConfig) throws PortletException,
            UnavailableException {
        // The superclass must be initialised first, because the catch blocks log through
        // getPortletContext().
        super.init(portletConfig);
        
        try {
        	
        	// Created before the JNDI lookups, so a later lookup failure still leaves
        	// workflowService set.
        	workflowService = new WorkflowService();
        	
            // Get JNDI context
            Context ctx = new InitialContext();
            // Get Home of the factory service portlet service.
            PortletServiceHome taskManagerDelegateFactoryServiceHome = (PortletServiceHome) ctx
                    .lookup(SERVICE_TASKMANAGERDELEGATEFACTORY);
            // Get the factory service
            TaskManagerDelegateFactoryService taskManagerDelegateFactoryServiceHome1 = (TaskManagerDelegateFactoryService)
                    taskManagerDelegateFactoryServiceHome.getPortletService(TaskManagerDelegateFactoryService.class);
            // Get instance of Task Manager
            taskManager = taskManagerDelegateFactoryServiceHome1.getTaskManagerDelegate();            
        } catch (NamingException e) {
            // A failed lookup is logged and init fails, so the portlet is not put into service.
            getPortletContext()
                    .log(
                            "StatePortlet: An error occurred during execution of init(): ",
                            e);
            throw new PortletException("StatePortlet: task manager could not be obtained", e);
        } catch (TaskManagerDelegateFactoryServiceException e) {
            getPortletContext()
                    .log(
                            "StatePortlet: An error occurred during execution of init(): ",
                            e);
            throw new PortletException("StatePortlet: task manager could not be obtained", e);
        }
    }
    
 
	/* (non-Javadoc)
	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest,
	 *      javax.portlet.RenderResponse)
	 */
	public void doView(RenderRequest request, RenderResponse response) 
	{
		// Every checked failure is caught and logged at the end. In that case the JSP is never
		// included and the response stays empty.
		try 
		{
			// Set the content type of the response.
			response.setContentType(CONTENTTYPE);
	
			// Create a vector where we can save the state bean for each task instance.
			Vector stateBeanVector = new Vector();
			
	        // The business process EJB is obtained on every render, not cached in the portlet.
	        BusinessProcess businessProcess = workflowService.getBusinessProcessEJB();
	        // Get the process instances which are already started, but not necessarily
	        // already running. 
	        ProcessInstanceData[] processInstances = 
	        	 workflowService.getStartedProcessInstancesByTemplateName(businessProcess, PROCESS_NAME);	

	        
	        // Retrieve the initial process instances of the sample process
	        Vector travelRequestProcessInstancesVector = new Vector();
	        // Every started instance of the template is copied over; no further filtering happens
	        // here.
	        for (int i = 0; i < processInstances.length; i++) {	            	        	
	        	ProcessInstanceData processInstance = processInstances[i];	        	
	        	travelRequestProcessInstancesVector.addElement(processInstances[i]);
	        }
	           
	        // The array starts with empty slots and is stored in the session before the loop fills
	        // it. Slot i must hold the same instance as the i-th state bean, because the terminate
	        // action picks an instance by that index.
	        ProcessInstanceData[] travelRequestProcessInstances = new ProcessInstanceData[travelRequestProcessInstancesVector.size()];
	        
	        PortletSession session = request.getPortletSession();
	        session.setAttribute(SESSION_PROCESSINSTANCES, travelRequestProcessInstances);                       
	     	        
	        int i = 0;
	        // Enumerating the Vector keeps insertion order, so the array, the bean vector and the
	        // rendered rows share the same indexes.
	        for (Enumeration e = travelRequestProcessInstancesVector.elements(); e.hasMoreElements();) {	  
	        	ProcessInstanceData processInstance = (ProcessInstanceData)e.nextElement();
	        	PIID piid = processInstance.getID();	        
	        	
		        // Save the process instances. It is necessary to save them here, since the created 
		        // bean objects are referenced to these instances. This is necessary in order to get
		        // the corresponding process instance when terminating the process.
		        travelRequestProcessInstances[i] = processInstance;	        
		
		        // Create the instance of the state bean.
		        StateBean stateBean = new StateBean();
		        
		    	// Retrieve the input parameters of the process instance
	        	ClientObjectWrapper inputData = 
	        		workflowService.getProcessInstanceInputMessage(businessProcess, piid);
	        	
	        	// Get the objects which represent the input data to call the WSIF interface of the process
	    	    WSIFMessage inputMessage = (WSIFMessage)inputData.getObject();

	    	    // Both parts are read by name from the process input message and must be strings.
	    	    String destination = (String)inputMessage.getObjectPart(PARAMETER_DESTINATION);
	    	    String startDate = (String)inputMessage.getObjectPart(PARAMETER_STARTDATE);	    	    
	    	    // String.valueOf and StringBuffer.append both turn a null into "null". Destination
	    	    // "Rome" and start date "D" give "Rome:D".
	    	    stateBean.setProcessInstanceName(new StringBuffer(String.valueOf(destination)).append(":").append(startDate).toString());
	    	    
	    	    
		        // Set the process state to the result of the activities or, if they are claimed, to "in progress"
		        // Retrieve the approve task for this process instance. First all task are retrieved.       
		        String selectClause = "WORK_ITEM.WIID, WORK_ITEM.OWNER_ID, WORK_ITEM.REASON, TASK.TKIID, WORK_ITEM.OBJECT_TYPE, WORK_ITEM.ASSOC_OBJECT_TYPE";
		        // The query is unfiltered and runs once per process instance, so the cost grows
		        // with instances times tasks.
		        QueryResultSet resultSet = taskManager.query(selectClause, null, null, null, null);
		        // Retrieve the tasks which belong to the current process instance
		        Vector activityIDs = new Vector();
		        Vector activityInstances = new Vector();
		        // next() must be called before reading each row; the cursor starts before the
		        // first row.
		        for (int x = 0; x < resultSet.size(); x++) {
		        	resultSet.next();
		        	// Retrieve the task instance id
		        	TKIID taskID = (TKIID)resultSet.getOID(4);
		        	Task task = taskManager.getTask(taskID);
		        	PIID thePIID = (PIID) task.getParentContextID();
		        	// Only tasks whose parent context is this process instance are kept; every
		        	// task's parent context ID must be a PIID for the cast above.
		        	if (thePIID.equals(piid)) { // Add this task to the vector
		        		activityIDs.add(taskID);
		        		activityInstances.add(task);
		        	}
		        }
	
		        // Each matching task overwrites the reason, reservation, destination and start
		        // date, so the values from the last task in query order remain.
		        for (int j = 0; j < activityInstances.size(); j++) {
		            // Retrieve the input data of the current activity instance
		            WSIFMessage message = (WSIFMessage) taskManager.getInputMessage((TKIID)activityIDs.get(j))
		                    .getObject();
		            TravelRequestInputMessage travelRequest = new TravelRequestInputMessage(message);
	
		            stateBean.setReason(travelRequest.getReason());
		            stateBean.setFlightReservation(travelRequest.getFlightReservation());
		            stateBean.setDestination(travelRequest.getDestination());
		            stateBean.setStartDate(travelRequest.getStartDate());
	
		            // Retrieve the current task instance
		            Task activityInstanceData = (Task)activityInstances.get(j);
		            String name = activityInstanceData.getName();
		            // Tasks without a name, or with names other than the two activities, only
		            // contribute their input data.
		            if (name != null) {
		                // Approve Request activity
		                if (name.equals(ACTIVITY_APPROVE)) {
		                    // This is a manager approval task
		                    // Check the state of the activity. If it is READY or CLAIMED, the flight was not approved yet.
		                    int activityState = activityInstanceData.getState();
		                    // In any state other than the two checked, the approval result stays
		                    // unset and the bean shows no approval status.
		                    if (activityState == 8) {
		                        // Manager approval task is in CLAIMED state, the approvement is in progress
		                        stateBean.setApprovalResult(STATE_APPROVING);
		                        stateBean.setApprover(activityInstanceData.getOwner());
		                    }
		                    if (activityState == 5) {
		                        // The task had been completed; this means the flight is approved/disapproved
		                        ClientObjectWrapper approveStatusMessage = 
		                        	workflowService.getProcessVariable(businessProcess, piid.toString(), PARAMETER_APPROVALSTATUS);
		                        // Without the approval status variable the result stays unset even
		                        // though the task is finished, and the approver is not looked up.
		                        if (approveStatusMessage != null) {
		             		
					            
		                            ApprovalStatusMessage approveStatus = new ApprovalStatusMessage(
		                                    (WSIFMessage) approveStatusMessage.getObject());	 
		                            // Check if the manager approved the request
		                            boolean status = approveStatus.getManagerApproved();
		                            if (status)
		                                stateBean.setApprovalResult(STATE_APPROVED);
		                            else
		                                stateBean.setApprovalResult(STATE_NOTAPPROVED);
		                            
		                        	// Get the contacts message from the process instance data
		                    	    ClientObjectWrapper contactsMessage = workflowService.getProcessVariable(
		                    	    	businessProcess, piid.toString(), "contacts");
		                    	    
		                    	    // The approver from the contacts variable replaces the task
		                    	    // owner set while the task was claimed.
		                    	    if (contactsMessage != null)
		                    	    {
		                            // Take the approver out of the contacts message.
		                    	    	ContactsMessage contacts = new ContactsMessage(
		                                    (WSIFMessage) contactsMessage.getObject());
		                    	    	
		                    	    	stateBean.setApprover(contacts.getApprover());
		                    	    }		                            
		                        }	
		                    }           
		                } else if (name.equals(ACTIVITY_BOOKFLIGHT)) {
		                    // This is a book flight task
		                	
		                    // Check the state of the activity. If it is READY or CLAIMED, the flight was not booked yet.
		                    int activityState = activityInstanceData.getState();
		                    // In any state other than the two checked, the booking result stays
		                    // unset.
		                    if (activityState == 8) {
		                        // Book flight task is in CLAIMED state, booking request is in progress
		                        stateBean.setBookingResult(STATE_BOOKING);
		                        stateBean.setBooker(activityInstanceData.getOwner());
		                    }
		                    if (activityState == 5) {
		                        // The task had been finished; this means the flight is booked or not booked
		         		    	ClientObjectWrapper bookingStatusMessage = 
		                        	workflowService.getProcessVariable(businessProcess, piid.toString(), "bookTravelStatus");
		                        
		                        // Without the booking status variable neither the result nor the
		                        // booker is filled in.
		                        if (bookingStatusMessage != null) {
		                        	// Check, if the travel request was booked
		                        	BookTravelStatusMessage bookStatus = new BookTravelStatusMessage(
		                        			(WSIFMessage)bookingStatusMessage.getObject());
		                        	boolean status = bookStatus.getFlightBooked();
		                        	
		                        	// Only a booked flight reads the process output. Its
		                        	// reservation replaces the one taken from the task input
		                        	// above.
		                        	if (status) {
		                        		
		                        		// Retrieve output paramaters of the running Process instance
		        		        	    ClientObjectWrapper outputMessage = workflowService.getProcessInstanceOutputMessage(businessProcess, piid.toString());

		                        		TravelRequestOutputMessage travelRequestOutputMessage = new TravelRequestOutputMessage((WSIFMessage)outputMessage.getObject());
		                        		FlightReservation flightReservation = travelRequestOutputMessage.getFlightReservation();
		                        		stateBean.setFlightReservation(flightReservation);
		                        		
	                        			BookTravelOutputMessage bookTravelOutput = new BookTravelOutputMessage((WSIFMessage)bookingStatusMessage.getObject());
	                        			
		                        		// The flight was booked
		                        		stateBean.setBookingResult(STATE_BOOKED);	                        		
		                        	} else	// The flight was not booked
		                        		stateBean.setBookingResult(STATE_NOTBOOKED);
		                        	
		              		    	// Get the contacts message from the process instance data
		                    	    ClientObjectWrapper contactsMessage = workflowService.getProcessVariable(
		                    	    	businessProcess, piid.toString(), "contacts");
		                    	    
		                    	    // The booker is read whether or not the flight was booked.
		                    	    if (contactsMessage != null)
		                    	    {
		                            // Take the booker out of the contacts message.
		                    	    	ContactsMessage contacts = new ContactsMessage(
		                                    (WSIFMessage) contactsMessage.getObject());
		                    	    	
		                    	    	stateBean.setBooker(contacts.getBooker());
		                    	    }		                            
		                        }	                            
		                    }
		                }
		            }
		        }
		        // The bean is added and i advanced together, keeping bean positions equal to array
		        // slots.
		        stateBeanVector.addElement(stateBean);
		        i++;
	        }
		    
	        // Add the state beans to the request
	        request.setAttribute(PARAMETER_STATEBEANVECTOR, stateBeanVector);
	
	        // Create a URL which handles the action requests especially to terminate processes
	        // This setting is necessary for the terminate process action
	        PortletURL actionUrl = response.createActionURL();
	        // The action URL is pinned to view mode and always carries the terminate action; the
	        // chosen process index must be added by the JSP.
	        actionUrl.setPortletMode(PortletMode.VIEW);
	        actionUrl.setParameter(PARAMETER_ACTION, ACTION_TERMINATE);
	
	        request.setAttribute(URL_ACTION, actionUrl.toString());
	        
	        // Get the JSP to display
	        PortletContext portletContext = getPortletContext();
	        portletContext.getRequestDispatcher(JSP_VIEW).include(request, response);
	    } catch (TaskException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (BpelException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (ProcessException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (PortletException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (RemoteException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (NamingException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (CreateException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    } catch (IOException e) {
	        getPortletContext()
	                .log(
	                        "StatePortlet: An error occurred during execution of doView(): ",
	                        e);
	    }
	}
    
    
    
    
    /**
     * Receives action events, e.g. if a process should be terminated.
     * 
     * @param request
     * @param response
     * @throws javax.portlet.PortletException
     * @throws java.io.IOException
     */
    public void processAction(ActionRequest request, ActionResponse response)
            throws PortletException, IOException
	{

        try 
        {
	        // Retrieve parameters from the request
	        String action = request.getParameter(PARAMETER_ACTION);
	        PortletSession portletSession = request.getPortletSession();
	        
	        if (ACTION_TERMINATE.equals(action)) {   
	            // Get the number of the process instance to terminate        	
            	String stringID = request.getParameter(PARAMETER_SELECTEDPROCESS);
            	ProcessInstanceData[] processInstances = 
            		(ProcessInstanceData[])portletSession.getAttribute(SESSION_PROCESSINSTANCES);           	
            	
            	// The selected process is a decimal index into the array stored by the last
            	// render, for example "0" picks the first row. A render must have happened in this
            	// session first.
            	int id = Integer.valueOf(stringID).intValue();
            	ProcessInstanceData processInstance = processInstances[id];
            	String piid = processInstance.getID().toString();
            	BusinessProcess businessProcess = workflowService.getBusinessProcessEJB();
            	// The instance is terminated and deleted in one step.
            	workflowService.terminateAndDeleteProcessInstance(businessProcess, piid);
            }
        } catch (Exception e) {
            // Any exception, including a missing or out-of-range index, is only logged. The action
            // then ends normally and the next render shows the current state.
            getPortletContext()
                    .log(
                            "StatePortlet: An error occurred during execution of processAction(): ",
                            e);
        }               
	}
}
