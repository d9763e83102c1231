/*
 * Gives session timeouts their own AuthenticationException subtype so handlers can tell them apart
 * from other login failures; the constructors only pass their arguments on.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a session timeout occurs.
 *
 * Indicates that a session timeout exception has occurred
 */
public class SessionTimeoutException extends AuthenticationException {
	/**
 	 * Contains copyright notice.
 	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                                         + "5724-E76, "
                   + "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007 "
                    + "- All Rights reserved."
                    + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public SessionTimeoutException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public SessionTimeoutException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	public SessionTimeoutException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
