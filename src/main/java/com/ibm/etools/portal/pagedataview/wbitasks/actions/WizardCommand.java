/*
 * Command that, when executed, builds a wizard data model bound to the active HTML edit domain and
 * opens the wizard modally in the active workbench window.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.actions;

import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.portal.pagedataview.wbitasks.wizard.DataModel;
import com.ibm.etools.portal.pagedataview.wbitasks.wizard.Wizard;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.wizard.WizardDialog;

public class WizardCommand extends Command{

	public WizardCommand() {
		super();
	}

	public WizardCommand(String label) {
		super(label);
	}

	public void execute() {
		DataModel dm = new DataModel();
		// The domain is captured before the dialog opens, so the wizard works on the editor that
		// was active when the command ran.
		dm.setHtmlEditDomain(ActionUtil.getActiveHTMLEditDomain());
		Wizard s = new Wizard(dm); 
		WizardDialog d = new WizardDialog( WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), s ) ;
		// Only a wizard finished with OK marks the active model dirty, so cancelling leaves the
		// document's saved state alone; marking is skipped when no model is active.
		if (d.open() == WizardDialog.OK && dm.getHtmlEditDomain().getActiveModel() != null) {
			dm.getHtmlEditDomain().getActiveModel().setDirtyState(true) ;
		}
	}
}
