package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the unit test instance name.
 * 
 */
public class SetInstanceNameCommand extends InstanceCommand {

	protected String name;
	protected String oldName;

	/**
	 * Create a command that will set the unit test instance name
	 * 
	 * @param instance the unit test instance model 
	 * @param name the unit test instance name
	 */
	public SetInstanceNameCommand(WPTestServerWorkingCopy instance, String name) {
		super(instance);
		// Used for the label; execute does not apply it to the instance.
		this.name = name;
	}

	/**
	 * Stores the current unit test instance name; the name itself is not changed
	 */
	public boolean execute() {
		// Only the current name is recorded, and the command reports success with the instance
		// left as it was.
		this.oldName = this.instance.getName();
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceNameCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// The label is built from the name given to the constructor, which may be null.
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceNameCommandLabel", this.name);
	}

	/**
	 * Undo this command; does nothing
	 */
	public void undo() {
	}
}
