/*
 * Opens the portal deployment wizard from a view action. The workbench calls selectionChanged to
 * record the current selection. run later saves all dirty editors and passes that stored selection
 * unchanged to the wizard. init does nothing, so the selection stays null until the first
 * selectionChanged call.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.wizard.portal.DeployPortalProjectWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;

/**
 * Action to deploy a portal project.
 */
public class DeployPortalProjectActionDelegate implements IViewActionDelegate {

    /**
     * Last selection reported by the workbench; it is null before the first selectionChanged call
     * and is handed to the wizard as is.
     */
    private ISelection selection;

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IViewActionDelegate#init(org.eclipse.ui.IViewPart)
     */
    public void init(IViewPart view) {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(final IAction action) {
        // saveAllEditors(true) asks the user before saving; false means the save was cancelled, so
        // the wizard is not opened.
        if (!PlatformUI.getWorkbench().saveAllEditors(true))
            return;
        DeployPortalProjectWizard wizard = new DeployPortalProjectWizard(selection);
        // The dialog is parented to the active shell of the default display.
        new WizardDialog(Display.getDefault().getActiveShell(), wizard).open();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
     *      org.eclipse.jface.viewers.ISelection)
     */
    public void selectionChanged(IAction action, ISelection sel) {
        this.selection = sel;
    }

}
