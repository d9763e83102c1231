package com.ibm.wps.ac;

import com.ibm.wps.util.MessageCode;

/**
 * Indicates that an action, of some kind, has been attempted that is not
 * allowed, for the reasons detailed in this exception.
 */
public class NotAllowedException extends AuthorizationException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Extends AuthorizationException directly, so neither data nor model catches receive it. The
	 * domain-specific "not allowed" exceptions in this package are not subclasses of it.
	 */
	public NotAllowedException(MessageCode messageCode) {
		super(messageCode);
	}

	public NotAllowedException(MessageCode messageCode, Object[] params) {
		super(messageCode, params);
	}

	public NotAllowedException(MessageCode messageCode, Object[] params, Throwable throwable) {
		super(messageCode, params, throwable);
	}
}
