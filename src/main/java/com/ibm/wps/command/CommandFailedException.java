/*
 * Adds an errorCode and an optional wrappedException to a command exception, and makes toString
 * and the three printStackTrace methods report the wrapped exception when one is set. The two
 * constructors taking an Exception store it and set ERR_WRAPPED_EXCEPTION. Every other constructor
 * leaves errorCode at ERR_UNDEFINED and the field null. Message-code constructors hand any cause
 * to the base exception instead, and getWrappedException falls back to that cause, so callers see
 * one wrapped value either way.
 */
package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.StringUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Represents an execution failure of a Command.
 * Command specific failure Exceptions should be derived from CommandFailedException.
 * 
 *  
 */
public class CommandFailedException extends CommandException {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public final static int ERR_UNDEFINED	 		= 0;
	public final static int ERR_WRAPPED_EXCEPTION	= 1;

	/**
	 * Only the Exception-taking constructors and setWrappedException fill this. A cause given to a
	 * message-code constructor is not copied here.
	 */
	protected Exception wrappedException = null;
	protected int errorCode = ERR_UNDEFINED;
    
    public CommandFailedException(Command parentCommand) {
        super(parentCommand);
    }

    /**
     * Wraps the given occurredException and sets the error code to
     * ERR_WRAPPED_EXCEPTION.
     */
    public CommandFailedException(Command parentCommand, Exception occurredException) {
        super(parentCommand);
        // The wrapped exception and error code are set together, so a non-null wrappedException
        // from a constructor always comes with ERR_WRAPPED_EXCEPTION.
        setWrappedException(occurredException);
		setErrorCode(ERR_WRAPPED_EXCEPTION);		
    }
   
    public CommandFailedException(Command parentCommand, String errDesc) {
        super(parentCommand, errDesc);
    }

    /****************************************************
     * Error related constructors
     */
    public CommandFailedException(Command parentCommand, String errDesc, Exception occurredException) {
        super(parentCommand, errDesc);
        setWrappedException(occurredException);
		setErrorCode(ERR_WRAPPED_EXCEPTION);		
    }

    /***************************************************
     * General constructors
     */
    public CommandFailedException(Command parentCommand, MessageCode msgCode, Object[] parms) {
        super(parentCommand, msgCode, parms);
    }

    public CommandFailedException(MessageCode msgCode, Object[] arguments) {
        super(msgCode, arguments);
    }

    public CommandFailedException(MessageCode msgCode, Object[] arguments, Throwable cause) {
        super(msgCode, arguments, cause);
    }

    public CommandFailedException(MessageCode msgCode, Throwable cause) {
        super(msgCode, cause);
    }

    public CommandFailedException(MessageCode msgCode) {
        super(msgCode);
    }

    public Command getCommandReference() {
        return commandReference;
    }

    public void setCommandReference(Command newCommandReference) {
        commandReference = newCommandReference;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * With a wrapped exception the result is the inherited text, a line separator, then
     * "WrappedException is: " and the wrapped exception's own toString.
     */
    public String toString() {
        if (wrappedException != null) {
            StringBuffer buffer = new StringBuffer(200);

            buffer.append(super.toString());
            buffer.append(StringUtils.lineSeparator);
            buffer.append("WrappedException is: ");
            buffer.append(wrappedException.toString());
            return buffer.toString();
        }
        else {
            return super.toString();
        }
    }

    public void printStackTrace() {
        if (wrappedException != null) {
            // When wrapped, this exception's own stack frames are not printed. Only its toString
            // and the wrapped exception's trace go to System.err.
            System.err.println(toString());
            System.err.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace();
        }
        else {
            super.printStackTrace();
        }
    }

    public void printStackTrace(PrintStream s) {
        if (wrappedException != null) {
            s.println(toString());
            s.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace(s);
        }
        else {
            super.printStackTrace(s);
        }
    }

    public void printStackTrace(PrintWriter s) {
        if (wrappedException != null) {
            s.println(toString());
            s.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace(s);
        }
        else {
            super.printStackTrace(s);
        }
    }

    public Exception getWrappedException() {
        // an exception made with a cause wraps that cause
        if (wrappedException == null && getCause() instanceof Exception) {
            return (Exception) getCause();
        }
        return wrappedException;
    }

    public void setErrorCode(int newErrorCode) {
        // Any int is accepted. Nothing here restricts it to ERR_UNDEFINED or
        // ERR_WRAPPED_EXCEPTION.
        errorCode = newErrorCode;
    }

    public void setWrappedException(Exception newWrappedException) {
        wrappedException = newWrappedException;
    }
}
