/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception):
 * the root of the member manager's exceptions. */
package com.ibm.websphere.wim.exception;

public class WIMException extends Exception {
    public WIMException(String message) {
        super(message);
    }

    public WIMException(Throwable cause) {
        super(cause);
    }

    public WIMException(String message, Throwable cause) {
        super(message, cause);
    }
}
