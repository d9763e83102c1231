/*
 * Removes one host alias by position from the working configuration and keeps the removed alias so
 * undo can add it back.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.websphere.models.config.host.HostAlias;

public class RemoveHostAliasCommand extends ConfigurationCommand {
	protected int hostAliasIndex;
	protected HostAlias hostAlias;

	public RemoveHostAliasCommand(WPServerConfigurationWorkingCopy config,
			int hostAliasIndex) {
		super(config);
		this.hostAliasIndex = hostAliasIndex;
	}

	public boolean execute() {
		hostAlias = config.getHostAlias(hostAliasIndex);
		config.removeHostAlias(hostAliasIndex);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveHostAliasCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveHostAliasCommandDescription");
	}

	public void undo() {
		// The alias goes wherever addHostAlias places it, and the returned position replaces
		// hostAliasIndex, so a later execute removes the restored alias.
		hostAliasIndex = config.addHostAlias(hostAlias);
	}
}
