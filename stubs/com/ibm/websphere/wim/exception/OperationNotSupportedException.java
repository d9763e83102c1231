/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception). */
package com.ibm.websphere.wim.exception;

public class OperationNotSupportedException extends WIMApplicationException {
    public OperationNotSupportedException(String message) {
        super(message);
    }
}
