package com.ibm.wps.command.portlets;

import com.ibm.wps.command.CommandFailedException;
import com.ibm.wps.util.MessageCode;

/**
 * An exception that signals that the parent (application descriptor or web module
 * descriptor, etc) of a portlet is not activated.
 */
public class ParentNotActivatedException extends CommandFailedException {
	private static final String COPYRIGHT =
		"(C) Copyright Example Corp. 2001, 2005";

	/**
	 * Constructor ParentNotActivatedException
	 */
	public ParentNotActivatedException(MessageCode msgCode) {
		super(msgCode);
	}

	/**
	 * Constructor ParentNotActivatedException
	 */
	public ParentNotActivatedException(MessageCode msgCode, Object[] arguments) {
		// The arguments travel with the message code and are used when the message is formatted.
		super(msgCode, arguments);
	}

	/**
	 * Constructor ParentNotActivatedException
	 */
	public ParentNotActivatedException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		// Use this form when wrapping a lower-level failure, so the cause is kept.
		super(msgCode, arguments, cause);
	}

}
