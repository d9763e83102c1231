/* Stand-in for the IDE's data model of an enterprise application archive's import
 * (com.ibm.etools.application.operations.EARImportDataModel), a host framework: the settings of the
 * import and the modules it takes; only the members the project calls. */
package com.ibm.etools.application.operations;

import com.ibm.etools.j2ee.commonarchivecore.Archive;

public class EARImportDataModel extends J2EEImportDataModel {
	/** Whether the import takes the module archive: each one. */
	public boolean handlesArchive(Archive archive) {
		return true;
	}

	/** The opened application archive, as the model's archive. */
	public Archive getEARFile() {
		return getArchiveFile();
	}
}
