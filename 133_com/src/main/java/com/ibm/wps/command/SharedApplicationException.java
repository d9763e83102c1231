package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * Exception type that indicates a problem that is related to shared
 * applications. This works very much like a CommandFailedException.
 *
 * @see com.ibm.wps.command.CommandFailedException
 */
public class SharedApplicationException extends CommandFailedException {
	private static final String COPYRIGHT = 
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, (C) " +
		"Copyright Examplesoft 2001, 2006 - All Rights reserved. US Government Users " +
		"Restricted Rights - Use, duplication or disclosure restricted by GSA " +
		"ADP Schedule Contract with Examplesoft.";
	/**
	 * Construct a new SharedApplicationException, which
	 * belongs to a specific command
	 * 
	 * @param command The command for which this exception
	 * has been thrown
	 */
	public SharedApplicationException(Command command) {
		// Every constructor of this type ties the exception to a command, unlike the
		// message-code-only constructors of the sibling exception types.
		super(command);
	}


	/**
	 * Construct a new SharedApplicationException, which has 
	 * a message and belongs to a specific command
	 * 
	 * @param command 
	 * @param message 
	 */
	public SharedApplicationException(Command command, String message) {
		// The message is plain text and is handed to the parent as given.
		super(command, message);
	}

	/**
	 * Construct a new SharedApplicationException, which has a
	 * localizable message and belongs to a specific command
	 * 
	 * 
	 * @param command The command for which this exception has
	 * been thrown
	 * @param messageCode code pointing at the message catalogue
	 * @param messageArgument array of objects to be replaced into the message to construct
	 * the message depending on locale
	 */
	public SharedApplicationException(Command command, MessageCode messageCode, Object[] messageArgument)
	{
		// The entries of messageArgument are substituted into the localized message by position,
		// so their order must match the placeholders that message expects.
		super(command, messageCode, messageArgument);
	}
}
