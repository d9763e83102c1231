/*
 * View action delegate that opens the New Theme wizard in a dialog on the active shell. The wizard
 * is initialised with the structured selection that selectionChanged last recorded, so any
 * selection of another kind reaches it as null.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.wizard.theme.NewThemeWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/** 
 * 
 * Action class for launching the New Theme wizard.
 */
public class NewThemeAction implements IViewActionDelegate {
		
	/**
	 * Latest structured selection, or null; read by run when it initialises the wizard.
	 */
	IStructuredSelection sel = null;

	public void init(IViewPart view) {
	}

	public void run(IAction action) {
		NewThemeWizard wizard = new NewThemeWizard();
		// A null workbench is passed alongside the selection.
		wizard.init(null,sel);
		WizardDialog dialog = new WizardDialog(Display.getDefault().getActiveShell(),wizard);
		dialog.open();		
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		// Any selection that is not structured resets the field to null.
		if(selection instanceof IStructuredSelection)
			sel = (IStructuredSelection)selection;
		else
			sel = null;	
	}

}
