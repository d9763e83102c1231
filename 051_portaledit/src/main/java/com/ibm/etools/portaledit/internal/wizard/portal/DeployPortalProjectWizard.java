package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portaledit.internal.deploy.DeployPortalOperation;
import com.ibm.etools.portaledit.ui.UiPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

public class DeployPortalProjectWizard extends Wizard {
	private IStructuredSelection selection;
	private IProject project;
	public SelectPortalServerPage pageServerConfig;
	public SelectPortletsPage pageSelectPortlets;

	/**
	 * Create a new wizard.
	 * 
	 * @param selection
	 *            the current selection
	 */
	public DeployPortalProjectWizard(ISelection selection) {
		super();
		// Any other selection type is treated as no selection, which leaves project null.
		if (selection instanceof IStructuredSelection)
			this.selection = (IStructuredSelection) selection;
		else
			this.selection = null;
		setWindowTitle(Messages.getString("_UI_DeployPortalProjectWizard.0")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
		
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/wizban/deplportal_wiz")); //$NON-NLS-1$

		//Set up selected project
		project = null;
		// Only the first selected element is used. Java projects and resources map to their
		// project, and anything else leaves project null.
		if (this.selection != null && !this.selection.isEmpty()) {
			Object selectedObj = this.selection.getFirstElement();
			if (selectedObj instanceof IJavaProject) {
				project = ((IJavaProject) selectedObj).getProject();
			} else if (selectedObj instanceof IResource) {
				project = ((IResource) selectedObj).getProject();
			}
		}
	}

	/**
	 * Adds the pages to the wizard.
	 */

	public void addPages() {
		// Select server configuration
		pageServerConfig = new SelectPortalServerPage(project);
		addPage(pageServerConfig);
		
		// Select portlet projects
		pageSelectPortlets = new SelectPortletsPage();
		addPage(pageSelectPortlets);
	}

	/**
	 * Performs any actions appropriate in response to the user having pressed
	 * the Finish button
	 */
	public boolean performFinish() {

		// Get user options
		project = pageServerConfig.getProject();
		
		Collection portletProjects = null;
		// The explicit portlet list is used only when finishing from the portlets page. Finishing
		// earlier deploys every portlet project found for the project. The overwrite setting is
		// still read from that page either way.
		if (getContainer().getCurrentPage() == pageSelectPortlets) {
			portletProjects = pageSelectPortlets.getPortletProjects();
		} else {
			portletProjects = WpsConfiguratorUtil.getPortletProjectList(project);
		}
		
		int overwriteLogic = pageSelectPortlets.getOverwriteLogic();
		
		DeployPortalOperation op = new DeployPortalOperation(
	 			getShell(), pageServerConfig.getServer(), project, portletProjects, overwriteLogic, pageServerConfig.isDeployArtifacts());

		try {
			// Runs forked and cannot be cancelled. Failures are logged and shown to the user, and
			// the wizard then stays open.
			getContainer().run(true, false, op);
		} catch (InvocationTargetException e) {
			UiPlugin.getDefault().log(e);
			Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
			MessageDialog.openError(getShell(), getWindowTitle(),
					cause.getMessage() != null ? cause.getMessage() : cause.toString());
			return false;
		} catch (InterruptedException e) {
			return true;
		}
		
		return true;
	}
}
