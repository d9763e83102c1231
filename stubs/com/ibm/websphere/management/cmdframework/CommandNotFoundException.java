/* Stand-in for the application server's administrative command failure
 * (com.ibm.websphere.management.cmdframework.CommandNotFoundException). */
package com.ibm.websphere.management.cmdframework;

public class CommandNotFoundException extends CommandException {
    private static final long serialVersionUID = 1L;

    public CommandNotFoundException(String message) {
        super(message);
    }
}
