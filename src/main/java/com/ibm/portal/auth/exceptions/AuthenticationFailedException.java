package com.ibm.portal.auth.exceptions;

/**
 * Thrown by a {@link com.ibm.portal.auth.am.AuthenticationManager AuthenticationManager}
 * to indicate an authentication problem when the user try to login. 
 * 
 */
public abstract class AuthenticationFailedException extends AuthenticationException {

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
    public AuthenticationFailedException (Throwable e) {
        // Abstract, so only concrete subclasses can be thrown. The cause is forwarded to
        // AuthenticationException and then to LoginException.
        super(e);
    }


}
