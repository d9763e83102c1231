// Stand-in for the IDE's module creation settings (com.ibm.etools.application.operations), a host
// framework: the settings a module wizard collects, each checked and announced when it is set, with
// the project and the server target settings beside them. A subclass names its properties in
// initValidBaseProperties, makes its nested models in initNestedModels and fills its defaults in
// init, all run when the model is made.
package com.ibm.etools.application.operations;

import com.ibm.etools.j2ee.servertarget.ServerTargetDataModel;
import com.ibm.wtp.common.operation.ProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class J2EEModuleCreationDataModel extends WTPOperationDataModel {
	public static final String J2EE_MODULE_VERSION = "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION"; //$NON-NLS-1$
	protected static final IStatus OK_STATUS = Status.OK_STATUS;
	protected ServerTargetDataModel serverTargetDataModel = new ServerTargetDataModel();
	private final ProjectCreationDataModel projectDataModel = new ProjectCreationDataModel();
	private final List validProperties = new ArrayList();

	public J2EEModuleCreationDataModel() {
		initValidBaseProperties();
		initNestedModels();
		init();
	}

	protected void initValidBaseProperties() {
		addValidBaseProperty(J2EE_MODULE_VERSION);
	}

	protected void addValidBaseProperty(String propertyName) {
		validProperties.add(propertyName);
	}

	protected void init() {
	}

	public boolean isProperty(String propertyName) {
		return validProperties.contains(propertyName);
	}

	/** Server target settings are set on the server target model, and its change is handled here. */
	public void setProperty(String propertyName, Object value) {
		if (propertyName.startsWith("ServerTargetDataModel.")) { //$NON-NLS-1$
			serverTargetDataModel.setProperty(propertyName, value);
			propertyChanged(new WTPOperationDataModelEvent(serverTargetDataModel, propertyName, WTPOperationDataModelEvent.PROPERTY_CHG));
		} else {
			super.setProperty(propertyName, value);
		}
	}

	/** A change of a nested model is told to this model's listeners. */
	public void propertyChanged(WTPOperationDataModelEvent event) {
		notifyListeners(event.getPropertyName());
	}

	/** Each of the model's properties is valid. */
	public boolean isValid() {
		for (int i = 0; i < validProperties.size(); i++) {
			if (!validateProperty((String) validProperties.get(i)).isOK()) {
				return false;
			}
		}
		return true;
	}

	protected Object[] doGetValidPropertyValues(String propertyName) {
		return propertyName.startsWith("ServerTargetDataModel.") ? serverTargetDataModel.getValidPropertyValues(propertyName) : new Object[0]; //$NON-NLS-1$
	}

	/** The workspace's enterprise applications changed: the EAR choice is told to the listeners. */
	public void notifyUpdatedEARs() {
		notifyListeners("J2EEModuleCreationDataModel.EAR_PROJECT_NAME"); //$NON-NLS-1$
	}

	public ServerTargetDataModel getServerTargetDataModel() {
		return serverTargetDataModel;
	}

	public ProjectCreationDataModel getProjectDataModel() {
		return projectDataModel;
	}

	/** The J2EE level of the module's version: a 2.2 web module is J2EE 1.2 (12), 2.3 is 13, 2.4 is 14. */
	public int getJ2EEVersion() {
		int version = getIntProperty(J2EE_MODULE_VERSION);
		return version >= 22 ? version - 10 : version;
	}
}
