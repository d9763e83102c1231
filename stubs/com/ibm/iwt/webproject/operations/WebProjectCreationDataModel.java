// Stand-in for the IDE's web project creation settings (com.ibm.iwt.webproject.operations), a host
// framework: the module creation settings of a web project and of its enterprise application.
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;

import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;

public class WebProjectCreationDataModel extends J2EEModuleCreationDataModel {
	private final EARProjectCreationDataModel earProjectCreationDataModel = new EARProjectCreationDataModel();

	/** The settings of the enterprise application project that the web project is added to. */
	public EARProjectCreationDataModel getEarProjectCreationDataModel() {
		return earProjectCreationDataModel;
	}
}
