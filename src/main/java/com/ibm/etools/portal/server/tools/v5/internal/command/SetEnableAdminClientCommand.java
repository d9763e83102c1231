package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the is_enabled_admin_client
 * 
 */
public class SetEnableAdminClientCommand extends ConfigurationCommand {

	protected boolean isEnabledAdminClient;
	protected boolean oldIsEnabledAdminClient;
	/**
	 * Create a command that will set the value of is_enabled_admin_client
	 * 
	 * @param config the configuration model
	 * @param isEnabledAdminClient the value of is_enabled_admin_client
	 */
	public SetEnableAdminClientCommand(WPServerConfigurationWorkingCopy config, boolean isEnabledAdminClient) {
		super(config);
		this.isEnabledAdminClient = isEnabledAdminClient;
	}

	/**
	 * Execute the operations to set the is_enabled_admin_client value
	 */
	public boolean execute() {
		
		// Reads the current value before writing, so undo can put it back; reading after the set
		// would make undo restore the new value.
		oldIsEnabledAdminClient = this.config.getIsEnabledAdminClient();
		this.config.setIsEnabledAdminClient(this.isEnabledAdminClient);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableAdminClientCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label carries the new value as the text "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetEnableAdminClientCommandLabel", String.valueOf(this.isEnabledAdminClient));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledAdminClient(this.oldIsEnabledAdminClient);
	}
}
