/*
 * Separates internal user registry failures from other authentication errors by type alone; the
 * class holds no data and passes each constructor's arguments straight to AuthenticationException.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * The user registry authentication failed due to internal failures.
 */
public class UserRegistryAuthenticationException extends AuthenticationException {
	/**
 	 * Contains copyright notice.
 	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 "
			+ "- All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public UserRegistryAuthenticationException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public UserRegistryAuthenticationException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * A handler wanting just this case should catch it before a catch of AuthenticationException
	 * in the same try, because the broader clause would otherwise make this one unreachable.
	 */
	public UserRegistryAuthenticationException(MessageCode aMsgCode, Object[] aArgs, Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
