/* Stand-in for the application server's administrative command failure
 * (com.ibm.websphere.management.cmdframework.InvalidParameterValueException). */
package com.ibm.websphere.management.cmdframework;

public class InvalidParameterValueException extends CommandException {
    private static final long serialVersionUID = 1L;

    public InvalidParameterValueException(String message) {
        super(message);
    }
}
