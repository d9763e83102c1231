package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.java.core.SystemProperty;

/**
 * Class EditSystemPropertyCommand.
 * 
 * A configuration command that edits
 * a System Property entry
 * 
 */
public class EditSystemPropertyCommand extends ConfigurationCommand {
	
			
		/** oldSystemPropertyInfo of type SystemProperty */
		protected SystemProperty oldSystemPropertyInfo;
		
		/** systemPropertyInfo of type SystemProperty */
		protected SystemProperty systemPropertyInfo;
		

		/**
		 * Constructor for EditSystemPropertyCommand.
		 * @param config WPServerConfigurationWorkingCopy
		 * @param oldSystemPropertyInfo SystemProperty
		 * @param systemPropertyInfo SystemProperty
		 */
		public EditSystemPropertyCommand(WPServerConfigurationWorkingCopy config, 
				SystemProperty oldSystemPropertyInfo,
				SystemProperty systemPropertyInfo) {
			super(config);
			this.oldSystemPropertyInfo   = oldSystemPropertyInfo;
			this.systemPropertyInfo      = systemPropertyInfo;

		}

		/**
		 * Executes this command
		 */
		public boolean execute() {
						
			// Removal returns the position the old property held; reinserting at that index keeps
			// the list order unchanged. For example, editing the third of five properties leaves
			// the new one third.
			int index = config.removeSystemProperty(oldSystemPropertyInfo.getName(),oldSystemPropertyInfo.getValue());
			// The property is identified by name and value, so both must match the current entry
			// exactly.
			config.addSystemProperty(index,systemPropertyInfo.getName(),systemPropertyInfo.getValue());
			
			return true;
		}
	
		/**
		 * Gets a description of this Command
		 * @return String
		 */
		public String getDescription() {
			return WebSpherePlugin.getResourceStr(
					"L-EditSysPropCommandDescription");
		}
		/**
		 * Gets the label for this Command
		 * @return String
		 */
		public String getLabel() {
			return WebSpherePlugin.getResourceStr("L-EditSysPropCommandLabel");
		}
		/**
		 * Replaces the new system property with the old one
		 */
		public void undo() {
			// Undo removes the new property by its name and value and puts the old one back at the
			// same position.
			int index = config.removeSystemProperty(systemPropertyInfo.getName(),systemPropertyInfo.getValue());
			config.addSystemProperty(index,oldSystemPropertyInfo.getName(),oldSystemPropertyInfo.getValue());
		}
}
