package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.WPS50Namespace;
import com.ibm.etools.portaledit.internal.vctedit.commands.InsertAttrCommand;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsTextDialog;
import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.text.MessageFormat;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * AbstractInsertAttr4TextAction - base class for insert action for an attribute
 * whose value is WPS text.
 */
public abstract class AbstractInsertAttr4TextAction extends AbstractInsertAttrAction {

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttr4TextAction(String id, String text) {
		super(id, text);
	}

	/**
	 * @see AbstractInsertAction#getCommandForExec
	 * A dialog will be shown for user to enter the bundle and key for WPS text. The source changed will be applied
	 * later on after completing of command execution.
	 */
	protected Command getCommandForExec() {
		// This local domain comes from getTarget(), not from the field set by
		// setActiveExtendedEditor.
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}
		
		// open dialog and query the bundle and key value for the WPS text
		String dialogTitle = MessageFormat.format(Messages.getString("_UI_AbstractInsertAttr4TextAction.0"),new String[]{wpsAttrName}); //$NON-NLS-1$
		WpsTextDialog dialog = new WpsTextDialog(domain.getDialogParent(), ActionUtil.getProject(domain), dialogTitle);
		// Cancelling inserts nothing. Any other return code goes on to build the command.
		if (dialog.open() == Window.CANCEL) {
			return null;
		}
		
		// This cast holds only while createInsertAttrCommand returns an InsertAttrCommand.
		// Overriding it with another type fails here.
		InsertAttrCommand command = (InsertAttrCommand) createInsertAttrCommand();
		
		// The attribute value becomes a text node that carries the bundle and key from the dialog.
		WPSAttributeNodeFactory factory = new WPSAttributeNodeFactory(WPS50Namespace.TAG_TEXT);
		factory.pushAttribute(WPS50Namespace.ATTR_BUNDLE,dialog.getBundle());
		factory.pushAttribute(WPS50Namespace.ATTR_KEY,dialog.getKey());
		command.setAttrValueNodeFactory(factory);
		return command;
	}

}
