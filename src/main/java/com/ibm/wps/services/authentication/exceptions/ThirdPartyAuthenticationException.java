/*
 * Gives failures of third-party authentication a type of their own under AuthenticationException,
 * so callers can catch them separately; the class only forwards constructor arguments.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when an authentication handled by a third party fails.
 */
public class ThirdPartyAuthenticationException extends AuthenticationException {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp."
			+ " 2001, 2007"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Takes the code alone, for messages that need no objects; the other two forms add message
	 * objects and then a cause.
	 */
	public ThirdPartyAuthenticationException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public ThirdPartyAuthenticationException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	public ThirdPartyAuthenticationException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
