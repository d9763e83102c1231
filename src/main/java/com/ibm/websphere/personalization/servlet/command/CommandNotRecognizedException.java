/*
 * Signals that a command name could not be turned into a command object. Every constructor passes
 * its arguments unchanged to PersonalizationException.
 */
package com.ibm.websphere.personalization.servlet.command;

import com.ibm.websphere.personalization.PersonalizationException;

public class CommandNotRecognizedException extends PersonalizationException {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00A9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public CommandNotRecognizedException() {
	super();
    }

    /**
     * ServletCommandFactory passes the unmatched command parameter here as the error key, and that
     * parameter may be null.
     */
    public CommandNotRecognizedException(String anErrorKey) {
	super(anErrorKey);
    }

    public CommandNotRecognizedException(int anErrorType, String anErrorKey) {
	super(anErrorType, anErrorKey);
    }

    public CommandNotRecognizedException(String anErrorKey, String[] msgArgs) {
	super(anErrorKey, msgArgs);
    }

    public CommandNotRecognizedException(String anErrorKey, String[] msgArgs, Throwable t) {
	super(anErrorKey, msgArgs, t);
    }

    public CommandNotRecognizedException(int anErrorType, String anErrorKey, String[] msgArgs) {
	super(anErrorType, anErrorKey, msgArgs);
    }

    public CommandNotRecognizedException(String message, Throwable cause) {
	super(message, cause);
    }

    /**
     * ServletCommandFactory uses this form to wrap any reflection failure raised while creating an
     * instance of a registered class.
     */
    public CommandNotRecognizedException(Throwable cause) {
	super(cause);
    }

}
