/*
 * Distinguishes a failed principal removal from other PumaException failures by type alone; all
 * four constructors delegate to the same-signature PumaException constructor, so message code,
 * arguments, principal and cause are stored there.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when a principal cannot be 
 *  removed.
 *  
 * 
 */
public class DeletePrincipalException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public DeletePrincipalException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public DeletePrincipalException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * With only a cause supplied, no principal is attached and getPrincipal returns null.
	 */
	public DeletePrincipalException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public DeletePrincipalException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
