/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkRejectedException). */
package com.ibm.websphere.asynchbeans;

public class WorkRejectedException extends WorkException {
    public WorkRejectedException() {
    }

    public WorkRejectedException(String message) {
        super(message);
    }

    public WorkRejectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
