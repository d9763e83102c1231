/*
 * Edits an SSL configuration through the working copy's editSSLConfig. execute applies an
 * SSLConfigInfo built from newConfig to ssl and keeps the returned info, and undo applies that
 * kept info to ssl.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.portal.server.tools.v5.internal.editor.SSLConfigInfo;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.security.SSLConfig;

public class EditSSLConfigCommand extends ConfigurationCommand{
	
	protected SSLConfig ssl;
	protected SSLConfigInfo info;
	
	protected SSLConfigInfo oldInfo;
	/**
	 * This field hides the inherited config; it is assigned in the constructor and used by execute
	 * and undo.
	 */
	protected WPServerConfigurationWorkingCopy config;


	public EditSSLConfigCommand(WPServerConfigurationWorkingCopy config,
			SSLConfig ssl, SSLConfig newConfig) {
		super(config);
		this.ssl = ssl;
		this.info = new SSLConfigInfo(newConfig);
		this.config=config;
		
	}

	public boolean execute() {
		 oldInfo=config.editSSLConfig(ssl, info);
		 return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-ModifySSLConfigDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-ModifySSLConfigLabel");
	}

	public void undo() {
		config.editSSLConfig(ssl, oldInfo);
	}

}
