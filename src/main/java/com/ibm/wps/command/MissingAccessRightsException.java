package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * MissingAccessRightsException is thrown if the appropriate rights in order to perform an 
 * authorization-protected function are missing. 
 * 
 * Instances of this class are NOT recoverable and a process should stop its execution when 
 * this exception occurs.
 * 
 * 
 */
public class MissingAccessRightsException extends CommandFailedException {
	private final static String COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Constructor method.
	 *
	 * @param parentCommand Reference to the Command that threw the Exception.
	 */

	public MissingAccessRightsException(Command parentCommand) {
		// These two constructors tie the exception to the failing command. The four below identify
		// the failure by MessageCode instead.
		super(parentCommand);
	}

	public MissingAccessRightsException(Command parentCommand, String errDesc) {
		super(parentCommand, errDesc);
	}

	/**
	 * This extends CommandFailedException rather than RecoverableException, which separates it
	 * from CommandUsageException.
	 */
	public MissingAccessRightsException(MessageCode msgCode) {
		super(msgCode);
	}

	public MissingAccessRightsException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}	

	public MissingAccessRightsException(MessageCode msgCode, Throwable cause) {
		super(msgCode, cause);
	}
	
	public MissingAccessRightsException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}	
}
