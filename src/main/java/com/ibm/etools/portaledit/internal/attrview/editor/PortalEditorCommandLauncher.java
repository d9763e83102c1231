/*
 * Runs EMF commands handed over by the attribute view on the editing domain's command stack.
 */
package com.ibm.etools.portaledit.internal.attrview.editor;

import com.ibm.etools.attrview.AVCommandLauncher;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;

/**
 * Executes commands via EditingDomain's CommandStack
 *   
 *
 */
public class PortalEditorCommandLauncher implements AVCommandLauncher {
	private IEditingDomainProvider editingDomainProvider;

	PortalEditorCommandLauncher(IEditingDomainProvider p) {
		editingDomainProvider = p;
	}

	/**
	 * Objects that are not EMF Commands are dropped without notice, and so are commands whose
	 * canExecute returns false.
	 */
	public void launch(Object command) {
		if (command instanceof Command) {
			Command emfCommand = (Command)command;
			if (emfCommand != null && emfCommand.canExecute()) {
				editingDomainProvider.getEditingDomain().getCommandStack().execute(emfCommand);
			}
		}
	}
}
