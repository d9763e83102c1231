// Stand-in for the Struts tools' project feature settings (com.ibm.etools.struts.wizards.project), part
// of the IDE: only the members the project calls. The settings are nested in the data model of the
// project's creation, whose target project they work on.
package com.ibm.etools.struts.wizards.project;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

public abstract class AbstractStrutsFeatureModel extends WTPOperationDataModel {
	private final WTPOperationDataModel model;

	protected AbstractStrutsFeatureModel(WTPOperationDataModel model) {
		this.model = model;
	}

	public IProject getProject() {
		return model.getTargetProject();
	}

	public IJavaProject getJavaProject() {
		IProject project = getProject();
		return project == null ? null : JavaCore.create(project);
	}
}
