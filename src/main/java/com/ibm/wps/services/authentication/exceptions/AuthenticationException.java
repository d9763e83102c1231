package com.ibm.wps.services.authentication.exceptions;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

import java.io.Serializable;

/**
 * Wraps occured errors into a WPS exception.
 * 
 */
public class AuthenticationException extends WpsException implements
		Serializable {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
		+ "5724-E76, "
		+ "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2007"
		+ " - All Rights reserved."
		+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	

	/**
	 * Defines an exception with the message code that indicates the reason of
	 * the error.
	 * 
	 * @param aMsgCode the message code
	 */
	public AuthenticationException(MessageCode aMsgCode) {
		// All three constructors pass their arguments to WpsException unchanged. Every exception
		// in this package reaches its superclass through one of them.
		super(aMsgCode);
	}

	/**
	 * Defines an exception with the message code that indicates the reason of
	 * the error and the objects that are used to construct the error message.
	 * 
	 * @param aMsgCode the message code
	 * @param aArgs the objects represented in the error message
	 */
	public AuthenticationException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * Defines an exception with the message code that indicates the reason of
	 * the error, the objects that are used to construct the error message and
	 * the origin of the error.
	 * 
	 * @param aMsgCode the message code
	 * @param aArgs the objects represented in the error message
	 * @param aThrowable the origin of the error
	 */
	public AuthenticationException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		// The cause is passed on as given. This class holds no fields of its own, so callers get
		// only what WpsException keeps.
		super(aMsgCode, aArgs, aThrowable);
	}

}
