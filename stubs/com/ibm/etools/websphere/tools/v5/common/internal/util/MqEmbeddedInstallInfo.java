/* Stand-in for the application server tools' embedded messaging install information
 * (com.ibm.etools.websphere.tools.v5.common.internal.util.MqEmbeddedInstallInfo): the embedded
 * messaging of the host's runtimes is not installed here. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.common.internal.util;

public class MqEmbeddedInstallInfo {
	private static final MqEmbeddedInstallInfo instance = new MqEmbeddedInstallInfo();

	public static MqEmbeddedInstallInfo getInstance() {
		return instance;
	}

	public boolean getIsInstalledMqEmbedded(byte serverType) {
		return false;
	}
}
