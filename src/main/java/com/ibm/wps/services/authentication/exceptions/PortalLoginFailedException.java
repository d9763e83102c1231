/*
 * Represents a failed portal login as an AuthenticationException subtype that adds no state and
 * only forwards its constructor arguments.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a login fails.
 * 
 */
public class PortalLoginFailedException extends AuthenticationException {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp."
			+ " 2001, 2007"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public PortalLoginFailedException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public PortalLoginFailedException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * CredentialsNotFoundException extends this class, so catching this type also catches
	 * credential lookup failures; a catch for that subclass must come first in the same try or it
	 * will not compile.
	 */
	public PortalLoginFailedException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
