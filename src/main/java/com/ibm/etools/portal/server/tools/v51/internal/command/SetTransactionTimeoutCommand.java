/*
 * Undoable command that sets the transaction timeout of a server configuration working copy. It
 * keeps the old value from execute for undo.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetTransactionTimeoutCommand extends ConfigurationCommand {
	protected int transactionTimeout;

	/**
	 * Holds the timeout read just before execute overwrote it, and is zero until execute runs.
	 */
	protected int oldTransactionTimeout;

	public SetTransactionTimeoutCommand(
			WPServerConfigurationWorkingCopy configuration,
			int transactionTimeout) {
		super(configuration);
		this.transactionTimeout = transactionTimeout;
	}

	public boolean execute() {
		oldTransactionTimeout = config.getTransactionTimeout();
		config.setTransactionTimeout(transactionTimeout);
		return true;
	}

	public String getDescription() {
		return WebSpherePlugin
				.getResourceStr("L-SetTransactionTimeoutCommandDescription");
	}

	public String getLabel() {
		return WebSpherePlugin.getResourceStr(
				"L-SetTransactionTimeoutCommandLabel",
				transactionTimeout + "");
	}

	public void undo() {
		config.setTransactionTimeout(oldTransactionTimeout);
	}
}
