/*
 * Signals that a command lacks a parameter it needs. It extends CommandException directly rather
 * than CommandFailedException. Each of its five constructors forwards its arguments unchanged to
 * the CommandException constructor of the same shape.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This exception will be thrown when a parameter needed by a command is missing.
 */
public class MissingParameterException extends CommandException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public MissingParameterException(Command command) {
		super(command);
	}

	public MissingParameterException(Command command, String message) {
		super(command, message);
	}

	public MissingParameterException(MessageCode messageCode) {
		super(messageCode);
	}

	public MissingParameterException(MessageCode messageCode, Object[] arguments) {
		super(messageCode, arguments);
	}

	/**
	 * Passing the cause through keeps the original failure attached to this exception.
	 */
	public MissingParameterException(MessageCode messageCode, Object[] arguments, Throwable e) {
		super(messageCode, arguments, e);
	}
}
