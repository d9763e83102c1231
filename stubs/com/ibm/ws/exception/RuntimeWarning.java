/* Stand-in for the application server's runtime exception com.ibm.ws.exception.RuntimeWarning. */
package com.ibm.ws.exception;

public class RuntimeWarning extends WsException {
    public RuntimeWarning() {
    }

    public RuntimeWarning(String message) {
        super(message);
    }

    public RuntimeWarning(Throwable cause) {
        super(cause);
    }

    public RuntimeWarning(String message, Throwable cause) {
        super(message, cause);
    }
}
