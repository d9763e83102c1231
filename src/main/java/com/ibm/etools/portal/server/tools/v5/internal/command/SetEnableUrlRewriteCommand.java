package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set enable URL rewriting.
 * 
 */
public class SetEnableUrlRewriteCommand extends ConfigurationCommand {

	protected boolean enableUrlRewrite;
	protected boolean oldEnableUrlRewrite;

	/**
	 * Create a command that will set enable_url_rewriting
	 * 
	 * @param config the configuration model
	 * @param enableUrlRewrite the enable url rewriting
	 */
	public SetEnableUrlRewriteCommand(WPServerConfigurationWorkingCopy config, boolean enableUrlRewrite) {
		super(config);
		this.enableUrlRewrite = enableUrlRewrite;
	}

	/**
	 * Execute the operations to set enable_url_rewriting value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableUrlRewrite = this.config.isEnabledUrlRewrite();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.config.setIsEnabledUrlRewrite(this.enableUrlRewrite);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableUrlRewriteCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetEnableUrlRewriteCommandLabel", String.valueOf(this.enableUrlRewrite));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledUrlRewrite(this.oldEnableUrlRewrite);
	}
}
