package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the default data source jndi name.
 * 
 */
public class SetDefaultDataSourceJndiNameCommand extends ConfigurationCommand {

	protected String defaultDataSourceJndiName;
	/**
	 * Filled in by execute; undo writes back whatever was captured here, including null.
	 */
	protected String oldDefaultDataSourceJndiName;


	/**
	 * Create a command that will set the default data source jndi name.
	 * 
	 * @param config the configuration model
	 * @param defaultDataSourceJndiName the default data source jndi name
	 */
	public SetDefaultDataSourceJndiNameCommand(WPServerConfigurationWorkingCopy config, String defaultDataSourceJndiName) {
		super(config);
		// The name may be null; it is kept as given and passed on unchanged.
		this.defaultDataSourceJndiName = defaultDataSourceJndiName;
	}

	/**
	 * Execute the operations to set the default data source jndi name
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldDefaultDataSourceJndiName = this.config.getDefaultDataSourceJndiName();
		// Runs after the old name is read, so undo restores the name from just before this
		// command.
		this.config.setDefaultDataSourceJndiName(this.defaultDataSourceJndiName);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetDefaultDataSourceJndiNameCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		return (this.defaultDataSourceJndiName == null ? WebSpherePlugin.getResourceStr("L-SetDefaultDataSourceJndiNameCommandLabel", null)
				: WebSpherePlugin.getResourceStr("L-SetDefaultDataSourceJndiNameCommandLabel", this.defaultDataSourceJndiName));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is null.
		this.config.setDefaultDataSourceJndiName(this.oldDefaultDataSourceJndiName);
	}
}
