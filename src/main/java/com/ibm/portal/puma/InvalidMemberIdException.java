/*
 * Identifies a rejected principal id by exception type, so callers can react to it apart from
 * other PumaException failures; the constructors only delegate to the matching PumaException
 * constructors.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when an invalid id is passed to
 *  a puma api.
 *  
 *
 */
public class InvalidMemberIdException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public InvalidMemberIdException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public InvalidMemberIdException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * Use this form when the failure stems from another exception and no principal object is at
	 * hand; the principal then remains null.
	 */
	public InvalidMemberIdException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public InvalidMemberIdException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}
}
