/*
 * Gives typed access to five string parts of a WSIF message: processStarter, approver, booker,
 * approveEditor and bookEditor. Every getter reads its part from the WSIFMessageImpl base by a
 * literal name and casts it to String, and every setter writes under that same name. A
 * WSIFException from either call is rethrown as IllegalArgumentException carrying the exception's
 * text.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class ContactsMessage extends WSIFMessageImpl {


	/**
	 * Hands the given message to the base constructor; this class adds no state of its own.
	 */
	public ContactsMessage(WSIFMessage msg){
		super(msg);
	}
  	/**
  	 * Sets no parts itself; callers fill them with the setters.
  	 */
  	public ContactsMessage(){ } 

 	/**
 	 * Returns processStarter part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getProcessStarter() {
		try {
			// A stored value that is not a String fails this cast with ClassCastException, which
			// the catch does not handle.
			return (java.lang.String)super.getObjectPart("processStarter");
		} catch (WSIFException e) {
			// Turning the checked WSIFException into an unchecked one lets callers use these
			// accessors without a throws clause.
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setProcessStarter(java.lang.String __val) {
		try {
			super.setObjectPart("processStarter", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns approver part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getApprover() {
		try {
			return (java.lang.String)super.getObjectPart("approver");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setApprover(java.lang.String __val) {
		try {
			super.setObjectPart("approver", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns booker part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getBooker() {
		try {
			return (java.lang.String)super.getObjectPart("booker");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setBooker(java.lang.String __val) {
		try {
			super.setObjectPart("booker", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns approveEditor part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getApproveEditor() {
		try {
			// The getter and setter for approveEditor must keep the identical literal, or a value
			// written by one is not found by the other.
			return (java.lang.String)super.getObjectPart("approveEditor");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setApproveEditor(java.lang.String __val) {
		try {
			super.setObjectPart("approveEditor", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns bookEditor part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getBookEditor() {
		try {
			return (java.lang.String)super.getObjectPart("bookEditor");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setBookEditor(java.lang.String __val) {
		try {
			super.setObjectPart("bookEditor", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 }// ContactsMessage class
