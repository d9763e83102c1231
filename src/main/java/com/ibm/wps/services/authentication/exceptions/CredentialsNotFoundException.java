/*
 * Signals a failed credential lookup as a narrower kind of PortalLoginFailedException that adds no
 * state. Each constructor forwards its arguments unchanged through PortalLoginFailedException and
 * AuthenticationException, so a handler catching either of those also receives this type.
 */
package com.ibm.wps.services.authentication.exceptions;

import com.ibm.wps.util.MessageCode;

/**
 * Thrown when a credential lookup fails.
 */
public class CredentialsNotFoundException extends PortalLoginFailedException {
	/**
 	 * Contains copyright notice.
 	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
                                        + "5724-E76, "
                                        + "5655-R17, and 5655-M44, (C) Copyright Example Corp. "
                                        + "2001, 2007 "
                                        + "- All Rights reserved. US Government Users Restricted"
                                        + " Rights - Use, duplication or disclosure restricted by GSA ADP "
                                        + "Schedule Contract with Example Corp.";

	public CredentialsNotFoundException(MessageCode aMsgCode) {
		super(aMsgCode);
	}

	public CredentialsNotFoundException(MessageCode aMsgCode, Object[] aArgs) {
		super(aMsgCode, aArgs);
	}

	/**
	 * Passes aThrowable up the chain so the underlying failure stays attached to this exception.
	 */
	public CredentialsNotFoundException(MessageCode aMsgCode, Object[] aArgs, Throwable aThrowable) {
		super(aMsgCode, aArgs, aThrowable);
	}

}
