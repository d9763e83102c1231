/*
 * Signals clashing concurrent updates to the same authorization data. It extends
 * AuthorizationDataException, so handlers for data problems receive it alongside not-found and
 * missing-info errors.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that concurrent updates of the same authorization data were
 * attempted.
 */
public class AuthorizationConcurrentModificationException extends
		AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	public AuthorizationConcurrentModificationException(MessageCode messageCode) {
		super(messageCode);
	}

	public AuthorizationConcurrentModificationException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Lets the lower-level error that exposed the conflict be attached as the cause.
	 */
	public AuthorizationConcurrentModificationException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
