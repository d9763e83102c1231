/* Stand-in for the application server's administrative command failure
 * (com.ibm.websphere.management.cmdframework.CommandException). */
package com.ibm.websphere.management.cmdframework;

public class CommandException extends Exception {
    private static final long serialVersionUID = 1L;

    public CommandException(String message) {
        super(message);
    }
}
