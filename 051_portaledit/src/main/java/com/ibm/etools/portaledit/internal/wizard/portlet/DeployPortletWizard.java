/*
 * Collects a portlet project and a portal server on two pages, then runs a DeployPortletOperation
 * with them on finish. The constructor takes the project of the first selected resource, if there
 * is one, and hands it to both pages. Later the server page pushes the combo's choice into the
 * portlets page. On finish, the project, server and overwrite bits from the pages feed the
 * operation, which runs in the container with a progress monitor.
 */
package com.ibm.etools.portaledit.internal.wizard.portlet;

import com.ibm.etools.portaledit.internal.deploy.DeployPortletOperation;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.server.core.IServer;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;

public class DeployPortletWizard extends Wizard {
	IProject project = null;

	public SelectPortalServerPage pageServerConfig;
	public ShowPortletsPage pageShowPortlets;

	public DeployPortletWizard(IStructuredSelection sel) {
		setWindowTitle(Messages.getString("_UI_DeployPortletWizard.0")); //$NON-NLS-1$
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/wizban/deplportlet_wiz")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
		// A null selection, or a first element that is not a resource, leaves project null.
		if (sel != null) {
			Object firstElement = sel.getFirstElement();
			if (firstElement instanceof IResource)
				this.project = ((IResource) firstElement).getProject();
		} else {
			this.project = null;
		}
	}

	public void addPages() {
		pageServerConfig = new SelectPortalServerPage(project);
		addPage(pageServerConfig);
		pageShowPortlets = new ShowPortletsPage(project);
		addPage(pageShowPortlets);
	}

	public boolean performFinish() {
		IWizardContainer container = getContainer();
		IWizardPage page = container.getCurrentPage();

		// Walking forward calls each page's getNextPage. On the server page, that passes the
		// chosen project to the portlets page and reloads its table before the values below are
		// read.
		while (page != null) {
			page = page.getNextPage();
		}

		// The combo's current choice replaces the project taken from the selection.
		project = pageServerConfig.getProject();
		IServer server = pageServerConfig.getServer();

		DeployPortletOperation dpo = new DeployPortletOperation(server, project, getContainer().getShell());
		dpo.setOverwriteLogic(pageShowPortlets.getOverwriteLogic());
		try {
			// Runs in a separate thread and cannot be cancelled. Failures are logged and shown,
			// and the wizard stays open.
			getContainer().run(true, false, dpo);
		} catch (InvocationTargetException e) {
			UiPlugin.getDefault().log(e);
			MessageDialog.openError(getShell(), getWindowTitle(), String.valueOf(e.getTargetException()));
			return false;
		} catch (InterruptedException e) {
			// do nothing
		}

		// Reached on success and also after an InterruptedException, so both cases close the
		// wizard.
		return true;
	}
}
