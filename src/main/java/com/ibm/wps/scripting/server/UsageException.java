/*
 * Exception type that carries a MessageCode with optional message arguments and an optional cause,
 * passing them straight to the MBeanException constructors. Its four constructors cover each
 * combination of arguments and cause.
 */
package com.ibm.wps.scripting.server;

import com.ibm.wps.util.MessageCode;

/**
 * Exception thrown when a situation occurs where the user needs information
 * describing how to use the provided APIs.
 */

public class UsageException extends MBeanException {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public UsageException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}

	public UsageException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public UsageException(MessageCode msgCode, Throwable cause) {
		// The cast makes null bind to the superclass's Object[] parameter, meaning no message
		// arguments.
		super(msgCode, (Object[]) null, cause);
	}

	public UsageException(MessageCode msgCode) {
		super(msgCode, (Object[]) null);
	}

}
