/*
 * Gives typed access to three parts of a WSIF message: a managerApproved flag and the Worker and
 * Editor strings. Every accessor passes a literal part name to the WSIFMessageImpl base and casts
 * or wraps the value. Any WSIFException is rethrown as an unchecked IllegalArgumentException built
 * from the exception's text, so callers need no checked-exception handling.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class ApprovalStatusMessage extends WSIFMessageImpl {


	public ApprovalStatusMessage(WSIFMessage msg){
		super(msg);
	}
  	public ApprovalStatusMessage(){ } 

 	/**
 	 * Returns managerApproved part.
 	 * @return boolean
 	 */
	public boolean getManagerApproved() {
		try {
			// If the part holds null, booleanValue throws NullPointerException. A value that is
			// not a Boolean fails the cast instead.
			return ((Boolean)super.getObjectPart("managerApproved")).booleanValue();
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setManagerApproved(boolean __val) {
		try {
			// Boxing the primitive keeps the stored value a Boolean, which the getter's cast
			// depends on.
			super.setObjectPart("managerApproved", new Boolean(__val));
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

 }// ApprovalStatusMessage class
