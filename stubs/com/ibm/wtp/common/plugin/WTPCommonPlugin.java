// Stand-in for the IDE's common plug-in (com.ibm.wtp.common.plugin), a host framework: only the
// members the project calls.
package com.ibm.wtp.common.plugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WTPCommonPlugin {
	public static final String PLUGIN_ID = "com.ibm.wtp.common";

	/** An error status with the message. */
	public static IStatus createErrorStatus(String message) {
		return new Status(IStatus.ERROR, PLUGIN_ID, message);
	}
}
