/* Stand-in for the IDE's data model of adding a module to an enterprise application
 * (com.ibm.etools.application.operations.AddModuleToEARDataModel): the application's name and the
 * module's project, with its settings by name; only the members the project calls. */
package com.ibm.etools.application.operations;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class AddModuleToEARDataModel extends WTPOperationDataModel {
	private final String earName;
	private final IProject moduleProject;

	protected AddModuleToEARDataModel(String earName, IProject moduleProject) {
		this.earName = earName;
		this.moduleProject = moduleProject;
	}

	public static AddModuleToEARDataModel createAddToEARDataModel(String earName, IProject moduleProject) {
		return new AddModuleToEARDataModel(earName, moduleProject);
	}

	/** The model of the module's kind; here the one model serves every kind. */
	public AddModuleToEARDataModel getAppropriateDataModel() {
		return this;
	}

	public String getEarName() {
		return earName;
	}

	public IProject getModuleProject() {
		return moduleProject;
	}
}
