/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.IServerLifecycleEvent): a change of the
 * servers that the handlers are asked about, with the tasks that carry it out; only the members the
 * project calls. */
package com.ibm.wtp.server.core;

public interface IServerLifecycleEvent {
	ITask[] getTasks();
}
