package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set enable cookies.
 * 
 */
public class SetEnableCookiesCommand extends ConfigurationCommand {

	protected boolean enableCookies;
	protected boolean oldEnableCookies;
	/**
	 * Create a command that will set the enable_cookies value
	 * 
	 * @param config the configuration model
	 * @param enableCookies the enable_cookies value
	 */
	public SetEnableCookiesCommand(WPServerConfigurationWorkingCopy config, boolean enableCookies) {
		super(config);
		this.enableCookies = enableCookies;
	}

	/**
	 * Execute the operations to set the enable_cookies value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableCookies = this.config.isEnabledCookies();
		// Runs after the old value is read; swapping the two lines would make undo keep the new
		// value.
		this.config.setIsEnabledCookies(this.enableCookies);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableCookiesCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetEnableCookiesCommandLabel", String.valueOf(this.enableCookies));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledCookies(this.oldEnableCookies);
	}
}
