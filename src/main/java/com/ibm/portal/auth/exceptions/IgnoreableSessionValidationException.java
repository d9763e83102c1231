package com.ibm.portal.auth.exceptions;

/**
 * This exception can be thrown
 * if the Portal should ignore the session id.
 * 
 */
public class IgnoreableSessionValidationException extends SessionValidationException {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright Example Corp. 2001, 2009 - All Rights " + //$NON-NLS-1$
            "reserved. US Government Users Restricted Rights " + //$NON-NLS-1$
            "- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
    
    /**
	 * serial version UID
	 */
	private static final long serialVersionUID = -7340818230181440037L;
    /**
	 * @param e the cause
	 */
	public IgnoreableSessionValidationException(Throwable e) {
		// Concrete class that callers may throw directly. Its type signals that the session id
		// should be ignored rather than the operation failed.
		super(e);
	}
}
