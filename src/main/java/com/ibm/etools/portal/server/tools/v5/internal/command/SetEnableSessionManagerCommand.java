package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set enable session manager.
 * 
 */
public class SetEnableSessionManagerCommand extends ConfigurationCommand {

	protected boolean enableSessionManager;
	protected boolean oldEnableSessionManager;

	/**
	 * Create a command that will enable the session manager
	 * 
	 * @param config the configuration model
	 * @param enableSessionManager the enable session manager
	 */
	public SetEnableSessionManagerCommand(
			WPServerConfigurationWorkingCopy config, boolean enableSessionManager) {

		super(config);
		this.enableSessionManager = enableSessionManager;
	}

	/**
	 * Execute the operations to set enable_session_manager
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableSessionManager = this.config.isEnabledSessionManager();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.config.setIsEnabledSessionManager(this.enableSessionManager);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableSessionManagerDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label takes no argument, so it does not show the new value.
		return WebSpherePlugin.getResourceStr("L-SetEnableSessionManagerLabel");
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledSessionManager(this.oldEnableSessionManager);
	}
}
