/*
 * Shows the selected portlet project's name and its portlets, and collects how a deployment treats
 * portlets that already exist on the server. initPage fills the controls; it runs once from
 * createControl and again whenever the server page hands over a new project through setProject. So
 * the project must be set and the controls created before it runs. validatePage gates completion
 * on the project nature and a non-empty table. getOverwriteLogic turns the checkbox and radio
 * buttons into the bit flags the deploy wizard passes on.
 */
package com.ibm.etools.portaledit.internal.wizard.portlet;

import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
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

public class ShowPortletsPage extends WizardPage implements Listener {
	/**
	 * Index of the table's only column.
	 */
	private final int COL_NAME = 0; // index of name column

	private IProject project;

	private Text txtProject = null;
	private Table tblPortlets = null;
	/**
	 * Icon shared by all current table rows, kept so it can be disposed when the table is refilled
	 * or the page is disposed.
	 */
	private Image tableImg = null;

	private Button chkOverwrite = null;
	private Button radUpdate = null;
	private Button radDelete = null;

	public ShowPortletsPage(IProject p) {
		super("Deploy Portlet Show Portlets"); //$NON-NLS-1$
		setTitle(Messages.getString("_UI_ShowPortletsPage.1")); //$NON-NLS-1$
		setDescription(Messages.getString("_UI_ShowPortletsPage.2")); //$NON-NLS-1$

		this.project = p;
	}

	public void createControl(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setLayout(new GridLayout(2, false));

		Label lblProject = new Label(panel, SWT.NONE);
		lblProject.setText(Messages.getString("_UI_ShowPortletsPage.3")); //$NON-NLS-1$
		txtProject = new Text(panel, SWT.READ_ONLY | SWT.BORDER);
		txtProject.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		Label lblPortlets = new Label(panel, SWT.NONE);
		lblPortlets.setText(Messages.getString("_UI_ShowPortletsPage.4")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		lblPortlets.setLayoutData(gd);
		tblPortlets = new Table(panel, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.heightHint = 100;
		gd.horizontalSpan = 2;
		tblPortlets.setLayoutData(gd);
		tblPortlets.setHeaderVisible(true);

		TableColumn tcol = new TableColumn(tblPortlets, SWT.NONE);
		tcol.setText(Messages.getString("_UI_ShowPortletsPage.5")); //$NON-NLS-1$
		tcol.setWidth(200);

		Group grpOverwrite = new Group(panel, SWT.NONE);
		grpOverwrite.setText(Messages.getString("_UI_ShowPortletsPage.6")); //$NON-NLS-1$
		grpOverwrite.setLayout(new GridLayout(2, true));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		grpOverwrite.setLayoutData(gd);

		chkOverwrite = new Button(grpOverwrite, SWT.CHECK);
		chkOverwrite.setText(Messages.getString("_UI_ShowPortletsPage.7")); //$NON-NLS-1$
		chkOverwrite.setSelection(false);
		gd = new GridData();
		gd.horizontalSpan = 2;
		chkOverwrite.setLayoutData(gd);

		Label lblOnConflict = new Label(grpOverwrite, SWT.NONE);
		lblOnConflict.setText(Messages.getString("_UI_ShowPortletsPage.8")); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		lblOnConflict.setLayoutData(gd);

		radUpdate = new Button(grpOverwrite, SWT.RADIO);
		radUpdate.setText(Messages.getString("_UI_ShowPortletsPage.9")); //$NON-NLS-1$
		radDelete = new Button(grpOverwrite, SWT.RADIO);
		radDelete.setText(Messages.getString("_UI_ShowPortletsPage.10")); //$NON-NLS-1$
		// Update and delete are radio buttons in the same group, so selecting one clears the
		// other.
		radUpdate.setSelection(true); // with this, the default is determined

		// add help id
		WorkbenchHelp.setHelp(panel, "com.ibm.etools.portaledit.ui.deployportletPortlets"); //$NON-NLS-1$

		setControl(panel);

		// now that the controls are set up, initiate the page content
		initPage();
	}

	public void initPage() {
		txtProject.setText(project.getName());

		Image portletImg = null;
		try {
			// A missing image descriptor throws NullPointerException here; it is logged and the
			// rows are added without an icon.
			portletImg = UiPlugin.getDefault().getImageDescriptor("obj16/portlet_pal").createImage(); //$NON-NLS-1$
		} catch (NullPointerException ne) {
			UiPlugin.getDefault().log(ne);
		}

		IPortletProjectNature nature = null;
		try {
			if (project.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) //$NON-NLS-1$
				nature = (IPortletProjectNature) project.getNature("com.ibm.etools.portal.tools.PortletProjectNature"); //$NON-NLS-1$
		} catch (CoreException e) {
			// A failed nature lookup is treated like a project without the nature, so the table
			// stays empty.
			nature = null;
		}
		tblPortlets.removeAll();
		if (nature != null) {
			String editModelHandle = "com.ibm.etools.portaledit.internal.wizard.deployportlet"; //$NON-NLS-1$

			PortletEditModel editModel = nature.getPortletAppEditModelForRead(editModelHandle);
			String[] portletNames = null;
			try {
				portletNames = editModel.getPortletNames();
			} finally {
				// Released in finally so the read access ends even if getPortletNames throws.
				editModel.releaseAccess(editModelHandle);
			}
			if (portletNames != null) {
				for (int i = 0; i < portletNames.length; i++) {
					TableItem item = new TableItem(tblPortlets, 0);
					item.setText(COL_NAME, portletNames[i]);
					if (portletImg != null)
						item.setImage(portletImg);
				}
			}
		}
		// The previous icon is disposed only after removeAll has dropped the old rows, and the new
		// one takes its place, so one image is held at a time.
		if (tableImg != null)
			tableImg.dispose();
		tableImg = portletImg;
		// Runs after the table is filled, since an empty table makes the page incomplete.
		validatePage();
	}

	private boolean validatePage() {
		try {
			if (!project.hasNature("com.ibm.etools.portal.tools.PortletProjectNature")) { //$NON-NLS-1$
				setError(Messages.getString("_UI_ShowPortletsPage.13")); //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			setError(Messages.getString("_UI_ShowPortletsPage.14")); //$NON-NLS-1$
			return false;
		}

		// The rows come from the last initPage run, so this reflects the last project loaded.
		if (tblPortlets.getItemCount() == 0) {
			setError(Messages.getString("_UI_ShowPortletsPage.15")); //$NON-NLS-1$
			return false;
		}

		setError(null);
		return true;
	}

	private void setError(String msg) {
		setErrorMessage(msg);
		setPageComplete(msg == null);
	}

	public void handleEvent(Event event) {
		// do nothing
	}

	/**
	 * Releases the last icon created by initPage.
	 */
	public void dispose() {
		if (tableImg != null)
			tableImg.dispose();
		super.dispose();
	}

	/**
	 * @param p
	 *            project to set
	 */
	public void setProject(IProject p) {
		// Only stores the project; the table changes the next time initPage runs.
		project = p;
	}

	/**
	 * Returns the overwrite logic, to be used when DeployPortletOperation is
	 * created
	 * 
	 * @return bit 1 set if existing portlets are overwritten, bit 4 set if
	 *         they are deleted instead of updated
	 */
	public int getOverwriteLogic() {
		// Bit 1 follows the overwrite checkbox and bit 4 the delete radio, independently: checked
		// with delete gives 5, unchecked with delete gives 4, and checked with update gives 1.
		int logic = 0;

		if (chkOverwrite.getSelection())
			logic |= 1;
		else
			logic |= 0;

		if (radDelete.getSelection())
			logic |= 4;
		else
			logic |= 0;

		return logic;
	}
}
