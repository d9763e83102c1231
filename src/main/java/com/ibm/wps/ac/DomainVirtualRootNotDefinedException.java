package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Signals that an attempt has been made to get a virtual root for a domain
 * when one has not been created.
 */
public class DomainVirtualRootNotDefinedException extends
		AuthorizationModelException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * A model exception: a missing virtual root counts as a setup gap, so catches of
	 * AuthorizationDataException do not receive it.
	 */
	public DomainVirtualRootNotDefinedException(MessageCode messageCode) {
		super(messageCode);
	}

	public DomainVirtualRootNotDefinedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public DomainVirtualRootNotDefinedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
