/* Stand-in for the application server tools' version 5.1 test server
 * (com.ibm.etools.websphere.tools.v51.internal.WASTestServer), the base of the portal's version 5.1
 * test server, a host program: the version 5 stand-in, whose configuration is a version 5.1 one.
 * Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal;

public abstract class WASTestServer extends com.ibm.etools.websphere.tools.v5.internal.WASTestServer {

	protected WASTestServer(boolean local) {
		super(local);
	}

	public WASServerConfiguration getWASServerConfigurationDelegate() {
		return (WASServerConfiguration) super.getWASServerConfigurationDelegate();
	}
}
