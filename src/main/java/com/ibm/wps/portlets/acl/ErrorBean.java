package com.ibm.wps.portlets.acl;

import java.io.Serializable;

/** A serializable holder for an error message, an optional extended message and whether the error is fatal.*/
public class ErrorBean implements Serializable{
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-B88, " +
                                            "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

	/**
	 * Until set, both messages are null and the error is non-fatal. A bean from the no-argument
	 * constructor therefore reports a non-fatal error with no text.
	 */
	private String message 			= null;
	private String extendedMessage 	= null;
	private boolean fatalError 		= false;
	
	/**
	 * Constructor.
	 */
	public ErrorBean() {
	}

	/**
	 * Set the text of the message bean.
	 */
	public void setMessage(String messageString) {
		message = messageString;
	}

	/**
	 * @return The text of the message bean.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Set an optional extended message for this message bean.  This can be used for stack traces
	 * or other extended error reporting in support of the primary message text.
	 */
	public void setExtendedMessage(String messageString) {
		extendedMessage = messageString;
	}

	/**
	 * @return The text of the extended message bean if it is set.
	 */
	public String getExtendedMessage() {
		// Null when no extended message was set.
		return extendedMessage;
	}

	/**
	 * Set whether or not the error caused by this message bean is fatal.
	 */
	public void setMessageFatalError(boolean fatalError) {
		this.fatalError = fatalError;
	}

	/**
	 * @return The state for whether or not the error caused by this message bean is fatal.
	 */
	public boolean isMessageFatalError() {
		return fatalError;
	}

}
