package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set enable security.
 * 
 */
public class SetEnableSecurityCommand extends ConfigurationCommand {

	protected boolean enableSecurity;
	protected boolean oldEnableSecurity;
	/**
	 * Create a command that will set the enable_security
	 * 
	 * @param config the configuration model
	 * @param enableSecurity the enable_security value
	 */
	public SetEnableSecurityCommand(WPServerConfigurationWorkingCopy config, boolean enableSecurity) {
		super(config);
		this.enableSecurity = enableSecurity;
	}

	/**
	 * Execute the operations to set the enable_security value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableSecurity = this.config.isEnabledSecurity();
		// Runs after the old value is read; swapping the two lines would make undo restore the new
		// value.
		this.config.setIsEnabledSecurity(this.enableSecurity);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableSecurityCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetEnableSecurityCommandLabel", String.valueOf(this.enableSecurity));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledSecurity(this.oldEnableSecurity);
	}
}
