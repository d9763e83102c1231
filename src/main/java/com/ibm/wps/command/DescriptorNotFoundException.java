/*
 * Signals that an expected descriptor was not found. Each constructor hands its message code,
 * optional arguments and optional cause unchanged to CommandException.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;

/**
 * This <code>Exception</code> is thrown if an expected descriptor was not found.
 *
 */
public class DescriptorNotFoundException extends CommandException {
	private final static String COPYRIGHT =
	"Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, (C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

	public DescriptorNotFoundException(MessageCode msgCode) {
		super(msgCode);
	}

	public DescriptorNotFoundException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments);
	}

	/**
	 * Use this form when another exception caused the lookup to fail, and pass that exception as
	 * the cause.
	 */
	public DescriptorNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments,cause);
	}
	
}
