/*
 * Builds the one page of the portal import wizard, stacking a server chooser, a project-name
 * combo, an import-options group and an optional EAR section. Each input control is handed to the
 * page's synch helper along with a data model property name, and getValidationPropertyNames lists
 * the properties whose validation this page reports. Listeners added to the data model re-enable
 * the "config only" radio and the overwrite checkbox when the project name, overwrite flag or
 * config-only choice changes, so their state tracks the model rather than only how it was when the
 * page was built. The New EAR button runs a nested EAR creation wizard and, on OK, writes the new
 * EAR name back into this page's model.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.application.operations.EARProjectCreationDataModel;
import com.ibm.etools.application.operations.J2EEModuleCreationDataModel;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.PortalServerDataModel;
import com.ibm.etools.portaledit.internal.deploy.ImportPortalDataModel;
import com.ibm.etools.portaledit.internal.deploy.ImportPortalDataModelSynchHelper;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.etools.portaledit.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portaledit.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.operation.WTPOperationDataModelEvent;
import com.ibm.wtp.common.operation.WTPOperationDataModelListener;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;
import com.ibm.wtp.common.ui.wizard.WTPWizard;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.j2ee.ui.J2EEUIPlugin;
import com.ibm.wtp.j2ee.ui.wizard.ApplicationProjectWizard;
import com.ibm.wtp.server.ui.actions.NewServerAction;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;

public class ImportPortalProjectPage extends WTPWizardPage
{
	/**
	 * Server picker; created in createServerNameComposite and given a fixed preferred height of
	 * 150.
	 */
	private FilteredSelectServerComposite serverComposite;
	
	private Combo projectCombo;
	
	/**
	 * EAR section controls stay null when UI_SHOW_EAR_SECTION is false, because
	 * createEarAndStandaloneComposite returns before creating them; handleAddToEarSelection is
	 * only reached through addToEAR's listener, so it never sees them null.
	 */
	private Button newEAR;
	private Combo earCombo;
	private Label earLabel;
	private Button addToEAR;
	
	/**
	 * Title, description and banner come from this package's bundle and the UI plugin; a missing
	 * key shows as the key wrapped in exclamation marks (see Messages).
	 */
	public ImportPortalProjectPage(ImportPortalDataModel model, String pageName)
	{
		super(model, pageName);
		
		this.setTitle(Messages.getString("_UI_ImportPortalProjectPage.0"));//$NON-NLS-1$
		this.setDescription(Messages.getString("_UI_ImportPortalProjectPage.1"));//$NON-NLS-1$
		
		this.setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/wizban/impportalproj_wiz"));//$NON-NLS-1$
		
		this.setFirstTimeToPage(false);
	}
	
	/**
	 * createServerNameComposite casts synchHelper to ImportPortalDataModelSynchHelper, so that
	 * cast holds only while this override returns that type.
	 */
	public WTPDataModelSynchHelper initializeSynchHelper(WTPOperationDataModel dataModel)
	{
		return new ImportPortalDataModelSynchHelper(dataModel);
	}
	
	/**
	 * The EAR keys are listed even when the EAR section is hidden, because this list does not
	 * depend on UI_SHOW_EAR_SECTION.
	 */
	protected String[] getValidationPropertyNames()
	{
		return new String[] {
				PortalServerDataModel.SERVER_ID,
				ImportPortalDataModel.PROJECT_NAME,
				ImportPortalDataModel.OVERWRITE_PROJECT,
				ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT,
				ImportPortalDataModel.IMPORT_CONFIG_AND_FILES,
				ImportPortalDataModel.IMPORT_CONFIG_ONLY,
				J2EEModuleCreationDataModel.EAR_CREATE,
				J2EEModuleCreationDataModel.EAR_PROJECT_NAME};
	}
	
	protected Composite createTopLevelComposite(Composite parent)
	{
		Composite topComposite = new Composite(parent, SWT.NONE);
		topComposite.setLayout(new GridLayout());
		topComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		// The top composite has a one-column GridLayout, so the order of these calls is the
		// top-to-bottom order of the sections on screen.
		createServerNameComposite(topComposite);
		createProjectNameComposite(topComposite);
		createImportOptionsComposite(topComposite);
		createEarAndStandaloneComposite(topComposite);
		
		setupInfopop(topComposite);
		return topComposite;
	}

	protected void setupInfopop(Control control)
	{
		WorkbenchHelp.setHelp(control, "com.ibm.etools.portaledit.ui.importportalMain"); //$NON-NLS-1$	
	}
	
	protected void createServerNameComposite(Composite parent)
	{
		// The filter limits which servers are offered; the task model gets one key/value pair,
		// with the key and value arrays matched by index ("context" to "importportal").
		serverComposite = new FilteredSelectServerComposite(parent, SWT.BORDER, new ImportExportDeployPortalServerFilter(),true);
		serverComposite.setLabelText(Messages.getString("_UI_ImportPortalProjectPage.2"));	 //$NON-NLS-1$	
		serverComposite.expandAll();
		String[] keys = new String[1];
		keys[0] = "context";//$NON-NLS-1$	
		String [] values = new String[1];
		values[0] = "importportal";//$NON-NLS-1$	
		serverComposite.setTaskModelValues(keys, values);
		GridData serverSelectGD = new GridData(GridData.FILL_HORIZONTAL);
		serverSelectGD.heightHint = 150;
		serverComposite.setLayoutData(serverSelectGD);
		((ImportPortalDataModelSynchHelper)this.synchHelper).synchServerComposite(serverComposite, PortalServerDataModel.SERVER_ID, null);
	}
	
	/**
	 * Runs the new-server action, then rebuilds the model's valid servers and announces that
	 * SERVER_NAME's valid values changed, so a server created in that dialog can show up as a
	 * choice.
	 */
	protected void handleNewServerSelected()
	{                                      
		PortalServerDataModel dm = (PortalServerDataModel) model;
		new NewServerAction().run();
		dm.resetValidServers();
		dm.notifyValidValuesChange(PortalServerDataModel.SERVER_NAME);
	}
	
	protected void createProjectNameComposite(Composite parent)
	{
		// Two columns: the label keeps its natural width and the combo fills the rest of the row.
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(2,false));
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		container.setFocus();
		
		Label projectLabel = new Label(container, SWT.NONE);
		projectLabel.setText(Messages.getString("_UI_ImportPortalProjectPage.3")); //$NON-NLS-1$
		projectLabel.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		
		projectCombo = new Combo(container, SWT.BORDER|SWT.DROP_DOWN);
		projectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// PROJECT_NAME is the property that the listeners in createArtifactsComposite and
		// createOverwriteComposite react to.
		synchHelper.synchCombo(projectCombo, ImportPortalDataModel.PROJECT_NAME, ImportPortalDataModel.PROJECT_NAME, null);
	}
	
	private ImportPortalDataModel getImportPortalDataModel()
	{
		return (ImportPortalDataModel)model;
	}
	
	protected PortalProjectCreationDataModel getPortalProjectCreationDataModel() 
	{
		return (getImportPortalDataModel().getPortalProjectCreationDataModel());
	}

	/**
	 * Returns a CreatePortalProjectWizard over the given model, already initialized with the
	 * workbench and a null selection.
	 */
	protected WTPWizard getCreatePortalProjectWizard(PortalProjectCreationDataModel dataModel)
	{
		CreatePortalProjectWizard wizard = new CreatePortalProjectWizard(dataModel);
		wizard.init(PlatformUI.getWorkbench(), null);
		return wizard;
	}
	
	/**
	 * Uses the dialog settings store of the J2EE UI plugin, not one owned by this plugin.
	 */
	protected IDialogSettings getDialogSettings()
	{
		return J2EEUIPlugin.getDefault().getDialogSettings();
	}
	
	protected void createImportOptionsComposite(Composite parent)
	{
		Group importOptionsGroup = new Group(parent, SWT.NONE);
		importOptionsGroup.setText(Messages.getString("_UI_ImportPortalProjectPage.5")); //$NON-NLS-1$
		// Two equal-width columns: each import radio takes one column and the overwrite checkbox
		// spans both.
		importOptionsGroup.setLayout(new GridLayout(2, true));
		importOptionsGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createArtifactsComposite(importOptionsGroup);
		createOverwriteComposite(importOptionsGroup);
	}

	protected void createArtifactsComposite(Composite parent)
	{
		// With UI_SHOW_IMPORT_ARTIFACTS false neither radio is created, but
		// createOverwriteComposite still adds the overwrite checkbox to the group.
		if(!getImportPortalDataModel().getBooleanProperty(ImportPortalDataModel.UI_SHOW_IMPORT_ARTIFACTS))
			return;
		
		Button importConfigAndArtifacts = new Button(parent, SWT.RADIO);
		importConfigAndArtifacts.setEnabled(true);
		importConfigAndArtifacts.setText(Messages.getString("_UI_ImportPortalProjectPage.6")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		importConfigAndArtifacts.setLayoutData(data);
		
		synchHelper.synchRadio(importConfigAndArtifacts, ImportPortalDataModel.IMPORT_CONFIG_AND_FILES, null);
		
		// Final because the model listener below captures it to change its enablement later.
		final Button importConfigOnly = new Button(parent, SWT.RADIO);
		
		// "config only" is only possible when the project already holds themes
		IProject project = getImportPortalDataModel().getProject();
		// The radio is enabled only if a themes folder exists under the project's web module path,
		// falling back to "PortalContent" when that path is null: e.g. a null path checks
		// PortalContent/themes. A null or nonexistent project leaves it disabled.
		boolean hasThemes = false;
		if( null != project && project.exists() )
		{
			IPath webAppPath = WebNatureRuntimeUtilities.getJ2EERuntime(project).getBasicWebModulePath();
			if( webAppPath == null)
				webAppPath = new Path("PortalContent"); //$NON-NLS-1$
		    IFolder themesFolder = project.getFolder(webAppPath.append("themes"));//$NON-NLS-1$
		    if( themesFolder != null && themesFolder.exists() )
		    	hasThemes = true;
		}
		importConfigOnly.setEnabled(hasThemes);
		importConfigOnly
		  .setText(Messages.getString("_UI_ImportPortalProjectPage.7")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 1;
		importConfigOnly.setLayoutData(data);
		
		synchHelper.synchRadio(importConfigOnly, ImportPortalDataModel.IMPORT_CONFIG_ONLY, null);
		// Repeats the themes check on every PROJECT_NAME change, reading the project from the
		// event's model; other property events are ignored. The logic must match the initial check
		// above, or the radio's state would depend on whether the name was set before or after the
		// page was built.
		synchHelper.getDataModel().addListener(new WTPOperationDataModelListener()
		{
			public void propertyChanged(WTPOperationDataModelEvent event)
			{
				if(event.getPropertyName().equals(ImportPortalDataModel.PROJECT_NAME)){
					IProject project = ((ImportPortalDataModel) event.getDataModel()).getProject();
					boolean hasThemes = false;
					if( null != project && project.exists() )
					{
						IPath webAppPath = WebNatureRuntimeUtilities.getJ2EERuntime(project).getBasicWebModulePath();
						if( webAppPath == null)
							webAppPath = new Path("PortalContent"); //$NON-NLS-1$
					    IFolder themesFolder = project.getFolder(webAppPath.append("themes"));//$NON-NLS-1$
					    if( themesFolder != null && themesFolder.exists() )
					    	hasThemes = true;
					}
					importConfigOnly.setEnabled(hasThemes);
				}
			}
			
		});	
	}
	
	protected void createOverwriteComposite(Composite parent)
	{
		// Enabled at first only when the project exists and OVERWRITE_PROJECT is true; the
		// checkbox itself is tied to DELETE_BEFORE_OVERWRITE_PROJECT, not OVERWRITE_PROJECT.
		IProject project = getImportPortalDataModel().getProject();
		final Button overwriteButton = new Button(parent, SWT.CHECK);
		overwriteButton.setEnabled(null != project && project.exists() && getImportPortalDataModel().getBooleanProperty(ImportPortalDataModel.OVERWRITE_PROJECT));
		overwriteButton.setText(Messages.getString("_UI_ImportPortalProjectPage.8")); //$NON-NLS-1$
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		overwriteButton.setLayoutData(data);
		
		synchHelper.synchCheckbox(overwriteButton, ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT, null);
		synchHelper.getDataModel().addListener(new WTPOperationDataModelListener()
		{
			public void propertyChanged(WTPOperationDataModelEvent event)
			{
				// Each branch looks only at its own property, so the most recent of these events
				// decides enablement. OVERWRITE_PROJECT and IMPORT_CONFIG_ONLY events must carry a
				// non-null Boolean new value, or the cast or unboxing throws. A true config-only
				// value disables the checkbox.
				if(event.getPropertyName().equals(ImportPortalDataModel.OVERWRITE_PROJECT)){
					overwriteButton.setEnabled(((Boolean) event.getNewValue()).booleanValue());
				}else if(event.getPropertyName().equals(ImportPortalDataModel.PROJECT_NAME)){
					IProject project = ((ImportPortalDataModel) event.getDataModel()).getProject();
					overwriteButton.setEnabled(null != project && project.exists() && event.getDataModel().getBooleanProperty(ImportPortalDataModel.OVERWRITE_PROJECT));
				}else if(event.getPropertyName().equals(ImportPortalDataModel.IMPORT_CONFIG_ONLY)){
					overwriteButton.setEnabled(!((Boolean) event.getNewValue()).booleanValue());
				}
			}
			
		});	
	}
	
	protected void createEarAndStandaloneComposite(Composite wizardComposite)
	{
		// With UI_SHOW_EAR_SECTION false no EAR controls are created and the EAR fields stay null.
		if(!model.getBooleanProperty(J2EEModuleCreationDataModel.UI_SHOW_EAR_SECTION))
			return;

		Composite parent = new Composite(wizardComposite, SWT.NONE);
		
		// Three columns: the separator and checkbox span all three, then the label, combo and New
		// button share one row.
		parent.setLayout(new GridLayout(3, false));
		
		Label spacer = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData spacerData = new GridData(GridData.FILL_HORIZONTAL);
		spacerData.horizontalSpan = 3;
		spacer.setLayoutData(spacerData);
	
		addToEAR = new Button(parent, SWT.CHECK);
		addToEAR.setText(Messages.getString("_UI_ImportPortalProjectPage.9")); //$NON-NLS-1$
		addToEAR.setSelection(true);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		addToEAR.setLayoutData(data);
		
		synchHelper.synchCheckbox(addToEAR, J2EEModuleCreationDataModel.EAR_CREATE, null);
		// Keeps the label, combo and New button enabled only while the checkbox is selected.
		addToEAR.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				handleAddToEarSelection();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}});
		
		earLabel = new Label(parent, SWT.NONE);
		earLabel.setText(Messages.getString("_UI_ImportPortalProjectPage.10")); //$NON-NLS-1$
		earCombo =new Combo(parent, SWT.NONE);
		earCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		newEAR = new Button(parent, SWT.NONE);
		newEAR.setText(Messages.getString("_UI_ImportPortalProjectPage.11")); //$NON-NLS-1$
		newEAR.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		newEAR.addSelectionListener(new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				handleNewEarSelected();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}});
		
		
		Control[] controls = new Control[]{earLabel, newEAR};
		synchHelper.synchCombo(earCombo, 
				J2EEModuleCreationDataModel.EAR_PROJECT_NAME,
				J2EEModuleCreationDataModel.EAR_PROJECT_NAME, 
				controls);
	}
	
	/**
	 * The EAR row's enablement follows the checkbox: unchecked disables all three controls,
	 * checked enables them.
	 */
	protected void handleAddToEarSelection()
	{
		boolean addToEarChecked = addToEAR.getSelection();
		earLabel.setEnabled(addToEarChecked);
		earCombo.setEnabled(addToEarChecked);
		newEAR.setEnabled(addToEarChecked);
	}
	
	/**
	 * Seeds a fresh EAR model from this page's model with the J2EE version, the current EAR name
	 * and the runtime target, and shows only the nested wizard's first page. On OK the module
	 * model is told the EAR list changed and EAR_PROJECT_NAME becomes the name entered in that
	 * wizard; on cancel nothing changes.
	 */
	protected void handleNewEarSelected()
	{
		J2EEModuleCreationDataModel dm = getJ2EEModuleCreationDataModel();
		EARProjectCreationDataModel earDataModel = new EARProjectCreationDataModel();
		earDataModel.setIntProperty(EARProjectCreationDataModel.EAR_VERSION, dm.getJ2EEVersion());
		earDataModel.setProperty("EditModelOperationDataModel.PROJECT_NAME", dm.getProperty(J2EEModuleCreationDataModel.EAR_PROJECT_NAME)); //$NON-NLS-1$
		earDataModel.setProperty("ServerTargetDataModel.RUNTIME_TARGET_ID", dm.getProperty("ServerTargetDataModel.RUNTIME_TARGET_ID")); //$NON-NLS-1$ //$NON-NLS-2$
		earDataModel.setBooleanProperty(EARProjectCreationDataModel.UI_SHOW_FIRST_PAGE_ONLY, true);
		ApplicationProjectWizard wiz = new ApplicationProjectWizard(earDataModel);
		WizardDialog dialog = new WizardDialog(getShell(), wiz);
		if(Window.OK == dialog.open()){
			dm.notifyUpdatedEARs();
			dm.setProperty(J2EEModuleCreationDataModel.EAR_PROJECT_NAME, earDataModel.getProperty("EditModelOperationDataModel.PROJECT_NAME")); //$NON-NLS-1$
		}		
	}
	
	protected J2EEModuleCreationDataModel getJ2EEModuleCreationDataModel()
	{
		// This page treats one model as ImportPortalDataModel, PortalServerDataModel and
		// J2EEModuleCreationDataModel at once, so each cast succeeds only if the model is a
		// subtype of all three.
		return (J2EEModuleCreationDataModel)this.model;
	} 
	
	public IProject getProject(String projectName){
		// Returns null for a null or empty name; otherwise a workspace project handle, which may
		// point to a project that does not exist yet.
		if (projectName != null && projectName.length() > 0)
			return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		else
			return null;
	}
}
