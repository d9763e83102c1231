package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo;

/**
 * Class EditVariableMapEntryCommand.
 * 
 * A configuration command that edits
 * a VariableMap entry
 * 
 */
public class EditVariableMapEntryCommand extends ConfigurationCommand {
	
		/** levelKey to variable map object */
		protected int levelKey;
	
		/** index of Entry to edit */
		protected int index;
		
		/** oldVariableMapEntryInfo of type VariableMapEntryInfo */
		protected VariableMapEntryInfo oldVariableMapEntryInfo;
		
		/** variableMapEntryInfo of type VariableMapEntryInfo */
		protected VariableMapEntryInfo variableMapEntryInfo;
		

		/**
		 * Constructor
		 * 
		 * @param config WPServerConfigurationWorkingCopy
		 * @param levelKey int
		 * @param index int
		 * @param variableMapEntryInfo variableMapEntryInfo
		 */
		public EditVariableMapEntryCommand(WPServerConfigurationWorkingCopy config, 
				int levelKey,
				int index, VariableMapEntryInfo variableMapEntryInfo) {
			super(config);
			this.levelKey = levelKey;
			this.index = index;
			this.variableMapEntryInfo = variableMapEntryInfo;
		}

		/**
		 * Executes this command
		 */
		public boolean execute() {
			// The edit returns the entry it replaced, kept so undo can restore it.
			this.oldVariableMapEntryInfo = 
				this.config.editVariableMapEntry(this.levelKey,
						this.index,this.variableMapEntryInfo);
			return true;
		}
	
		/**
		 * Gets a description of this Command
		 * @return String
		 */
		public String getDescription() {
			return WebSpherePluginV5.getResourceStr(
					"L-EditVariableMapEntryCommandDescription");
		}
		/**
		 * Gets the label for this Command
		 * @return String
		 */
		public String getLabel() {
			return WebSpherePluginV5.getResourceStr(
					"L-EditVariableMapEntryCommandLabel");
		}
		/**
		 * Calls editVariableMapEntry with the old info
		 */
		public void undo() {
			// Writes the saved entry back at the same levelKey and index. Entries must not have
			// been added or removed there since execute, or another entry would be overwritten.
			this.config.editVariableMapEntry(this.levelKey,
					this.index,this.oldVariableMapEntryInfo);
		}
}
