package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the hotMethodReplace.
 * 
 */
public class SetEnableHotMethodReplaceCommand extends InstanceCommand {

	protected boolean isEnabled;
	protected boolean oldIsEnabled;

	/**
	 * Create a command that will set the hotMethodReplace
	 * 
	 * @param instance the unit test instance model
	 * @param isEnabled the enable hot method replace value
	 */
	public SetEnableHotMethodReplaceCommand(WPTestServerWorkingCopy instance, boolean isEnabled) {
		super(instance);
		this.isEnabled = isEnabled;
	}

	/**
	 * Execute the operations to set the hot method replace value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldIsEnabled = this.instance.isHotMethodReplaceEnabled();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.instance.setIsHotMethodReplaceEnabled(this.isEnabled);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetHotMethodReplaceDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label takes no argument, so it does not show whether replace is being turned on or
		// off.
		return WebSpherePlugin.getResourceStr("L-SetHotMethodReplaceLabel");
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Before any execute, oldIsEnabled is false, so undo would turn hot method replace off.
		this.instance.setIsHotMethodReplaceEnabled(this.oldIsEnabled);
	}
}
