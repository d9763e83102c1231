package com.ibm.workplace.wcm.api.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.util.StringUtils;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Locale;

/**
 * The standard exception for all WCM exceptions applicable to all access objects throughout this WCM API. It provides a standard for
 * evolution, localization and instrumentation.
 * 
 * 
 */
public abstract class WCMException extends
                                   Exception {
    private static final long serialVersionUID = 1L;
    
    /**
     * There is an uncodified internal error with an associated error message.
     */
    public static final int ERR_APTRIX = 0;
    
    private static final String WHITESPACE = " ";
    private static final String PARENTHESIS_LEFT = "(";
    private static final String PARENTHESIS_RIGHT = ")";
    
    /**
     * The cause is kept here, not passed to Exception, so getCause and stack-trace printing reach
     * it only through the getCause override.
     */
    private Throwable m_cause = null;
    
    /**
     * Default construction with no message; primarily for serialization
     */
    protected WCMException() {
        super();
    }
    
    protected WCMException(Throwable cause) {
        super();
        m_cause = cause;
    }
    
    /**
     * Construction with a message.
     * 
     * @param message Message to print on output
     */
    public WCMException(String message) {
        super(message);
    }
    
    /**
     * Construction with a message and a prior cause exception.
     * 
     * @param message Message to print on output
     * @param cause Prior exception
     */
    public WCMException(String message, Throwable cause) {
        super(message);
        m_cause = cause;
    }
    
    /**
     * Construction with a localized message, whose title in the default locale is the message.
     * 
     * @param message Localized message
     */
    public WCMException(Localized message) {
        super(message.getTitle(Locale.getDefault()));
    }
    
    /**
     * Return the display-friendly or human-readable message associated with this exception.
     * 
     * @return Human-readable message
     */
    public String getMessage() {
        // Example: message "Save failed" with cause "Disk full" gives "Save failed (Disk full)".
        // No message gives "Disk full". Neither gives an empty string. The result is never null.
        StringBuilder sb = new StringBuilder();
        String exMessage = super.getMessage();
        
        if (StringUtils.isStringNonEmpty(exMessage)) {
            sb.append(exMessage);
            if (m_cause != null) {
                String causeMessage = m_cause.getMessage();
                if (StringUtils.isStringNonEmpty(causeMessage)) {
                    sb.append(WHITESPACE);
                    sb.append(PARENTHESIS_LEFT);
                    sb.append(causeMessage);
                    sb.append(PARENTHESIS_RIGHT);
                }
            }
        } else {
            if (m_cause != null) {
                String causeMessage = m_cause.getMessage();
                if (StringUtils.isStringNonEmpty(causeMessage)) {
                    sb.append(causeMessage);
                }
            }
            
        }
        
        return sb.toString();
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
        // DocumentDeleteException, ProjectException and WorkflowNotFoundException inherit this and
        // report 0.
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
