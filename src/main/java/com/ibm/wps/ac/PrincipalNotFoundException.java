/*
 * Narrows NotFoundException to a principal that could not be found. Handlers catching
 * NotFoundException or AuthorizationDataException also receive it, and getObjectIdentifier returns
 * whatever principal identifier was passed to a constructor that takes one.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * A NotFoundException specifically for indicating that a principal could not
 * be found. Supports all constructors of NotFoundException.
 */
public class PrincipalNotFoundException extends NotFoundException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The first three constructors take the identifier of the missing principal, which
	 * NotFoundException stores as passed for getObjectIdentifier.
	 */
	public PrincipalNotFoundException(Object objectIdentifier, MessageCode messageCode) {
		super(objectIdentifier, messageCode);
	}

	public PrincipalNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params) {
		super(objectIdentifier, messageCode, params);
	}

	public PrincipalNotFoundException(Object objectIdentifier, MessageCode messageCode, Object[] params, Throwable throwable) {
		super(objectIdentifier, messageCode, params, throwable);
	}

	public PrincipalNotFoundException(MessageCode messageCode) {
		super(messageCode);
	}

	public PrincipalNotFoundException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public PrincipalNotFoundException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
