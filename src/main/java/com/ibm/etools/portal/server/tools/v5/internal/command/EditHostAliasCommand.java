/*
 * Edits the host alias at a fixed index. execute applies the new host alias info and keeps the
 * info that editHostAlias returns, and undo applies that kept info at the same index.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.v5.internal.util.HostAliasInfo;

public class EditHostAliasCommand extends ConfigurationCommand {
	/**
	 * Fixed at construction, so undo edits whatever alias sits at this index when it runs.
	 */
	protected int index;
	protected HostAliasInfo oldHostAliasInfo;
	protected HostAliasInfo hostAliasInfo;

	public EditHostAliasCommand(WPServerConfigurationWorkingCopy wc, int index,
			HostAliasInfo hostAliasInfo) {
		super(wc);

		this.index = index;
		this.hostAliasInfo = hostAliasInfo;
	}

	public boolean execute() {
		oldHostAliasInfo = config.editHostAlias(index, hostAliasInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-EditHostAliasCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-EditHostAliasCommandLabel");
	}

	public void undo() {
		config.editHostAlias(index, oldHostAliasInfo);
	}
}
