package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.wtp.server.core.IServer;

/**
 * Interface used to filter a list of servers.
 * 
 */
public interface IServerFilter {
	/**
	 * Returns true if the server should be included in a list.
	 * 
	 * @param server
	 * @return
	 */
	public boolean includeServer(IServer server);
}
