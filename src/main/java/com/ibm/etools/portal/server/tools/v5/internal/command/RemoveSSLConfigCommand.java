/*
 * Removes an SSL configuration by position and adds the supplied SSL object back on undo. The
 * caller gives both the object and its position.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.etools.websphere.tools.v5.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.security.SSLConfig;

public class RemoveSSLConfigCommand extends ConfigurationCommand {
	protected int index;
	protected SSLConfig ssl;
	protected WASConfigurationModel model;

	public RemoveSSLConfigCommand(WPServerConfigurationWorkingCopy config,
			SSLConfig ssl, int index) {
		super(config);
		this.ssl = ssl;
		this.index = index;
		this.model = config.getConfigModel();
	}

	public boolean execute() {
		// Removal uses only index; execute does not look ssl up, so the caller must pass the
		// position that matches ssl.
		config.removeSSLConfig(this.index);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5
				.getResourceStr("L-RemoveSSLConfigDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-RemoveSSLConfigLabel");
	}

	public void undo() {
		// No position is passed, so where the configuration lands is left to addSSLConfig.
		this.config.addSSLConfig(this.ssl);
	}
}
