package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * This exception is a container for other user-session specific
 * Exceptions and can be used as a declaration that
 * all user-session specific exceptions can be thrown.
 * 
 */
public abstract class UserSessionTimeoutException extends SecurityException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
	 * Constructor for this exception.<br>
     *
	 * @param e the cause
	 */
    public UserSessionTimeoutException (Throwable e) {
        // Extends SecurityException directly. Catch blocks for LoginException or
        // SessionTimeOutException do not catch it.
        super(e);
    }


}
