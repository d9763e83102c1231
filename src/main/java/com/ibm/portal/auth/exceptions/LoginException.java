package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * This exception is a container for other login specific
 * Exceptions and can be used as a declaration that
 * all login specific exceptions can be thrown.
 * 
 */
public abstract class LoginException extends SecurityException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Construct an instance of this exception. */
	public LoginException() {
		// No-arg form used implicitly by subclasses that declare no constructor, such as
		// PortletLoginDisabledException and UserAlreadyLoggedInException. Removing it breaks them.
		super();
	}
	/**
	 * Constructor for this exception.<br>
	 *
	 * @param e the cause
	 */
    public LoginException (Throwable e) {
        // Cause form used by AuthenticationException, SessionTimeOutException and
        // SystemLoginException.
        super(e);
    }


}
