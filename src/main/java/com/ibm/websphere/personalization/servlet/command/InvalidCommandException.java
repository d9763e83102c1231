package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.PersonalizationException;

/**
 * Exception thrown when the request contains an invalid command or an
 * invalid argument.
 */
public class InvalidCommandException extends PersonalizationException {
    /**
     * Thrown from execute for a bad command or argument. The servlet logs it, replies with status
     * 500 and "Invalid command", and returns at once. It is the only failure that skips the exit
     * trace.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor.
     */
    public InvalidCommandException() {
	super();
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     */
    public InvalidCommandException(String anErrorKey) {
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
    public InvalidCommandException(String anErrorKey, String[] msgArgs) {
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
    public InvalidCommandException(String anErrorKey, String[] msgArgs, Throwable t) {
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
    public InvalidCommandException(String message, Throwable cause) {
	super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param cause
     *            the exception that is the cause
     */
    public InvalidCommandException(Throwable cause) {
	super(cause);
    }

}
