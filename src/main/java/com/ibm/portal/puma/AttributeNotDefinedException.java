/*
 * Reports an operation on an undefined attribute as a distinct PumaException subtype; each
 * constructor passes its arguments straight to the PumaException constructor of the same shape,
 * adding no state or behaviour.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when an operation references an attribute that is not 
 *  defined.
 *  
 *
 */

public class AttributeNotDefinedException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public AttributeNotDefinedException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public AttributeNotDefinedException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	public AttributeNotDefinedException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	/**
	 * Carries both the affected principal and the underlying cause; the shorter forms drop one or
	 * the other.
	 */
	public AttributeNotDefinedException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
