/*
 * Reports a domain role reference that cannot be resolved. It extends NotFoundException directly
 * rather than ResourceNotFoundException, so handlers that catch only ResourceNotFoundException do
 * not receive it.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when a reference to a domain role cannot be resolved to an actual
 * domain role
 */
public class DomainRoleNotFoundException extends NotFoundException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * NotFoundException stores the domain role ID as given and returns it from
	 * getObjectIdentifier, letting handlers report which role was missing.
	 */
	public DomainRoleNotFoundException(Object domainRoleID, MessageCode messageCode) {
		super(domainRoleID, messageCode);
	}

	public DomainRoleNotFoundException(Object domainRoleID, MessageCode messageCode, Object[] params) {
		super(domainRoleID, messageCode, params);
	}

	public DomainRoleNotFoundException(Object domainRoleID, MessageCode messageCode, Object[] params, Throwable throwable) {
		super(domainRoleID, messageCode, params, throwable);
	}
}
