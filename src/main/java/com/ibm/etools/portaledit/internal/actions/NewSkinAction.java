/*
 * View action delegate that records the latest structured selection and opens the New Skin wizard
 * in a modal dialog on the active shell. The wizard is initialised with that selection, so
 * selectionChanged supplies the state that run later uses.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.wizard.skin.NewSkinWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;

/**
 * Action class for launching the New Skin wizard.
 */
public class NewSkinAction implements IViewActionDelegate{

	/**
	 * The last structured selection, or null when the latest selection was of another kind; it is
	 * passed to the wizard as is.
	 */
	IStructuredSelection sel = null;

	public NewSkinAction(){
		super();
	}

	public void init(IViewPart view){
	}
	public void run(IAction action) {
		NewSkinWizard wizard = new NewSkinWizard();
		// The workbench argument is null; only the selection is supplied.
		wizard.init(null, sel);
		WizardDialog wizarddialog = new WizardDialog(Display.getDefault().getActiveShell(), wizard );
		wizarddialog.open();
	}
	public void selectionChanged(IAction action, ISelection selection) {
		// A selection that is not structured clears the stored value instead of keeping the
		// previous one.
		if(selection instanceof IStructuredSelection)
			sel = (IStructuredSelection)selection;
		else
			sel = null;
	}
}
