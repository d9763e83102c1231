/* Stand-in for the IDE's data model of adding a web module to an enterprise application
 * (com.ibm.etools.application.operations.AddWebModuleToEARDataModel): the application's name, the
 * module's project and its settings, such as the context root; only the members the project calls. */
package com.ibm.etools.application.operations;

import org.eclipse.core.resources.IProject;

import com.ibm.wtp.common.operation.WTPOperation;

public class AddWebModuleToEARDataModel extends AddModuleToEARDataModel {
	protected AddWebModuleToEARDataModel(String earName, IProject moduleProject) {
		super(earName, moduleProject);
	}

	public static AddWebModuleToEARDataModel createAddWebModuleToEARDataModel(String earName, IProject moduleProject) {
		return new AddWebModuleToEARDataModel(earName, moduleProject);
	}

	public WTPOperation getDefaultOperation() {
		return new AddArchiveProjectToEAROperation(this);
	}
}
