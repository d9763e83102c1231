/*
 * Sets up the JSF reference implementation for portlet projects. After resources are copied it
 * registers ConfigureListener, and it applies only to projects with the portlet project nature; a
 * CoreException while reading the nature counts as not applicable.
 */
package com.ibm.etools.jsf.portlet.feature;

import com.ibm.etools.jsf.ri.wizard.RiWizardOperation;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class JSFPortletRiWizardOperation extends RiWizardOperation {

	private static final String LISTENER_CLASS = "com.sun.faces.config.ConfigureListener"; //$NON-NLS-1$

	public JSFPortletRiWizardOperation() {
		super();
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		this.defineListener(LISTENER_CLASS);
	}

	public boolean isCorrectOperation() {
		try {
			if (!getTargetProject().hasNature(
					"com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
				return false;
		} catch (CoreException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
}
