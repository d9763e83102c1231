package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.editmodel.PortalEditModel;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.Parameter;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

// This class implements a wizard page which displays the portlets from
// all the sub-projects in a portal project.
// The user will be able to choose which sub-projects should be
// deployed.  For each sub-project, the portlets are displayed so that the
// user can see exactly which portlets will be deployed on the server.

public class SelectPortletsPage extends WizardPage implements Listener {

	// This private class represents a portlet in a portlet project.

	private class PortletItem {
		/**
		 * Status of a portlet relative to the server. NOTREQUIRED marks portlets that the portlet
		 * project defines but the portal does not reference; they never affect a project's
		 * roll-up.
		 */
		public static final int MISSING     = 0;
		public static final int PRESENT     = 1;
		public static final int NOTREQUIRED = 2;
		public String name;
		public String id;
		public int status;
		/**
		 * Set when the portal actually uses the portlet. Only used portlets that are MISSING gray
		 * out their project.
		 */
		public boolean used = false;
	}

	/**
	 * Column indexes into tblProjects. They must match the order in which createControl adds the
	 * columns.
	 */
	private final int COL_NAME   = 0;
	private final int COL_DEPLOY = 1;
	private final int COL_STATUS = 2;

	/**
	 * Column indexes into tblPortlets, in the order the columns are created.
	 */
	private final int COL_PORTLETNAME   = 0;
	private final int COL_PORTLETSTATUS = 1;

	private IProject project   = null;
	/**
	 * Server-side portlet application UIDs. setServerPortletIds must be called before initPage,
	 * because isOnServer reads this list.
	 */
	private List serverPortletIds = null;

	private Image imgPortletPresent    = null;
	private Image imgPortletMissing    = null;
	private Image imgPortletNotRequired = null;
	private Image imgProjectComplete   = null;
	private Image imgProjectIncomplete = null;
	private Image imgProjectMissing    = null;

	private Text   txtProject;
	private Table  tblProjects;
	private Table  tblPortlets;
	private Button butSelectAll;
	private Button butDeselectAll;
	private Button radOverwriteAll;
	private Button radOverwriteNone;
	private Button radOverwritePrompt;
    private Button radUpdate;
    private Button radDelete;
	
	public SelectPortletsPage() {
		super("Deploy Portal Select Portlets");
		setTitle(Messages.getString("_UI_SelectPortletsPage.1")); //$NON-NLS-1$
		setDescription(
			Messages.getString("_UI_SelectPortletsPage.2")); //$NON-NLS-1$
		UiPlugin plugin = UiPlugin.getDefault();
		// The page owns these images, and dispose releases them.
		imgPortletPresent     = plugin.getImageDescriptor("cview16/portletprs_obj").createImage(); //$NON-NLS-1$
		imgPortletMissing     = plugin.getImageDescriptor("cview16/portletmis_obj").createImage(); //$NON-NLS-1$
		imgPortletNotRequired = plugin.getImageDescriptor("cview16/portletnorqr_obj").createImage(); //$NON-NLS-1$
		imgProjectComplete    = plugin.getImageDescriptor("cview16/projprs_obj").createImage(); //$NON-NLS-1$
		imgProjectIncomplete  = plugin.getImageDescriptor("cview16/projincomp_obj").createImage(); //$NON-NLS-1$
		imgProjectMissing     = plugin.getImageDescriptor("cview16/projmis_obj").createImage(); //$NON-NLS-1$
	}

	/**
	 * Frees the six images created in the constructor. The null checks cover any image that was
	 * never created.
	 */
	public void dispose() {
		if (imgPortletPresent != null) {
			imgPortletPresent.dispose();
		}
		if (imgPortletMissing != null) {
			imgPortletMissing.dispose();
		}
		if (imgPortletNotRequired != null) {
			imgPortletNotRequired.dispose();
		}
		if (imgProjectComplete != null) {
			imgProjectComplete.dispose();
		}
		if (imgProjectIncomplete != null) {
			imgProjectIncomplete.dispose();
		}
		if (imgProjectMissing != null) {
			imgProjectMissing.dispose();
		}
	}
	
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NULL);
		// Three columns: the project table spans two and the button column takes the third.
		composite.setLayout(new GridLayout(3, false));
		
		Label label = new Label(composite, SWT.NULL);
		label.setText(
			Messages.getString("_UI_SelectPortletsPage.3")); //$NON-NLS-1$
		
		txtProject = new Text(composite, SWT.READ_ONLY | SWT.BORDER);
		txtProject.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Fills the third cell of the first row so that the next label starts on a new row.
		label = new Label(composite, SWT.NULL); // placeholder

		label = new Label(composite, SWT.NULL);
		label.setText(
			Messages.getString("_UI_SelectPortletsPage.4")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);
		
		// SWT.CHECK gives each project row the checkbox that getPortletProjects reads.
		tblProjects = 
			new Table(
				composite, 
				SWT.BORDER  | 
				SWT.V_SCROLL | 
				SWT.FULL_SELECTION | 
				SWT.CHECK);
		
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.heightHint = 75;
		tblProjects.setLayoutData(gd);
		
		TableColumn column;

		column = new TableColumn(tblProjects, SWT.NONE);
		column.setText(
			Messages.getString("_UI_SelectPortletsPage.5")); //$NON-NLS-1$
		column.setWidth(140);

		column = new TableColumn(tblProjects, SWT.NONE);
		column.setText(
			Messages.getString("_UI_SelectPortletsPage.6")); //$NON-NLS-1$
		column.setWidth(80);

		column = new TableColumn(tblProjects, SWT.NONE);
		column.setText(
			Messages.getString("_UI_SelectPortletsPage.7")); //$NON-NLS-1$
		column.setWidth(165);
		
		// Table will now show the columns and lines
		tblProjects.setHeaderVisible(true);
		tblProjects.setLinesVisible(true);

		// Nested composite that stacks the Select All and Deselect All buttons in the third
		// column, beside tblProjects.
		composite = new Composite(composite, SWT.NULL);
		composite.setLayout(new GridLayout(1, false));
	
		butSelectAll = new Button(composite, SWT.PUSH);
		butSelectAll.setText(
			Messages.getString("_UI_SelectPortletsPage.8")); //$NON-NLS-1$
		butSelectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		butDeselectAll = new Button(composite, SWT.PUSH);
		butDeselectAll.setText(
			Messages.getString("_UI_SelectPortletsPage.9")); //$NON-NLS-1$
		butDeselectAll.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Back to the outer three-column composite for the rest of the page.
		composite = tblProjects.getParent();
		
		label = new Label(composite, SWT.NULL);
		label.setText(
			Messages.getString("_UI_SelectPortletsPage.10")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 3;
		label.setLayoutData(gd);

		tblPortlets = new Table(composite, SWT.BORDER  | SWT.V_SCROLL | SWT.FULL_SELECTION);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 75;
		tblPortlets.setLayoutData(gd);
		
		column = new TableColumn(tblPortlets, SWT.NONE);
		column.setText(
			Messages.getString("_UI_SelectPortletsPage.11")); //$NON-NLS-1$
		column.setWidth(140);
		
		column = new TableColumn(tblPortlets, SWT.NONE);
		column.setText(
			Messages.getString("_UI_SelectPortletsPage.12")); //$NON-NLS-1$
		column.setWidth(245);
		
		// Table will now show the columns and lines
		tblPortlets.setHeaderVisible(true);
		tblPortlets.setLinesVisible(true);
	
		// Deployment options group
		Group group = new Group(composite, SWT.NULL);
		group.setText(
			Messages.getString("_UI_SelectPortletsPage.13")); //$NON-NLS-1$
		group.setLayout(new GridLayout(2, true));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		
		Composite innerComposite = new Composite(group, SWT.NULL);
		innerComposite.setLayout(new GridLayout(1, false));
		innerComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        
		label = new Label(innerComposite, SWT.NULL);
		label.setText(
			Messages.getString("_UI_SelectPortletsPage.14")); //$NON-NLS-1$
	
		radOverwritePrompt = new Button(innerComposite, SWT.RADIO);
		radOverwritePrompt.setText(
			Messages.getString("_UI_SelectPortletsPage.15")); //$NON-NLS-1$

		radOverwriteAll = new Button(innerComposite, SWT.RADIO);
		radOverwriteAll.setText(
			Messages.getString("_UI_SelectPortletsPage.16")); //$NON-NLS-1$
	
		radOverwriteNone = new Button(innerComposite, SWT.RADIO);
		radOverwriteNone.setText(
			Messages.getString("_UI_SelectPortletsPage.17")); //$NON-NLS-1$
	
		// Default overwrite mode is prompt, which getOverwriteLogic encodes as 0.
		radOverwritePrompt.setSelection(true);


		innerComposite = new Composite(group, SWT.NULL);
		innerComposite.setLayout(new GridLayout(1, false));
		innerComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));

		label = new Label(innerComposite, SWT.NULL);
		label.setText(
			Messages.getString("_UI_SelectPortletsPage.18")); //$NON-NLS-1$
	
		radUpdate = new Button(innerComposite, SWT.RADIO);
		radUpdate.setText(
			Messages.getString("_UI_SelectPortletsPage.19")); //$NON-NLS-1$
	
		radDelete = new Button(innerComposite, SWT.RADIO);
		radDelete.setText(
			Messages.getString("_UI_SelectPortletsPage.20")); //$NON-NLS-1$
		
		// Default is update, which adds nothing to the value from getOverwriteLogic.
		radUpdate.setSelection(true);

		tblProjects.addListener(SWT.Selection, this);
		butSelectAll.addListener(SWT.Selection, this);
		butDeselectAll.addListener(SWT.Selection, this);

		// composite is the outer page composite again, so help and setControl apply to the whole
		// page.
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.portaledit.ui.deployportalPortlets"); //$NON-NLS-1$
		setControl(composite);
	}

	/**
	 * Rebuilds both tables from the portal project. setProject and setServerPortletIds must have
	 * been called first. Calling it again clears and refills tblProjects.
	 */
	public void initPage() {
		
		IProject portalProject = project;
		txtProject.setText(portalProject.getName());
		tblProjects.removeAll();

		// Find all the portlet refs in the portal project.
		// For each one, look at the portlet project which that ref is attached to.
		// For each portlet project, create one item in tblProjects.  Checkbox will be
		// initially checked, but if we find one or more used portlet refs in that
		// project that are NOT on the server, we will gray the project out.

		Object accessKey = this;
		PortalEditModel portalEditModel = null;
		// Read access is held under accessKey and released in the finally block below, even if
		// building the rows throws.
		portalEditModel = PortalEditPlugin.getPortalProjectNature(portalProject).getPortalEditModelForRead(accessKey);

		IProject portletProject;
		IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
		String portletId;
		Iterator iter;

		try {

		IbmPortalTopology ibmPortalTopology = portalEditModel.getIbmPortalTopology();

		Set portletIds = ProjectUtil.getPortletRefList(portalProject);
		for (iter = portletIds.iterator(); iter.hasNext(); ) {

			// The following sequence of code should result in the following variables being filled in:
			// - portletId = The ID of the portlet, e.g. "8F8F8F8F" (String)
			// - portletName = The name of the portlet, from the topology file.
			// - portletProject = The Eclipse IProject that the portlet is in.
			// - projectName  = The name of the portlet project, e.g. "MyPortletProject"

			portletId = (String) iter.next();
			portletProject = ProjectUtil.getPortletProject(portalProject, portletId);

			// Portlet refs with no resolvable project, or with a nameless project, are skipped and
			// get no row.
			if (portletProject == null)
				continue;

			String projectName = portletProject.getName();
			if (projectName == null)
				continue;

			// If table already has an entry with this project name, return that.  otherwise create one
			// and return that.
			TableItem tableItem = null;
			List portletList = null;
			// Rows are keyed by project name in column 0. Each row's data is the List of
			// PortletItem for that project, so several refs to one project share a single row.
			TableItem[] items = tblProjects.getItems();
			for (int k = 0; k < items.length; k++) {

				if (items[k].getText().equals(projectName)) {
					tableItem = items[k];
					portletList = (List) tableItem.getData();
					break;
				}
			}
			if (tableItem == null) {
				tableItem = new TableItem(tblProjects, SWT.NONE);
				tableItem.setText(COL_NAME, projectName);
				portletList = new ArrayList();
				tableItem.setData(portletList);
			}

			// This item represents one portlet in one project
			PortletItem portlet = new PortletItem();
			portlet.name = ModelUtil.getPortletName(ibmPortalTopology, portletId);
			portlet.id   = portletId;
			if (isOnServer(portletId))
				portlet.status = PortletItem.PRESENT;
			else
				portlet.status = PortletItem.MISSING;
			
			// Only used portlets can gray out a project when they are missing from the server.
			if (WpsConfiguratorUtil.checkIfPortletIsUsed(portalEditModel, portletId))
				portlet.used = true;
			
			portletList.add(portlet);
		}

		}
		finally {
			// Released before the roll-up below, which reads only the PortletItem lists already
			// built.
			portalEditModel.releaseAccess(accessKey);
		}

		// Update status of the controls based on what the flags are set to

		boolean someMissing, allMissing, allPresent;
		TableItem[] items = tblProjects.getItems();
		for (int i = 0; i < items.length; i++) {

			// By default check all the projects
			items[i].setChecked(true);

			// Figue out the status of each portlet project.  If any of its used
			// portlets are missing, gray the project out.  If NONE of its constituent
			// portlets are present, set symbol to 'missing'; if ALL of them are
			// present, set symbol to 'complete'.
			List portlets = (List) items[i].getData();
			// Every row holds at least one portlet from the loop above. Example: one PRESENT and
			// one MISSING but unused portlet gives someMissing false, allMissing false and
			// allPresent false, so the row shows as incomplete.
			someMissing = false;
			allMissing  = true;
			allPresent  = true;
			for (int j = 0; j < portlets.size(); j++) {
				PortletItem portlet = (PortletItem) portlets.get(j);
				if (portlet.status == PortletItem.MISSING) { 
					if (portlet.used)
						someMissing = true;
				}
				if (portlet.status != PortletItem.MISSING)
					allMissing = false;
				else
					allPresent = false;
            }
            
            try {
                IProject proj = wsroot.getProject(items[i].getText());
                // The portlet project's own portlet names are read to list the ones the portal
                // does not reference. This runs after the flags are computed, so NOTREQUIRED items
                // do not change them.
                if(proj != null && proj.exists() && proj.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")){
                	IPortletProjectNature pn = (IPortletProjectNature)proj.getNature("com.ibm.etools.portal.tools.PortletProjectNature");
                    
                    String editAccessKey = "com.ibm.etools.portaledit.internal.wizard.deployportlet";
                	PortletEditModel dm = pn.getPortletAppEditModelForRead(editAccessKey);
					String[] pidArray = dm.getPortletNames();
					// The portlet edit model is released as soon as the names have been read.
					dm.releaseAccess(editAccessKey);
                    
                    // Portlets of the project that the portal does not reference are listed as not required
                    for(int j=0;j<pidArray.length;j++){
                    	boolean found = false; 
                        for(int k=0;k<portlets.size();k++){
                        	// Matched by name against the topology name, not by ID. NOTREQUIRED
                        	// items therefore carry an empty id.
                        	if(((PortletItem)portlets.get(k)).name.equals(pidArray[j])){
								found = true;
                        	}                            
                        }
                        if(!found){
							PortletItem item = new PortletItem();
							item.name = pidArray[j];
							item.id = "";
							item.status = PortletItem.NOTREQUIRED;
							portlets.add(item);
                        }
                    }
                }
			} catch (NullPointerException e) {
				UiPlugin.getDefault().log(e);
			} catch (CoreException e) {
				UiPlugin.getDefault().log(e);
			}
            
			if (someMissing) {
				items[i].setGrayed(true);
				items[i].setText(COL_DEPLOY, Messages.getString("_UI_SelectPortletsPage.23")); //$NON-NLS-1$
			}
			else {
				items[i].setText(COL_DEPLOY, Messages.getString("_UI_SelectPortletsPage.27")); //$NON-NLS-1$
			}

			// allMissing is tested first. A project where every portlet is missing shows as
			// missing even though allPresent is false.
			if (allMissing) {
				items[i].setText(COL_STATUS, Messages.getString("_UI_SelectPortletsPage.24")); //$NON-NLS-1$
				items[i].setImage(imgProjectMissing);
			}
			else if (allPresent) {
				items[i].setText(COL_STATUS, Messages.getString("_UI_SelectPortletsPage.26")); //$NON-NLS-1$
				items[i].setImage(imgProjectComplete);
			}
			else {
				items[i].setText(COL_STATUS, Messages.getString("_UI_SelectPortletsPage.25")); //$NON-NLS-1$
				items[i].setImage(imgProjectIncomplete);
			}
		}
		
		// Now show the portlets corresponding to the selected project (if any)
		if (tblProjects.getItemCount() > 0)
			tblProjects.setSelection(0);

		showPortlets();
		updateDeployOptionsEnablement();
		validatePage();		
	}
 
	// Check if a particular portlet (a piece of IBM Portal topology) is in the list of Portlet Ids (the server side list)
	// of the server.
	private boolean isOnServer(String portletId) {
		Object portletAppUid = null;	
		ApplicationElement applicationElement = ProjectUtil.getApplicationElement(project, portletId);
		if (applicationElement == null) {
			return false;
		}
		for (Iterator it = applicationElement.getParameter().iterator(); it.hasNext(); ) {
			Parameter param = (Parameter) it.next();
			if (param.getName().equals("portlet-app-uid")) {
				EList uidList = param.getValue();
				if (uidList != null && uidList.size() > 0) {
					portletAppUid = uidList.get(0);
                    return serverPortletIds.contains(portletAppUid);
				}
				else {
					return false;
				}
			}
		}
		return false;
	}

	// Check whether the contents of the page are valid.  If they are, enable
	// the user to click Finish.

	private boolean validatePage() {
		// The page is always complete, because no condition here can block Finish.
		setError(null);
		return true;	
	}

	private void setError(String msg) {
		setErrorMessage(msg);
		setPageComplete(msg == null);	
	}

	// Catch the event where the user selects a different Project                 

	public void handleEvent(Event event) {
		if (event.widget == tblProjects) {

            showPortlets();
            if (event.item instanceof TableItem) {
                TableItem selItem = (TableItem)event.item;
                // A grayed row cannot be left unchecked: clicking it checks it again.
                if (selItem.getGrayed())
                    selItem.setChecked(true);
            }
            updateDeployOptionsEnablement();
			return;
		}
		else if (event.widget == butSelectAll) {
			TableItem[] items = tblProjects.getItems();
			for (int i = 0; i < items.length; i++)
				if (!items[i].getGrayed())
					items[i].setChecked(true);
            updateDeployOptionsEnablement();
			return;
		}
		else if (event.widget == butDeselectAll) {
			TableItem[] items = tblProjects.getItems();
			for (int i = 0; i < items.length; i++)
				if (!items[i].getGrayed())
					items[i].setChecked(false);
            updateDeployOptionsEnablement();
			return;
		}

	}

	// When the user changes the selection of Projects, we must update the view to
	// show the portlets in the project that is selected.

	private void showPortlets() {
		tblPortlets.removeAll();
		// Portlets are shown only when exactly one project is selected. Otherwise the portlet
		// table is left empty.
		if (tblProjects.getSelectionCount() != 1)
			return;
		TableItem project = tblProjects.getSelection()[0];
		List portlets = (List) project.getData();
		for (Iterator it = portlets.iterator(); it.hasNext(); ) {
			PortletItem portlet = (PortletItem) it.next();
			TableItem view = new TableItem(tblPortlets, SWT.NONE);
			view.setText(COL_PORTLETNAME, portlet.name);
			if (portlet.status == PortletItem.PRESENT) {
				view.setText(COL_PORTLETSTATUS, Messages.getString("_UI_SelectPortletsPage.28")); //$NON-NLS-1$
				view.setImage(imgPortletPresent);
			}
			else if (portlet.status == PortletItem.MISSING) {
				view.setText(COL_PORTLETSTATUS, Messages.getString("_UI_SelectPortletsPage.29")); //$NON-NLS-1$
				view.setImage(imgPortletMissing);
			}
			else if (portlet.status == PortletItem.NOTREQUIRED) {
				view.setText(COL_PORTLETSTATUS, Messages.getString("_UI_SelectPortletsPage.30")); //$NON-NLS-1$
				view.setImage(imgPortletNotRequired);
			}
			else {
				view.setText(COL_PORTLETSTATUS, Messages.getString("_UI_SelectPortletsPage.31")); //$NON-NLS-1$
			}
		}
	}

	private void updateDeployOptionsEnablement(){
		// The deployment options are enabled only while at least one project is checked.
		boolean enabled = false;
		TableItem items[] = tblProjects.getItems();
		for(int i=0;i<items.length;i++){
			if(items[i].getChecked()){
				enabled = true;
				break;
			}
		}
		radDelete.setEnabled(enabled);
		radUpdate.setEnabled(enabled);

		radOverwriteAll.setEnabled(enabled);
		radOverwriteNone.setEnabled(enabled);
		radOverwritePrompt.setEnabled(enabled);
	}
	
	// Return a list of the portlet projects that are currently selected
	public List getPortletProjects() {

		List projects = new ArrayList();
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		TableItem[] items = tblProjects.getItems();
		for (int i = 0; i < items.length; i++) {
			// Checked rows include grayed ones. Names that no longer resolve to an existing
			// workspace project are dropped.
			if (items[i].getChecked()) {
				IProject proj = root.getProject(items[i].getText());
				if (proj != null && proj.exists())
					projects.add(proj);
			}
		}
		return projects;
	}
	
	// Overwrite mode in the low bits (0 prompt, 1 all, 2 none), 4 = delete undeployed
	public int getOverwriteLogic(){
		// Example: "overwrite none" with "delete" gives 2 | 4 = 6, and prompt with update gives 0.
		// With no radio selected, that part adds 0.
		int mode = 0;
		if(radOverwritePrompt.getSelection())
			mode |= 0;
		else if(radOverwriteAll.getSelection())
			mode |= 1;
		else if(radOverwriteNone.getSelection())
			mode |= 2;
		if(radUpdate.getSelection())
			mode = mode | 0;
		else if(radDelete.getSelection())
			mode = mode | 4;
		return mode;
	}
	
	public void setProject(IProject project) {
		this.project = project;
	}
	public void setServerPortletIds(List portletIds) {
		this.serverPortletIds = portletIds;
	}
}
