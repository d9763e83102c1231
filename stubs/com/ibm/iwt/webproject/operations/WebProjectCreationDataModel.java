// Stand-in for the IDE's web project creation settings (com.ibm.iwt.webproject.operations), a host
// framework: the module creation settings of a web project and of its enterprise application.
package com.ibm.iwt.webproject.operations;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;

import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;
import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;

public class WebProjectCreationDataModel extends J2EEModuleCreationDataModel {
	public static final String WEB_CONTENT = "WebProjectCreationDataModel.WEB_CONTENT"; //$NON-NLS-1$
	public static final String MIGRATE_WEB_SETTINGS = "WebProjectCreationDataModel.MIGRATE_WEB_SETTINGS"; //$NON-NLS-1$

	protected EARProjectCreationDataModel earProjectCreationDataModel;

	protected void initNestedModels() {
		super.initNestedModels();
		earProjectCreationDataModel = new EARProjectCreationDataModel();
	}

	/** The settings of the enterprise application project that the web project is added to. */
	public EARProjectCreationDataModel getEarProjectCreationDataModel() {
		return earProjectCreationDataModel;
	}

	/** The enterprise application gets the web module's server runtime. */
	protected void synchUPServerTargetWithEAR() {
		earProjectCreationDataModel.getServerTargetDataModel().setProperty(ServerTargetDataModel.RUNTIME_TARGET_ID, serverTargetDataModel.getProperty(ServerTargetDataModel.RUNTIME_TARGET_ID));
	}

	/** The jars of the enterprise application that the module's class path takes: the IDE's, none here. */
	public Object getClassPathSelection() {
		return null;
	}
}
