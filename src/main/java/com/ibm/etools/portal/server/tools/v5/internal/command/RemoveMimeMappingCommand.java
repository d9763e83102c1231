/*
 * Removes a MIME entry by position and keeps it so undo can re-insert it at that same position.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.websphere.models.config.host.MimeEntry;

public class RemoveMimeMappingCommand extends ConfigurationCommand {
	protected int index;
	protected MimeEntry mimeEntry;

	public RemoveMimeMappingCommand(WPServerConfigurationWorkingCopy config,
			int index) {
		super(config);
		this.index = index;
	}

	public boolean execute() {
		mimeEntry = config.getMimeEntry(index);
		config.removeMimeEntry(index);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveMimeMappingCommandDescription");
	}

	public void undo() {
		// The original index is passed back, so the entry returns to its former slot and index
		// stays unchanged for a later execute.
		config.addMimeEntry(index, mimeEntry);
	}
}
