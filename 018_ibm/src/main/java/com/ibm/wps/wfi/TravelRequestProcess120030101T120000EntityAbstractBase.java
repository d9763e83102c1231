package com.ibm.wps.wfi;

import java.io.Serializable;

/** 
 * This is the base class holding the variables, snippets and transition
 * conditions of the process TravelRequestProcess
 * 
 */
 
public abstract class TravelRequestProcess120030101T120000EntityAbstractBase extends com.ibm.bpe.framework.ProcessBase implements Serializable
{
	
	static final long serialVersionUID = 1L;
/* -- starts snippet 3--*/
protected void executeSnippet_3() throws com.ibm.bpe.api.ProcessException
{
    // start of code for snippet
    try {
    	// Snippet 3 copies the worker recorded in approvalStatus into the approver field of
    	// contacts. Any exception in the body is printed to standard error and then rethrown to
    	// the engine.
    	System.err.println("Snippet reached");
    
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage    out =  getApprovalStatus(); 
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage in =  getContacts();
	    	String sworker = out.getWorker();
	    	System.err.println("worker ="+sworker);
	    	// Setting the approver on the wrapper does not by itself change the process variable.
	    	// Only the setContacts call below writes it back.
	    	in.setApprover(sworker);
	    	setContacts( in);
	    } catch ( com.ibm.bpe.api.ProcessException e ) { e.printStackTrace(System.err); throw e; }
	    catch ( RuntimeException e ) { e.printStackTrace(System.err); throw e; }

	}
/* -- ends snippet 3--*/
/* -- starts snippet 5--*/
protected void executeSnippet_5() throws com.ibm.bpe.api.ProcessException
{
    // start of code for snippet
    try {
    	System.err.println("Snippet reached");
    
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage     intemp =  getBookTravelOutput();  	    	
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage      temp =  getBookTravelStatus();        	
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage   out =  getOutput(); 
	    	com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage in =  getContacts();


	    	// The booking status goes into bookTravelStatus on every path. The output fields are
	    	// copied only when the status is true. When it is false, output is written back with
	    	// whatever it already held.
	    	boolean bstatus = intemp.getStatus();  
	    	System.err.println("status ="+bstatus);
	    	temp.setFlightBooked(bstatus );
	    	setBookTravelStatus( temp);
	    	if ( bstatus  ) {
		   		out.setID(intemp.getID());
		   		out.setReason(intemp.getReason());
				out.setStartDate(intemp.getStartDate());
				out.setDestination(intemp.getDestination());					
				out.setRequestor(intemp.getRequestor());					
				out.setFlightReservation(intemp.getFlightReservation());					
		        					
	    	}

    	  	// setOutput runs on both branches, so output is always rewritten even when nothing was
    	  	// copied.
    	  	setOutput(out);
	    	// The booker is recorded whether or not the flight was booked.
	    	String sworker  = intemp.getWorker();  
	    	System.err.println("worker ="+sworker);
	    	in.setBooker(sworker );
		   	setContacts( in);
		   	
		   	// Debug :
		   	com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage dout =  getOutput();
		   	System.err.println("Output" + dout	);
		   	System.err.println("REason"+ dout.getReason() );
		   	}

	    catch ( com.ibm.bpe.api.ProcessException e ) { e.printStackTrace(System.err); throw e; }
	    catch ( RuntimeException e ) { e.printStackTrace(System.err); throw e; }
	    }
/* -- ends snippet 5--*/
	/**
	 * Transition condition: true when the manager approved the request.
	 */
 	public boolean evaluateTransitionConditionForLink_3_4() throws com.ibm.bpe.api.ProcessException {

    		// Link 3_4 and link 3_6 test the same flag with opposite results. For a given
    		// approvalStatus exactly one of them is true.
    		return getApprovalStatus().getManagerApproved();
	} 

	/**
	 * Transition condition: true when the manager did not approve the request.
	 */
 	public boolean evaluateTransitionConditionForLink_3_6() throws com.ibm.bpe.api.ProcessException {

    		// Complement of link 3_4. Keep the two conditions in step if either one changes.
    		return !getApprovalStatus().getManagerApproved();
	} 

  /**
 * Returns the process variable input as a strong typed
 * &quot;TravelRequestInputMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the TravelRequestInputMessage instance of the process variable input
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage getInput(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  // The stored value may be a plain WSIFMessage, and it is wrapped in the typed class only when it
  // is not already one. A value of any other type fails the cast with ClassCastException. A null
  // value is not an instance of the typed class, so it reaches the wrapper constructor as null.
  Object result = null;
  // wpc_forUpdate is passed straight to the engine, and this method does nothing else with it.
  result = super.getVariableAsWSIFMessage("input",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage)result;
}

  /**
 * Returns the process variable input as a strong typed
 * &quot;TravelRequestInputMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the TravelRequestInputMessage instance of the process variable input
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage getInput() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as the getter above, without the update flag.
  result = super.getVariableAsWSIFMessage("input");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage)result;
}

  public void setInput( com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // The argument must be a WSIFMessageImpl, or the cast throws. What gets stored is its
    // underlying message(), not the typed wrapper. A null argument fails with NullPointerException
    // when message() is called.
    super.setVariable("input", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
 * Returns the process variable output as a strong typed
 * &quot;TravelRequestOutputMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the TravelRequestOutputMessage instance of the process variable output
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage getOutput(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as getInput, applied to the output variable.
  result = super.getVariableAsWSIFMessage("output",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage)result;
}

  /**
 * Returns the process variable output as a strong typed
 * &quot;TravelRequestOutputMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the TravelRequestOutputMessage instance of the process variable output
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage getOutput() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  result = super.getVariableAsWSIFMessage("output");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage)result;
}

  public void setOutput( com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestOutputMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // Same cast rule and null behaviour as setInput.
    super.setVariable("output", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
 * Returns the process variable approvalStatus as a strong typed
 * &quot;ApprovalStatusMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the ApprovalStatusMessage instance of the process variable approvalStatus
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage getApprovalStatus(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as getInput, applied to approvalStatus.
  result = super.getVariableAsWSIFMessage("approvalStatus",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage)result;
}

  /**
 * Returns the process variable approvalStatus as a strong typed
 * &quot;ApprovalStatusMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the ApprovalStatusMessage instance of the process variable approvalStatus
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage getApprovalStatus() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  result = super.getVariableAsWSIFMessage("approvalStatus");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage)result;
}

  public void setApprovalStatus( com.ibm.wps.wfi.TravelRequestProcess_msg.ApprovalStatusMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // Same cast rule and null behaviour as setInput.
    super.setVariable("approvalStatus", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
 * Returns the process variable bookTravelStatus as a strong typed
 * &quot;BookTravelStatusMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the BookTravelStatusMessage instance of the process variable bookTravelStatus
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage getBookTravelStatus(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as getInput, applied to bookTravelStatus.
  result = super.getVariableAsWSIFMessage("bookTravelStatus",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage)result;
}

  /**
 * Returns the process variable bookTravelStatus as a strong typed
 * &quot;BookTravelStatusMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the BookTravelStatusMessage instance of the process variable bookTravelStatus
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage getBookTravelStatus() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  result = super.getVariableAsWSIFMessage("bookTravelStatus");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage)result;
}

  public void setBookTravelStatus( com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelStatusMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // Same cast rule and null behaviour as setInput.
    super.setVariable("bookTravelStatus", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
 * Returns the process variable bookTravelOutput as a strong typed
 * &quot;BookTravelOutputMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the BookTravelOutputMessage instance of the process variable bookTravelOutput
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage getBookTravelOutput(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as getInput, applied to bookTravelOutput.
  result = super.getVariableAsWSIFMessage("bookTravelOutput",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage)result;
}

  /**
 * Returns the process variable bookTravelOutput as a strong typed
 * &quot;BookTravelOutputMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the BookTravelOutputMessage instance of the process variable bookTravelOutput
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage getBookTravelOutput() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  result = super.getVariableAsWSIFMessage("bookTravelOutput");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage)result;
}

  public void setBookTravelOutput( com.ibm.wps.wfi.TravelRequestProcess_msg.BookTravelOutputMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // Same cast rule and null behaviour as setInput.
    super.setVariable("bookTravelOutput", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
 * Returns the process variable contacts as a strong typed
 * &quot;ContactsMessage&quot;, wrapping the stored message if necessary.
 *
 * @param wpc_forUpdate whether the variable is read for update
 * 
 * @return the ContactsMessage instance of the process variable contacts
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage getContacts(boolean wpc_forUpdate) throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  // Same wrapping rule as getInput, applied to contacts.
  result = super.getVariableAsWSIFMessage("contacts",wpc_forUpdate);
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage)result;
}

  /**
 * Returns the process variable contacts as a strong typed
 * &quot;ContactsMessage&quot;, wrapping the stored message if necessary.
 * 
 * @return the ContactsMessage instance of the process variable contacts
 * @exception com.ibm.bpe.api.StandardFaultException
 */
public com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage getContacts() throws com.ibm.bpe.api.StandardFaultException {
  Object result = null;
  result = super.getVariableAsWSIFMessage("contacts");
  if (!(result instanceof com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage)) {
    result = new com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage((org.apache.wsif.WSIFMessage)result); 
  }
  return (com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage)result;
}

  public void setContacts( com.ibm.wps.wfi.TravelRequestProcess_msg.ContactsMessage wpc_variableValue) throws com.ibm.bpe.api.StandardFaultException {
    // Same cast rule and null behaviour as setInput.
    super.setVariable("contacts", ((com.ibm.wsif.jca.util.WSIFMessageImpl)wpc_variableValue).message());
  }

  /**
   * The partner link name is fixed, and wpc_forRole is passed through unchanged to choose the
   * role.
   */
  public com.ibm.websphere.srm.bpel.wsaddressing.EndpointReferenceType getPartnerLinkTravelRequestProcessInvoker(int wpc_forRole) throws com.ibm.bpe.api.StandardFaultException, com.ibm.bpe.api.RuntimeFaultException {
    return super.getPartnerLink("TravelRequestProcessInvoker",wpc_forRole);
  }

  /**
   * Returns a fixed number for each snippet or condition method name and 0 for any other name. The
   * strings must match the method names exactly, so renaming one of those methods makes this
   * return 0 for it. A null methodName throws NullPointerException.
   */
  public static int wpc_getDebuggerInfo(String methodName) {
  	if ( methodName.equals( "executeSnippet_3" )) return 28 ;
  	if ( methodName.equals( "executeSnippet_5" )) return 49 ;
  	if ( methodName.equals( "evaluateTransitionConditionForLink_3_4" )) return 91 ;
  	if ( methodName.equals( "evaluateTransitionConditionForLink_3_6" )) return 103 ;
		return 0;
	}
}
