package com.ibm.portal.auth.exceptions;

/**
 * Thrown by a {@link com.ibm.portal.auth.am.AuthenticationManager AuthenticationManager}
 * to indicate an error when user's credentials have to be verified. This could be an
 * illegal user id, an illegal password or some other error. This exception
 * can be enhanced for more specific problems.
 * 
 */
public abstract class AuthenticationException extends LoginException {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
    "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
    "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
    "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
    "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for an authentication exception.
	 * 
	 * @param e the cause
	 */
    public AuthenticationException (Throwable e) {
        // This is the only constructor, so every subclass must pass a cause. It is forwarded
        // unchanged to LoginException(Throwable).
        super(e);
    }


}
