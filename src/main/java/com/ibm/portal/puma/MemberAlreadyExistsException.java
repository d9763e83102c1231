package com.ibm.portal.puma;

import com.ibm.wps.util.MessageCode;

/**
 *  This exception is thrown when it is attempted to add a member (users or groups)
 *  to a group and the member already exists as part of that group.
 *  
 *
 */
public class MemberAlreadyExistsException extends PumaException {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Forwards to PumaException unchanged. This type marks a member already in the group, which is
	 * distinct from DuplicatePrincipalException on creation.
	 */
	public MemberAlreadyExistsException(MessageCode msgCode, Principal principal) {
		super(msgCode, principal);
	}

	public MemberAlreadyExistsException(MessageCode msgCode, Object[] arguments, Principal principal) {
		super(msgCode, arguments, principal);
	}

	/**
	 * Carries a cause but no principal, so the principal stays null.
	 */
	public MemberAlreadyExistsException(MessageCode msgCode, Object[] arguments, Throwable cause) {
		super(msgCode, arguments, cause);
	}

	public MemberAlreadyExistsException(MessageCode msgCode, Object[] arguments, Principal principal, Throwable cause) {
		super(msgCode, arguments, principal, cause);
	}

}
