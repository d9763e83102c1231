package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set is_enabled_test_client.
 * 
 */
public class SetTestClientCommand extends ConfigurationCommand {

	protected boolean isEnabledTestClient;
	protected boolean oldIsEnabledTestClient;
	/**
	 * Create a command that will set test client
	 * 
	 * @param config the configuration model
	 * @param isEnabledTestClient the test client
	 */
	public SetTestClientCommand(WPServerConfigurationWorkingCopy config, boolean isEnabledTestClient) {
		super(config);
		this.isEnabledTestClient = isEnabledTestClient;
	}

	/**
	 * Execute the operations to set the test client
	 */
	public boolean execute() {
		
		// Reads the current value before writing, so undo can put it back.
		oldIsEnabledTestClient = this.config.getIsEnabledTestClient();
		this.config.setIsEnabledTestClient(this.isEnabledTestClient);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetTestClientCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetTestClientCommandLabel", String.valueOf(this.isEnabledTestClient));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledTestClient(this.oldIsEnabledTestClient);
	}
}
