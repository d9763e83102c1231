/*
 * Refuses removal of the domain administrator's role mapping, classified as a model problem
 * through AuthorizationModelException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates an attempt to delete the domain administrator's role mapping.
 */
public class CannotDeleteDomainAdminRoleMappingException extends
		AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * The constructors differ only in whether message parameters and a cause are supplied, and
	 * each forwards these unchanged to the superclass.
	 */
	public CannotDeleteDomainAdminRoleMappingException(MessageCode messageCode) {
		super(messageCode);
	}

	public CannotDeleteDomainAdminRoleMappingException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public CannotDeleteDomainAdminRoleMappingException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
