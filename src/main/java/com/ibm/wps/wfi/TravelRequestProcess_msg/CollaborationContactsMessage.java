/*
 * Gives typed access to two WSIF message parts: previousWorkers, held as a PreviousWorkers object,
 * and the processStarter string. Both accessors go through the WSIFMessageImpl base by literal
 * part name and turn a WSIFException into IllegalArgumentException.
 */
package com.ibm.wps.wfi.TravelRequestProcess_msg;

import com.ibm.wsif.jca.util.WSIFMessageImpl;

import org.apache.wsif.WSIFException;
import org.apache.wsif.WSIFMessage;

public class CollaborationContactsMessage extends WSIFMessageImpl {


	public CollaborationContactsMessage(WSIFMessage msg){
		super(msg);
	}
  	public CollaborationContactsMessage(){ } 

 	/**
 	 * Returns previousWorkers part.
 	 * @return com.ibm.wps.wfi.sample.PreviousWorkers
 	 */
	public com.ibm.wps.wfi.sample.PreviousWorkers getPreviousWorkers() {
		try {
			// Whatever is stored under previousWorkers must be a PreviousWorkers or null, or this
			// cast throws ClassCastException.
			return (com.ibm.wps.wfi.sample.PreviousWorkers)super.getObjectPart("previousWorkers");
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 

 	public void setPreviousWorkers(com.ibm.wps.wfi.sample.PreviousWorkers __val) {
		try {
			super.setObjectPart("previousWorkers", __val);
		} catch (WSIFException e) {
			throw new IllegalArgumentException(e.toString());
		}
 	} 
 	/**
 	 * Returns processStarter part.
 	 * @return java.lang.String
 	 */
	public java.lang.String getProcessStarter() {
		try {
			// The processStarter part name is the same one ContactsMessage uses.
			return (java.lang.String)super.getObjectPart("processStarter");
		} catch (WSIFException e) {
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

 }// CollaborationContactsMessage class
