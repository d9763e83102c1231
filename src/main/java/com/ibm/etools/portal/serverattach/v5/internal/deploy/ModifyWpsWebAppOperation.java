package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.wtp.common.operation.WTPOperation;

/**
 * Fits the portal project's web application to the portal it runs on: the project's deployment
 * descriptor is refreshed from its folder, so that the server reads the descriptor as it stands on
 * disk. A project that is missing or has no descriptor is left alone.
 */
public class ModifyWpsWebAppOperation extends WTPOperation {
	public ModifyWpsWebAppOperation(ModifyWpsWebAppDataModel model) {
		super(model);
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IProject project = operationDataModel.getTargetProject();
		if (project == null || !project.exists())
			return;
		IFile webXml = project.getFile("WebContent/WEB-INF/web.xml");
		if (webXml.exists())
			webXml.refreshLocal(0, monitor);
	}
}
