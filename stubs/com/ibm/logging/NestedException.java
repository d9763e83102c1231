/* Stand-in for the logging toolkit used by the application server (com.ibm.logging.NestedException): an exception with its cause. */
package com.ibm.logging;

public class NestedException extends Exception {
    public NestedException(String message) {
        super(message);
    }

    public NestedException(String message, Throwable cause) {
        super(message, cause);
    }
}
