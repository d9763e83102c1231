package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This exception will be thrown when a descriptor element could not be found.
 */
public class DescriptorNotFoundException extends CommandException {
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Constructor that takes a message code.
     *
     * @param messageCode Message code.
     */
	public DescriptorNotFoundException(MessageCode messageCode) {
		// This type adds no state. Callers tell a missing descriptor apart from other
		// CommandExceptions by its type.
		super(messageCode);
	}
    /**
     * Constructor that takes a message code and an array of parameter values.
     *
     * @param messageCode Message code.
     * @param arguments An array of values for the message parameters.
     */
	public DescriptorNotFoundException(MessageCode messageCode, Object[] arguments) {
		super(messageCode, arguments);
	}
    /**
     * Constructor that takes a message code, an array of parameter values and another exception.
     *
     * @param messageCode Message code.
     * @param arguments An array of values for the message parameters.
     * @param e the cause
     */
	public DescriptorNotFoundException(MessageCode messageCode, Object[] arguments, Throwable e) 
	{
		// The cause e is passed on together with the code and arguments.
		super(messageCode, arguments, e);
	}
}
