/*
 * Lets the user pick a workspace project with the portlet project nature from a read-only combo,
 * and a portal server from a filtered server list. Both widgets report to handleEvent, which
 * tracks the chosen project and reruns validatePage. validatePage reports the first failing check
 * through setError, which also sets page completeness. getNextPage pushes the project into the
 * following ShowPortletsPage and reloads it, and the wizard reads the final choices through
 * getServer and getProject.
 */
package com.ibm.etools.portaledit.internal.wizard.portlet;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portaledit.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portaledit.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.wtp.server.core.IServer;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

public class SelectPortalServerPage extends WizardPage implements Listener {
	private IProject project = null;
	/**
	 * Set while initPage fills the combo, so that handleEvent ignores the Modify events this
	 * triggers.
	 */
	private boolean initialising = false;
	private FilteredSelectServerComposite compServer = null;
	private Combo cboProject = null;

	public SelectPortalServerPage(IProject project) {
		super("Deploy Portlet Select Server"); //$NON-NLS-1$
		setTitle(Messages.getString("_UI_SelectPortalServerPage.1")); //$NON-NLS-1$
		setDescription(Messages.getString("_UI_SelectPortalServerPage.2")); //$NON-NLS-1$
		this.project = project;

		// With a null message the page starts out complete until initPage validates it.
		setError(null);
	}

	public void createControl(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		layout.verticalSpacing = 15;
		panel.setLayout(layout);

		Label lblProject = new Label(panel, SWT.NONE);
		lblProject.setText(Messages.getString("_UI_SelectPortalServerPage.3")); //$NON-NLS-1$
		cboProject = new Combo(panel, SWT.READ_ONLY | SWT.BORDER);
		cboProject.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		compServer = new FilteredSelectServerComposite(panel, SWT.BORDER, new ImportExportDeployPortalServerFilter(), true);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 150;
		gd.horizontalSpan = 2;
		compServer.setLayoutData(gd);
		compServer.setLabelText(Messages.getString("_UI_SelectPortalServerPage.4")); //$NON-NLS-1$
		compServer.expandAll();

		compServer.addListener(SWT.Selection, this);
		cboProject.addListener(SWT.Modify, this);

		WorkbenchHelp.setHelp(panel, "com.ibm.etools.portaledit.ui.deployportletServer"); //$NON-NLS-1$

		initPage();

		setControl(panel);
	}

	private void initPage() {
		initialising = true;
		cboProject.removeAll();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		// A project is listed only if its nature check succeeds and reports the portlet nature; a
		// CoreException just skips that project.
		for (int i = 0; i < projects.length; i++) {
			try {
				if (projects[i].hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
					cboProject.add(projects[i].getName());
			} catch (CoreException ce) {
				continue;
			}
		}
		if (project != null)
			cboProject.setText(project.getName());
		initialising = false;
		// Validation sets completeness, but the message is cleared right after so the page does
		// not open showing an error.
		setPageComplete(validatePage());
		setErrorMessage(null);
	}

	/**
	 * Checks in order that a server is selected, the combo names a project, the project has the
	 * portlet nature, its nature can be read, and its portlet application lists at least one
	 * portlet. The first failure sets its message and returns false.
	 */
	private boolean validatePage() {
		if (compServer.getSelectedServer() == null) {
			setError(Messages.getString("_UI_SelectPortalServerPage.5")); //$NON-NLS-1$
			return false;
		}

		// IWorkspaceRoot.getProject returns a handle rather than null, so only an empty combo text
		// gives null here.
		IProject proj = cboProject.getText().length() == 0 ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(cboProject.getText());
		if (proj == null) {
			setError(Messages.getString("_UI_SelectPortalServerPage.6")); //$NON-NLS-1$
			return false;
		}

		try {
			if (!proj.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) { //$NON-NLS-1$
				setError(Messages.getString("_UI_SelectPortalServerPage.7")); //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			setError(Messages.getString("_UI_SelectPortalServerPage.8")); //$NON-NLS-1$
			return false;
		}

		IPortletProjectNature nature = null;
		try {
			if (proj.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
				nature = (IPortletProjectNature) project.getNature("com.ibm.etools.portal.tools.PortletProjectNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			setError(Messages.getString("_UI_SelectPortalServerPage.9")); //$NON-NLS-1$
			return false;
		}

		String editModelHandle = "com.ibm.etools.portaledit.internal.wizard.deployportlet"; //$NON-NLS-1$

		// The read access taken under editModelHandle is released in the finally block even if
		// reading the names throws.
		PortletEditModel editModel = nature.getPortletAppEditModelForRead(editModelHandle);
		String[] portletNames = null;
		try {
			portletNames = editModel.getPortletNames();
		} finally {
			editModel.releaseAccess(editModelHandle);
		}
		if (portletNames.length == 0) {
			setError(Messages.getString("_UI_SelectPortalServerPage.10")); //$NON-NLS-1$
			return false;
		}

		setError(null);
		return true;
	}

	/**
	 * A null message clears the error and marks the page complete; any message marks it
	 * incomplete.
	 */
	private void setError(String msg) {
		setErrorMessage(msg);
		setPageComplete(msg == null);
	}

	public void handleEvent(Event event) {
		if (initialising)
			return;

		// An empty combo text keeps the previous project; either way the page is revalidated.
		if (event.widget == cboProject) {
			if (!cboProject.getText().equals("")) //$NON-NLS-1$
				project = ResourcesPlugin.getWorkspace().getRoot().getProject(cboProject.getText());
		}

		// do validation
		validatePage();
	}

	/**
	 * The JFace default also calls getNextPage, which here would reset the portlets page on every
	 * button update, so completeness alone decides instead.
	 */
	public boolean canFlipToNextPage() {
		return isPageComplete();
	}

	/**
	 * Assumes the next page is a ShowPortletsPage, as this wizard adds it second; each call resets
	 * that page to the current project.
	 */
	public IWizardPage getNextPage() {
		IWizardPage ret = getWizard().getNextPage(this);
		((ShowPortletsPage) ret).setProject(project);
		((ShowPortletsPage) ret).initPage();

		return ret;
	}

	public IServer getServer() {
		return compServer.getSelectedServer();
	}

	/**
	 * Resolved from the combo text on each call, not from the project field.
	 */
	public IProject getProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(cboProject.getText());
	}
}
