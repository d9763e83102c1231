/*
 * Builds the command that inserts a problem node, with its bundle attribute preset to nls.problem.
 * With no active edit target no command is built and null is returned.
 */
package com.ibm.etools.portaledit.internal.vctedit.actions;

import com.ibm.etools.portaledit.internal.vctedit.factories.WPSAttributeNodeFactory;

import org.eclipse.gef.commands.Command;

public class InsertProblemAction extends AbstractInsertNodeAction {
	public InsertProblemAction() {
		super("InsertProblemAction", "InsertProblemAction");

		wpsTagName = "problem";
	}
	
	protected Command getCommandForExec() {
		if (getTarget() == null) {
			return null;
		}

		// The cast assumes the inherited factory method returns a WPSAttributeNodeFactory; the
		// attribute pushed onto it is part of the node the returned command inserts.
		WPSAttributeNodeFactory nodeFactory = (WPSAttributeNodeFactory) createNodeFactory();
		nodeFactory.pushAttribute("bundle", "nls.problem");

		return createInsertNodeCommand(nodeFactory);
	}
}
