/*
 * Wraps failed authentication against the application server in a dedicated
 * AuthenticationException subtype; no state is added, and every constructor passes its arguments
 * straight up.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Authentication failed.
 * 
 */
public class WASAuthenticationFailedException extends AuthenticationException {
	/**
 	 * Contains copyright notice.
 	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructors are not inherited in Java, so this class redeclares each superclass form; this
	 * one takes only the message code.
	 */
	public WASAuthenticationFailedException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public WASAuthenticationFailedException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	public WASAuthenticationFailedException(MessageCode aMsgCode,
			Object[] aArgs, Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
