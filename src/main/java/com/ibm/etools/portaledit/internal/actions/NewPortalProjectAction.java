/*
 * Project creation action built on NewWebProjectAction that opens CreatePortalProjectWizard
 * through its createWizard override. Each of the three constructors sets the same portal project
 * menu image after calling the matching superclass constructor. The no-argument constructor also
 * sets the inherited LABEL as the action text.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.wizard.portal.CreatePortalProjectWizard;
import com.ibm.etools.portaledit.ui.UiPlugin;
import com.ibm.wtp.web.actions.NewWebProjectAction;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IWorkbench;

/**
 * Action to create the new portal web project
 *
 */
public class NewPortalProjectAction extends NewWebProjectAction {

	/**
	 * Constructor
	 * 
	 */
	public NewPortalProjectAction() {
		super();
		// LABEL is inherited from NewWebProjectAction; the other constructors take their label
		// from the caller instead.
		setText(LABEL);	
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu")); //$NON-NLS-1$
	}
	
	public NewPortalProjectAction(IWorkbench workbench, String label, Class[] natureIds, boolean actsOnWorkingSets) {
		super(workbench, label, natureIds, actsOnWorkingSets);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu")); //$NON-NLS-1$
	}
	
	public NewPortalProjectAction(IWorkbench workbench, String label, boolean actsOnWorkingSets) {
		super(workbench, label, actsOnWorkingSets);
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("ctool16/newportalproj_menu")); //$NON-NLS-1$
	}

	/*
	 * @see NewWebProjectAction#createWizard()
	 */
	protected Wizard createWizard() {
		// A new wizard instance is created on each call, so no wizard state carries over between
		// runs.
		return new CreatePortalProjectWizard();
	}
}
