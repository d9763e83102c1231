/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception). */
package com.ibm.websphere.wim.exception;

public class WIMApplicationException extends WIMException {
    public WIMApplicationException(String message) {
        super(message);
    }

    public WIMApplicationException(Throwable cause) {
        super(cause);
    }

    public WIMApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
