/*
 * Groups data-related authorization failures under one subtype of AuthorizationException, so
 * callers can catch data problems apart from model problems. NotFoundException and its subclasses
 * in this package extend it, along with several other exceptions.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Signals a problem with authorization data as opposed to problems raised by
 * authorization modelling/set up.
 * 
 */
public class AuthorizationDataException extends AuthorizationException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Fits a failure whose message needs no parameters and that has no underlying cause.
	 */
	public AuthorizationDataException(MessageCode messageCode) {
		super(messageCode);
	}

	public AuthorizationDataException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Keeps the triggering throwable attached, so the original failure travels with this
	 * exception.
	 */
	public AuthorizationDataException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
