package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.WPS50Namespace;
import com.ibm.etools.portaledit.internal.vctedit.commands.InsertAttrCommand;
import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;

import org.eclipse.gef.commands.Command;

/**
 * InsertHrefAttrFromURLParentAction - class of the action for toolbar
 * and menu of HTML source editor
 */
public class InsertHrefAttrFromURLParentAction	extends AbstractInsertAttrAction {

	/**
	 * Constructor for the class
	 */
	public InsertHrefAttrFromURLParentAction() {
		super("InsertHrefAttrFromURLParentAction", "InsertHrefAttrFromURLParentAction");  //$NON-NLS-1$//$NON-NLS-2$
		wpsAttrName = "href";  //$NON-NLS-1$
		wpsTagName = "A";  //$NON-NLS-1$
	}

	/**
	 * No dialog is shown; the href value is always a urlParent node with no attributes.
	 */
	protected Command getCommandForExec() {
		// return null if target for actions does not exist
		if (getTarget() == null) {
			// getTarget() is only checked, not kept, since no dialog parent or project is needed.
			return null;
		}

		InsertAttrCommand command = (InsertAttrCommand) createInsertAttrCommand();
		WPSAttributeNodeFactory factory = new WPSAttributeNodeFactory(WPS50Namespace.TAG_URLPARENT);
		command.setAttrValueNodeFactory(factory);

		return command;
	}
}
