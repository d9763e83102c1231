package com.ibm.wps.command;

import com.ibm.wps.util.MessageCode;
import com.ibm.wps.util.StringUtils;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A cause is carried in one of two ways. The Exception constructors store it in wrappedException
 * and set ERR_WRAPPED_EXCEPTION. The MessageCode constructors hand a Throwable to the superclass
 * and leave wrappedException null and errorCode at ERR_UNDEFINED. Only the first kind changes the
 * output of toString() and printStackTrace().
 */
public class CommandFailedException extends CommandException {


    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


    /**
     * general error codes for command failures
     * Unknown / undefined error code.
     *
     * value is {@value}.<br>
     */
    public static final int ERR_UNDEFINED                          = 0;

    /**
     * general error codes for command failures
     * Another exception is wrapped inside this exception.
     * See getWrappedException() for details.
     *
     * value is {@value}.<br>
     */
    public static final int ERR_WRAPPED_EXCEPTION                  = 1;

    // Wrapped exception instance. May be null.
    protected Exception wrappedException = null;

    // error code associated with the exception.
    protected int errorCode = ERR_UNDEFINED;



    /**
     * constructor taking the command that failed.
     *
     * @param commandReference  The command which threw the exception
     */
    public CommandFailedException( Command commandReference ) {
        super(commandReference);
    }

    /**
     * constructor taking the command that failed and a wrapped exception
     * instance for further information.
     *
     * @param commandReference  The command which threw the exception
     * @param wrappedThrowable  The exception wrapped by this exception
     */
    public CommandFailedException( Command commandReference, Exception wrappedThrowable ) {
        super(commandReference);
        setWrappedException(wrappedThrowable);
        setErrorCode(ERR_WRAPPED_EXCEPTION);
    }

    /**
     * constructor taking the command that failed and a message.
     *
     * @param commandReference  The command which threw the exception
     * @param msg               The message of the exception
     */
    public CommandFailedException( Command commandReference, String msg ) {
        super(commandReference, msg);
    }

    /**
     * constructor taking the command that failed, a message
     * and a wrapped exception instance for further information.
     *
     * @param commandReference  The command which threw the exception
     * @param msg               The message of the exception
     * @param wrappedThrowable  The exception wrapped by this exception
     */
    public CommandFailedException( Command commandReference, String msg, Exception wrappedThrowable ) {
        super(commandReference, msg);
        setWrappedException(wrappedThrowable);
        setErrorCode(ERR_WRAPPED_EXCEPTION);
    }
    
    public CommandFailedException(Command commandReference, MessageCode code, Object args[])
    {
        super(commandReference, code, args);
    }

    public CommandFailedException(MessageCode code)
    {
        super(code);
    }

    public CommandFailedException(MessageCode code, Object args[])
    {
        super(code, args);
    }

    public CommandFailedException(MessageCode code, Throwable nested)
    {
        super(code, nested);
    }

    public CommandFailedException(MessageCode code, Object args[], Throwable nested)
    {
        super(code, args, nested);
    }
    
    public Command getCommandReference()
    {
        return commandReference;
    }

    public void setCommandReference(Command commandReference)
    {
        this.commandReference = commandReference;
    }

    /**
     * @return the error code of this exception
     */
    public int getErrorCode() {
        return errorCode;
    }
    
    /**
     * The wrapped exception goes on its own line. For example, this exception's text is followed
     * by "WrappedException is: java.io.IOException: disk full".
     */
    public String toString() {
        if (wrappedException != null) {
            StringBuffer buf = new StringBuffer(200);
            buf.append(super.toString());
            buf.append(StringUtils.lineSeparator);
            buf.append("WrappedException is: ");
            buf.append(wrappedException.toString());
            return buf.toString();
        } else {
            return super.toString();
        }
    }
    /**
     * With a wrapped exception, this exception's own stack is not printed: only its toString() and
     * the wrapped exception's trace appear, and the output goes to System.err.
     */
    public void printStackTrace() {
        if (wrappedException != null) {
            System.err.println(this.toString());
            System.err.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace();
        } else {
            super.printStackTrace();
        }
    }
    /**
     * Same output as printStackTrace(), sent to the given stream.
     */
    public void printStackTrace(PrintStream s) {
        if (wrappedException != null) {
            s.println(this.toString());
            s.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }
    /**
     * Same output as printStackTrace(), sent to the given writer.
     */
    public void printStackTrace(PrintWriter s) {
        if (wrappedException != null) {
            s.println(this.toString());
            s.println("StackTrace of the WrappedException:");
            wrappedException.printStackTrace(s);
        } else {
            super.printStackTrace(s);
        }
    }

    /**
     * @return the wrapped exception, or null if none is wrapped
     */
    public Exception getWrappedException() {
        return wrappedException;
    }

    /**
     * @param errorCode the error code of this exception
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
    /**
     * @param wrappedException the exception wrapped by this exception
     */
    public void setWrappedException(Exception wrappedException) {
        // Leaves errorCode unchanged. The constructors set ERR_WRAPPED_EXCEPTION separately, so
        // calling this later does not update the code.
        this.wrappedException = wrappedException;
    }
}
