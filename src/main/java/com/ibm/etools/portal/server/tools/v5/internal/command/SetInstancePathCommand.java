package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the unit test instance path.
 * 
 */
public class SetInstancePathCommand extends InstanceCommand {

	protected String path;
	protected String oldPath;

	/**
	 * Create a command that will set the unit test instance path
	 * 
	 * @param instance the unit test instance model 
	 * @param path the unit test instance path
	 */
	public SetInstancePathCommand(WPTestServerWorkingCopy instance, String path) {
		super(instance);
		this.path = path;
	}

	/**
	 * Execute the operations to set the unit test instance path
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		this.oldPath = this.instance.getJavaLibraryPath();
		// The path set here is the instance's Java library path; the old one is read first so undo
		// can restore it.
		this.instance.setJavaLibraryPath(path);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstancePathCommandDescription", this.path);
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Restores the path read by the last execute; before any execute this field is null.
		this.instance.setJavaLibraryPath(oldPath);
	}
}
