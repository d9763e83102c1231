package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.topology.Container;

import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Moves a container of the source container into the target container at the index, as MoveCommand does. Undoable. */
public class MoveContainerCommand extends MoveCommand {

	/** The command that the target's item provider makes for the move. */
	public static Command create(EditingDomain domain, Container source, Container child, Container target, int index) {
		return create(domain, source, child, target, index, false);
	}

	/** The command that the target's item provider makes for the move, confirmed or not when the page changes. */
	public static Command create(EditingDomain domain, Container source, Container child, Container target, int index, boolean changeParent) {
		return domain.createCommand(MoveContainerCommand.class, new CommandParameter(target, child, source, Collections.singletonList(Boolean.valueOf(changeParent)), index));
	}

	public MoveContainerCommand(EditingDomain domain, Container target, Container source, Container child, int index, boolean changeParent) {
		super(domain, source, child, target, index, changeParent);
	}
}
