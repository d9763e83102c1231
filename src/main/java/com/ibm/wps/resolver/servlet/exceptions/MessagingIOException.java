/*
 * Wraps a JavaMail MessagingException as a LocalizedIOException with status 400, so that mail
 * failures can travel through IO-typed code and be reported as a bad request.
 */
package com.ibm.wps.resolver.servlet.exceptions;

import com.ibm.portal.resolver.exceptions.LocalizedIOException;

import javax.mail.MessagingException;

public class MessagingIOException extends LocalizedIOException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Sample Vendor Inc. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * The status given to each new instance at construction.
	 */
	private static int SC_DEFAULT = 400;
	private static final long serialVersionUID = 1L;

	/**
	 * Typed copy of the cause, which lets getCause return MessagingException without a cast.
	 */
	private final MessagingException cause;

	public MessagingIOException(final MessagingException e) {
		super(SC_DEFAULT, e);
		this.cause = e;
	}

	@Override
	public MessagingException getCause() {
		return this.cause;
	}

}
