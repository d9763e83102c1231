/*
 * Adds a variable map entry at a level key, as an undoable command. execute stores the int that
 * addVariableMapEntry returns. undo passes the level key and that int to removeVariableMapEntry.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo;

/**
 * The command to add a variable map entry
 */
public class AddVariableMapEntryCommand extends ConfigurationCommand {
	protected VariableMapEntryInfo variableMapEntryInfo;
	protected int index = -1;
	protected int levelKey;

	public AddVariableMapEntryCommand(WPServerConfigurationWorkingCopy config, int levelKey, VariableMapEntryInfo variableMapEntryInfo) {
		super(config);
		this.levelKey = levelKey;
		this.variableMapEntryInfo = variableMapEntryInfo;
	}

	public boolean execute() {
		// Always passes -1 as the second argument; the returned value is what undo later uses.
		index = config.addVariableMapEntry(levelKey, -1, variableMapEntryInfo);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddVariableMapEntryCommandDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddVariableMapEntryCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Uses the stored index and level key only, so the entry info is not consulted on undo.
		config.removeVariableMapEntry(levelKey, index);
	}
}
