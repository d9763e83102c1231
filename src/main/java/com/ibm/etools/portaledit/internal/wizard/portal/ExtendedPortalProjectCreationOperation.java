package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portal.serverattach.v5.internal.deploy.ModifyWpsWebAppDataModel;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Extends the default PortalProjectCreationOperation to also modify the
 * WPS web application of the target project when reloading is updated.
 */
public class ExtendedPortalProjectCreationOperation extends PortalProjectCreationOperation {

	public ExtendedPortalProjectCreationOperation(PortalProjectCreationDataModel model) {
		super(model);
	}

	/**
	 * The superclass update runs first. The WPS web app of the target project is then modified
	 * under the same monitor, and any failure propagates to the caller.
	 */
	protected void updateReloadingEnabled(IProgressMonitor monitor) throws CoreException,
	InvocationTargetException, InterruptedException {
		super.updateReloadingEnabled(monitor);
		// run the WPS web app modification on the target project
		ModifyWpsWebAppDataModel ndm = new ModifyWpsWebAppDataModel();
		// The modification is scoped to the target project by name.
		ndm.setProperty("EditModelOperationDataModel.PROJECT_NAME", getOperationDataModel().getTargetProject().getName());
		ndm.getDefaultOperation().doRun(monitor);
	}

}
