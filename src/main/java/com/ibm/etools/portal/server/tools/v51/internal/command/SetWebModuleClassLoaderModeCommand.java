/*
 * Undoable command that sets the class loading mode of one web module in a server configuration
 * working copy. The module is chosen by an application deployment and a module name. execute reads
 * the module's current mode before writing the new one, and undo writes the saved mode back
 * through the same deployment and name.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

public class SetWebModuleClassLoaderModeCommand extends ConfigurationCommand {
	private ApplicationDeployment appDeploy;

	private String moduleName;

	private ClassLoadingMode webModuleClassLoaderMode;

	/**
	 * Null until execute runs. undo passes whatever this field holds to the setter.
	 */
	private ClassLoadingMode oldWebModuleClassLoaderMode;

	public SetWebModuleClassLoaderModeCommand(
			WPServerConfigurationWorkingCopy config, 
			ApplicationDeployment appDeploy, String moduleName,
			ClassLoadingMode webModuleClassLoaderMode) {
		super(config);
		this.appDeploy = appDeploy;
		this.moduleName = moduleName;
		this.webModuleClassLoaderMode = webModuleClassLoaderMode;
	}

	public boolean execute() {
		// The read has to come before the set below. Otherwise the saved mode would equal the new
		// one, and undo would change nothing.
		oldWebModuleClassLoaderMode = config.
			getWebModuleClassLoaderMode(appDeploy, moduleName);
		config.setWebModuleClassLoaderMode(
				appDeploy, moduleName, webModuleClassLoaderMode);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV51.getResourceStr("L-SetWebModuleClassLoaderModeCommandDescription");
	}

	public String getLabel() {
		return WebSpherePluginV51.getResourceStr("L-SetWebModuleClassLoaderModeCommandLabel");
	}

	public void undo() {
		config.setWebModuleClassLoaderMode(
				appDeploy, moduleName, oldWebModuleClassLoaderMode);
	}
}
