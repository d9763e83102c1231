// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput): only the members the
// project calls; the business object whose fields are discovered, and its connection.
package com.ibm.etools.webtools.eis.wizard.discovery;

import com.ibm.etools.webtools.eis.connect.Connection;

public class BusinessObjectDiscoveryInput extends DiscoveryInput {
	private final DiscoveryObject targetObject;

	public BusinessObjectDiscoveryInput(Connection connection, DiscoveryObject targetObject) {
		setConnection(connection);
		this.targetObject = targetObject;
	}

	public DiscoveryObject getTargetObject() {
		return targetObject;
	}
}
