/*
 * Editor action that starts the message insertion wizard. When run, it checks that the active page
 * in the HTML editor is a supported JSF portlet page type. If the page is not supported, it shows
 * an error dialog and yields no command; otherwise it returns a WizardCommand that opens the
 * wizard.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.actions;

import com.ibm.etools.portal.pagedataview.JSFOnWPS51PlusPortletPageTypeInspector;
import com.ibm.etools.portal.pagedataview.wbitasks.ResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.UIResourceHandler;
import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.webedit.common.actions.CommandAction;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.sse.model.xml.document.XMLModel;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.dialogs.ErrorDialog;

public class InsertWBITaskMessageAction extends CommandAction {

	/**
	 * Constructor for InsertWBITaskMessageAction.
	 */
	public InsertWBITaskMessageAction() {
		// Registers under id portal.wbiMessageInsert with a localized label and the elcl16/bus_msg
		// icon from the plug-in's icons folder; the last two arguments are passed as null.
		super("portal.wbiMessageInsert", 
				UIResourceHandler.getString("InsertWBITaskMessageAction.actionText"), 
				WBITasksPlugin.getDefault().getImageDescriptor("elcl16/bus_msg"),
				null,null);
	}

	protected Command getCommandForExec() {
		
		// Without an active model the page-type check is skipped and a wizard command is still
		// returned.
		XMLModel m  = ActionUtil.getActiveHTMLEditDomain().getActiveModel() ;
		if (m != null)
			if (!JSFOnWPS51PlusPortletPageTypeInspector.isValidPageType(m.getDocument())) {
				// The status attached to the dialog uses the error title string as its message.
				Status status= new Status(
					IStatus.ERROR,
					WBITasksPlugin.getPluginId(), 
					0, 
					ResourceHandler.getString("InsertAction.error_title"), 
					new RuntimeException());

				ErrorDialog.openError(
					WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(),
					ResourceHandler.getString("InsertAction.error_title"),
					ResourceHandler.getString("InsertAction.error_msg"),
					status);
					// Returning null after the dialog means no command runs for an unsupported
					// page.
					return null ;
			}

		return new WizardCommand() ;
	}
	
	/**
	 * No command is supplied for update; a command is built only for execution.
	 */
	protected Command getCommandForUpdate() {
		return null;
	}

}
