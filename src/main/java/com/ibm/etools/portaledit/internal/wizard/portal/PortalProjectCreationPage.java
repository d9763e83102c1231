/*
 * Wizard page for creating a portal project, built on the J2EE module creation page. Its title and
 * description depend on whether the model is an empty project. The portal version group goes ahead
 * of the inherited advanced controls and the EAR group after them. The top-level composite gets a
 * help context, and getValidationPropertyNames lists the eight model properties to validate,
 * including the portlets EAR name bound by the EAR group.
 */
package com.ibm.etools.portaledit.internal.wizard.portal;

import com.ibm.etools.portaledit.internal.project.PortalProjectCreationDataModel;
import com.ibm.wtp.j2ee.ui.wizard.J2EEModuleCreationPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;

public class PortalProjectCreationPage extends J2EEModuleCreationPage {

	protected PortalVersionGroup portalVersionGroup = null;
	protected PortalEarGroup portalEarGroup = null;

	public PortalProjectCreationPage(PortalProjectCreationDataModel dataModel, String pageName) {
		super(dataModel, pageName);
		if (!dataModel.isEmptyProject()) {
			setTitle(Messages.getString("_UI_PortalProjectCreationPage.0")); //$NON-NLS-1$
			setDescription(Messages.getString("_UI_PortalProjectCreationPage.1")); //$NON-NLS-1$
		} else {
			setTitle(Messages.getString("_UI_PortalProjectCreationPage.2")); //$NON-NLS-1$
			setDescription(Messages.getString("_UI_PortalProjectCreationPage.3")); //$NON-NLS-1$
		}
	}

	/**
	 * Adding the version group before calling super puts its controls ahead of the inherited
	 * advanced controls in the parent.
	 */
	protected Composite createAdvancedComposite(Composite parent) {
		addPortalVersionGroup(parent);
		return super.createAdvancedComposite(parent);
	}

	protected void addToAdvancedComposite(Composite parent) {
		super.addToAdvancedComposite(parent);
		// PortalEarGroup adds nothing unless this parent uses a GridLayout with at least three
		// columns.
		createPortalEarGroup(parent);
	}

	protected void createPortalEarGroup(Composite parent) {
		// The cast needs getModel to return the portal model handed to the constructor.
		portalEarGroup = new PortalEarGroup(parent, (PortalProjectCreationDataModel) getModel());
	}

	protected void addPortalVersionGroup(Composite parent) {
		// SWT.NONE fills the nColumns parameter, which the PortalVersionGroup constructor does not
		// read.
		portalVersionGroup = new PortalVersionGroup(parent, SWT.NONE, (PortalProjectCreationDataModel) getModel());
	}

	protected String getVersionLabel() {
		return Messages.getString("_UI_PortalProjectCreationPage.5"); //$NON-NLS-1$
	}

	protected String[] getValidationPropertyNames() {
		String[] names = new String[8];
		names[0] = "EditModelOperationDataModel.PROJECT_NAME";
		names[1] = "ProjectCreationDataModel.PROJECT_LOCATION";
		names[2] = "J2EEModuleCreationDataModel.J2EE_MODULE_VERSION";
		names[3] = "WTPOperationDataModel.NESTED_MODEL_VALIDATION_HOOK";
		names[4] = "J2EEModuleCreationDataModel.EAR_PROJECT_NAME";
		names[5] = "J2EEModuleCreationDataModel.EAR_CREATE";
		names[6] = "AddWebModuleToEARDataModel.CONTEXT_ROOT";
		// The portlets EAR property is listed so that changes made through the EAR group's second
		// combo are validated too.
		names[7] = "PortalProjectCreationDataModel.PORTLETS_EAR_PROJECT_NAME";
		return names;
	}

	/**
	 * Creates the top level composite for this page. 
	 */
	protected Composite createTopLevelComposite(Composite parent) {
		Composite composite = super.createTopLevelComposite(parent);
		// The help context is attached once super has created the composite.
		setupInfopop(composite);
		return composite;
	}

	/**
	 * Initialize the infopops and set up help listeners
	 */
	protected void setupInfopop(Control topLevel) {
		WorkbenchHelp.setHelp(topLevel, "com.ibm.etools.portaledit.ui.portalwizMain");
	}

}
