/* Stand-in for the application server's distributed exception (com.ibm.websphere.exception.DistributedException):
 * an exception with a message and a cause. */
package com.ibm.websphere.exception;

public class DistributedException extends Exception {

    public DistributedException(String message) {
        super(message);
    }

    public DistributedException(String message, Throwable cause) {
        super(message, cause);
    }
}
