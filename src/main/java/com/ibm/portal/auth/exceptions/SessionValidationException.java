package com.ibm.portal.auth.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * This exception states that the current user session does not fulfill the requested operation.
 * 
 */
public abstract class SessionValidationException extends SecurityException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
            "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
            "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    /**
	 * @param e the cause
	 */
    public SessionValidationException(Throwable e) {
        // Abstract base whose subclass type tells the handler what to do: ignore the session id,
        // or pass the cause through.
        super(e);
    }
}
