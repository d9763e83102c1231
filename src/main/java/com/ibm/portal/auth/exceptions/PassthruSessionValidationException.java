package com.ibm.portal.auth.exceptions;

/**
 * This exception states that the Portal should not stop the operation but
 * re-throw the underlying exception instead.
 * 
 */
public class PassthruSessionValidationException extends SessionValidationException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
            "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
            "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
	 * serial version UID
	 */
	private static final long serialVersionUID = 4538354635340774551L;
    /**
	 * @param e the cause
	 */
	public PassthruSessionValidationException(Throwable e) {
		// Concrete class. The cause given here is the underlying exception that the handler is
		// expected to re-throw, so it should not be null.
		super(e);
	}

}
