/*
 * Window action that opens the content spot creation wizard in a modal dialog, seeded with the
 * workbench and the most recent selection. init must run before run, since run takes the shell and
 * workbench from the stored window.
 */
package com.ibm.wcm.resource.wizards.plugin;

import com.ibm.wcm.resource.wizards.contentspot.NewContentSpotCreationWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class ContentSpotActionDelegate implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow workbenchWindow;
	private ISelection selection;
	

	/**
	 * @see IWorkbenchWindowActionDelegate#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		workbenchWindow = window;
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
	
		Shell shell = workbenchWindow.getShell();	
		NewContentSpotCreationWizard wizard = new NewContentSpotCreationWizard();
		IStructuredSelection ss = null;
		// Any selection that is not structured, or no selection at all, reaches the wizard as
		// null.
		if (selection instanceof IStructuredSelection) {
			ss = (IStructuredSelection) selection;
		} 
		wizard.init(workbenchWindow.getWorkbench(), ss);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// Blocking makes open return only after the wizard is finished or cancelled.
		dialog.setBlockOnOpen(true);
		dialog.open();
		
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection sel) {
		this.selection = sel;
	}

}
