package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.project.ProjectUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Adds a new row container to a page (layout element) or to a container, at the index (or
 * last when the index is CommandParameter.NO_INDEX). Undoable.
 */
public class AddRowCommand extends CompoundCommand {

	/** The command that the owner's item provider makes for adding a row at the end. */
	public static Command create(EditingDomain domain, EObject owner) {
		return domain.createCommand(AddRowCommand.class, new CommandParameter(owner, null, null));
	}

	public AddRowCommand(EditingDomain domain, EObject owner, int index) {
		append(new AddCommand(domain, owner, owner.eClass().getEStructuralFeature("container"), ProjectUtil.createRow(), index)); //$NON-NLS-1$
	}
}
