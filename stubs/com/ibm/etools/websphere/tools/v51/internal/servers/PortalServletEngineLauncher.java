/* Stand-in for the application server tools' version 5.1 portal launcher
 * (com.ibm.etools.websphere.tools.v51.internal.servers.PortalServletEngineLauncher), a host program:
 * the version 5 portal launcher under its version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.servers;

import org.eclipse.debug.core.ILaunch;

public class PortalServletEngineLauncher extends com.ibm.etools.portal.server.tools.v5.internal.servers.PortalServletEngineLauncher {

	public PortalServletEngineLauncher(ILaunch launch, boolean isServerDebugModeOn, String serverConfigDir, boolean isProfile, boolean isBSFDebugModeOn) {
		super(launch, isServerDebugModeOn, serverConfigDir, isProfile, isBSFDebugModeOn);
	}
}
