/*
 * Rejects an application role given in a custom domain. It is reported as a data problem through
 * AuthorizationDataException rather than as a model problem.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when Application Role in custom Domain specified.
 */
public class ApplicationRoleInCustDomainNotAllowedException extends
		AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The other two constructors add message parameters and then a cause; all three pass their
	 * arguments straight to the superclass.
	 */
	public ApplicationRoleInCustDomainNotAllowedException(MessageCode messageCode) {
		super(messageCode);
	}

	public ApplicationRoleInCustDomainNotAllowedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public ApplicationRoleInCustDomainNotAllowedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
