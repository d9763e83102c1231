package com.ibm.wcm.resource.wizards.contentspot.ui.wizards;

import org.eclipse.core.resources.IResource;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;

/**
 * Abstract base class for all new element wizards.
 */
public abstract class NewElementWizard extends BasicNewResourceWizard implements INewWizard {

	/**
	 * A progress monitor is needed because pages run operations through the wizard container.
	 */
	public NewElementWizard() {
		setNeedsProgressMonitor(true);
	}
	
	protected void initializeDefaultPageImageDescriptor() {
		// supress default icon creation
	}	
	
	/**
	 * Opening the resource is not done here.
	 */
	protected void openResource(final IResource resource) {
	}	

	/**
	 * Should be overloaded by subclasses, besides they must care for their
	 * errorfeedback themselves.
	 */
	public boolean finishPage(IRunnableWithProgress monitor) {
		// The default accepts finish. A subclass that does work here must report its own errors.
		return true;
	}

}
