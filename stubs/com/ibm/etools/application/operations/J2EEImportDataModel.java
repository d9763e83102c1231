/* Stand-in for the IDE's data model of a module archive's import
 * (com.ibm.etools.application.operations.J2EEImportDataModel), a host framework: the archive's file and
 * the project it goes into, by name; opening the archive is the IDE's. Only the members the project calls. */
package com.ibm.etools.application.operations;

import com.ibm.etools.j2ee.commonarchivecore.Archive;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import org.eclipse.core.resources.IProject;

public class J2EEImportDataModel extends WTPOperationDataModel {
	/** The opened archive: none, as the IDE opens it. */
	public Archive getArchiveFile() {
		return null;
	}

	/** The project the archive is imported into: the model's target project. */
	public IProject getProject() {
		return getTargetProject();
	}
}
