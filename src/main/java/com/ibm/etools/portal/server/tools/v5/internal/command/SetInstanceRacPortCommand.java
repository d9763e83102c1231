package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPTestServerWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Command class to set the unit test instance RAC port.
 * 
 */
public class SetInstanceRacPortCommand extends InstanceCommand {

	protected int racPort;
	protected int oldRacPort;
	
	/**
	 * Create a command that will set the unit test instance RAC port
	 * 
	 * @param instance the unit test instance model
	 * @param racPort the unit test instance rac port
	 */
	public SetInstanceRacPortCommand(WPTestServerWorkingCopy instance, int racPort) {
		super(instance);
		// The port is kept as given; no check against the 0 to 65535 port range is made here.
		this.racPort = racPort;
	}

	/**
	 * Execute the operations to set the unit test instance rac port
	 */
	public boolean execute() {
		/* store the old value before changing to new value */
		this.oldRacPort = this.instance.getRacPortNum();
		// Runs after the old port is read, so undo restores the port from just before this
		// command.
		this.instance.setRacPortNum(this.racPort);
		return true;
	}

	/**
	 * Returns the command description
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceRacPortCommandDescription");
	}

	/**
	 * Returns the command label name
	 */
	public String getLabel() {
		// String.valueOf gives the decimal text, so port 10002 shows as "10002".
		return WebSpherePlugin.getResourceStr("L-SetUnitTestInstanceRacPortCommandLabel", String.valueOf(this.racPort));
	}

	/**
	 * Undo this command set it back to the original value
	 */
	public void undo() {
		// Before any execute, oldRacPort is 0, so undo would set port 0.
		this.instance.setRacPortNum(this.oldRacPort);
	}
}
