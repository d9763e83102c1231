package com.ibm.wps.processintegration.sample.portlets;

import com.ibm.wps.wfi.sample.FlightReservation;

/**
 * One row of the state view: the status and data of a single process instance, filled by
 * StatePortlet and read by State.jsp.
 */
public class StateBean {
    // process instance context variables
    private String processInstanceName;
    private String approvalState;
    private String approvalResult;
    private String bookingState;
    private String bookingResult;
    private String vacationApprovalState;
    private String vacationApprovalResult;
    
    private String type;    
    private String detailPageURL;

    // task names
    private String approver;
    private String booker;
    private String approveEditor;
    private String bookEditor;    
    
    // process instance input data
    private String destination;
    private String startDate;
    private String reason;
    
    // process instance output data 
    private FlightReservation flightReservation;
    
    /**
     * getShowDetails below does not read this field; it derives its result from the approval and
     * booking results.
     */
    private boolean showDetails = false; 
    // Default constructor.
    public StateBean ()
    {        
    }

    // Set Method for process name
    public void setProcessInstanceName(String processName) {
        processInstanceName = processName;
    }
    // Get method for process name
    public String getProcessInstanceName() {
    		return processInstanceName;
        }
    // Set method for approvalState
    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }
    // Get method for approvalState
    public String getApprovalState() {
        return approvalState;
    }
    // Set method for approvalResult
    public void setApprovalResult(String approvalResult) {
        this.approvalResult = approvalResult;
    }
    // Get method for approvalResult
    public String getApprovalResult() {
        return approvalResult;
    }
    // Set method for bookingState
    public void setBookingState(String bookingState) {
        this.bookingState = bookingState;
    }
    // Get method for bookingState
    public String getBookingState() {
        return bookingState;
    }
    // Set method for bookingResult
    public void setBookingResult(String bookingResult) {
        this.bookingResult = bookingResult;
    }
    // Get method for bookingResult
    public String getBookingResult() {
        return bookingResult;
    }
    
    // Set method for approver
    public void setApprover(String approver) {
        this.approver = approver;
    }
    // Get method for approver
    public String getApprover() {
        return approver;
    }
    // Set method for booker
    public void setBooker(String booker) {
        this.booker = booker;
    }
    // Get method for booker
    public String getBooker() {
        return booker;
    }
    
    // Set method for approveEditor
    public void setApproveEditor(String approveEditor) {
        this.approveEditor = approveEditor;
    }
    // Get method for approveEditor
    public String getApproveEditor() {
        return approveEditor;
    }
    // Set method for bookEditor
    public void setBookEditor(String BookEditor) {
        this.bookEditor = BookEditor;
    }
    // Get method for bookEditor
    public String getBookEditor() {
        return bookEditor;
    }
    
    // Set method for destination
    public void setDestination(String destination) {
        this.destination = destination;
    }
    // Get method for destination
    public String getDestination() {
        return destination;
    }
    // Set method for startDate
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
    // Get method for startDate
    public String getStartDate() {
        return startDate;
    }
    // Set method for reason
    public void setReason(String reason) {
        this.reason = reason;
    }
    // Get method for reason
    public String getReason() {
        return reason;
    }
    // Set method for flightReservation
    public void setFlightReservation(FlightReservation flightReservation) {
        this.flightReservation = flightReservation;
    }
    // Get method for flightReservation
    public FlightReservation getFlightReservations() {
    		return flightReservation;
    }

    // Set method for showDetails
    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }
    // Get method for showDetails, true only if the request is approved and the flight is booked
    public boolean getShowDetails() {
        // The locals are named as states but hold the result fields.
        String approvalState = getApprovalResult();
        String bookingState = getBookingResult();

        // Either result still unset, for example while a task is only ready, gives false.
        if (approvalState != null && bookingState != null) {
            // These literals must match StatePortlet.STATE_APPROVED and STATE_BOOKED. "approved"
            // with "booking in progress" gives false; "approved" with "booked" gives true.
            if (approvalState.equals("approved") && bookingState.equals("booked")) {
                return true;	// flight is booked
            }
        }
        return false;	// flight is not booked
    }    
}
