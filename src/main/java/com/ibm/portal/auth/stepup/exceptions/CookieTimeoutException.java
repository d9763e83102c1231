package com.ibm.portal.auth.stepup.exceptions;

import com.ibm.portal.security.exceptions.SecurityException;

/**
 * Indicates that a cookie timed out. 
 * 
 */
public abstract class CookieTimeoutException extends SecurityException {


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
    public CookieTimeoutException (Throwable e) {
        // Unrelated by type to CookieHandlingException. A handler for cookie problems must name
        // both to cover a timed-out cookie.
        super(e);
    }


}
