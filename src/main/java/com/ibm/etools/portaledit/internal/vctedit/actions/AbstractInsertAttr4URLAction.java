package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.WPS50Namespace;
import com.ibm.etools.portaledit.internal.vctedit.commands.InsertAttrCommand;
import com.ibm.etools.portaledit.internal.vctedit.dialogs.WpsURLDialog;
import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.text.MessageFormat;

import org.eclipse.gef.commands.Command;
import org.eclipse.jface.window.Window;

/**
 * AbstractInsertAttr4URLAction - base class for insert action for attribute
 * whose value is WPS URL.
 */
public abstract class AbstractInsertAttr4URLAction extends AbstractInsertAttrAction {

	/**
	 * Constructor for the class
	 */
	public AbstractInsertAttr4URLAction(String id, String text) {
		super(id, text);
	}

	/**
	 * @see AbstractInsertAction#getCommandForExec
	 * A dialog will be shown for user to enter the name and value of attribute. And the source changed will be applied
	 * later on after completing of command execution.
	 */
	protected Command getCommandForExec() {
		HTMLEditDomain domain = getTarget();
		if (domain == null) {
			return null;
		}
		
		// open dialog and query the name and value for the WPS attribute
		String dialogTitle = MessageFormat.format(Messages.getString("_UI_AbstractInsertAttr4URLAction.0"),new String[]{wpsAttrName}); //$NON-NLS-1$
		// wpsAttrName fills argument {0} of the title pattern. Project and dialog parent come from
		// the local domain.
		WpsURLDialog dialog = new WpsURLDialog(domain.getDialogParent(), ActionUtil.getProject(domain), dialogTitle);
		// Cancelling inserts nothing, so no command is built.
		if (dialog.open() == Window.CANCEL) {
			return null;
		}
		
		// Same cast rule as the text variant: createInsertAttrCommand must return an
		// InsertAttrCommand.
		InsertAttrCommand command = (InsertAttrCommand) createInsertAttrCommand();
		
		WPSAttributeNodeFactory factory = new WPSAttributeNodeFactory(WPS50Namespace.TAG_URL);
		// The dialog supplies both the attribute name and its value, so the url node gets exactly
		// one pair.
		factory.pushAttribute(dialog.getAttriName(),dialog.getAttriValue());
		command.setAttrValueNodeFactory(factory);
		return command;
	}

}
