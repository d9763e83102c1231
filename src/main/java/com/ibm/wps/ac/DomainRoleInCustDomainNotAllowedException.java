/*
 * Rejects a domain role given in a custom domain. It is the domain-role counterpart of
 * ApplicationRoleInCustDomainNotAllowedException, and both extend AuthorizationDataException.
 */
package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Raised when Domain Role in custom Domain specified.
 */
public class DomainRoleInCustDomainNotAllowedException extends
		AuthorizationDataException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	public DomainRoleInCustDomainNotAllowedException(MessageCode messageCode) {
		super(messageCode);
	}

	public DomainRoleInCustDomainNotAllowedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	/**
	 * Fits the case where another throwable caused the rejection, so it stays attached.
	 */
	public DomainRoleInCustDomainNotAllowedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
