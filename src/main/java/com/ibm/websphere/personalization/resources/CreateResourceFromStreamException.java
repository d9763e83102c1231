/*
 * Checked exception that ResourceManager3 throws when a single Resource, or an Enumeration of
 * them, cannot be built from an InputStreamReader in the requested format.
 */
package com.ibm.websphere.personalization.resources;

public class CreateResourceFromStreamException extends ResourceException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Holds the exception passed to the Exception constructor; it stays null when either other
	 * constructor is used.
	 */
	private Exception exception;
	public CreateResourceFromStreamException() {
		super();
	}
	
	public CreateResourceFromStreamException(String msg) {
		super(msg);
	}

	/**
	 * Only stores the argument for getNestedException; nothing goes to the superclass, so the
	 * message and cause stay null.
	 */
	public CreateResourceFromStreamException(Exception exception) {
		this.exception = exception;
	}
	
	public Exception getNestedException() {
		return exception;
	}

}
