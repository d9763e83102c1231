package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * CommandUsageException is thrown if the usage of a particular command was not conform to 
 * the command's restrictions, requirements or usage specifications. Examples are, if a 
 * command was not allowed to be executed by a non-administrator, if a command was used within
 * a wrong context, or if the fundamental contract of a command was violated.
 * 
 * Instances of this class are recoverable and a process should be able to proceed with its
 * default execution.
 * 
 * 
 */
public class CommandUsageException extends RecoverableException {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Every constructor here requires a MessageCode. Unlike MissingAccessRightsException, this
	 * class has no constructor that takes a Command.
	 */
	public CommandUsageException(MessageCode msgCode) {
		super(msgCode);
	}

	public CommandUsageException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}
	
	public CommandUsageException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}
	
}
