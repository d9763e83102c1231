/*
 * Sets the security server id of a server configuration working copy as an undoable edit: execute
 * saves the current id and then writes the new one, and undo writes the saved id back. The label
 * includes the new id when one is given.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetConfigSecurityServerIdCommand extends ConfigurationCommand {
	
	protected String securityServerId;
	protected String oldSecurityServerId;

	/**
	 * @param config a WebSphere configuration 
	 * @param securityServerId The new security server id */
	public SetConfigSecurityServerIdCommand(WPServerConfigurationWorkingCopy config, String securityServerId) {
		super(config);
		this.securityServerId = securityServerId;
	}

	/**
	 * @see Command#execute() */
	public boolean execute() {
		oldSecurityServerId = config.getSecurityServerId();
		config.setSecurityServerId(securityServerId);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription() */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel() */
	public String getLabel() {
		// A null id falls back to the label key with no argument, since calling toString on null
		// would throw.
		return ( securityServerId == null ) ? WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel") : WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerIdCommandLabel", securityServerId.toString());  //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * @see Command#undo() */
	public void undo() {
		config.setSecurityServerId(oldSecurityServerId);
	}
}
