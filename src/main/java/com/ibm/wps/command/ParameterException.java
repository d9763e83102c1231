package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This <code>Exception</code> signals an unacceptable parameter. Common reasons for throwing
 * this exception are a <code>null</code> parameter or a parameter which cannot be found.
 *
 */
public class ParameterException extends CommandException {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	/**
	 * Each constructor takes a MessageCode. Arguments fill in the message text, and the cause
	 * keeps the lower-level exception.
	 */
	public ParameterException(MessageCode msgCode) {
		super(msgCode);
	}

	public ParameterException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}	
	
	public ParameterException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}	


	
}
