package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This exception will be thrown when the object doesn't fullfill the conditions
 * neccessary to be used with the given command class.
 */
public class InvalidActionForObjectTypeException extends CommandException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * This type adds no state. Callers tell this case apart from other CommandExceptions by its
	 * type, and each constructor forwards its arguments unchanged.
	 */
	public InvalidActionForObjectTypeException(MessageCode messageCode) {
		super(messageCode);
	}

	public InvalidActionForObjectTypeException(MessageCode messageCode, Object[] arguments) {
		super(messageCode, arguments);
	}

	public InvalidActionForObjectTypeException(MessageCode messageCode, Object[] arguments, Throwable e) {
		super(messageCode, arguments, e);
	}
}
