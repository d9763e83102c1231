/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.ITaskModel): the model a task is run
 * with: the objects it works on by name; only the members the project calls. */
package com.ibm.wtp.server.core;

public interface ITaskModel {
    Object getObject(String id);
}
