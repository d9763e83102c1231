/* Stand-in for the application server's configuration service exception (com.ibm.websphere.management.exception.ConfigServiceException). */
package com.ibm.websphere.management.exception;

public class ConfigServiceException extends AdminException {
    public ConfigServiceException() {
    }

    public ConfigServiceException(String message) {
        super(message);
    }

    public ConfigServiceException(Throwable cause, String message) {
        super(cause, message);
    }
}
