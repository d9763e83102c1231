/*
 * Renames a server in the configuration from oldName to name and records oldName in the config
 * model's removed-server list; undo reverses both steps. Both directions first make the server
 * being renamed the default before calling renameDefaultServer, then put the previous default
 * back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetWasConfigServerNameCommand extends ConfigurationCommand {
	protected String name;
	protected String oldName;

	public SetWasConfigServerNameCommand(WPServerConfigurationWorkingCopy config, String oldName, String name) {
		super(config);
		this.oldName = oldName;
		this.name = name;
	}

	public boolean canUndo() {
		return false;
	}

	public boolean execute() {
		String keepServerName = config.getDefaultServerName();

		config.setDefaultServerName(oldName);
		config.renameDefaultServer(name);
		config.getConfigModel().addRemovedServerName(oldName);

		// Example: if the default was a and b is renamed to c, the default becomes b, b becomes c,
		// then the default returns to a; if the default was b itself, it stays on the renamed
		// server.
		if (keepServerName != null && !keepServerName.equals(oldName))
			config.setDefaultServerName(keepServerName);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetWasConfigServerNameCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetWasConfigServerNameCommandLabel", name);
	}

	public void undo() {
		String keepServerName = config.getDefaultServerName();

		config.setDefaultServerName(name);
		config.renameDefaultServer(oldName);
		config.getConfigModel().undoAddRemovedServerName(oldName);

		if (keepServerName != null && !keepServerName.equals(name))
			config.setDefaultServerName(keepServerName);
	}
}
