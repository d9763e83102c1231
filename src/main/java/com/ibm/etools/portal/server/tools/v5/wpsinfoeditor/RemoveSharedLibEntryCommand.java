/*
 * Undoable command that removes one classpath entry, by path, from the test environment shared
 * library and remembers where it was.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;

public class RemoveSharedLibEntryCommand extends ConfigurationCommand {
	protected String path;
	/**
	 * Holds the int returned by the remove call and uses it as the insert position on undo; it
	 * stays -1 until execute runs.
	 */
	private int removedIndex = -1;

	public RemoveSharedLibEntryCommand(WPServerConfigurationWorkingCopy config, String path) {
		super(config);
		this.path = path;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#execute()
	 */
	public boolean execute() {
		removedIndex = config.removeTestEnvironmentSharedLibEntry(path);
		return true;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getDescription()
	 */
	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-RemoveSharedLibEntryCommandDescription");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getLabel()
	 */
	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-RemoveSharedLibEntryCommandLabel");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#undo()
	 */
	public void undo() {
		// Reinserting at the recorded position keeps the entry order; for example, if removing b
		// from [a, b, c] reports position 1, undo inserts b at 1 again, giving [a, b, c].
		config.addTestEnvironmentSharedLibEntry(removedIndex, path);
	}
}
