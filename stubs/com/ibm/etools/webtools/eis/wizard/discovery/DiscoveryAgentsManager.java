// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryAgentsManager): only the members the project
// calls; the back-end discovery agents kept by connection name.
package com.ibm.etools.webtools.eis.wizard.discovery;

import java.util.HashMap;
import java.util.Map;

public class DiscoveryAgentsManager {
	private static final DiscoveryAgentsManager instance = new DiscoveryAgentsManager();
	private final Map agents = new HashMap();

	public static DiscoveryAgentsManager getInstance() {
		return instance;
	}

	public synchronized Object getAgentForConnection(String connectionName) {
		return agents.get(connectionName);
	}

	public synchronized void storeAgentForConnection(Object agent, String connectionName) {
		agents.put(connectionName, agent);
	}
}
