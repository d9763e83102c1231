/*
 * Signals a serious failure while initializing a thread factory implementation, wrapping an
 * underlying throwable and an optional message. Message and stack-trace output go to the wrapped
 * throwable when there is one, and fall back to the Exception defaults otherwise.
 */
package com.ibm.websphere.personalization.workmanager.impl;

import com.ibm.websphere.personalization.workmanager.Copyright;

/**
 * This exception is thrown if a serious problem occurs during initialization.
 */
public class ThreadFactoryInitException extends Exception {
	private static final String COPYRIGHT = Copyright.SHORT;
	
	/**
	 * The cause is kept here rather than handed to the superclass, so each override below checks
	 * it directly.
	 */
	private Throwable error_;
	private String msg_;
	
    public ThreadFactoryInitException(Throwable error) {
        // Passes a null message, so printStackTrace prints no header line.
        this(error, null);
    }

    public ThreadFactoryInitException(Throwable error, String msg) {
        error_ = error;
        msg_ = msg;
    }

    public void printStackTrace() {
        // The optional message is printed first, then the wrapped trace takes the place of this
        // exception's own trace.
        if (msg_ != null) System.err.println(msg_);
        if (error_ != null) error_.printStackTrace();
        else super.printStackTrace();
    }

    public void printStackTrace(java.io.PrintStream s) {
        if (msg_ != null) s.println(msg_);
        if (error_ != null) error_.printStackTrace(s);
        else super.printStackTrace(s);
    }

    public void printStackTrace(java.io.PrintWriter s) {
        if (msg_ != null) s.println(msg_);
        if (error_ != null) error_.printStackTrace(s);
        else super.printStackTrace(s);
    }

    public String getMessage() {
        // msg_ is never returned here; with a null error the superclass message is null, because
        // no message reaches super.
        if (error_ != null) return error_.getMessage();
        else return super.getMessage();
    }

    public String getLocalizedMessage() {
        if (error_ != null) return error_.getLocalizedMessage();
        else return super.getLocalizedMessage();
    }
	
}
