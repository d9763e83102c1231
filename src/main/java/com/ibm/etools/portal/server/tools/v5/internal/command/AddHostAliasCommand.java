/*
 * Adds a host alias to the working copy as an undoable command. execute stores the index that
 * addHostAlias returns, and undo passes that index to removeHostAlias, so undo relies on execute
 * having run.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;

/**
 * The command to add a host alias
 */
public class AddHostAliasCommand extends ConfigurationCommand {
	protected HostAliasInfo hostAliasInfo;
	/**
	 * Remains -1 until execute runs, and undo uses it as it stands.
	 */
	protected int hostAliasIndex = -1;

	public AddHostAliasCommand(WPServerConfigurationWorkingCopy config, HostAliasInfo hostAliasInfo) {
		super(config);
		this.hostAliasInfo = hostAliasInfo;
	}

	public boolean execute() {
		hostAliasIndex = config.addHostAlias(hostAliasInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddHostAliasCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddHostAliasCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Removes by the stored index rather than by the alias info, so it relies on the index
		// recorded by execute.
		config.removeHostAlias(hostAliasIndex);
	}
}
