/*
 * Undoable command that enables or disables the test client in a server configuration working
 * copy. execute records the old flag before writing the new one, and undo writes the recorded flag
 * back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetTestClientCommand extends ConfigurationCommand {
	protected boolean isEnabledTestClient;

	protected boolean oldIsEnabledTestClient;

	public SetTestClientCommand(WPServerConfigurationWorkingCopy configuration,
			boolean isEnabledTestClient) {
		super(configuration);
		this.isEnabledTestClient = isEnabledTestClient;
	}

	public boolean execute() {
		oldIsEnabledTestClient = config.getIsEnabledTestClient();		
		config.setIsEnabledTestClient(isEnabledTestClient);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetTestClientCommandDescription");
	}

	public String getLabel() {
		// The target flag goes to the label resource as text, either "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetTestClientCommandLabel",
				String.valueOf(isEnabledTestClient));
	}

	public void undo() {
		config.setIsEnabledTestClient(oldIsEnabledTestClient);
	}
}
