/*
 * Marks a failed principal creation as its own PumaException subtype, so callers can catch it
 * separately; every constructor forwards its arguments unchanged to the matching PumaException
 * constructor, which stores the principal and message data.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when a principal cannot be 
 *  successfully created.
 *  
 *
 */

public class AddPrincipalException extends PumaException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AddPrincipalException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public AddPrincipalException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * This form records no principal, so the inherited principal field stays null and toString
	 * adds nothing after the superclass text.
	 */
	public AddPrincipalException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public AddPrincipalException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
