package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Change vmArguments value.
 */
public class SetVMArgumentCommand extends ConfigurationCommand {
	protected String vmArgs;
	protected String oldVmArgs;

	/**
	 * Change vmArguments value.
	 * 
	 */
	public SetVMArgumentCommand(WPServerConfigurationWorkingCopy config, String vmArgs) {
		super(config);
		// The value is stored exactly as given and passed straight to the configuration on
		// execute.
		this.vmArgs = vmArgs;
	}

	/**
	 * Execute the command.
	 * 
	 * @return boolean
	 */
	public boolean execute() {
		// The old arguments are captured at execute time, so undo restores what was set just
		// before this command ran, even if that was null.
		oldVmArgs = config.getVMArguments();
		config.setVMArguments(vmArgs);
		return true;
	}

	/**
	 * Returns an undefined human-readable description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceVmArgumentCommandDescription");
	}

	/**
	 * Returns an undefined human-readable label for this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceVmArgsCommandDescription");
	}

	/**
	 * Undo the command.
	 */
	public void undo() {
		config.setVMArguments(oldVmArgs);
	}
}
