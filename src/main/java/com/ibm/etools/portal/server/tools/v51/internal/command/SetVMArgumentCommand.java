/*
 * Undoable command that replaces the VM argument string of a server configuration working copy.
 * execute stores the previous string, and undo passes it back to setVMArguments.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetVMArgumentCommand extends ConfigurationCommand {
	protected String vmArgs;

	protected String oldVmArgs;

	public SetVMArgumentCommand(
			WPServerConfigurationWorkingCopy configuration, String vmArgs) {
		super(configuration);
		this.vmArgs = vmArgs;
	}

	public boolean execute() {
		oldVmArgs = config.getVMArguments();
		config.setVMArguments(vmArgs);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetUnitTestInstanceVmArgumentCommandDescription");
	}

	public String getLabel() {
		// The label and the description both come from resource strings with no arguments, so
		// neither one mentions the new arguments.
		return WebSpherePlugin
				.getResourceStr("L-SetUnitTestInstanceVmArgsCommandDescription");
	}

	public void undo() {
		config.setVMArguments(oldVmArgs);
	}
}
