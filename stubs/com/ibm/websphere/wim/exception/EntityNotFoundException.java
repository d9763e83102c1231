/* Stand-in for the application server's virtual member manager API (com.ibm.websphere.wim.exception). */
package com.ibm.websphere.wim.exception;

public class EntityNotFoundException extends WIMApplicationException {
    public EntityNotFoundException(String message) {
        super(message);
    }
}
