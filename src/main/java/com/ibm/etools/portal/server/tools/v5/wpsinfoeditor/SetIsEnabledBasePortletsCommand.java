/*
 * Undoable command that sets the base-portlets flag on a working copy and restores the earlier
 * value on undo.
 */
package com.ibm.etools.portal.server.tools.v5.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;

public class SetIsEnabledBasePortletsCommand extends ConfigurationCommand {
	protected boolean isEnabledBasePortlets;
	/**
	 * Read from the settings object when execute runs, not when the command is built, so it holds
	 * the value just before this change.
	 */
	protected boolean oldIsEnabledBasePortlets;

	public SetIsEnabledBasePortletsCommand(WPServerConfigurationWorkingCopy config, boolean isEnabledBasePortlets) {
		super(config);
		this.isEnabledBasePortlets = isEnabledBasePortlets;
	}

	public boolean canUndo() {
		return true;
	}

	public boolean execute() {
		oldIsEnabledBasePortlets = config.getWpsInfo().getIsEnabledBasePortlets();
		config.setIsEnabledBasePortlets(isEnabledBasePortlets);
		return true;
	}

	public String getDescription() {
		return WPSDebugPlugin.getResourceStr("L-SetIsEnabledBasePortletsDescription");
	}

	public String getLabel() {
		// The label text depends on the new value, so the true and false cases read differently.
		return isEnabledBasePortlets ? WPSDebugPlugin.getResourceStr("L-SetIsEnabledBasePortletsTrueCommandLabel") : WPSDebugPlugin
				.getResourceStr("L-SetIsEnabledBasePortletsFalseCommandLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Undo writes the old value to the settings object and also through the configuration
		// setter.
		config.getWpsInfo().setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
		config.setIsEnabledBasePortlets(oldIsEnabledBasePortlets);
	}
}
