/* Stand-in for the IDE's data model of an enterprise application project's creation
 * (com.ibm.etools.application.operations.EARProjectCreationDataModel), a host framework: its settings by
 * name, its server target and the settings of the project it makes; only the members the project calls. */
package com.ibm.etools.application.operations;

import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.wtp.common.operation.ProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

public class EARProjectCreationDataModel extends WTPOperationDataModel {
	public static final String EAR_VERSION = "EARProjectCreationDataModel.EAR_VERSION"; //$NON-NLS-1$
	private final ProjectCreationDataModel projectDataModel = new ProjectCreationDataModel();
	private final ServerTargetDataModel serverTargetDataModel = new ServerTargetDataModel();

	public EARProjectCreationDataModel() {
		serverTargetDataModel.addListener(this);
	}

	/** Server target settings are those of the server target model. */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.startsWith("ServerTargetDataModel.")) { //$NON-NLS-1$
			serverTargetDataModel.setProperty(propertyName, value);
		} else {
			super.setProperty(propertyName, value);
		}
	}

	public Object getProperty(String propertyName) {
		return propertyName.startsWith("ServerTargetDataModel.") ? serverTargetDataModel.getProperty(propertyName) : super.getProperty(propertyName); //$NON-NLS-1$
	}

	public ProjectCreationDataModel getProjectDataModel() {
		return projectDataModel;
	}

	public ServerTargetDataModel getServerTargetDataModel() {
		return serverTargetDataModel;
	}

	public WTPOperation getDefaultOperation() {
		return new EARProjectCreationOperation(this);
	}

	/** The J2EE level's label: 13 is "1.3". */
	public static String convertEARVersionToLabel(int version) {
		return version / 10 + "." + version % 10; //$NON-NLS-1$
	}
}
