/* Stand-in for the application server tools' runtime locator
 * (com.ibm.etools.websphere.runtime.core.WASRuntimeLocator): the host's stub runtimes are not
 * installed here, so none is found. Only the members the project calls. */
package com.ibm.etools.websphere.runtime.core;

import org.eclipse.core.runtime.IPath;

public class WASRuntimeLocator {
	public static String getStubServerType(byte serverType) {
		return String.valueOf(serverType);
	}

	public static IPath getRuntimeLocation(String serverType) {
		return null;
	}

	public static IPath getRuntimeLocation(byte serverType) {
		return null;
	}

	public static IPath getCompatibleRuntimeLocation(byte serverType) {
		return null;
	}
}
