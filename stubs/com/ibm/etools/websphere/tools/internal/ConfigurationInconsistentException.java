/* Stand-in for the application server tools' failure of an inconsistent configuration
 * (com.ibm.etools.websphere.tools.internal.ConfigurationInconsistentException). */
package com.ibm.etools.websphere.tools.internal;

public class ConfigurationInconsistentException extends RuntimeException {
	public ConfigurationInconsistentException(String message) {
		super(message);
	}
}
