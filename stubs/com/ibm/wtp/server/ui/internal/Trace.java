/* Stand-in for the IDE's server tools UI plug-in, a host plug-in (com.ibm.wtp.server.ui.internal.Trace): its
 * debug trace, which is off here, so nothing is written; only the members the project calls. */
package com.ibm.wtp.server.ui.internal;

public class Trace {
	public static void trace(String message) {
	}

	public static void trace(String message, Throwable t) {
	}
}
