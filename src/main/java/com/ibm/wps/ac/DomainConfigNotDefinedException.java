/*
 * Raised when no domain configuration exists; it is grouped with model and setup problems through
 * AuthorizationModelException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that no domain configuration is defined.
 */
public class DomainConfigNotDefinedException extends AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	public DomainConfigNotDefinedException(MessageCode messageCode) {
		super(messageCode);
	}

	/**
	 * The params array is handed on unchanged for the message that the code identifies.
	 */
	public DomainConfigNotDefinedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public DomainConfigNotDefinedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
