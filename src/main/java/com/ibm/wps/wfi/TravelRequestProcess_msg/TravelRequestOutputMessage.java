/*
 * Gives typed access to the same seven parts as TravelRequestInputMessage, with the same names and
 * types: ID, StartDate, Reason, Destination, Requestor, FlightReservation and CarReservation. Each
 * getter reads a part from the WSIFMessageImpl base by literal name and casts it to the declared
 * type, and each setter writes its argument under that name. Any WSIFException raised by the base
 * becomes an IllegalArgumentException holding the exception's text, so callers handle no checked
 * exceptions.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class TravelRequestOutputMessage extends WSIFMessageImpl {


	/**
	 * Hands the given message to the base constructor, whose handling of it decides which parts
	 * are available.
	 */
	public TravelRequestOutputMessage(WSIFMessage msg){
		super(msg);
	}
  	/**
  	 * Sets no parts itself; the setters fill them in.
  	 */
  	public TravelRequestOutputMessage(){ } 

 	/**
 	 * Returns ID part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getID() {
		try {
			// Reading a part whose value is not a String fails this cast with ClassCastException,
			// which escapes the catch.
			return (java.lang.String)super.getObjectPart("ID");
		} catch (WSIFException e) {
			// The WSIFException is reduced to its toString text and not kept as the cause.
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
		try {
			// Only an Employee or null can be read back; a value of another type fails the cast.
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
			// CarReservation is cast the same way, so the getter expects back the type the
			// setter's argument has.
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
			// Destination is stored under the same literal the getter reads, so renaming one
			// requires renaming the other.
			super.setObjectPart("Destination", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 }// TravelRequestOutputMessage class
