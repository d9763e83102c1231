// Stand-in for the IDE's new web project action (com.ibm.wtp.web.actions), a host program: the menu
// action that opens the new web project wizard, with its label; the workbench opens the wizard.
package com.ibm.wtp.web.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;

public class NewWebProjectAction extends Action {
	public static final String LABEL = "Web Project"; //$NON-NLS-1$
	protected IWorkbench workbench;

	public NewWebProjectAction() {
		super(LABEL);
	}

	public NewWebProjectAction(IWorkbench workbench, String label, Class[] natureIds, boolean actsOnWorkingSets) {
		super(label);
		this.workbench = workbench;
	}

	public NewWebProjectAction(IWorkbench workbench, String label, boolean actsOnWorkingSets) {
		super(label);
		this.workbench = workbench;
	}
}
