/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception). */
package com.ibm.websphere.wim.exception;

public class InitializationException extends WIMException {
    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
