/*
 * Changes the start weight of one module within an application deployment of a server
 * configuration working copy, in a form that can be undone. The getter is keyed by the deployment
 * and module name, while the setter also takes the EAR name.
 */
package com.ibm.etools.portal.server.tools.v5.internal.command;

import com.ibm.etools.portal.server.tools.v5.WPServerConfigurationWorkingCopy;
import com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5;
import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;

public class SetApplicationStartWeightCommand extends ConfigurationCommand {
	private ApplicationDeployment appDeploy;
	private String earName;
	private String moduleName;
	private int startWeight;

	/**
	 * Filled by execute with the weight read before the change; undo writes it back, so undo
	 * called before execute would write the int default 0.
	 */
	private int oldStartWeight;

	public SetApplicationStartWeightCommand(WPServerConfigurationWorkingCopy config, ApplicationDeployment appDeploy, String earName, String moduleName, int startWeight) {
		super(config);
		
		this.appDeploy = appDeploy;
		this.earName = earName;
		this.moduleName = moduleName;
		this.startWeight = startWeight;
	}

	/**
	 * @see Command#execute()
	 */
	public boolean execute() {
		// Read before the set on the next line; otherwise the saved value would be the new weight
		// and undo would change nothing.
		oldStartWeight = config.getApplicationStartWeight(appDeploy, moduleName);
		config.setApplicationStartWeight(appDeploy, earName, moduleName, startWeight);
		return true;
	}

	/**
	 * @see ITaskModel#getDescription()
	 */
	public String getDescription() {
		return WebSpherePluginV5.getResourceStr("L-SetStartWeightCommandDescription"); //$NON-NLS-1$
	}

	/**
	 * @see ITaskModel#getLabel()
	 */
	public String getLabel() {
		return WebSpherePluginV5.getResourceStr("L-SetStartWeightCommandLabel"); //$NON-NLS-1$
	}

	/**
	 * @see Command#undo()
	 */
	public void undo() {
		config.setApplicationStartWeight(appDeploy, earName, moduleName, oldStartWeight);
	}

}
