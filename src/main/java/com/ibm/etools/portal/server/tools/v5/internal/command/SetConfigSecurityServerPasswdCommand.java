/*
 * Sets the security server password of a server configuration working copy as an undoable edit,
 * saving the current password in execute so that undo can restore it.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;

public class SetConfigSecurityServerPasswdCommand extends ConfigurationCommand {
	
	protected String securityServerPasswd;
	protected String oldSecurityServerPasswd;

	/**
	 * @param config a WebSphere configuration 
	 * @param securityServerPasswd The new security server password */
	public SetConfigSecurityServerPasswdCommand(WPServerConfigurationWorkingCopy config, String securityServerPasswd) {
		super(config);
		this.securityServerPasswd = securityServerPasswd;
	}

	/**
	 * @see Command#execute() */
	public boolean execute() {
		// Must run before the set below; undo restores exactly what was read here, including null.
		oldSecurityServerPasswd = config.getSecurityServerPasswd();
		config.setSecurityServerPasswd(securityServerPasswd);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription() */
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerPasswdCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel() */
	public String getLabel() {
		// Unlike the other setting commands here, the label takes no argument, so the password
		// value never appears in it.
		return WebSpherePlugin.getResourceStr("L-SetConfigSecurityServerPasswdCommandLabel");  //$NON-NLS-1$
	}

	/**
	 * @see Command#undo() */
	public void undo() {
		config.setSecurityServerPasswd(oldSecurityServerPasswd);
	}
}
