/* Stand-in for the application server tools' server model failure
 * (com.ibm.etools.websphere.tools.internal.servers.ModelException). */
package com.ibm.etools.websphere.tools.internal.servers;

public class ModelException extends Exception {
	public ModelException(String message) {
		super(message);
	}
}
