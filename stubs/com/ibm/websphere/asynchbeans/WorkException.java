/* Stand-in for the application server's asynchronous beans API (com.ibm.websphere.asynchbeans.WorkException). */
package com.ibm.websphere.asynchbeans;

public class WorkException extends Exception {
    public WorkException() {
    }

    public WorkException(String message) {
        super(message);
    }

    public WorkException(Throwable cause) {
        super(cause);
    }

    public WorkException(String message, Throwable cause) {
        super(message, cause);
    }
}
