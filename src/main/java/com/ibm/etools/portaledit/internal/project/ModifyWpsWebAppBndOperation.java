/*
 * Rewrites the JNDI names in a web project's resource reference bindings. Each binding whose JNDI
 * name equals ModifyWpsWebAppBndDataModel.JNDI_DEFAULT_VALUE receives the data model's JNDI_NAME
 * property, and the binding resource is then saved. All inputs come from the data model passed to
 * the constructor. That model also locates the binding file, which execute checks for existence
 * and validateEdit checks for editability.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.ejs.models.base.bindings.commonbnd.ResourceRefBinding;
import com.ibm.ejs.models.base.bindings.webappbnd.WebAppBinding;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

public class ModifyWpsWebAppBndOperation extends WTPOperation {

	public ModifyWpsWebAppBndOperation(ModifyWpsWebAppBndDataModel model) {
		super(model);
	}

	/**
	 * Replaces the default JNDI name in the resource reference bindings of
	 * the web application with the configured one.
	 */
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		ModifyWpsWebAppBndDataModel dataModel = getModifyWpsWebAppBndDataModel(); 
		// Without a binding file there is nothing to update, so the operation ends without
		// changes.
		if (!dataModel.getWebAppBndFile().exists())
			return;
		WebAppBinding webAppBinding = dataModel.getWebAppBinding();
	
		if (webAppBinding != null){
			Resource bindingResource = webAppBinding.eResource();
			// Unloading and loading again rereads the binding from the resource URI that
			// getWebAppBinding set, so the edits apply to the file's current content; a load
			// failure is rethrown as InvocationTargetException.
			bindingResource.unload();
          	try {
          		bindingResource.load(Collections.EMPTY_MAP);
        	} catch (IOException ioe) {
           	 	throw new InvocationTargetException(ioe);
          	}
        	if(!dataModel.getWebAppBndFile().exists())
            	return;
            
            String sourceJNDI = null;
            ResourceRefBinding rrb = null;
            EList resourceRefs = null;
            Iterator itResourceRefs = null;
            // The bindings are read through a fresh getWebAppBinding call, and any entry that is
            // not a ResourceRefBinding is skipped.
            resourceRefs = dataModel.getWebAppBinding().getResRefBindings();
            itResourceRefs = resourceRefs.iterator();
            while(itResourceRefs.hasNext()) {
            	Object obj = itResourceRefs.next();
            	if (obj instanceof ResourceRefBinding) {
            		rrb = (ResourceRefBinding)obj;
            		sourceJNDI = rrb.getJndiName();
            		// Only exact matches of the default value are changed; every other JNDI name
            		// is kept as it is.
            		if (ModifyWpsWebAppBndDataModel.JNDI_DEFAULT_VALUE.equals(sourceJNDI)) {
               				String targetJNDI = dataModel.getStringProperty(ModifyWpsWebAppBndDataModel.JNDI_NAME);
               				rrb.setJndiName(targetJNDI);
               			}
            		}
            	}
        		
            try {
            	// The resource is saved even when no name changed; a save failure is logged with
            	// an error status instead of failing the operation.
            	bindingResource.save(Collections.EMPTY_MAP);
        	} catch (IOException ioe) {
        		PortalEditPlugin.getDefault().log(new Status(IStatus.ERROR, "com.ibm.etools.portaledit", 0, "Failed to update the binding for the web application.", ioe));
        	}			
		}

	}

	protected boolean validateEdit() {
		IProject project = getModifyWpsWebAppBndDataModel().getTargetProject();
		IFile file = getModifyWpsWebAppBndDataModel().getWebAppBndFile();
		IWorkspace workspace = project.getWorkspace();
		// Asks the workspace whether the binding file may be edited, passing no UI context, and
		// returns true only for an OK status.
		IStatus editableValidate = workspace.validateEdit(new IFile[] { file }, null);
		if (editableValidate.isOK())
			return true;
		else
			return false;
	}

	private ModifyWpsWebAppBndDataModel getModifyWpsWebAppBndDataModel() {
		// operationDataModel holds the model given to the constructor, which is typed as
		// ModifyWpsWebAppBndDataModel, so this cast matches it.
		return (ModifyWpsWebAppBndDataModel) operationDataModel;
	}

}
