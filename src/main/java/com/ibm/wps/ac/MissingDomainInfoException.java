/*
 * Signals that required domain information was absent, handled as a data problem through
 * AuthorizationDataException. It carries only a message code, optional parameters and an optional
 * cause.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that required domain information is missing.
 */
public class MissingDomainInfoException extends AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Passes only the message code on, with no parameters or cause.
	 */
	public MissingDomainInfoException(MessageCode messageCode) {
		super(messageCode);
	}

	public MissingDomainInfoException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public MissingDomainInfoException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
