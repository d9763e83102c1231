/* Stand-in for the application server's administrative command manager
 * (com.ibm.websphere.management.cmdframework.CommandMgr). Outside the application server no
 * administrative command is installed: each name is unknown. */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.exception.ConnectorException;

public class CommandMgr {
    private static final CommandMgr INSTANCE = new CommandMgr();

    public static CommandMgr getCommandMgr() throws ConnectorException {
        return INSTANCE;
    }

    public TaskCommand createCommand(String name) throws ConnectorException, CommandNotFoundException {
        throw new CommandNotFoundException(name);
    }
}
