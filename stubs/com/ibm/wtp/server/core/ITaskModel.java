/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.ITaskModel): the model a task is run
 * with; the project only hands it on. */
package com.ibm.wtp.server.core;

public interface ITaskModel {
}
