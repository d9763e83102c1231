/*
 * Given a web or EAR project creation data model, this operation opens the EAR project's edit
 * model for reading and unloads every EMF resource it holds. It then gives up its access to the
 * model.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.resource.Resource;

public class WTPEarReleaseOperation extends WTPOperation {

	public WTPEarReleaseOperation(WTPOperationDataModel model) {
		super(model);
	}

	/**
	 * Unloads all resources of the EAR edit model and releases it.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		EARProjectCreationDataModel earCreationDM = null;
		
		// A web project model supplies its nested EAR creation model. Any other kind of data model
		// ends the operation without doing anything.
		if(operationDataModel instanceof WebProjectCreationDataModel) {
			earCreationDM = ((WebProjectCreationDataModel)operationDataModel).getEarProjectCreationDataModel();
		}
		else if(operationDataModel instanceof EARProjectCreationDataModel) {
			earCreationDM = (EARProjectCreationDataModel)operationDataModel;
		}
		else {
			return;
		}
		
		// This operation registers itself as the accessor of the edit model. The releaseAccess
		// call below must use the same object so the hold is dropped.
		EAREditModel earEditModel = EARNatureRuntime.getRuntime(earCreationDM.getProjectDataModel().getProject()).getEarEditModelForRead(this);
		List resources = null;
		resources = earEditModel.getResources();
		
		for(Iterator resourcesIterator = resources.iterator(); resourcesIterator.hasNext();) {
			Object nextResourceObject = resourcesIterator.next();
			// Entries that are not EMF resources are skipped; each resource is unloaded in place
			// and stays in the list.
			if(nextResourceObject instanceof Resource){
				((Resource) nextResourceObject).unload();
			}
		}
		
		earEditModel.releaseAccess(this);
	}
}
