package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates a problem with a command parameter.
 */
public class ParameterException extends CommandException {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) " +
		"Copyright Examplesoft 2001, 2006 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Examplesoft.";

	/**
	 * Constructor with just a message code.
	 * @param messageCode
	 */
	public ParameterException(MessageCode messageCode) {
		// Unlike MissingParameterException, this type has no constructor taking a Command, so it
		// can be built from a message code only.
		super(messageCode);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 */
	public ParameterException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 * @param cause Throwable that caused this exception.
	 */
	public ParameterException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		// The cause is passed on unchanged, which keeps the underlying stack trace attached to
		// this exception.
		super(messageCode, messageArguments, cause);
	}
}
