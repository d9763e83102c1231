/*
 * Undoable configuration edit that replaces the WAR class loader policy stored for one named EAR.
 * The label and description come from fixed resource keys and include neither the EAR name nor the
 * policy.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.classloader.ClassLoaderPolicy;

public class SetWarClassLoaderPolicyCommand extends ConfigurationCommand {
	private String earName;
	private ClassLoaderPolicy warClassLoaderPolicy;
	private ClassLoaderPolicy oldWarClassLoaderPolicy;

	/**
	 * SetWarClassLoaderPolicyCommand constructor.
	 * 
	 * @param config
	 *            com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy
	 */
	public SetWarClassLoaderPolicyCommand(WPServerConfigurationWorkingCopy config, String earName, ClassLoaderPolicy warClassLoaderPolicy) {
		super(config);
		this.earName = earName;
		this.warClassLoaderPolicy = warClassLoaderPolicy;
	}

	public boolean execute() {
		// The current policy is captured before the write so undo can restore it; until execute
		// runs, the saved policy is still null.
		oldWarClassLoaderPolicy = config.getWarClassLoaderPolicy(earName);
		config.setWarClassLoaderPolicy(earName, warClassLoaderPolicy);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetWarClassLoaderPolicyCommandDescription");
	}

	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-SetWarClassLoaderPolicyCommandLabel");
	}

	public void undo() {
		config.setWarClassLoaderPolicy(earName, oldWarClassLoaderPolicy);
	}
}
