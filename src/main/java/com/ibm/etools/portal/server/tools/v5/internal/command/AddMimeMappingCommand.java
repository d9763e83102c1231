/*
 * Adds a MIME mapping to the working copy as an undoable command. execute stores the index that
 * addMimeEntry returns, and undo passes it to removeMimeEntry.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo;

/**
 * The command to add a mime mapping
 */
public class AddMimeMappingCommand extends ConfigurationCommand {
	protected MimeTypeInfo mimeTypeInfo;
	/**
	 * Stays -1 until execute runs.
	 */
	protected int index = -1;

	public AddMimeMappingCommand(WPServerConfigurationWorkingCopy config, MimeTypeInfo mimeTypeInfo) {
		super(config);
		this.mimeTypeInfo = mimeTypeInfo;
	}

	public boolean execute() {
		index = config.addMimeEntry(mimeTypeInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddMimeMappingCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddMimeMappingCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Removes by stored index alone, so execute must have run first.
		config.removeMimeEntry(index);
	}
}
