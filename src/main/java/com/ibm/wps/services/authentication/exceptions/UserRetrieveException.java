/*
 * Marks a user request that cannot be fulfilled as its own AuthenticationException subtype; it
 * adds nothing, so all three constructors only forward to the superclass.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when the request for an user cannot be fulfilled.
 * 
 */
public class UserRetrieveException extends AuthenticationException {
	/**
	 * Contains copyright notice.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
			+ "5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Example Corp."
			+ " 2001, 2007"
			+ " - All Rights reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public UserRetrieveException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public UserRetrieveException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * Hands the cause up with the code and message objects, keeping the lower-level failure
	 * reachable from this exception.
	 */
	public UserRetrieveException(MessageCode aMsgCode, Object[] aArgs,
			Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}
}
