// Stand-in for the IDE's project creation settings (com.ibm.wtp.common.operation), a host framework:
// the project that a module creation makes; the workbench's projects are the host's, so it is the
// model's target project.
package com.ibm.wtp.common.operation;

import org.eclipse.core.resources.IProject;

public class ProjectCreationDataModel extends WTPOperationDataModel {
	/** The natures the new project gets: none unless set. */
	protected Object getDefaultProperty(String propertyName) {
		return "ProjectCreationDataModel.PROJECT_NATURES".equals(propertyName) ? new String[0] : super.getDefaultProperty(propertyName); //$NON-NLS-1$
	}

	public IProject getProject() {
		return getTargetProject();
	}
}
