/*
 * Gives a creation that fails because the principal already exists its own exception type; the
 * class holds no state, and each constructor hands its parameters to the PumaException constructor
 * with the same signature.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when the creation of a principal 
 * 	fails because the principal already exists.
 *  
 *
 */
public class DuplicatePrincipalException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Principal form without arguments: PumaException passes only the message code upward, so no
	 * message arguments are recorded.
	 */
	public DuplicatePrincipalException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public DuplicatePrincipalException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	public DuplicatePrincipalException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public DuplicatePrincipalException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
