/*
 * Checked exception that ResourceManager3.init declares when the manager cannot be set up.
 */
package com.ibm.websphere.personalization.resources;

public class InitException extends ResourceException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
	
	/**
	 * Holds the exception passed to the Exception constructor; it stays null otherwise.
	 */
	private Exception exception;
	
	public InitException() {
		super();
	}
	
	public InitException(String msg) {
		super(msg);
	}

	/**
	 * Stores the argument only, so getMessage and getCause return null.
	 */
	public InitException(Exception exception) {
		this.exception = exception;
	}
	
	public Exception getNestedException() {
		return exception;
	}

}
