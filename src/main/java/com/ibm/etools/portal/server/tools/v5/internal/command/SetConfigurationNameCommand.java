package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Set the Configuration name into a configuration.
 */
public class SetConfigurationNameCommand extends ConfigurationCommand {
	/**
	 * New name, passed to the label as is.
	 */
	protected String name;
	protected String oldName;

	/**
	 * SetConfigurationNameCommand constructor.
	 * 
	 * @param config
	 *            a WebSphere configuration
	 * @param name
	 *            The new configuration name
	 */
	public SetConfigurationNameCommand(
			WPServerConfigurationWorkingCopy config, String name) {
		super(config);
		this.name = name;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Read before the set so undo restores the earlier name.
		oldName = config.getName();
		config.setName(name);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigNameCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		// Unlike the other setters here, name is passed with no null check.
		return WebSpherePlugin.getResourceStr("L-SetConfigNameCommandLabel", name); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		// Writes back the name captured by execute, so execute must run first.
		config.setName(oldName);
	}
}
