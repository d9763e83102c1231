// Stand-in for the IDE's server target settings (com.ibm.etools.j2ee.servertarget), a host
// framework: the server runtime a new module targets, chosen by id among the workbench's runtimes.
package com.ibm.etools.j2ee.servertarget;

import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import java.util.List;

public class ServerTargetDataModel extends WTPOperationDataModel {
	public static final String RUNTIME_TARGET_ID = "ServerTargetDataModel.RUNTIME_TARGET_ID"; //$NON-NLS-1$

	/** The runtime whose id is set, or null. */
	public IRuntime getRuntimeTarget() {
		String id = getStringProperty(RUNTIME_TARGET_ID);
		return id == null ? null : ServerCore.getResourceManager().getRuntime(id);
	}

	/** For the runtime target: the ids of the workbench's runtimes. */
	protected Object[] doGetValidPropertyValues(String propertyName) {
		if (!RUNTIME_TARGET_ID.equals(propertyName)) {
			return new Object[0];
		}
		List runtimes = ServerCore.getResourceManager().getRuntimes();
		Object[] ids = new Object[runtimes.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ((IRuntime) runtimes.get(i)).getId();
		}
		return ids;
	}
}
