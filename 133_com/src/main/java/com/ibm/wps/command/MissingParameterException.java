package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that a parameter needed by the command is missing.
 */
public class MissingParameterException extends CommandException {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) " +
		"Copyright Examplesoft 2001, 2006 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Examplesoft.";
	
	/**
	 * @param theCommand the command that indicates the missing parameter
	 */
	public MissingParameterException(Command theCommand) {
		// No message code or text is given here; the exception carries only the command it belongs
		// to.
		super(theCommand);		
	}

	/**
	 * @param theCommand the command that indicates the missing parameter
	 * @param theMissingParameter text passed on to the command exception
	 */
	public MissingParameterException(Command theCommand, String theMissingParameter) {
		// The second argument goes to the parent as plain message text, not as a message code.
		super(theCommand, theMissingParameter);		
	}

	/**
	 * Constructor with just a message code.
	 * @param messageCode
	 */
	public MissingParameterException(MessageCode messageCode) {
		super(messageCode);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 */
	public MissingParameterException(MessageCode messageCode, Object[] messageArguments) {
		// The arguments fill the placeholders of the message behind messageCode in order: entry 0
		// replaces {0}, entry 1 replaces {1}.
		super(messageCode, messageArguments);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 * @param cause Throwable that caused this exception.
	 */
	public MissingParameterException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		super(messageCode, messageArguments, cause);
	}
}
