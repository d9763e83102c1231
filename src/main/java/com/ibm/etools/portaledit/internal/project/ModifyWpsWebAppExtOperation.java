/*
 * Writes the reloading flag from ModifyWpsWebAppExtDataModel into a web project's ibm-web-ext.xmi.
 * execute does nothing unless that file exists. It reloads the extension resource from disk, sets
 * the flag and saves. validateEdit asks the workspace whether the file may be edited.
 */
package com.ibm.etools.portaledit.internal.project;

import com.ibm.ejs.models.base.extensions.webappext.WebAppExtension;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.wtp.common.operation.WTPOperation;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;

public class ModifyWpsWebAppExtOperation extends WTPOperation {

  public ModifyWpsWebAppExtOperation(ModifyWpsWebAppExtDataModel model) {
    super(model);
  }

  protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
    //only modify the ibm-web-ext file if the file exists
    if( getModifyWpsWebAppExtDataModel().getWebAppExtFile().exists()) {

      WebAppExtension webAppExt = getModifyWpsWebAppExtDataModel()
        .getWebAppExtension();

      if (webAppExt != null) {

        // reload the resource so the model is in sync with the file
        Resource r = webAppExt.eResource();
        
        // Unloading and then loading discards in-memory state, so the edit starts from the file's
        // contents. A load failure is rethrown as InvocationTargetException.
        r.unload();
        try {
        	r.load(Collections.EMPTY_MAP);
        } catch (IOException e) {
        	throw new InvocationTargetException(e);
        }
        
    	// only make changes if file exists
    	if( getModifyWpsWebAppExtDataModel().getWebAppExtFile().exists()) {
	        // The extension is fetched again after the reload rather than reusing the object
	        // obtained before it.
	        webAppExt = getModifyWpsWebAppExtDataModel().getWebAppExtension();
	  	    webAppExt.setReloadingEnabled(getModifyWpsWebAppExtDataModel().getBooleanProperty(ModifyWpsWebAppExtDataModel.RELOADING_ENABLED));	  	   
		    try {
		      	r.save(Collections.EMPTY_MAP);
		    }
		    catch (IOException ex) {
		    	// A save failure is only logged, so the operation still completes normally.
		    	PortalEditPlugin.getDefault().log(
		        	new Status(IStatus.ERROR, "com.ibm.etools.portaledit", 0, //$NON-NLS-1$
		          	"Failed to update the extension for the web application.", //$NON-NLS-1$
		          	ex));
		    }
    	}

      }
 

    }
  }

  protected boolean validateEdit() {
    IProject project = getModifyWpsWebAppExtDataModel().getTargetProject();

    IFile file = getModifyWpsWebAppExtDataModel().getWebAppExtFile();
    // A null context means no UI context is given to the validation, and any status other than OK
    // refuses the edit.
    IStatus status = project.getWorkspace().validateEdit(new IFile[] { file }, null);

    if (status.isOK())
      return true;
    else
      return false;
  }

  private ModifyWpsWebAppExtDataModel getModifyWpsWebAppExtDataModel() {
    return (ModifyWpsWebAppExtDataModel) operationDataModel;
  }

}
