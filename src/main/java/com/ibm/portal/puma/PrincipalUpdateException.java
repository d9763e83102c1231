/*
 * Covers any failure while updating a principal with a single PumaException subtype; constructors
 * pass their parameters unchanged to the PumaException constructor of matching signature and add
 * nothing else.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 * This exception is thrown when any problem occurs when
 * performing an update of a principal.
 *  
 *
 */

public class PrincipalUpdateException extends PumaException {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public PrincipalUpdateException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public PrincipalUpdateException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * Cause-only form: no principal is stored, so toString shows just the superclass text.
	 */
	public PrincipalUpdateException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public PrincipalUpdateException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}


}
