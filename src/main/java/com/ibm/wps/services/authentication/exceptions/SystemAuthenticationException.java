/*
 * Distinguishes failed authentication done by the run-time environment from other
 * AuthenticationException cases; it keeps no state, and each constructor passes its arguments
 * straight to the superclass.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an authentication resolved by the run-time environment fails.
 */
public class SystemAuthenticationException extends AuthenticationException {

	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp."
			+ " 2001, 2007"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public SystemAuthenticationException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public SystemAuthenticationException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * Use this form when another exception caused the failure, so that exception is handed up the
	 * chain together with the code and message objects.
	 */
	public SystemAuthenticationException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
