/*
 * Workbench action that opens the portal project import wizard. Each constructor passes its
 * arguments to the inherited wizard action and attaches the same menu image, and the inherited
 * action gets its wizard from createWizard.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.wizard.portal.ImportPortalProjectWizard;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.j2ee.ui.actions.AbstractOpenWizardWorkbenchAction;

import org.eclipse.jface.viewers.StructuredSelection;

public class ImportPortalProjectAction extends AbstractOpenWizardWorkbenchAction {

	public ImportPortalProjectAction() {
		super();
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu")); //$NON-NLS-1$
	}

	public ImportPortalProjectAction(org.eclipse.ui.IWorkbench workbench, String label, Class[] supportedProjects, boolean isStatic) {
		super(workbench, label, supportedProjects, isStatic);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu")); //$NON-NLS-1$
	}	

	public ImportPortalProjectAction(org.eclipse.ui.IWorkbench workbench, String label, boolean isStatic) {
		super(workbench, label, isStatic);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/impportalproj_menu")); //$NON-NLS-1$
	}	

	/**
	 * Builds a new wizard on each call. It is initialised with the plug-in's workbench and an
	 * empty selection, so it starts with no preselected resource, and it is given the plug-in's
	 * dialog settings.
	 */
	protected org.eclipse.jface.wizard.Wizard createWizard() {
		ImportPortalProjectWizard wizard = new ImportPortalProjectWizard();
		UiPlugin uiPlugin = UiPlugin.getDefault();
		wizard.init(uiPlugin.getWorkbench(), StructuredSelection.EMPTY);
		wizard.setDialogSettings(uiPlugin.getDialogSettings());
		return wizard;
	}

}
