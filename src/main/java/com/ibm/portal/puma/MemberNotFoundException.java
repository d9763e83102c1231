/*
 * Reports a principal lookup that found nothing as its own PumaException subtype; constructors
 * forward to PumaException, and one extra form takes only a message code and arguments.
 */
package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when a principal cannot be 
 *  successfully found.
 *  
 *
 */

public class MemberNotFoundException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public MemberNotFoundException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public MemberNotFoundException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * The cast picks the Principal overload, because a bare null would match both the Principal
	 * and the Throwable constructors and fail to compile; the result has no principal and no
	 * cause.
	 */
	public MemberNotFoundException(MessageCode msgCode, Object[] arguments) {
		super(msgCode, arguments, (Principal) null);
	}

	public MemberNotFoundException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public MemberNotFoundException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause)
	{
		super(msgCode, arguments, principal, cause);
	}

}
