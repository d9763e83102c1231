/* Stand-in for the application server's administrative task command
 * (com.ibm.websphere.management.cmdframework.TaskCommand). */
package com.ibm.websphere.management.cmdframework;

import com.ibm.websphere.management.Session;

public interface TaskCommand {
    void setConfigSession(Session session);

    void setParameter(String name, Object value) throws InvalidParameterNameException, InvalidParameterValueException;

    void execute();

    CommandResult getCommandResult();
}
