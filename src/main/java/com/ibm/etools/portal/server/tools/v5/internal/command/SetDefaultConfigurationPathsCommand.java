package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;

/**
 * Command class to set the configuration default paths.
 * 
 */
public class SetDefaultConfigurationPathsCommand extends ConfigurationCommand {


	/**
	 * Create a command that will set the configuration model with its
	 * default values. 
	 * 
	 * @param config the configuration model
	 */
	public SetDefaultConfigurationPathsCommand(
			WPServerConfigurationWorkingCopy config) {

		super(config);
	}

	/**
	 * @return this command can not be undone
	 */
	public boolean canUndo() {
		// Returns false because execute records no earlier state, so there is nothing for undo to
		// put back.
		return false;
	}

	/**
	 * Execute the operations to set up the default configuration path values
	 */
	public boolean execute() {
		WASConfigurationModel configModel = this.config.getConfigModel();
		// A working copy without a configuration model is left alone, and the command still
		// reports success.
		if (configModel != null) {
			configModel.initDefaultConfig(this.config.getServerType(), false); //use the server's type
		}
		return true;
	}

	/**
	 * @return command description
	 */
	public String getDescription() {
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
