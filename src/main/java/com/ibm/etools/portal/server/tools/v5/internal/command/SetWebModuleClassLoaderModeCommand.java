/*
 * Undoable edit of the class loading mode for one web module, identified by an application
 * deployment and a module name. execute captures the mode currently set for that pair and then
 * applies the new one. undo reapplies the captured mode, so it relies on execute having run first.
 * The stored deployment reference is used by both steps.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import com.ibm.websphere.models.config.classloader.ClassLoadingMode;

public class SetWebModuleClassLoaderModeCommand extends ConfigurationCommand {
	private ApplicationDeployment appDeploy;
	private String moduleName;
	private ClassLoadingMode webModuleClassLoaderMode;
	private ClassLoadingMode oldWebModuleClassLoaderMode;

	public SetWebModuleClassLoaderModeCommand(WPServerConfigurationWorkingCopy config, ApplicationDeployment appDeploy, String moduleName, ClassLoadingMode webModuleClassLoaderMode) {
		super(config);
		this.appDeploy = appDeploy;
		this.moduleName = moduleName;
		this.webModuleClassLoaderMode = webModuleClassLoaderMode;
	}

	public boolean execute() {
		oldWebModuleClassLoaderMode = config.getWebModuleClassLoaderMode(appDeploy, moduleName);
		config.setWebModuleClassLoaderMode(appDeploy, moduleName, webModuleClassLoaderMode);
		return true;
	}

	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetWebModuleClassLoaderModeCommandDescription");
	}

	public String getLabel() {
		// The label is a fixed resource string and names neither the module nor the mode.
		return WebSpherePluginV5.getResourceStr("L-SetWebModuleClassLoaderModeCommandLabel");
	}

	public void undo() {
		config.setWebModuleClassLoaderMode(appDeploy, moduleName, oldWebModuleClassLoaderMode);
	}
}
