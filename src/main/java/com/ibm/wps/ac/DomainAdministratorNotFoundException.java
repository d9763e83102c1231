/*
 * Reports a domain administrator that cannot be found. Unlike the NotFoundException subclasses, it
 * extends AuthorizationModelException and records no object identifier.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Signals that a domain administrator could not be found.
 */
public class DomainAdministratorNotFoundException extends
		AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Passes only the message code on, with no parameters or cause.
	 */
	public DomainAdministratorNotFoundException(MessageCode messageCode) {
		super(messageCode);
	}

	public DomainAdministratorNotFoundException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public DomainAdministratorNotFoundException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
