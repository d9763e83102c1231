// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.wizard.discovery.DiscoveryObject):
// a node of the back-end's discovery tree; the connectors add their own object to it.
package com.ibm.etools.webtools.eis.wizard.discovery;

public class DiscoveryObject {
}
