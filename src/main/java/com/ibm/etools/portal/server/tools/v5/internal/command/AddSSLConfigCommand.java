/*
 * Adds an SSL configuration as an undoable command. execute keeps the index from addSSLConfig, and
 * undo passes it to removeSSLConfig.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.security.SSLConfig;

public class AddSSLConfigCommand extends ConfigurationCommand {
	protected SSLConfig ssl;
	/**
	 * Stays -1 until execute sets it.
	 */
	protected int index = -1;

	public AddSSLConfigCommand(WPServerConfigurationWorkingCopy config, SSLConfig ssl) {
		super(config);
		this.ssl = ssl;
	}

	public boolean execute() {
		index = config.addSSLConfig(ssl);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-AddSSLConfigDescription"); //$NON-NLS-1$
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-AddSSLConfigLabel"); //$NON-NLS-1$
	}

	public void undo() {
		// Removes by index only, not by the SSLConfig object.
		config.removeSSLConfig(index);
	}
}
