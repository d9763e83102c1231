package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.ibm.wtp.common.operation.WTPOperationDataModel;

/**
 * The settings of the operation that fits a portal project's web application to the portal it
 * runs on: the project by name, the server, whether the portal runs locally and where it is
 * installed.
 */
public class ModifyWpsWebAppDataModel extends WTPOperationDataModel {
	public static final String PROJECT_NAME = "EditModelOperationDataModel.PROJECT_NAME";
	public static final String LOCAL_RUNTIME = "ModifyWpsWebAppDataModel.LOCAL_RUNTIME";
	public static final String WPS_INSTALL_LOCATION = "ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION";

	public IProject getTargetProject() {
		String name = getStringProperty(PROJECT_NAME);
		return name == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}
}
