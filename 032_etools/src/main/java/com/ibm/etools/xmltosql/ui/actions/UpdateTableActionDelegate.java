/*
 * Keeps the latest workbench selection and, when the action runs, opens the XML to SQL wizard in a
 * modal dialog for the first selected element if that element is a file. The action runs from the
 * stored selection, so selectionChanged must have delivered one first. update stores the file in a
 * field that the workspace operation reads when it builds the wizard.
 */
package com.ibm.etools.xmltosql.ui.actions;

import com.ibm.etools.xmltosql.ui.wizards.XMLToSQLWizard;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Action delegate that opens the XML to SQL wizard for the selected file.
 */
public class UpdateTableActionDelegate implements IActionDelegate {
public static final String copyright="(c) Copyright IBM Corporation 2000, 2002.";

	
	private ISelection currentSelection;
	
	IFile ifile;
	
	public UpdateTableActionDelegate() {
		super();
	}

	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		Object obj = null;
		// An empty or unstructured selection leaves obj null, so the instanceof test below skips
		// the wizard.
		if (!currentSelection.isEmpty() && currentSelection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection) currentSelection;
			obj = sel.getFirstElement();
		}
		if (obj instanceof IFile) {
			IFile file = (IFile) obj;
			update(file);
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		currentSelection = selection;
	}
	public void update(IFile file){
		// The anonymous operation reads this field, not the parameter, so it must be set before
		// the operation runs.
		ifile = file;
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor iProgressMonitor) throws CoreException {
				XMLToSQLWizard wizard = new XMLToSQLWizard(ifile);
				WizardDialog wizardDialog = new WizardDialog(Display.getDefault().getActiveShell(),wizard);
				wizardDialog.open();
			}
		};
		try {
			// A null monitor is passed; any exception from the operation, including one raised
			// while the dialog is open, is printed and not rethrown.
			operation.run(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
