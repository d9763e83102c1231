/* Stand-in for the IDE's data model of an enterprise application project's creation
 * (com.ibm.etools.application.operations.EARProjectCreationDataModel), a host framework: its settings by
 * name and the settings of the project it makes; only the members the project calls. */
package com.ibm.etools.application.operations;

import com.ibm.wtp.common.operation.ProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class EARProjectCreationDataModel extends WTPOperationDataModel {
	private final ProjectCreationDataModel projectDataModel = new ProjectCreationDataModel();

	public ProjectCreationDataModel getProjectDataModel() {
		return projectDataModel;
	}
}
