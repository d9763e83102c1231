/*
 * Reports failures from calls into external authorization services as data problems. Because it
 * extends AuthorizationDataException, handlers for that class also receive it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that an exception has occurred calling into external
 * authorization services.
 */
public class ExternalAuthorizationException extends
		AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	public ExternalAuthorizationException(MessageCode messageCode) {
		super(messageCode);
	}

	public ExternalAuthorizationException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Fits the case where the external call itself threw, so the service's exception is carried
	 * along with this one.
	 */
	public ExternalAuthorizationException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
