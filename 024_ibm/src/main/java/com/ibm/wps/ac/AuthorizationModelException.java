/*
 * Marks model or setup failures as a branch beside AuthorizationDataException. Both extend
 * AuthorizationException, so a handler can catch one branch alone, or both through the shared
 * base. The domain configuration, administrator and role-mapping exceptions in this package extend
 * it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Signals a problem with an authorization model as opposed to problems
 * raised by authorization data.
 * 
 */
public class AuthorizationModelException extends AuthorizationException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Each constructor forwards its arguments unchanged to AuthorizationException.
	 */
	public AuthorizationModelException(MessageCode messageCode) {
		super(messageCode);
	}

	public AuthorizationModelException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public AuthorizationModelException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
