/*
 * Gives typed access to the parts of a WSIF message that carries a booking result. The parts are a
 * Status flag, the ID, StartDate, Reason and Destination strings, a Requestor Employee, flight and
 * car reservation objects, and Worker and Editor strings. Each getter reads a part by a literal
 * name from the WSIFMessageImpl base and casts it to the declared type, and each setter stores its
 * argument under the same name. A WSIFException from the base becomes an IllegalArgumentException
 * holding the exception's text. The ID through Destination part names match
 * TravelRequestInputMessage, and Worker and Editor match ApprovalStatusMessage.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class BookTravelOutputMessage extends WSIFMessageImpl {


	/**
	 * Hands the given message to the WSIFMessageImpl constructor, which decides what is taken from
	 * it.
	 */
	public BookTravelOutputMessage(WSIFMessage msg){
		super(msg);
	}
  	/**
  	 * Sets no parts itself; the setters below fill them in.
  	 */
  	public BookTravelOutputMessage(){ } 

 	/**
 	 * Returns Status part.
 	 * @return boolean
 	 */
	public boolean getStatus() {
		try {
			// A null part makes booleanValue throw NullPointerException, which escapes because the
			// catch handles only WSIFException.
			return ((Boolean)super.getObjectPart("Status")).booleanValue();
		} catch (WSIFException e) {
			// The original exception is not attached as a cause, so only its toString text reaches
			// the caller.
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setStatus(boolean __val) {
		try {
			// Stores a Boolean object so the cast in getStatus succeeds on read.
			super.setObjectPart("Status", new Boolean(__val));
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns ID part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getID() {
		try {
			// A part stored with a non-String value would fail this cast with ClassCastException,
			// which is not caught.
			return (java.lang.String)super.getObjectPart("ID");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setID(java.lang.String __val) {
		try {
			super.setObjectPart("ID", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns StartDate part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getStartDate() {
		try {
			return (java.lang.String)super.getObjectPart("StartDate");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setStartDate(java.lang.String __val) {
		try {
			super.setObjectPart("StartDate", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns Reason part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getReason() {
		try {
			return (java.lang.String)super.getObjectPart("Reason");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setReason(java.lang.String __val) {
		try {
			super.setObjectPart("Reason", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns Requestor part.
 	 * @return com.ibm.wps.wfi.sample.Employee
 	 */
	public com.ibm.wps.wfi.sample.Employee getRequestor() {
		// Because of the cast, only an Employee or null can be read back from Requestor.
		try {
			return (com.ibm.wps.wfi.sample.Employee)super.getObjectPart("Requestor");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setRequestor(com.ibm.wps.wfi.sample.Employee __val) {
		try {
			super.setObjectPart("Requestor", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns FlightReservation part.
 	 * @return com.ibm.wps.wfi.sample.FlightReservation
 	 */
	public com.ibm.wps.wfi.sample.FlightReservation getFlightReservation() {
		try {
			return (com.ibm.wps.wfi.sample.FlightReservation)super.getObjectPart("FlightReservation");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setFlightReservation(com.ibm.wps.wfi.sample.FlightReservation __val) {
		try {
			// Stores the reference passed in under FlightReservation, and getFlightReservation
			// casts it back to the same type.
			super.setObjectPart("FlightReservation", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns CarReservation part.
 	 * @return com.ibm.wps.wfi.sample.CarReservation
 	 */
	public com.ibm.wps.wfi.sample.CarReservation getCarReservation() {
		try {
			return (com.ibm.wps.wfi.sample.CarReservation)super.getObjectPart("CarReservation");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setCarReservation(com.ibm.wps.wfi.sample.CarReservation __val) {
		try {
			super.setObjectPart("CarReservation", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns Destination part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getDestination() {
		try {
			return (java.lang.String)super.getObjectPart("Destination");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setDestination(java.lang.String __val) {
		try {
			super.setObjectPart("Destination", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
	/**
 	 * Returns Worker part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getWorker() {
		try {
			// Worker and Editor use the same part names as ApprovalStatusMessage.
			return (java.lang.String)super.getObjectPart("Worker");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setWorker(java.lang.String __val) {
		try {
			super.setObjectPart("Worker", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns Editor part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getEditor() {
		try {
			return (java.lang.String)super.getObjectPart("Editor");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setEditor(java.lang.String __val) {
		try {
			super.setObjectPart("Editor", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 }// BookTravelOutputMessage class
