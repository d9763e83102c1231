/*
 * Wraps a WSIF message with a getter and setter for one boolean part, flightBooked. The value is
 * boxed as a Boolean when stored and unboxed when read, and a WSIFException is rethrown as
 * IllegalArgumentException.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class BookTravelStatusMessage extends WSIFMessageImpl {


	public BookTravelStatusMessage(WSIFMessage msg){
		super(msg);
	}
  	public BookTravelStatusMessage(){ } 

 	/**
 	 * Returns flightBooked part.
 	 * @return boolean
 	 */
	public boolean getFlightBooked() {
		try {
			// A null part value makes the unboxing throw NullPointerException.
			return ((Boolean)super.getObjectPart("flightBooked")).booleanValue();
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setFlightBooked(boolean __val) {
		try {
			super.setObjectPart("flightBooked", new Boolean(__val));
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 }// BookTravelStatusMessage class
