package com.ibm.websphere.personalization.servlet.command;

/**
 * Specific exception thrown when the argument passed to the command is invalid.
 */
public class InvalidArgumentException extends InvalidCommandException {
    /**
     * A subtype of InvalidCommandException, so the servlet handles it the same way: status 500
     * with "Invalid command". The request constructor of AbstractCommandParameters declares it.
     * Unlike its parent, it has no constructors that take an error type.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * Constructor.
     */
    public InvalidArgumentException() {
	super();
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     */
    public InvalidArgumentException(String anErrorKey) {
	super(anErrorKey);
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     * @param msgArgs
     *            the message arguments
     */
    public InvalidArgumentException(String anErrorKey, String[] msgArgs) {
	super(anErrorKey, msgArgs);
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     * @param msgArgs
     *            the message arguments
     * @param t
     *            the root cause exception
     */
    public InvalidArgumentException(String anErrorKey, String[] msgArgs, Throwable t) {
	super(anErrorKey, msgArgs, t);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            the error message
     * @param cause
     *            the exception that is the cause
     */
    public InvalidArgumentException(String message, Throwable cause) {
	super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param cause
     *            the exception that is the cause
     */
    public InvalidArgumentException(Throwable cause) {
	super(cause);
    }

}
