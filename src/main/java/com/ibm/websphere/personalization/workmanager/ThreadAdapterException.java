package com.ibm.websphere.personalization.workmanager;

/**
 * This exception is thrown by the ThreadAdapter when there is a problem in starting
 * the underlying thread.  This can occur if the WorkManager throws an exception when
 * the work is dispatched.
 */
public class ThreadAdapterException extends Exception {
	private static final String COPYRIGHT = Copyright.SHORT;
	
	/**
	 * When a cause is set, it replaces this exception's own trace and message in every method
	 * below.
	 */
	private Throwable error_;
	private String msg_;
	
    public ThreadAdapterException(Throwable error) {
        // A null msg_ means nothing extra is printed before the trace.
        this(error, null);
    }

    public ThreadAdapterException(Throwable error, String msg) {
        error_ = error;
        msg_ = msg;
    }

    public void printStackTrace() {
        // msg_ is printed only here and in the overloads, never returned by getMessage.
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
        // Neither constructor passes a message to the superclass, so without a cause this returns
        // null.
        if (error_ != null) return error_.getMessage();
        else return super.getMessage();
    }

    public String getLocalizedMessage() {
        if (error_ != null) return error_.getLocalizedMessage();
        else return super.getLocalizedMessage();
    }
	
}
