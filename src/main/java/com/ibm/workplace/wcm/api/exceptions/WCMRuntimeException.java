package com.ibm.workplace.wcm.api.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * The standard exception for all WCM exceptions applicable to all access objects throughout this WCM API. It provides a standard for
 * evolution, localization and instrumentation.
 * 
 * 
 */
public abstract class WCMRuntimeException extends
                                          RuntimeException {
    
    /**
     * There is an uncodified internal error with an associated error message.
     */
    public static final int ERR_APTRIX = 0;
    
    private static final int NUM_LINES = 5;
    
    /**
     * The cause is kept here rather than in RuntimeException, so getCause must keep returning this
     * field.
     */
    private Throwable m_cause = null;
    
    /**
     * Default construction with no message; primarily for serialization
     */
    protected WCMRuntimeException() {
        super();
    }
    
    /**
     * No message is set, so getMessage returns null even though a cause is present.
     */
    protected WCMRuntimeException(Throwable cause) {
        super();
        m_cause = cause;
    }
    
    /**
     * Construction with a message.
     * 
     * @param message Message to print on output
     */
    public WCMRuntimeException(String message) {
        super(message);
    }
    
    /**
     * Construction with a message and a prior cause exception.
     * 
     * @param message Message to print on output
     * @param cause Prior exception
     */
    public WCMRuntimeException(String message, Throwable cause) {
        super(message);
        m_cause = cause;
    }
    
    /**
     * Return the display-friendly or human-readable message associated with this exception.
     * 
     * @return Human-readable message
     */
    public String getMessage() {
        // Unlike WCMException, the cause's message is never appended. Without a message of its
        // own, this returns null.
        return super.getMessage();
    }
    
    /**
     * Return the prior exception that caused this exception.
     * 
     * @return Underlying prior exception
     */
    public Throwable getCause() {
        return m_cause;
    }
    
    /**
     * Return the error code associated with this particular exception
     * 
     * @return Error code
     */
    public int getErrorCode() {
        // Always ERR_APTRIX (0) unless a subclass overrides it.
        return ERR_APTRIX;
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace()
     */
    public void printStackTrace() {
        // These overrides only delegate. Any cause is printed through the getCause override.
        super.printStackTrace();
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
    }
    
    /*
     * (non-Javadoc)
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
    }
}
