/*
 * Undoable command that sets the WAR class loader policy of one enterprise application, chosen by
 * earName, in a server configuration working copy. execute reads that application's current policy
 * before writing the new one, and undo writes the saved policy back under the same name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

public class SetWarClassLoaderPolicyCommand extends ConfigurationCommand {
	/**
	 * Names the application for both the read and the write, so execute and undo act on the same
	 * entry.
	 */
	private String earName;

	private ClassLoaderPolicy warClassLoaderPolicy;

	private ClassLoaderPolicy oldWarClassLoaderPolicy;

	public SetWarClassLoaderPolicyCommand(
			WPServerConfigurationWorkingCopy config, String earName, 
			ClassLoaderPolicy warClassLoaderPolicy) {
		super(config);
		this.earName = earName;
		this.warClassLoaderPolicy = warClassLoaderPolicy;
	}

	public boolean execute() {
		oldWarClassLoaderPolicy = config.getWarClassLoaderPolicy(earName);
		config.setWarClassLoaderPolicy(earName, warClassLoaderPolicy);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV51.getResourceStr("L-SetWarClassLoaderPolicyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePluginV51.getResourceStr("L-SetWarClassLoaderPolicyCommandLabel");
	}

	public void undo() {
		config.setWarClassLoaderPolicy(earName, oldWarClassLoaderPolicy);
	}
}
