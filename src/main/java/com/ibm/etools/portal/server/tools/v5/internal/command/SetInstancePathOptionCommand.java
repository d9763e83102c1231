package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the unit test instance path Option.
 * 
 */
public class SetInstancePathOptionCommand extends InstanceCommand {

	protected int pathOption;
	protected int oldPathOption;

	/**
	 * Create a command that will set the unit test instance path option
	 * 
	 * @param instance the unit test instance model 
	 * @param pathOption the unit test instance path option
	 */
	public SetInstancePathOptionCommand(WPTestServerWorkingCopy instance, int pathOption) {
		super(instance);
		// The option is kept as given; no range check is made here.
		this.pathOption = pathOption;
	}

	/**
	 * Execute the operations to set the unit test instance path option
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		this.oldPathOption = this.instance.getJavaLibraryPathOption();
		// Runs after the old option is read, so undo restores the state from just before this
		// command.
		this.instance.setJavaLibraryPathOption(pathOption);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathOptionCommandDescription");
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Before any execute, oldPathOption is 0, so undo would set option 0.
		this.instance.setJavaLibraryPathOption(oldPathOption);
	}
}
