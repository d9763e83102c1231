package com.ibm.portal.auth.stepup.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * Indicates an error while handling cookies. 
 * 
 */
public abstract class CookieHandlingException extends SecurityException {


    /**
	 * serial version UID
	 */
	private static final long serialVersionUID = 1L;


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for this exception.
	 *
	 * @param e the cause
	 */
    public CookieHandlingException (Throwable e) {
        // Extends SecurityException directly, not CookieTimeoutException. getUserID declares both,
        // and catching one does not handle the other.
        super(e);
    }


}
