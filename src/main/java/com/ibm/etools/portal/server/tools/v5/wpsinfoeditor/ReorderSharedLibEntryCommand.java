/*
 * Undoable command that exchanges two classpath entries of the test environment shared library by
 * position.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;

public class ReorderSharedLibEntryCommand extends ConfigurationCommand {
	/**
	 * Positions passed straight to the swap call; the editor takes them from the shared library
	 * UI.
	 */
	protected int fromIndex, toIndex;

	public ReorderSharedLibEntryCommand(WPServerConfigurationWorkingCopy config, int fromIndex, int toIndex) {
		super(config);

		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#execute()
	 */
	public boolean execute() {
		config.swapTestEnvironmentSharedLibEntries(fromIndex, toIndex);
		return true;
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getDescription()
	 */
	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-ReorderSharedLibEntryCommandDescription");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#getLabel()
	 */
	public String getLabel() {
		return WPSDebugPlugin.getResourceStr("L-ReorderSharedLibEntryCommandLabel");
	}

	/**
	 * @see com.ibm.etools.portal.server.tools.v5.wpsinfoeditor.ConfigurationCommand#undo()
	 */
	public void undo() {
		// Undo repeats the swap with the indices reversed; exchanging positions 0 and 2 of [a, b,
		// c] gives [c, b, a], and swapping back gives [a, b, c].
		config.swapTestEnvironmentSharedLibEntries(toIndex, fromIndex);
	}
}
