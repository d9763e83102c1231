// Stand-in for the IDE's WAR import data model (com.ibm.iwt.webproject.operations), a host framework:
// the settings of a WAR import, with the web project the WAR is imported into.
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.J2EEImportDataModel;

import org.eclipse.core.resources.IProject;

public class WARImportDataModel extends J2EEImportDataModel {

	/** The project the WAR is imported into: the model's target project. */
	public IProject getProject() {
		return getTargetProject();
	}
}
