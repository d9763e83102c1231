package com.ibm.wps.odc.editors.portletintegration.tags;

import javax.servlet.jsp.JspException;

// JspException that passes the root cause on to the runtime.
public class ODCJspException extends JspException {
    /**
     * ODCJspException constructor comment.
     */
    public ODCJspException() {
        super();
    }
    /**
     * ODCJspException constructor comment.
     * @param message java.lang.String
     */
    public ODCJspException(String message) {
        super(message);
    }
    /**
     * ODCJspException constructor comment.
     * @param message java.lang.String
     * @param rootCause java.lang.Throwable
     */
    public ODCJspException(String message, Throwable rootCause) {
        super(message,rootCause);
    }
    /**
     * ODCJspException constructor comment.
     * @param rootCause java.lang.Throwable
     */
    public ODCJspException(Throwable rootCause) {
        super(rootCause);
    }
}
