package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.java.core.SystemProperty;

/**
 * Undoable command that adds a system property name and value to the configuration.
 */
public class AddSystemPropertyCommand extends ConfigurationCommand {
	protected SystemProperty sysPropInfo;

	/**
	 * AddSystemPropertyCommand constructor.
	 * 
	 * @param config
	 *            com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy
	 * @param sysPropInfo
	 *            com.ibm.wtp.server.java.core.SystemProperty
	 */
	public AddSystemPropertyCommand(WPServerConfigurationWorkingCopy config, SystemProperty sysPropInfo) {
		super(config);

		this.sysPropInfo = sysPropInfo;
	}

	/**
	 * Executes this command.
	 * 
	 * @return boolean
	 */
	public boolean execute() {
		// Passes -1 as the position. sysPropInfo must be non-null here, or this throws
		// NullPointerException.
		config.addSystemProperty(-1, sysPropInfo.getName(), sysPropInfo.getValue());
		return true;
	}

	/**
	 * Returns a description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-AddSysPropCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * Returns the label for this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-AddSysPropCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * Undo this command.
	 */
	public void undo() {
		// Undo removes by name and value rather than by index, so it relies on both still matching
		// what execute added.
		config.removeSystemProperty(sysPropInfo.getName(), sysPropInfo.getValue());
	}
}
