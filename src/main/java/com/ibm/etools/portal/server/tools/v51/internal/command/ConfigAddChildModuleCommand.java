/*
 * Adds a module as a child of an enterprise application in the v5.1 server configuration, acting
 * on the working copy passed to the constructor; its label and description are resource strings
 * filled with both modules' names, and it cannot be undone.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.portal.server.tools.v51.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;
import com.ibm.wtp.server.j2ee.IJ2EEModule;

public class ConfigAddChildModuleCommand extends ConfigurationCommand {
	
	private IEnterpriseApplication earDeployable;
	private IModule                 childDeployable;
	
	public ConfigAddChildModuleCommand(WPServerConfigurationWorkingCopy wc, 
	                                   IEnterpriseApplication eDep,
	                                   IModule cDep) {
		super(wc);
		earDeployable   = eDep;
		childDeployable = cDep;
	}
	
	public boolean canUndo() {
		return false;
	}

	public boolean execute() {
		// Only a module that J2EEUtil identifies as a J2EE module is added, since addChildModule
		// takes an IJ2EEModule; for any other module nothing changes and execute still returns
		// true.
		if (J2EEUtil.isJ2EEModule(childDeployable)) {
			config.addChildModule(earDeployable, (IJ2EEModule)childDeployable);
		}
		return true;
	}
	
	public String getDescription() {
		return WebSpherePlugin.getResourceStr("L-ConfigAddChildModuleCommandDescription", //$NON-NLS-1$
		                               	      childDeployable.getName(), earDeployable.getName());
	}
	
	public String getLabel() {
		return WebSpherePlugin.getResourceStr("L-ConfigAddChildModuleCommandLabel", //$NON-NLS-1$
		                               	      childDeployable.getName(), earDeployable.getName());
	}

	public void undo() {
	}
}
