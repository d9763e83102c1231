package com.ibm.wps.services.audit.logging;

import java.util.List;

/**
 * Values are set only by the constructor, and there are no setters. The parameter list is stored
 * by reference, not copied, so later changes to the caller's list show up when the entry is
 * logged.
 */
public class EventBufferEntry {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// The pattern used in generating the event.
	private String pattern = null;
	
	// Pattern Parameters.
	private List parameters = null;
	
	// The transaction on which the event was created.
	private String tranID = null;
	
	// The user who generated the event.
	private String user = null;
	
	/**
	 * Constructor
	 */
	public EventBufferEntry(String aUser, String aTransactionID, String aMessagePattern, List someDataParameters) {
		user = aUser;
		tranID = aTransactionID;
		pattern = aMessagePattern;
		// A null list here makes AuditLoggingImpl.log throw NullPointerException when it calls
		// addAll.
		parameters = someDataParameters;
	}
	
	/**
	 * Returns the pattern used in generating the event.
	 */
	public String getPattern() {
		return pattern;
	}
	
	/**
	 * Returns the list of parameters used when the event
	 *  is logged.
	 */
	public List getParameters() {
		return parameters;
	}
	
	/**
	 * Returns the transaction on which the event was created.
	 */
	public String getTranID() {
		return tranID;
	}
	
	/**
	 * Returns the user who generated the event.
	 */
	public String getUser() {
		return user;
	}
	
}
