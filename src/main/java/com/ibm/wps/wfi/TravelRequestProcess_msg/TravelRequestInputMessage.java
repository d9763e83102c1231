/*
 * Gives typed access to seven parts of a WSIF message describing a travel request. These are the
 * ID, StartDate, Reason and Destination strings, a Requestor Employee, and FlightReservation and
 * CarReservation objects. Each getter fetches its part from the WSIFMessageImpl base by literal
 * name and casts it, and each setter stores its argument under the same name. A WSIFException from
 * the base is rethrown as an unchecked IllegalArgumentException with the exception's text.
 * TravelRequestOutputMessage uses the same seven part names and types.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class TravelRequestInputMessage extends WSIFMessageImpl {


	/**
	 * Hands the given message to the base constructor; which parts exist afterward depends on that
	 * message.
	 */
	public TravelRequestInputMessage(WSIFMessage msg){
		super(msg);
	}
  	/**
  	 * Sets no parts itself; the setters fill them in.
  	 */
  	public TravelRequestInputMessage(){ } 

 	/**
 	 * Returns ID part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getID() {
		try {
			// A non-String value under ID fails this cast with ClassCastException, which is not
			// caught here.
			return (java.lang.String)super.getObjectPart("ID");
		} catch (WSIFException e) {
			// Only the exception's toString text is kept; the exception is not chained as the
			// cause.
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
			// StartDate is kept as a String, so no date parsing or checking takes place here.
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
		try {
			// Only an Employee or null can be read back; any other stored type fails the cast.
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
			// The reference is stored as given under FlightReservation, the same name
			// getFlightReservation reads.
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

 }// TravelRequestInputMessage class
