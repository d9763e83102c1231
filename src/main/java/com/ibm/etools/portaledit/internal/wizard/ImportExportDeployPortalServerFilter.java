package com.ibm.etools.portaledit.internal.wizard;

import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerType;

/**
 * Filters a list to only include Portal deploy server types.
 * 
 */
public class ImportExportDeployPortalServerFilter implements IServerFilter {
	/**
	 * Returns true if the server is not null, has a type that is not null, and
	 * that type has an id that is not null and starts with
	 * "com.ibm.websphere.portal.v", followed by a version number and
	 * ".server.deploy".
	 * 
	 * @param server
	 * @return
	 */
	public boolean includeServer(IServer server) {
		if (server == null)
			return false;

		IServerType serverType = server.getServerType();
		if (serverType == null)
			return false;

		String id = serverType.getId();
		if (id == null)
			return false;

		// matches() must match the whole id. It needs at least one digit after "v" and allows any
		// suffix after ".server.deploy".
		if (id.matches("com\\.ibm\\.websphere\\.portal\\.v[0-9]+\\.server\\.deploy.*"))
			return true;

		return false;
	}
}
