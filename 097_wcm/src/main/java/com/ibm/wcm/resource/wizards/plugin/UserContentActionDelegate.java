package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.NewResourceWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Launches the new resource wizard.
 */
public class UserContentActionDelegate implements IWorkbenchWindowActionDelegate  {

	/**
	 * Set by init and used by run to get the shell and workbench.
	 */
	private IWorkbenchWindow workbenchWindow;
	
	/**
	 * Stores the workbench window used by <code>run()</code> to open the wizard.
	 * 
	 * @see org.eclipse.ui.IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init( IWorkbenchWindow window )  {
		this.workbenchWindow = window;
	}

	public void dispose() {}

	private IFile file = null;
	private ISelection selection;
	
	/**
	 * Opens the new resource wizard on the current selection.
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		Shell shell = workbenchWindow.getShell();
	
		NewResourceWizard wizard = new NewResourceWizard(); 
	
		IStructuredSelection structuredSelection = null;
		// A non-structured selection reaches the wizard as null.
		if (selection instanceof IStructuredSelection) {
			structuredSelection = (IStructuredSelection) selection;
		}
    	
		wizard.init(workbenchWindow.getWorkbench(), structuredSelection);
    	
    	WizardDialog wizardDialog = new WizardDialog(shell, wizard);
		// open() returns only after the wizard dialog closes.
		wizardDialog.setBlockOnOpen(true);                
 		wizardDialog.open();
	}
	
	
	/**
	 * Saves the selection for the run() method to use.
	 * 
	 * @see  org.eclipse.ui.IActionDelegate#selectionChanged(IAction,ISelection)
	 */
	public void selectionChanged(IAction iAction, ISelection iSelection) {
		// Stays null until the first selection change, in which case run passes a null selection
		// to the wizard.
		selection = iSelection;
	}
 
}
