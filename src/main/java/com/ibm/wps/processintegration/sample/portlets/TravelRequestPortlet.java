/*
 * Portlet that collects a travel request through two JSP forms and then starts a business process
 * with it. doView makes sure a TravelRequest exists in the portlet session, picks the JSP from the
 * State render parameter and publishes an action URL for the form. processAction copies the
 * submitted form fields into that session object and sets State for the next render. On submit it
 * builds the requester name from the user info, initiates the process and drops the session object
 * so the next request starts empty. processAction expects doView to have run first in the session,
 * because it does not create the TravelRequest itself.
 */
package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.bpe.api.BusinessProcess;
import com.ibm.bpe.api.ClientObjectWrapper;
import com.ibm.wps.processintegration.sample.util.WorkflowService;
import com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage;
import com.ibm.wps.wfi.sample.Employee;
import com.ibm.wps.wfi.sample.FlightReservation;

import java.io.IOException;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.wsif.WSIFMessage;

/**
 * The TravelRequestPortlet class is the implementation of a GenericPortlet
 * that creates the view for a travel approval process.
 */
public class TravelRequestPortlet extends GenericPortlet {

	// Content attributes

	public static final String SESSION_TRAVELREQUEST = "TravelRequest";


	// Parameters

	public static final String PARAMETER_STATE = "State";
	
	/**
	 * Travel request form fields; note that "Startdate" here differs in case from the flight
	 * form's "StartDate" below, so the two dates are read from separate parameters.
	 */
	public static final String PARAMETER_REASON = "Reason";
	public static final String PARAMETER_DESTINATION = "Destination";
	public static final String PARAMETER_START = "Startdate";
	public static final String PARAMETER_FLIGHTRESERVATION = "FlightReservation";
	
	
	/**
	 * Flight form fields, read only when the flight is added; renaming a value changes which
	 * request parameter is read.
	 */
	public static final String PARAMETER_FLIGHTSOURCEAIRPORT = "FlightSourceAiport";
	public static final String PARAMETER_FLIGHTDESTINATIONAIRPORT = "FlightDestinationAiport";
	public static final String PARAMETER_FLIGHTAIRLINE = "FlightAirline";
	public static final String PARAMETER_FLIGHTCLASS = "FlightClass";

	public static final String PARAMETER_STARTDATE = "StartDate";
	public static final String PARAMETER_STARTTIME = "StartTime";
	public static final String PARAMETER_ENDDATE = "EndDate";
	public static final String PARAMETER_ENDTIME = "EndTime";
	public static final String PARAMETER_SELECTEDFLIGHT = "selectedFlight";
	
	
	/**
	 * doView puts "action" on the action URL, but processAction branches only on
	 * "performedAction".
	 */
	public static final String PARAMETER_ACTION = "action";
	public static final String PARAMETER_PERFORMED_ACTION = "performedAction";


	// Actions

	public static final String ACTION_STARTFLIGHTRESERVATION = "Add flight reservation";
	/**
	 * processAction compares performedAction to these strings with exact equals, so any difference
	 * in case or spacing matches no branch.
	 */
	public static final String ACTION_ADDFLIGHTRESERVATION = "Add flight";	
	public static final String ACTION_REMOVEFLIGHTRESERVATION = "Remove flight reservation";
	public static final String ACTION_SUBMIT = "Submit";

	// URL;

	public static final String URL_ACTION = "actionURL";
	
	// Content type
	
	public static final String CONTENTTYPE = "text/html";

	// Form view
	
	public static final String FORM_VIEW_TRAVELREQUEST = "TravelRequestForm";
	/**
	 * Values of the State render parameter; each selects one JSP in doView.
	 */
	public static final String FORM_VIEW_FLIGHTRESERVATION = "FlightReservationForm";	

    
    // JSP
    
	public static final String JSP_VIEW_TRAVELREQUEST = "/WEB-INF/jsp/TravelRequestPortlet/TravelRequestForm.jsp";
	public static final String JSP_VIEW_FLIGHTRESERVATION = "/WEB-INF/jsp/TravelRequestPortlet/FlightReservationForm.jsp";

	// Process constants
	
	public static final String PROCESS_NAME = "TravelRequestProcess1";

	/**
	 * Keys looked up in the javax.portlet.userinfo map to build the requester name.
	 */
	public static final String USERINFO_GIVENNAME = "user.name.given";
	
	public static final String USERINFO_FAMILYNAME = "user.name.family";
	
	
	/**
	 * @see javax.portlet.GenericPortlet#init(javax.portlet.PortletConfig config)
	 */
	public void init(PortletConfig config) throws PortletException {
		super.init(config);			
	}


	/**
	 * @see javax.portlet.GenericPortlet#doView(javax.portlet.RenderRequest, javax.portlet.RenderResponse)
	 */
	public void doView(RenderRequest request, RenderResponse response)
		throws PortletException, IOException {

		// Only PortletException is caught, logged and swallowed here; IOException from the include
		// propagates to the container.
		try {
			String                     includeJSP ;
            PortletContext             portletContext ;
            PortletRequestDispatcher   requestDispatcher ;
            
			response.setContentType(CONTENTTYPE);

			// Check for existence of a travel request object
          
            PortletSession portletSession = request.getPortletSession() ;
			TravelRequest  travelRequestSession	= (TravelRequest)portletSession.getAttribute(SESSION_TRAVELREQUEST);
			
			// The first render of a session creates the empty request, which processAction later
			// casts and fills without a null check.
			if (travelRequestSession == null) {
				travelRequestSession = new TravelRequest();			
				portletSession.setAttribute(SESSION_TRAVELREQUEST,travelRequestSession);
			} 
			
			// What view to render

	    	String state   = request.getParameter(PARAMETER_STATE) ;
               
            // Without a State parameter, for example on first display, the travel request form is
            // shown.
            if (state == null)
               state = FORM_VIEW_TRAVELREQUEST;

 		    // A State value matching neither form leaves includeJSP null.
 		    includeJSP = null ;
			if (state.equals(FORM_VIEW_TRAVELREQUEST)) {
				includeJSP = JSP_VIEW_TRAVELREQUEST;		
			} else if (state.equals(FORM_VIEW_FLIGHTRESERVATION)) {
				includeJSP = JSP_VIEW_FLIGHTRESERVATION;
			}
			
            // Set up the action URL
            
            PortletURL actionUrl = response.createActionURL();
            // The URL targets view mode and carries action=Submit; it is passed to the JSP as the
            // "actionURL" request attribute.
            actionUrl.setPortletMode(PortletMode.VIEW);
            actionUrl.setParameter(PARAMETER_ACTION, ACTION_SUBMIT);
            request.setAttribute(URL_ACTION, actionUrl.toString());
			
			// Render the view.
			portletContext    = getPortletContext();
			requestDispatcher = portletContext.getRequestDispatcher(includeJSP);		
			requestDispatcher.include(request,response); 
		} catch (PortletException e) {
			getPortletContext().log("TravelRequestPortlet: An error occurred during execution of doView(): ", e);
		}
	}
	

	/**
	 *  @see javax.portlet.Portlet#processAction(javax.portlet.ActionRequest, javax.portlet.ActionResponse)
	 */
	public void processAction(ActionRequest request, ActionResponse response)
		throws PortletException, IOException
	{
		
		try {
			// When performedAction is absent, nothing is stored and no State is set, so the next
			// render falls back to the travel request form.
			String performedAction = request.getParameter(PARAMETER_PERFORMED_ACTION) ;
            PortletSession portletSession = request.getPortletSession() ;	
 			// This is null if no doView has run in this session; the setters below would then
 			// throw, and the exception is rethrown as a PortletException.
 			TravelRequest  travelRequestSession	= (TravelRequest)portletSession.getAttribute(SESSION_TRAVELREQUEST);
 			
			// Check for existence of the performed action
	
			if (performedAction != null) {		
		
				// Get the form values, if present.
					
				String reason = request.getParameter(PARAMETER_REASON);
				// Only parameters actually present overwrite stored values, so posting the flight
				// form keeps the reason, destination and date entered earlier.
				if (reason != null) {
					travelRequestSession.setReason(reason);
				}
				
				String destination = request.getParameter(PARAMETER_DESTINATION);
				if (destination != null) {				
					travelRequestSession.setDestination(destination);
				}
		
				String startDate = request.getParameter(PARAMETER_START);	
				if (startDate != null) {				
					travelRequestSession.setStartDate(startDate);
				}
		
				// Add a flight reservation to the attribute

				if (performedAction.equals(ACTION_STARTFLIGHTRESERVATION)) {					
					// Only the view switches; the fields copied above are already saved, so they
					// survive the trip to the flight form.
					response.setRenderParameter(PARAMETER_STATE,FORM_VIEW_FLIGHTRESERVATION);
				} else if (performedAction.equals(ACTION_ADDFLIGHTRESERVATION)) {				
                    // The id is fixed at "0" and the end time at an empty string, and the other
                    // values come straight from the flight form. Each add replaces any earlier
                    // reservation.
                    FlightReservation flightReservation = new FlightReservation();
                    flightReservation.setId("0");
                    flightReservation.setStartdate(request.getParameter(PARAMETER_STARTDATE));
                    flightReservation.setStarttime(request.getParameter(PARAMETER_STARTTIME));
                    flightReservation.setEnddate(request.getParameter(PARAMETER_ENDDATE));
                    flightReservation.setEndtime("");
                    flightReservation.setSourceairport(request.getParameter(PARAMETER_FLIGHTSOURCEAIRPORT));
                    flightReservation.setDestinationairport(request.getParameter(PARAMETER_FLIGHTDESTINATIONAIRPORT));
                    flightReservation.setAirline(request.getParameter(PARAMETER_FLIGHTAIRLINE));
                    flightReservation.setSeatclass(request.getParameter(PARAMETER_FLIGHTCLASS));
                    travelRequestSession.setFlightReservation(flightReservation);              
                    response.setRenderParameter(PARAMETER_STATE, FORM_VIEW_TRAVELREQUEST);					
				} else if (performedAction.equals(ACTION_REMOVEFLIGHTRESERVATION)) {
					// Removing sets the reservation to null, so submitting afterwards passes no
					// flight to the process.
					travelRequestSession.setFlightReservation(null);
					response.setRenderParameter(PARAMETER_STATE, FORM_VIEW_TRAVELREQUEST);					
				} else if (performedAction.equals(ACTION_SUBMIT)) {
			
					
					// Fetch user information from authenticated user
					Object             userInfo ;
					// The name becomes "given family", for example "Ann" and "Lee" give "Ann Lee".
					// With only a family name it is " Lee" with a leading space, and with no user
					// info it is "".
					StringBuffer       name     = new StringBuffer();
					
					// The portlet container supplies this map only if user attributes are
					// configured; when it is absent the name stays empty.
					userInfo = request.getAttribute("javax.portlet.userinfo");
					if (userInfo != null) {
						Object givenName = ((Map)userInfo).get(USERINFO_GIVENNAME) ;
						
						if (givenName != null) 
							name.append((String)givenName);
							
						Object familyName = ((Map)userInfo).get(USERINFO_FAMILYNAME);
						
						if (familyName != null) {
							name.append(" ");
							name.append((String)familyName);
						}
					}
					
					// Start the travel request process
					
					setParameters(name.toString(), travelRequestSession);
					// These steps run only if setParameters returns normally; on an exception the
					// session data is kept and the error is rethrown below.
					response.setRenderParameter(PARAMETER_STATE, FORM_VIEW_TRAVELREQUEST);
					// Removing the object lets the next render create a fresh empty request.
					portletSession.removeAttribute(SESSION_TRAVELREQUEST) ;					
				}
			}
		} catch (Exception e) {
			// The error is logged and also rethrown, so unlike doView a failed action reaches the
			// container.
			getPortletContext().log("TravelRequestPortlet: An error occurred during execution of processAction(): ", e);
			throw new PortletException(e);
		}
	}


   /**
    * Copies the session request into the process input message and starts PROCESS_NAME with it.
    * The same name string is used as both the id and the name of the requesting Employee.
    */
   private void setParameters(String name, TravelRequest travelRequestSession) throws Exception {

		// Initiate the process

		WorkflowService wfService = new WorkflowService();
		BusinessProcess wfProcess = wfService.getBusinessProcessEJB();
		// Gets an input message for PROCESS_NAME; the typed wrapper below is built over the WSIF
		// message it contains.
		ClientObjectWrapper cowInputMessage   = wfService.getProcessInputMessage(wfProcess, PROCESS_NAME);
		WSIFMessage         wsifInputMessage  = (WSIFMessage) cowInputMessage.getObject();
		TravelRequestInputMessage travelRequestInputMessage = new TravelRequestInputMessage(wsifInputMessage);
		
		travelRequestInputMessage.setReason(travelRequestSession.getReason());
		travelRequestInputMessage.setDestination(travelRequestSession.getDestination());
		travelRequestInputMessage.setStartDate(travelRequestSession.getStartDate());

		Employee requester = new Employee();		
		requester.setId(name);
		requester.setName(name);		
		travelRequestInputMessage.setRequestor(requester);

		// This is null when no flight was added or it was removed.
		travelRequestInputMessage.setFlightReservation(travelRequestSession.getFlightReservation());	
		    
	    // The process receives cowInputMessage, the object whose WSIF message the typed setters
	    // above were applied to.
	    wfProcess.initiate(PROCESS_NAME, cowInputMessage);
	}
	
}// end of class
