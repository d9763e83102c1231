/* Stand-in for the IDE's debug plug-in (com.ibm.debug.wsa.WSADebugPlugin), a host program: it makes
 * no debug target here. Only the members the project calls. */
package com.ibm.debug.wsa;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;

public class WSADebugPlugin {
	public static IDebugTarget createWSADebugTarget(ILaunch launch, IProcess process, String host, String port,
			String webDebugPort, int timeout, boolean b1, boolean b2, String name, boolean b3, int kind) {
		return null;
	}
}
