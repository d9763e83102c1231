/* Stand-in for the application server tools' connection failure
 * (com.ibm.etools.websphere.tools.internal.servers.ConnectionException). */
package com.ibm.etools.websphere.tools.internal.servers;

public class ConnectionException extends Exception {
	public ConnectionException(String message) {
		super(message);
	}
}
