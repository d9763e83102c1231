package com.ibm.etools.portaledit.internal.project;

import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.swt.widgets.Shell;

public class ValidateEditUtil {

	static public final IStatus STATUS_OK=new Status(IStatus.OK, "com.ibm.etools.portaledit", Status.OK, "OK", null);
	/**
	 * Uses code OK+1 so that its code differs from STATUS_OK's.
	 */
	static public final IStatus STATUS_ERROR=new Status(IStatus.ERROR, "com.ibm.etools.portaledit", Status.OK+1, "ERROR", null);
	/**
	 * Returns an error for a null object or an object not contained in a resource.
	 */
	static public IStatus validateEdit(EObject eObj, Shell shell, boolean noWarnOnNewFile){
		if(eObj==null){
			return STATUS_ERROR;
		}
		Resource res=eObj.eResource();
		if(res==null){
			return STATUS_ERROR;
		}
		return validateEdit(res, shell, noWarnOnNewFile);
	}
	static public IStatus validateEdit(Resource res, Shell shell, boolean noWarnOnNewFile){
		if(res==null){
			return STATUS_ERROR;
		}
		return validateEdit(WorkbenchResourceHelper.getFile(res), shell, noWarnOnNewFile);
	}
	
	/**
	 * Validate edit state for specified file
	 * @param file file for which edit state shall be validated
	 * @param shell to be used for parenting any UI elements
	 * @param noWarnOnNewFile whether a file that does not exist yet is accepted
	 * @return <code>STATUS_OK</code> if validation was successful; <code>STATUS_ERROR</code>
	 *                otherwise
	 */
	static public IStatus validateEdit(IFile file, Shell shell, boolean noWarnOnNewFile) {
		if(file==null){
			return STATUS_ERROR;
		}

		if (!file.exists()) {
			return (noWarnOnNewFile?STATUS_OK:STATUS_ERROR);
		}

		// No need to validate unless file is readonly
		if (!file.isReadOnly()) {
			return STATUS_OK;
		}

		/* Validate edit outside of occurred operation */

		IPath filesProject = file.getProject().getLocation();
		// The project folder timestamp and file stamp are taken before validateEdit so that
		// changes made during validation, such as a checkout rewriting files, can be detected.
		long projFileLastModifiedBeforeValidate = filesProject.toFile().lastModified();
		long fileStampBeforeValidate = file.getModificationStamp();

		IStatus status = ResourcesPlugin.getWorkspace().validateEdit(
			new IFile[] { file },
			shell);
		if (!status.isOK()){
			return STATUS_ERROR;
		}

		long projFileLastModifiedAfterValidate = filesProject.toFile().lastModified();
		long fileStampAfterValidate = file.getModificationStamp();

		if (projFileLastModifiedBeforeValidate != projFileLastModifiedAfterValidate) {
			// The workspace file has been modified externally.
			// Refresh the eclipse resource.
			try {
				// A refresh failure is reported as an error.
				file.refreshLocal(IResource.DEPTH_ONE, null);
			} catch (CoreException e1) {
				return STATUS_ERROR;
			}
		}

		// Only succeed if neither the project nor the file's modification stamp
		// was changed by validate edit.
		if ((projFileLastModifiedBeforeValidate == projFileLastModifiedAfterValidate)
			&& (fileStampBeforeValidate == fileStampAfterValidate)) {
			return STATUS_OK;
		}
		
		// Reached whenever the project or file changed during validation, even after a successful
		// refresh.
		return STATUS_ERROR;
	}
}
