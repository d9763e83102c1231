// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.discovery.BusinessObjectDiscoveryInput): only the members the
// project calls; the business object whose fields are discovered, and its connection.
package com.ibm.etools.webtools.eis.wizard.discovery;

public class BusinessObjectDiscoveryInput extends DiscoveryInput {
	private DiscoveryObject targetObject;

	public DiscoveryObject getTargetObject() {
		return targetObject;
	}

	public void setTargetObject(DiscoveryObject targetObject) {
		this.targetObject = targetObject;
	}
}
