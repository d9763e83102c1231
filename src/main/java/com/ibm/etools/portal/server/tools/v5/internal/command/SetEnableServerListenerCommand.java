package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;

/**
 * Command class to set enabled_server_listener.
 * 
 */
public class SetEnableServerListenerCommand extends ConfigurationCommand {


	/**
	 * Create a command that will set enabled_server_listener
	 * 
	 * @param config the configuration model
	 */
	public SetEnableServerListenerCommand(WPServerConfigurationWorkingCopy config) {
		super(config);
	}

	/**
	 * @return this command can not be undone
	 */
	public boolean canUndo() {
		// Returns false because execute records nothing that undo could restore.
		return false;
	}

	/**
	 * Execute the operations to set enabled_server_listener to true
	 */
	public boolean execute() {
		// The call takes no argument; the command has no value to pass and none to save.
		this.config.enabledServerListener();
		return true;
	}

	/**
	 * @return command description
	 */
	public String getDescription() {
		// Null, like the label, because this command has no display text.
		return null ;
	}

	/**
	 * @return command label name
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * Undo this command
	 */
	public void undo() {
		//Do Nothing...
	}
}
