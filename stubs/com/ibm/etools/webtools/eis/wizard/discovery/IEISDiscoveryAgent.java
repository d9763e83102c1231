// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.discovery.IEISDiscoveryAgent):
// a connector's browser of the back-end's business objects.
package com.ibm.etools.webtools.eis.wizard.discovery;

import com.ibm.wps.mediator.MediatorException;

public interface IEISDiscoveryAgent {

	void setDiscoveryInput(DiscoveryInput input);

	DiscoveryObject[] getElements() throws MediatorException;

	boolean hasChildren(DiscoveryObject element);

	DiscoveryObject[] getChildren(DiscoveryObject parent) throws MediatorException;
}
