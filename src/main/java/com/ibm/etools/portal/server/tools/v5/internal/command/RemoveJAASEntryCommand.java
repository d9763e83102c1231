/*
 * Removes a JAAS authentication entry given as an object rather than a position, and adds the same
 * object back on undo.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class RemoveJAASEntryCommand extends ConfigurationCommand {
	protected JAASAuthData data;
	/**
	 * Stays -1 until execute looks up the entry's position.
	 */
	protected int index = -1;

	public RemoveJAASEntryCommand(WPServerConfigurationWorkingCopy config,
			JAASAuthData data) {
		super(config);
		this.data = data;
	}

	public boolean execute() {
		// The position is found on each execute from the model's current entry list, not fixed at
		// construction.
		this.index = this.config.getConfigModel().getJaasAuthEntries().indexOf(
				this.data);
		this.config.removeJAASAuthDataEntry(this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJAASEntryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveJAASEntry");
	}

	public void undo() {
		this.config.addJAASAuthDataEntry(this.data);
	}
}
