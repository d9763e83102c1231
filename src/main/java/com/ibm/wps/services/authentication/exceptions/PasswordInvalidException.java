/*
 * Reports an invalid password as its own AuthenticationException subtype, with no fields and only
 * pass-through constructors.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a password is not valid.
 */
public class PasswordInvalidException extends AuthenticationException {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-E76, "
		+ "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007"
		+ " - All Rights reserved."
		+ " US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";

	public PasswordInvalidException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public PasswordInvalidException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * Java does not inherit constructors, so each superclass form, including this one that carries
	 * a cause, has to be declared again here to be usable.
	 */
	public PasswordInvalidException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
