/*
 * Reports a domain reference that does not resolve. It extends AuthorizationModelException and,
 * unlike the NotFoundException family, keeps no identifier for the unresolved reference.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when a domain reference cannot be resolved.
 */
public class DomainNotDefinedException extends AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Passes only the message code on, with no parameters or cause.
	 */
	public DomainNotDefinedException(MessageCode messageCode) {
		super(messageCode);
	}

	public DomainNotDefinedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public DomainNotDefinedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
