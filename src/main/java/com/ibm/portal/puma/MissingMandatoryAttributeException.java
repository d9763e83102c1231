/*
 * Signals an operation lacking a required attribute through a distinct PumaException subtype; it
 * declares no state, and each of its constructors delegates directly to the PumaException
 * constructor with the same parameters.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when a mandatory attribute is not included
 *  in the operation performed.
 *  
 *
 */

public class MissingMandatoryAttributeException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Without an arguments array, PumaException forwards only the message code, so no message
	 * arguments are passed upward.
	 */
	public MissingMandatoryAttributeException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public MissingMandatoryAttributeException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	public MissingMandatoryAttributeException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public MissingMandatoryAttributeException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
