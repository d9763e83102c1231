/*
 * Builds the wizard page for choosing an existing portlet project and a base name for the new
 * portlet. The read-only project combo lists workspace projects whose portlet nature reports a
 * type, and preselects one taken from the workbench selection. Each combo change runs
 * dialogChanged, which copies the project's web runtime settings into the model and its web
 * project info, passes the project's portlet type to the wizard and enables the base name field.
 * Base name edits go straight into the model's name prefix. Every change ends in validatePage,
 * which sets page completion from the feature check and the base name rules.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.j2ee.common.ui.ResourceShortcutNode;
import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.project.nls.ResourceHandler;
import com.ibm.etools.portal.project.ui.PortletProjectTypeGroup;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.operations.WebProjectCreationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.ServerCore;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortletCreationWizardBasePage extends WTPWizardPage implements Listener
{
	private Combo projectCombo;
	private Text baseText;
	private ISelection selection;
	private PortletProjectTypeGroup portletTypeGroup;

	/**
	 * Characters rejected anywhere in a base name; validateBaseName checks each character against
	 * this string.
	 */
	private static final String InvalidNameChars = "<>&\""; //$NON-NLS-1$

	public PortletCreationWizardBasePage(WebProjectCreationDataModel model, String pageName, ISelection selection)
	{
		super(model, pageName);
		this.selection = selection;
	}

	protected String[] getValidationPropertyNames()
	{
		// No model property names are supplied; page validity comes from validatePage(boolean)
		// instead.
		return null;
	}

	protected Composite createTopLevelComposite(Composite parent)
	{
		// The scrolled wrapper lets the content scroll when the dialog is smaller than the minimum
		// size that setSize gives it.
		ScrolledComposite scroll = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
		GridData data= new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_FILL | GridData.HORIZONTAL_ALIGN_FILL);
		scroll.setLayoutData(data);
		Composite top = createComposite(scroll, 1);
		scroll.setContent(top);

		// Project name group
		Composite checks = new Composite(top, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 10;
		checks.setLayout(layout);
		checks.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		createProjectGroup(checks);
		
		// Type group
		Composite group = new Composite(top, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.verticalSpacing = 10;
		group.setLayout(groupLayout);
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Label label = new Label(group, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData labelData = new GridData(GridData.FILL_HORIZONTAL);
		labelData.horizontalSpan = 2;
		label.setLayoutData(labelData);
		createTypeGroup(group);
		// Sizing has to follow building both groups, because computeSize measures the finished
		// content. dialogChanged then runs once so a preselected project fills the model before
		// the page is shown.
		setSize(top);
		dialogChanged();
		WorkbenchHelp.setHelp(scroll, "com.ibm.etools.portal.project.portletCreation");
		return scroll; 
	}

	private void createProjectGroup(Composite parent)
	{
		Label label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.getString("PortletProject__UI_")); //$NON-NLS-1$
		        
		// Read-only, so the text is always either empty or one of the listed project names.
		projectCombo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		projectCombo.setLayoutData(data);
		projectCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				dialogChanged();
			}
		});
		label = new Label(parent, SWT.NONE);
		label.setText(ResourceHandler.getString("BaseName__UI_")); //$NON-NLS-1$

		baseText = new Text(parent, SWT.BORDER);
		// Stays disabled until dialogChanged finds a project that has a web runtime, a portlet
		// nature and project info.
		baseText.setEnabled(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		baseText.setLayoutData(data);
		baseText.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				// Note that the name prefix might not be a valid name.
				// This information needs to be remembered though.
				PortletProjectCreationDataModel model = (PortletProjectCreationDataModel) PortletCreationWizardBasePage.this.model;
				model.setNamePrefix(baseText.getText());
				// validatePage then runs validateBaseName on this same text.
				validatePage();
			}
		});
		// Runs last because it fills and selects in projectCombo, which is created above.
		initialize();

	}

	private void initialize()
	{
		// Only a single selected element counts. A shortcut node for a portlet.xml resource maps
		// to its project, and a folder maps to its project only if that project has a portlet
		// nature. For example, one folder selected in a portlet project yields that project's
		// name, while two selected items yield none.
		String selectedName = null;
		int selectedNameIndex = -1;
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection)
		{
			IStructuredSelection ssel = (IStructuredSelection) selection;
			Object obj = ssel.getFirstElement();
			if (ssel.size() > 1)
				obj = null;
			if (obj instanceof ResourceShortcutNode)
			{
				ResourceShortcutNode node = (ResourceShortcutNode) obj;
				IResource resource = node.getResource();
				if (resource != null)
				{
					if ("portlet.xml".equals(resource.getName())) //$NON-NLS-1$
						obj = node.getProject();
				}
			} 
			else if (obj instanceof IFolder)
			{
				IProject project = ((IFolder) obj).getProject();
				if (PortletProjectNatureRuntime.getNature(project) != null)
					obj = project;
			}
			if (obj instanceof IProject)
				selectedName = ((IProject) obj).getName();
		}
					
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++)
		{
			IProject project = projects[i];
			
			IPortletProjectNature pp = PortletProjectNatureRuntime.getNature(project);
			if (pp == null)
				continue;

			if ((pp.getPortletType() != null))
			{
				String projectName = project.getName();
				if ((selectedName != null) && projectName.equals(selectedName))
				{
					// The count is read before add, so it is the index the name is about to take.
					// For example, with two names already listed, this name lands at index 2.
					selectedNameIndex = projectCombo.getItemCount();
				}
				projectCombo.add(projectName);
			}
		}

		// If the selected project is not a portlet project with a type, nothing is preselected and
		// the combo text stays empty.
		if (selectedNameIndex >= 0)
			projectCombo.select(selectedNameIndex);
	}

	private void dialogChanged()
	{
		String projectName = getProjectName();
		// An empty name skips the model updates, but commitPortletType and validatePage still run.
		if (projectName.length() > 0)
		{
			IProject project = getProjectHandle();
			J2EEWebNatureRuntime nature = WebNatureRuntimeUtilities.getRuntime(project);
			IPortletProjectNature pp = PortletProjectNatureRuntime.getNature(project);
			WebProjectInfo info = PortletProjectCreationDataModel.getWebProjectInfo(model);
			// All three must be present; otherwise the model keeps its earlier project settings
			// and the base name field keeps its state.
			if (nature != null && pp != null && info != null)
			{
				model.setProperty("EditModelOperationDataModel.PROJECT_NAME", projectName);
				model.setIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION", nature.getModuleVersion());

				String ptype = pp.getPortletType();
				info.setProject(project);
				info.setProjectLocation(project.getLocation());
				info.setContextRoot(nature.getContextRoot());
				info.setJSPLevel(nature.getJSPLevel());
				info.setServletLevel(nature.getServletLevel());
				info.setProperty("PORTAL-PROJECT-TYPE", ptype);

				PortletCreationWizard wizard = (PortletCreationWizard)getWizard();
				// If the reader accepts the type, the wizard calls resetTypeGroup, which re-enters
				// dialogChanged.
				wizard.setRegistoryReader(ptype);
				IRuntime server = ServerCore.getProjectProperties(project).getRuntimeTarget();
				if (server != null)
				{
					String targetName = server.getName();
					if (targetName != null)
						model.setProperty("ServerTargetDataModel.RUNTIME_TARGET_NAME", targetName);
				}
				// Each applied project overwrites typed text with the model's prefix. setText also
				// fires the modify listener, which writes that prefix back and validates.
				baseText.setText(PortletProjectCreationDataModel.getNamePrefix(model));
				baseText.setEnabled(true);
			}
		}
		((PortletCreationWizard) getWizard()).commitPortletType();
		validatePage();
	}

	private String getProjectName()
	{
		return projectCombo.getText();
	}

	private IProject getProjectHandle()
	{
		return ResourcesPlugin.getWorkspace().getRoot().getProject(getProjectName());
	}

	/**
	 * Fills its cell both ways with the given column count; it serves as the scrolled content.
	 */
	private Composite createComposite(Composite parent, int numColumns)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		data.horizontalIndent = 0;
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		composite.setLayoutData(data);
		return composite;
	}
	
	private Composite createTypeGroup(Composite parent)
	{
		PortletProjectFeatureData data[] = PortletProjectCreationDataModel.getRegistryReader(model).getPortletFeatureData(2);
		// Stored so resetTypeGroup can replace its feature data later.
		portletTypeGroup = new PortletProjectTypeGroup(parent, data, getWizard(), this);
		return parent;
	}
	
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
		// Runs for both showing and hiding the page.
		projectCombo.setFocus();
	}
	
	private void setSize(Composite c)
	{
		if (c != null)
		{
			// -1 is SWT.DEFAULT for both hints, which gives the preferred size. That size becomes
			// the scroll minimum, so scrollbars appear when the area is smaller.
			Point size = c.computeSize(-1, -1);
			c.setSize(size);
			if (c.getParent() instanceof ScrolledComposite)
			{
				ScrolledComposite sc = (ScrolledComposite) c.getParent();
				sc.setMinSize(size);
				sc.setExpandHorizontal(true);
				sc.setExpandVertical(true);
			}
		}
	}
	
	private boolean validateProject()
	{
		// Clears any old message first, and reports valid before the controls exist. An empty
		// project name fails with no message. Otherwise the feature check runs and then the base
		// name check, and the first message found is shown.
		setErrorMessage(null);
		if (isControlCreated())
		{
			if (getProjectName().length() == 0)
			{
				return false;
			}
			String msg = PortletProjectInfo.validateFeature(model, ResourceHandler.getString("Bad_project"), 2); //$NON-NLS-1$
			
			if (msg == null)
				msg = validateBaseName(baseText.getText());
			
			if (msg != null)
			{
				setErrorMessage(msg);
				return false;
			}
		}
		return true;
	}

	private String validateBaseName(String name)
	{
		// Rules in order: the name must not be empty, must not start or end with a dot, and must
		// contain none of InvalidNameChars. Finally, getDefaultNamePrefix must return it
		// unchanged, or it is reported as in use. For example, ".x" fails the dot rule before the
		// character scan.
		if (name.length() == 0)
			return ResourceHandler.getString("BaseName_empty"); //$NON-NLS-1$
		String msg = ResourceHandler.getString("BaseName_invalid", new String[]{ name }); //$NON-NLS-1$
		if (name.endsWith(".") || name.startsWith(".")) //$NON-NLS-1$ //$NON-NLS-2$
			return msg;
  		for (int i = 0; i < name.length(); i++)
		{
	  		if (InvalidNameChars.indexOf(name.charAt(i)) != -1)
				return msg;
		}
		PortletProjectCreationDataModel pmodel = (PortletProjectCreationDataModel) model;
		if (!pmodel.getDefaultNamePrefix(name).equals(name))
			return ResourceHandler.getString("BaseName_in_use", new String[]{ name }); //$NON-NLS-1$
		return null;
	}

	public void handleEvent(Event event)
	{
		super.handleEvent(event);
		// Selection events commit the portlet type before revalidating; other event types only
		// revalidate.
		if (event.type == SWT.Selection)
		{
			((PortletProjectWizard)getWizard()).commitPortletType();
		}
		validatePage();
	}

	protected void exit()
	{
		PortletProjectWizard wiz = (PortletProjectWizard) getWizard();
		// The type is committed before leaving the page, so later pages see the current choice.
		wiz.commitPortletType();
		super.exit();
	}

	protected void enter()
	{
		super.enter();
		PortletProjectWizard wiz = (PortletProjectWizard) getWizard();
		// Committed after super.enter, and then the buttons are refreshed so their state reflects
		// the committed type.
		wiz.commitPortletType();
		wiz.getContainer().updateButtons();
	}
	
	protected void validatePage(boolean refresh) {
		// The refresh flag is not used; completion always comes from validateProject.
		setPageComplete(validateProject());
	}

	public void resetTypeGroup()
	{
		// Does nothing before createTypeGroup has built the group. Otherwise it reloads the same
		// feature data query and reruns dialogChanged.
		if (portletTypeGroup != null)
		{
			PortletProjectFeatureData data[] = PortletProjectCreationDataModel.getRegistryReader(model).getPortletFeatureData(2);
			portletTypeGroup.setFeatureData(data);
			dialogChanged();
		}
		
	}

}
