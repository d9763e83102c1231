/* Stand-in for the IDE's server core (com.ibm.wtp.server.core.model.IServerLifecycleEventHandler): a
 * handler that answers, for each server change, whether it was carried out; only the members the
 * project calls. */
package com.ibm.wtp.server.core.model;

import com.ibm.wtp.server.core.IServerLifecycleEvent;

public interface IServerLifecycleEventHandler {
	boolean[] handleModuleServerEvents(IServerLifecycleEvent[] events);
}
