package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set JSP source debugging.
 * 
 */
public class SetJspSrcDebugCommand extends InstanceCommand {

	protected boolean jspSrcDebug;
	protected boolean oldJspSrcDebug;

	/**
	 * Create a command that will set the debug jsp value
	 * 
	 * @param instance the unit test instance model 
	 * @param debugJsp the debug jsp value
	 */
	public SetJspSrcDebugCommand(WPTestServerWorkingCopy instance, boolean debugJsp) {
		super(instance);
		this.jspSrcDebug = debugJsp;
	}

	/**
	 * Execute the operations to set the debug jsp value
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		this.oldJspSrcDebug = this.instance.getIsEnableJspSrcDebug();
		// Runs after the old value is read, so undo restores the state from just before this
		// command.
		this.instance.setIsEnableJspSrcDebug(this.jspSrcDebug);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetJspSrcDebugCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The new value appears in the label as "true" or "false".
		return WebSpherePlugin.getResourceStr("L-SetJspSrcDebugCommandLabel", String.valueOf(this.jspSrcDebug));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the value read by the last execute; before any execute this field is false.
		this.instance.setIsEnableJspSrcDebug(this.oldJspSrcDebug);
	}
}
