package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * <code>InvalidActionForObjectTypeException</code> is thrown if a given action cannot be performed
 * on an object, e.g. if an attempt is made to copy a container.
 *
 *
 */
public class InvalidActionForObjectTypeException extends CommandException {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Every constructor requires a MessageCode. The optional arguments fill in the message, and
	 * the optional cause keeps the exception that triggered the failure.
	 */
	public InvalidActionForObjectTypeException(MessageCode msgCode) {
		super(msgCode);
	}

	public InvalidActionForObjectTypeException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}

	public InvalidActionForObjectTypeException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}
	
}
