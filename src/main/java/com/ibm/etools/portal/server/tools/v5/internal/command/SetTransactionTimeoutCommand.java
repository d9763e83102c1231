package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

/**
 * Sets the transaction timeout of the server configuration.
 */
public class SetTransactionTimeoutCommand extends ConfigurationCommand {
	protected int transactionTimeout;
	protected int oldTransactionTimeout;

	/**
	 * @param config
	 *            com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy
	 * @param transactionTimeout
	 *            int
	 */
	public SetTransactionTimeoutCommand(WPServerConfigurationWorkingCopy config, int transactionTimeout) {
		super(config);
		this.transactionTimeout = transactionTimeout;
	}

	/**
	 * Execute the command.
	 * 
	 * @return boolean
	 */
	public boolean execute() {
		// The previous timeout is read when the command executes, not when it is built, so undo
		// restores the value in effect just before this command ran.
		oldTransactionTimeout = config.getTransactionTimeout();
		config.setTransactionTimeout(transactionTimeout);
		return true;
	}

	/**
	 * Returns an undefined human-readable description of this command.
	 * 
	 * @return java.lang.String
	 */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetTransactionTimeoutCommandDescription");
	}

	/**
	 * Returns an undefined human-readable label for this command.
	 * 
	 * @return java.lang.String
	 */
	public String getLabel() {
		// The new timeout is turned into text by concatenating it with an empty string, and the
		// label shows it.
		return WebSpherePlugin.getResourceStr("L-SetTransactionTimeoutCommandLabel", "" + transactionTimeout);
	}

	/**
	 * Undo the command.
	 */
	public void undo() {
		config.setTransactionTimeout(oldTransactionTimeout);
	}

}
