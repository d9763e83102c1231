package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates a recoverable problem during the execution of a command.
 */
public class RecoverableException extends CommandFailedException {

	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) " +
		"Copyright Examplesoft 2001, 2006 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Examplesoft.";
		
	/**
	 * Constructor with just a message code.
	 * @param messageCode
	 */
	public RecoverableException(MessageCode messageCode) {
		// This type extends CommandFailedException, so a handler for CommandFailedException also
		// catches it. Catch this type first where recovery should be handled differently.
		super(messageCode);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 */
	public RecoverableException(MessageCode messageCode, Object[] messageArguments) {
		super(messageCode, messageArguments);
	}

	/**
	 * Constructor with filled in message codes.
	 * @param messageCode
	 * @param messageArguments
	 * @param cause Throwable that caused this exception.
	 */
	public RecoverableException(MessageCode messageCode, Object[] messageArguments, Throwable cause) {
		// The cause is passed on unchanged, so the original failure stays reachable.
		super(messageCode, messageArguments, cause);
	}
}
