// Stand-in for the IDE's EIS tools API
// (com.ibm.etools.webtools.eis.wizard.discovery.IBusinessObjectDiscoveryAgent): a connector's
// browser of one business object's fields.
package com.ibm.etools.webtools.eis.wizard.discovery;

import com.ibm.wps.mediator.MediatorException;

public interface IBusinessObjectDiscoveryAgent {

	void setBusinessObjectDiscoveryInput(BusinessObjectDiscoveryInput input);

	DiscoveryObject[] getElements() throws MediatorException;

	boolean hasChildren(DiscoveryObject element);

	DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException;
}
