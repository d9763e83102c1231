/* Stand-in for the application server's launcher (com.ibm.ws.management.tools.WsServerLauncher), a host
 * program: the application server is not installed here, so the launch command is the one given.
 * Only the members the project calls. */
package com.ibm.ws.management.tools;

import java.util.Arrays;
import java.util.Vector;

public class WsServerLauncher {
	public Vector getLaunchCommand(String[] args) {
		return new Vector(Arrays.asList(args));
	}
}
