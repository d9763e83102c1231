/*
 * Removes one variable substitution entry by level key and position, keeping the entry for undo.
 * Removal happens only when the position is inside the level's current list; undo re-inserts the
 * kept entry and records where it landed.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;

import org.eclipse.emf.common.util.EList;

public class RemoveVariableMapEntryCommand extends ConfigurationCommand {

	protected int levelKey;
	protected int index;
	protected VariableSubstitutionEntry variableMapEntry;

	public RemoveVariableMapEntryCommand(WPServerConfigurationWorkingCopy config, int levelKey, int index) {
		super(config);
		this.levelKey = levelKey;
		this.index = index;
	}

	public boolean execute() {
		
		EList variableMaps = config.getConfigModel().getVariableMaps(levelKey);
		// When the level has no list or index is out of range, nothing is removed and
		// variableMapEntry stays unset, yet execute still returns true. With three entries,
		// indices 0 to 2 remove one; 3 or -1 remove nothing.
		if (variableMaps != null && index >= 0 && index < variableMaps.size()) {
			variableMapEntry = (VariableSubstitutionEntry)variableMaps.get(index);
			config.removeVariableMapEntry(levelKey, index);
		}			
		
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-RemoveVariableMapEntryCommandDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveVariableMapEntryCommandDescription");
	}

	public void undo() {
		// index takes the position addVariableMapEntry returns, so a later execute targets the
		// restored entry.
		index = config.addVariableMapEntry(levelKey, index, variableMapEntry);
	}
}
