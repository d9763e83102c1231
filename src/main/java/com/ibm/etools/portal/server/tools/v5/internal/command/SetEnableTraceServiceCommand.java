package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set enable trace service.
 * 
 */
public class SetEnableTraceServiceCommand extends ConfigurationCommand {

	protected boolean enableTraceService;
	protected boolean oldEnableTraceService;
	/**
	 * Create a command that will set the trace_service value
	 * 
	 * @param config the configuration model
	 * @param enableTraceService the trace service value
	 */
	public SetEnableTraceServiceCommand(WPServerConfigurationWorkingCopy config, boolean enableTraceService) {
		super(config);
		this.enableTraceService = enableTraceService;
	}

	/**
	 * Execute the operations to set the trace_service value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldEnableTraceService = this.config.isEnabledTraceService();
		// Runs after the old value is read; swapping the two lines would make undo restore the new
		// value.
		this.config.setIsEnabledTraceService(this.enableTraceService);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetEnableTraceServiceDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetEnableTraceServiceLabel", String.valueOf(this.enableTraceService));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.config.setIsEnabledTraceService(this.oldEnableTraceService);
	}
}
