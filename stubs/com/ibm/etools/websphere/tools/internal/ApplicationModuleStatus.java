/* Stand-in for the application server tools' status of the application modules
 * (com.ibm.etools.websphere.tools.internal.ApplicationModuleStatus): which modules need a restart,
 * by name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.internal;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationModuleStatus {
	private final Map restartNeeded = new HashMap();

	public ApplicationModuleStatus(List moduleNames) {
		for (int i = 0; i < moduleNames.size(); i++)
			restartNeeded.put(moduleNames.get(i), Boolean.FALSE);
	}

	public void setModuleIsRestartNeeded(String name, boolean value) {
		restartNeeded.put(name, Boolean.valueOf(value));
	}
}
