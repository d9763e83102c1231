package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.PersonalizationException;

/**
 * Exception thrown when there is a problem executing the servlet command. The
 * cause could be any one of a plethora of issues.
 */
public class CommandExecutionException extends PersonalizationException {
    /**
     * Thrown from execute when a command fails. The servlet logs it at debug level and replies
     * with status 500 and the message "Command failed". The exit trace still runs afterwards.
     * Every constructor passes its arguments straight to PersonalizationException.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Constructor.
     */
    public CommandExecutionException() {
	super();
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     */
    public CommandExecutionException(String anErrorKey) {
	super(anErrorKey);
    }

    /**
     * Constructor.
     * 
     * @param anErrorType
     *            the error type
     * @param anErrorKey
     *            the resource key
     */
    public CommandExecutionException(int anErrorType, String anErrorKey) {
	super(anErrorType, anErrorKey);
    }

    /**
     * Constructor.
     * 
     * @param anErrorKey
     *            the resource key
     * @param msgArgs
     *            the message arguments
     */
    public CommandExecutionException(String anErrorKey, String[] msgArgs) {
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
    public CommandExecutionException(String anErrorKey, String[] msgArgs, Throwable t) {
	// Keeps t as the cause alongside the resource key and message arguments.
	super(anErrorKey, msgArgs, t);
    }

    /**
     * Constructor.
     * 
     * @param anErrorType
     *            the error type
     * @param anErrorKey
     *            the resource key
     * @param msgArgs
     *            the message arguments
     */
    public CommandExecutionException(int anErrorType, String anErrorKey, String[] msgArgs) {
	super(anErrorType, anErrorKey, msgArgs);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            the error message
     * @param cause
     *            the exception that is the cause
     */
    public CommandExecutionException(String message, Throwable cause) {
	super(message, cause);
    }

    /**
     * Constructor.
     * 
     * @param cause
     *            the exception that is the cause
     */
    public CommandExecutionException(Throwable cause) {
	super(cause);
    }

}
