/*
 * Wizard that adds a portlet to an existing portlet project and does not create the project. It
 * contributes one base page. When that page reports a project's portlet type, the wizard switches
 * its registry reader and the model's type. Before finishing, it asks the workspace to allow edits
 * to the project's web.xml and portlet.xml.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.portal.project.PortletWizardPlugin;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;

public class PortletCreationWizard extends PortletProjectWizard implements IExecutableExtension
{
	private IStructuredSelection selection;
	private PortletCreationWizardBasePage creationBasePage;

	static final String PORTLET_WIZARD_ID = "com.ibm.etools.portal.project.portletWizard";

	protected boolean isNewProject()
	{
		return false;
	}

	public String getWizardID()
	{
		return PORTLET_WIZARD_ID;
	}

	public void createPageControls(Composite pageContainer)
	{
		super.createPageControls(pageContainer);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		super.init(workbench, selection);
		// Kept so createCreationBasePage can pass it to the page, which uses it to preselect a
		// project.
		this.selection = selection;
		setDefaultPageImageDescriptor(PortletWizardPlugin
			.getImgWizardBanner("icons/full/wizban/newp_wiz.gif"));
	}

	protected void doAddPages()
	{
		addPage(createCreationBasePage());
	}

	private PortletCreationWizardBasePage createCreationBasePage()
	{
		creationBasePage = new PortletCreationWizardBasePage(
			(WebProjectCreationDataModel) model, "main", selection);
		creationBasePage.setTitle(wizardParameters.getParameter("page-title")); // $NON-NLS-1$
		creationBasePage.setDescription(wizardParameters
			.getParameter("page-description")); // $NON-NLS-1$
		return creationBasePage;
	}

	/**
	 * Called from the page's dialogChanged when a project is applied. The model property, the
	 * page's type group and the element data are refreshed only if the registry reader accepts the
	 * type; otherwise all three stay as they were.
	 */
	public void setRegistoryReader(String type)
	{
		if (wtRegistryReader.setPortletType(type))
		{
			model.setProperty("PortletProjectCreationDataModel.PORTLET_TYPE",
				type);
			// creationBasePage is assigned in createCreationBasePage, so this depends on
			// doAddPages having run first.
			creationBasePage.resetTypeGroup();
			wtElementData = wtRegistryReader.getElements(1);
		}

	}

	protected boolean prePerformFinish()
	{
		IProject project = model.getTargetProject();
		// Without a target project or web runtime there are no descriptors to check, and the
		// superclass alone decides.
		if (project != null)
		{
			J2EEWebNatureRuntime runtime = J2EEWebNatureRuntime
				.getRuntime(project);
			if (runtime != null)
			{
				IPath path = runtime.getWEBINFPath();
				IFile files[] = new IFile[2];
				files[0] = project.getFile(path.append("web.xml")); //$NON-NLS-1$
				files[1] = project.getFile(path.append("portlet.xml")); //$NON-NLS-1$

				// validateEdit lets the workspace make the two descriptor files writable, using
				// this shell for any prompt. Any non-OK status cancels the finish before the
				// superclass checks run.
				IStatus status = ResourcesPlugin.getWorkspace()
					.validateEdit(files, getShell());
				if (!status.isOK())
				{
					return false;
				}
			}
		}
		return super.prePerformFinish();
	}
}
