/*
 * Reports use of a domain administrator before one is configured, as a model problem. It is a
 * separate class from DomainAdministratorNotFoundException, so a handler can tell an unconfigured
 * administrator from one that cannot be found.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when an operation is attempted on a domain administrator before
 * a domain administrator has been configured.
 */
public class DomainAdministratorNotConfiguredException extends
		AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Passes only the message code on, for messages that need no parameters and have no cause.
	 */
	public DomainAdministratorNotConfiguredException(MessageCode messageCode) {
		super(messageCode);
	}

	public DomainAdministratorNotConfiguredException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public DomainAdministratorNotConfiguredException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
