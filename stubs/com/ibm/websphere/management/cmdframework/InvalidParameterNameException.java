/* Stand-in for the application server's administrative command failure
 * (com.ibm.websphere.management.cmdframework.InvalidParameterNameException). */
package com.ibm.websphere.management.cmdframework;

public class InvalidParameterNameException extends CommandException {
    private static final long serialVersionUID = 1L;

    public InvalidParameterNameException(String message) {
        super(message);
    }
}
