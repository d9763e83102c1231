/*
 * Removes a system property matched by its name and value and, on undo, restores it at the
 * position that the removal reported.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.wtp.server.java.core.SystemProperty;

public class RemoveSystemPropertyCommand extends ConfigurationCommand {
	protected SystemProperty sysPropInfo;
	/**
	 * Holds -1 until execute runs, then whatever position removeSystemProperty returns.
	 */
	private int removedIndex = -1;

	public RemoveSystemPropertyCommand(WPServerConfigurationWorkingCopy config,
			SystemProperty sysPropInfo) {
		super(config);
		this.sysPropInfo = sysPropInfo;
	}

	public boolean execute() {
		removedIndex = config.removeSystemProperty(sysPropInfo.getName(),
				sysPropInfo.getValue());
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-RemoveSysPropCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-RemoveSysPropCommandLabel");
	}

	public void undo() {
		// Re-adds with the stored position and the same name and value read from sysPropInfo.
		config.addSystemProperty(this.removedIndex, sysPropInfo.getName(),
				sysPropInfo.getValue());
	}
}
