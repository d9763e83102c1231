/* Stand-in for the application server tools' server state listener
 * (com.ibm.etools.websphere.tools.internal.servers.IServerStateListener). */
package com.ibm.etools.websphere.tools.internal.servers;

public interface IServerStateListener {
	void handleServerStateChanged(int serverState, String extraInfo);
}
