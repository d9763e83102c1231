package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

/**
 * Command class to set enable java2_security.
 * 
 */
public class SetEnableJava2SecurityCommand extends ConfigurationCommand {

	protected boolean enableSecurity;
	protected boolean oldEnableSecurity;
	/**
	 * Create a command that will set the java2_security
	 * 
	 * @param config the configuration model
	 * @param enableSecurity the java2_security value
	 */
	public SetEnableJava2SecurityCommand(WPServerConfigurationWorkingCopy config, boolean enableSecurity) {
		super(config);
		this.enableSecurity = enableSecurity;
	}

	/**
	 * Execute the operations to set the java2_security value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableSecurity = this.config.isEnabledJava2Security();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.config.setIsEnabledJava2Security(this.enableSecurity);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		// Text comes from the V5 plugin's resources, not from the shared WebSpherePlugin most
		// sibling commands use.
		return WebSpherePluginV5.getResourceStr("L-SetEnableJava2SecurityCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-SetEnableJava2SecurityCommandLabel", String.valueOf(this.enableSecurity));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledJava2Security(this.oldEnableSecurity);
	}
}
