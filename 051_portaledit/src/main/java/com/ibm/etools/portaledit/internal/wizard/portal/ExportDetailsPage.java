/*
 * Builds the single wizard page that gathers portal export settings: an EAR project from the
 * workspace, a destination directory, a target server and a themes/skins-only checkbox. Each
 * control is bound through the synch helper to a data model property, so edits reach the model and
 * validation covers the four properties listed in getValidationPropertyNames.
 * createTopLevelComposite creates every control before initPage fills the project list and
 * restores earlier destinations. After a finish, the wizard calls storeDefaultSettings, which
 * saves the chosen directory at the head of the remembered list.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.portaledit.internal.deploy.ExportPortalDataModel;
import com.ibm.etools.portaledit.internal.deploy.ImportPortalDataModelSynchHelper;
import com.ibm.etools.portaledit.internal.wizard.FilteredSelectServerComposite;
import com.ibm.etools.portaledit.internal.wizard.ImportExportDeployPortalServerFilter;
import com.ibm.wtp.common.operation.WTPOperationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPDataModelSynchHelper;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;
import com.ibm.wtp.j2ee.ui.J2EEUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.help.WorkbenchHelp;

public class ExportDetailsPage extends WTPWizardPage implements Listener
{
	private FilteredSelectServerComposite serverComposite = null;
	private Combo cboProject = null;
    private Combo cboDestination = null;
    private Button browseButton = null;
    private Button themesSkinsOnlyChk = null;

    /**
     * Width hint in pixels for the destination combo; the project combo uses the same number as a
     * literal.
     */
    private static final int SIZING_TEXT_FIELD_WIDTH = 305;
    private IProject project;

    /**
     * Every row is laid out on this three-column grid, and full-width controls span all NUMCOLS
     * columns.
     */
    private static final int NUMCOLS = 3;	// number of grid columns

    public ExportDetailsPage(ExportPortalDataModel model, IProject project)
    {
        super(model, Messages.getString("_UI_ExportDetailsPage.0"));

        // May be null, in which case initPage preselects no project name.
        this.project = project;

        setTitle(Messages.getString("_UI_ExportDetailsPage.1"));
        setDescription(Messages.getString("_UI_ExportDetailsPage.2"));
        setImageDescriptor(J2EEUIPlugin.getDefault().getImageDescriptor("export_war_wiz"));
    }

    protected Composite createTopLevelComposite(Composite parent)
	{
        Composite topLevel = new Composite(parent, SWT.NONE);
        setupInfopop(topLevel);

        GridLayout layout = new GridLayout(NUMCOLS, false);
        layout.verticalSpacing = 10;

        topLevel.setLayout(layout);

        createProjectNameComposite(topLevel);
        createExportDirectoryComposite(topLevel);
        createServerNameComposite(topLevel);
        createThemesSkinsCheckComposite(topLevel);

        // Must come after the create calls, because initPage fills cboProject and cboDestination,
        // which are only assigned there.
        initPage();

        setControl(topLevel);

        return topLevel;
    }

    protected void createServerNameComposite(Composite parent ){

    	serverComposite = new FilteredSelectServerComposite(parent,SWT.BORDER,
    			new ImportExportDeployPortalServerFilter(), true);

    	serverComposite.setLabelText(Messages.getString("_UI_ExportDetailsPage.3"));
		serverComposite.expandAll();
		String[] names = new String[]{
				"context"
		};
		String[] values = new String[]{
				"exportportal"
		};
		// Hands the composite the single pair context=exportportal as task model values.
		serverComposite.setTaskModelValues(names, values);


    	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		// Fixed 150-pixel height for the server area, which spans all three columns.
		gd.heightHint = 150;
		serverComposite.setLayoutData(gd);
		((ImportPortalDataModelSynchHelper)synchHelper).synchServerComposite(serverComposite, "PortalServerDataModel.SERVER_ID",  null);

    }

    protected void createExportDirectoryComposite(Composite parent) {
	    	// Created before its label so it takes the third cell of the project row; spanning two
	    	// rows and aligned to the end, it lines up with the destination combo on the next row.
	    	browseButton = new Button(parent, SWT.NONE);
	    	browseButton.setText(Messages.getString("_UI_ExportDetailsPage.4"));
	    	GridData gridData = new GridData(GridData.VERTICAL_ALIGN_END);
	    	gridData.verticalSpan = 2;  // multiple lines to let text go to two lines
	    	gridData.verticalAlignment = GridData.END;
	    	browseButton.setLayoutData(gridData);
	    	browseButton.addSelectionListener(new SelectionAdapter(){
	    		public void widgetSelected(SelectionEvent event) {
	    			handleBrowseButtonPressed();
	    	    }
	        });


        Label directoryLabel = new Label(parent, SWT.NONE);
        directoryLabel.setText(Messages.getString("_UI_ExportDetailsPage.5"));

        cboDestination = new Combo(parent, SWT.BORDER);
        GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
        comboData.widthHint = SIZING_TEXT_FIELD_WIDTH;
        cboDestination.setLayoutData(comboData);

        // Binds the destination combo to EXPORT_DIR and passes the label and browse button along
        // as its dependent controls.
        synchHelper.synchCombo(cboDestination, "ExportPortalDataModel.EXPORT_DIR", "ExportPortalDataModel.EXPORT_DIR",
        		new Control[] {directoryLabel, browseButton});

    }

    /**
     * Lists a workspace project only when it has the EAR nature, is not named wps (any case), and
     * at least one of its mapped modules has the portal project nature.
     */
    private void initPage () {
	    	cboProject.removeAll();
	    	IProject [] projArray = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	    	for (int i=0;i<projArray.length; i++) {
	    		try {
	    			if (projArray[i].hasNature("com.ibm.wtp.j2ee.EARNature") &&
	    					!projArray[i].getName().equalsIgnoreCase("wps")) {        //$NON-NLS-1$
		    			EARNatureRuntime earNature = (EARNatureRuntime) projArray[i].getNature("com.ibm.wtp.j2ee.EARNature");
		    			Map webModuleMap = earNature.getAllMappedProjects();

		    			Iterator it = webModuleMap.keySet().iterator();
		    			while(it.hasNext()) {
		    				// The map's values are checked, not its keys; values that are not
		    				// IProject are ignored.
		    				Object obj = webModuleMap.get(it.next());
		    				if (obj instanceof IProject) {
		    					IProject moduleProject = (IProject) obj;
		    					try {
			    					if (moduleProject.hasNature("com.ibm.etools.portaledit.portalprojectnature")) {
			    						cboProject.add(projArray[i].getName());
			    						// Stops at the first portal module found, so each EAR is
			    						// added once.
			    						break;
			    					}
		    					} catch (CoreException e) {}
		    				}
		    			}
	    			}
	    		} catch (CoreException e) {}
	    	}


	    	// populate the project name field with the workbench selected project
	    	if (project != null)
			{
        		// The combo takes free text, so the selected name shows even when that project was
        		// not listed above.
        		cboProject.setText(project.getName());
			}

        // Loads the remembered destinations into cboDestination's drop-down.
        restoreDefaultSettings();
    }

    /**
     * Keeps a most-recent-first list of at most six directories, with the current destination
     * always first.
     */
    public void storeDefaultSettings()
	{
        // ensure the export directory is the first in the locations list
    	IDialogSettings settings = getDialogSettings();
    	if (settings != null) {
	        String[] currentLocations = settings.getArray("PORTAL_PROJECT_EXPORT_LOCATIONS");

	        if (currentLocations == null) {
	        	currentLocations = new String[0];
	        }

	        // remove duplicate locations
	        String currentDestination = this.cboDestination.getText();
	        ArrayList locationsList = new ArrayList();
	        // Only indices 0 to 4 are read, and skipped blanks or duplicates still count. Example:
	        // old [D,A,B,C,E,F] with current B keeps D,A,C,E and drops F, giving [B,D,A,C,E].
	        for (int i = 0; i < currentLocations.length && i < 5; i++) {
	        	// The comparison is case-sensitive, so a path differing only in case stays as a
	        	// separate entry.
	        	if (currentLocations[i].trim().length() > 0 && !currentDestination.equals(currentLocations[i])) {
	        		locationsList.add(currentLocations[i]);
	        	}
	        }

	        // add current location as the first item
	        locationsList.add(0, this.cboDestination.getText());
	        String[] newLocations = new String[locationsList.size()];
	        locationsList.toArray(newLocations);

	        // Written under the same key that restoreDefaultSettings reads.
	        settings.put("PORTAL_PROJECT_EXPORT_LOCATIONS", newLocations);
    	}
    }

	protected String[] getValidationPropertyNames(){

		// Server id, project name, artefacts-only flag and export directory are the properties
		// validated for this page.
		return new String[]{
				"PortalServerDataModel.SERVER_ID",
				"ExportPortalDataModel.PROJECT_NAME",
				"ExportPortalDataModel.ARTEFACTS_ONLY",
				"ExportPortalDataModel.EXPORT_DIR"
		};
	}



    /**
     * Fills only the drop-down items; the combo's text stays with the model binding.
     */
    protected void restoreDefaultSettings()
	{
    	IDialogSettings settings = getDialogSettings();
    	if (settings != null) {
	        String[] oldLocations = settings.getArray("PORTAL_PROJECT_EXPORT_LOCATIONS");

	        if (oldLocations == null) {
	        	// With no saved list the combo keeps the empty item list it was created with.
	        	return;
	        }

	        for (int i=0; i < oldLocations.length; i++) {
	        	if (oldLocations[i] == null)
	        		oldLocations[i] = "";  //$NON-NLS-1$
	        }

	        cboDestination.setItems(oldLocations);
    	}
    }

	public WTPDataModelSynchHelper initializeSynchHelper(WTPOperationDataModel aModel)
	{
		// This type is required: createServerNameComposite casts synchHelper to
		// ImportPortalDataModelSynchHelper to call synchServerComposite.
		return new ImportPortalDataModelSynchHelper(aModel);
	}

    /**
     * Get the data model casted as an ExportPortalDataModel.
     */
	private ExportPortalDataModel getExportPortalDataModel()
	{
        // The constructor accepts only an ExportPortalDataModel, so this cast holds for the model
        // passed there.
        return (ExportPortalDataModel) this.model;
    }

    protected void createProjectNameComposite(Composite parent)
	{
        // project
        Label projectLabel = new Label(parent, SWT.NONE);
        projectLabel.setText(Messages.getString("_UI_ExportDetailsPage.10"));

    	// DROP_DOWN without READ_ONLY lets the user type a project name that is not in the list.
    	cboProject = new Combo(parent, SWT.BORDER | SWT.DROP_DOWN);
        GridData comboData = new GridData(GridData.FILL_HORIZONTAL);
        comboData.widthHint = 305;
        cboProject.setLayoutData(comboData);

        synchHelper.synchCombo(cboProject, "ExportPortalDataModel.PROJECT_NAME", "ExportPortalDataModel.PROJECT_NAME",
        		new Control[] {projectLabel});
	}

    protected void createThemesSkinsCheckComposite(Composite parent)
	{

		// add a checkbox for themesSkinsOnly

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		// Spans the whole row so the checkbox sits alone below the server area.
		gd.horizontalSpan = NUMCOLS;
		themesSkinsOnlyChk = new Button(parent, SWT.CHECK);
		themesSkinsOnlyChk.setLayoutData(gd);
		themesSkinsOnlyChk.setText(Messages.getString("_UI_ExportDetailsPage.11")); //$NON-NLS-1$
		// The checked state is bound to ARTEFACTS_ONLY.
		synchHelper.synchCheckbox(themesSkinsOnlyChk, "ExportPortalDataModel.ARTEFACTS_ONLY", null);
	}

	/**
     * Opens a selection dialog that allows to select the export directory.
     * Can be overridden by subclasses.
     */
    protected void handleBrowseButtonPressed()
	{
    		ExportPortalDataModel model = getExportPortalDataModel();
        DirectoryDialog dialog = new DirectoryDialog(getShell(), SWT.OPEN);
        dialog.setMessage(Messages.getString("_UI_ExportDetailsPage.12"));
        // DirectoryDialog.open returns null when cancelled, and then the model keeps its current
        // value.
        String dir = dialog.open();
        // A cancelled dialog returns null and leaves EXPORT_DIR unchanged.
        if (dir != null)
        	model.setProperty("ExportPortalDataModel.EXPORT_DIR", dir);
        // Runs even after a cancel, so listeners on EXPORT_DIR's valid values are told either way.
        model.notifyValidValuesChange("ExportPortalDataModel.EXPORT_DIR");
    }

    protected IDialogSettings getDialogSettings()
	{
        // The settings store belongs to J2EEUIPlugin, so this page's entry is kept apart only by
        // its PORTAL_PROJECT_EXPORT_LOCATIONS key.
        return J2EEUIPlugin.getDefault().getDialogSettings();
    }


    protected void setupInfopop(Control ctrl) {
        // The help context id joins the plugin id with the exportportalMain suffix.
        WorkbenchHelp.setHelp(ctrl, "com.ibm.etools.portaledit.ui" + ".exportportalMain"); //$NON-NLS-1$ //$NON-NLS-2$
    }

}
