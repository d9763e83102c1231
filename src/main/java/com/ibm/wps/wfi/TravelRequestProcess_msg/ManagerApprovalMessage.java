/*
 * Wraps a WSIF message with a getter and setter for one boolean part, travelApproved, stored as a
 * Boolean and unboxed on read. A WSIFException is rethrown as IllegalArgumentException.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class ManagerApprovalMessage extends WSIFMessageImpl {


	public ManagerApprovalMessage(WSIFMessage msg){
		super(msg);
	}
  	public ManagerApprovalMessage(){ } 

 	/**
 	 * Returns travelApproved part.
 	 * @return boolean
 	 */
	public boolean getTravelApproved() {
		try {
			// If the part holds null, booleanValue throws NullPointerException.
			return ((Boolean)super.getObjectPart("travelApproved")).booleanValue();
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setTravelApproved(boolean __val) {
		try {
			super.setObjectPart("travelApproved", new Boolean(__val));
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 }// ManagerApprovalMessage class
