/* Stand-in for the application server tools' socket message protocol
 * (com.ibm.etools.websphere.tools.internal.servers.util.DefaultSocketProtocol): messages are fields
 * joined by a separator; a free local port is one that can be bound. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.servers.util;

import java.net.InetAddress;
import java.net.ServerSocket;

public class DefaultSocketProtocol {
	public static final String SEPARATOR = "|";

	/** The message with the field appended. */
	public static String pendMsgStr(String msg, String field) {
		return msg == null || msg.length() == 0 ? field : msg + SEPARATOR + field;
	}

	/** The first port from the given one that can be bound on the host, trying count ports; -1 when none can. */
	public static int findUnusedLocalPort(String host, int from, int count) {
		for (int port = from; port < from + count; port++) {
			try (ServerSocket socket = new ServerSocket(port, 1, InetAddress.getByName(host))) {
				return port;
			} catch (Exception e) {
			}
		}
		return -1;
	}
}
