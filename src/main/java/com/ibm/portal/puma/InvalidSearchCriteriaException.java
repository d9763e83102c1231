/*
 * Marks a rejected search string with a dedicated PumaException subtype; the class adds no fields
 * or methods, and every constructor forwards its parameters to the PumaException constructor of
 * identical signature.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown when an invalid search string is passed to
 *  a puma api.
 *  
 *
 */
public class InvalidSearchCriteriaException extends PumaException{
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public InvalidSearchCriteriaException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public InvalidSearchCriteriaException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	public InvalidSearchCriteriaException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	/**
	 * The fullest form, keeping principal and cause together; toString then ends with the
	 * principal's own string after a colon.
	 */
	public InvalidSearchCriteriaException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}
}
