package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;

/**
 * Command class to set BSF debugging.
 * 
 */
public class SetEnableBSFDebuggingCommand extends InstanceCommand {

	protected boolean isEnabled;
	protected boolean oldIsEnabled;

	/**
	 * Create a command that will set the BSF debugging value
	 * 
	 * @param instance the unit test instance model
	 * @param isEnabled BSF value
	 */
	public SetEnableBSFDebuggingCommand(WPTestServerWorkingCopy instance, boolean isEnabled) {
		super(instance);
		this.isEnabled = isEnabled;
	}

	/**
	 * Execute the operations to set the BSF debugging value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		oldIsEnabled = this.instance.isBSFDebuggingEnabled();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.instance.setBSFDebuggingEnabled(this.isEnabled);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetBSFDebuggingDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label takes no argument, so it does not show the new value.
		return WebSpherePluginV5.getResourceStr("L-SetBSFDebuggingLabel");
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Before any execute, oldIsEnabled is false, so undo would turn BSF debugging off.
		this.instance.setBSFDebuggingEnabled(this.oldIsEnabled);
	}
}
