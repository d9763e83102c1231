/*
 * A wizard page that acts as its own AbstractSelectWidgetContainer: createTopLevelComposite stacks
 * an info label above a select widget built from this page. The portal version in the model, cast
 * to PortalProjectCreationDataModel, drives the sample locator lookups for the WAR path and the
 * selected item's resource root. Visibility changes are forwarded to the widget, and a help
 * context is attached when an infopop ID was set beforehand.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardPage;

import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.help.WorkbenchHelp;

public abstract class AbstractSelectionPage  extends WTPWizardPage implements AbstractSelectWidgetContainer{
	private AbstractSelectWidget selectTheme;

	public AbstractSelectionPage(PortalProjectCreationDataModel model, String pageName) {
		super(model, pageName);
	}


	protected String infoPopID = null;
	protected Label lblInfo = null;

	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());
		initializeDialogUnits(parent);

		GridLayout gridLayout = new GridLayout();
		composite.setLayout(gridLayout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);

		lblInfo = new Label(composite, SWT.WRAP);

		// AbstractSelectWidget is abstract, so an empty anonymous subclass is needed to
		// instantiate it.
		selectTheme = new AbstractSelectWidget(this) {


		};


		selectTheme.createControls(composite);

		setErrorMessage(null);
		setMessage(null);
		setControl(composite);

		// Reads infoPopID now, so setInfoPopID must be called before this method for the help to
		// attach.
		setupInfopop(composite);

		return composite;
	}

	public IPath getWarPath() {
		return PortalEditPlugin.getDefault().getSampleLocator().getWarPath(((PortalProjectCreationDataModel)model).getPortalVersion());
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);

		selectTheme.setVisible(visible);
	}


	protected void refreshTable() {
		selectTheme.refreshTable();
	}

	String getResourceLocation() {
		// Maps the selected item's unique name to its resource root for the model's portal
		// version.
		String uniqueName = selectTheme.getSelection();

		return PortalEditPlugin.getDefault().getSampleLocator().getResourceRoot(((PortalProjectCreationDataModel)model).getPortalVersion(), uniqueName);
	}

	String getUniqueName() {
		return selectTheme.getSelection();
	}

	public String getInfoPopID() {
		return infoPopID;
	}
	public void setInfoPopID(String id) {
		infoPopID = id;
	}
	protected void setupInfopop(Control c) {
		String id = getInfoPopID();
		if (id != null)
			WorkbenchHelp.setHelp(c, id);
	}

	protected void setInfoLabel(String labelText) {
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalIndent = 10;
		// lblInfo is created in createTopLevelComposite, so this must run after it.
		lblInfo.setText(labelText);
		lblInfo.setLayoutData(gd);
	}



}
