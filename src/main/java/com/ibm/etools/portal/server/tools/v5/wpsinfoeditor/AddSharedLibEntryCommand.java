/*
 * Undoable command that adds one classpath entry to the test environment shared library of a
 * working copy, with a localized label and description.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;

public class AddSharedLibEntryCommand extends ConfigurationCommand {
	protected String path;

	public AddSharedLibEntryCommand(WPServerConfigurationWorkingCopy config, String path) {
		super(config);
		this.path = path;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#execute()
	 */
	public boolean execute() {
		// Passes -1 as the position, whereas the remove command's undo passes back a recorded
		// position.
		config.addTestEnvironmentSharedLibEntry(-1, path);
		return true;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getDescription()
	 */
	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-AddSharedLibEntryCommandDescription");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getLabel()
	 */
	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-AddSharedLibEntryCommandLabel");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#undo()
	 */
	public void undo() {
		// Undo removes the entry by path, so it relies on the path identifying the added entry.
		config.removeTestEnvironmentSharedLibEntry(path);
	}
}
