// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryInput):
// only the members the project calls; what a discovery runs against.
package com.ibm.etools.webtools.eis.wizard.discovery;

import com.ibm.etools.webtools.eis.connect.Connection;

public class DiscoveryInput {
	private Connection connection;

	public Connection getConnection() {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}
}
