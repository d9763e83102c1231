/*
 * Adds a JAAS auth-data entry as an undoable command. execute keeps the index from
 * addJAASAuthDataEntry, and undo passes it to removeJAASAuthDataEntry.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class AddJAASEntryCommand extends ConfigurationCommand {
	protected JAASAuthData data;
	/**
	 * Stays -1 until execute runs.
	 */
	protected int index = -1;

	public AddJAASEntryCommand(WPServerConfigurationWorkingCopy config, JAASAuthData data) {
		super(config);
		this.data = data;
	}

	public boolean execute() {
		index = config.addJAASAuthDataEntry(data);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddJAASEntryDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddJAASEntry");
	}

	public void undo() {
		// Removes by index only, not by the data object.
		config.removeJAASAuthDataEntry(index);
	}
}
