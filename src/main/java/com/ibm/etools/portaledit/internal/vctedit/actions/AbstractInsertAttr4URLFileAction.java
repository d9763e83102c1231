package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.commands.InsertAttrCommand;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsURLFileDialog;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.text.MessageFormat;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * AbstractInsertAttr4URLFileAction - base class for insert action for attribute
 * whose value is a URL of a selected file.
 */
public abstract class AbstractInsertAttr4URLFileAction extends AbstractInsertAttrAction {

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttr4URLFileAction(String id, String text) {
		super(id, text);
	}

	/**
	 * @see AbstractInsertAction#getCommandForExec
	 * A dialog capable of creating new file will be shown for user to select the file link.
	 * And the source changed will be applied later on after completing of command execution.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}
		
		// create dialog for user to select a file from which a URL will be created
		String dialogTitle = MessageFormat.format(Messages.getString("_UI_AbstractInsertAttr4URLFileAction.0"),new String[]{wpsAttrName}); //$NON-NLS-1$
		// The domain must be non-null here, because getImportTargetLocation does not check for
		// null. Tag and attribute names go to the dialog as context.
		WpsURLFileDialog dialog = new WpsURLFileDialog(	domain.getDialogParent(), 
														ActionUtil.getProject(domain), dialogTitle, 
														ActionUtil.getImportTargetLocation(domain),
														wpsTagName, 
														wpsAttrName);
		if (dialog.open() == Window.CANCEL) {
			return null;
		}
		
		// create command and apply dialog settings
		InsertAttrCommand command = (InsertAttrCommand)createInsertAttrCommand();
		// The value is set as plain text from the chosen file, with no node factory, unlike the
		// text and URL variants.
		command.setAttrValue(dialog.getURL());
		
		return command;
	}


}
