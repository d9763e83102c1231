/*
 * Builds the command that inserts a urlParam node whose name attribute starts empty. It returns
 * null when no edit target is active.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;

import org.eclipse.gef.commands.Command;

public class InsertURLParamAction extends AbstractInsertNodeAction {
	public InsertURLParamAction() {
		super("InsertURLParamAction", "InsertURLParamAction");

		wpsTagName = "urlParam";
	}
	
	protected Command getCommandForExec() {
		if (getTarget() == null) {
			return null;
		}

		WPSAttributeNodeFactory nodeFactory = (WPSAttributeNodeFactory) createNodeFactory();
		// The name attribute is pushed with an empty value, so it is present on the inserted node
		// but still has to be filled in.
		nodeFactory.pushAttribute("name", "");

		return createInsertNodeCommand(nodeFactory);
	}
}
