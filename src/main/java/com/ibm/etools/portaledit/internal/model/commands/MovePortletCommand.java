package com.ibm.etools.portaledit.internal.model.commands;

import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.Window;

import java.util.Collections;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

/** Moves a portlet window of the source container into the target container at the index, as MoveCommand does. Undoable. */
public class MovePortletCommand extends MoveCommand {

	/** The command that the container's item provider makes for moving the window within it. */
	public static Command create(EditingDomain domain, Container container, Window window, int index) {
		return create(domain, container, window, container, index, false);
	}

	/** The command that the target's item provider makes for the move. */
	public static Command create(EditingDomain domain, Container source, Window window, Container target, int index) {
		return create(domain, source, window, target, index, false);
	}

	/** The command that the target's item provider makes for the move, confirmed or not when the page changes. */
	public static Command create(EditingDomain domain, Container source, Window window, Container target, int index, boolean changeParent) {
		return domain.createCommand(MovePortletCommand.class, new CommandParameter(target, source, window, Collections.singletonList(Boolean.valueOf(changeParent)), index));
	}

	public MovePortletCommand(EditingDomain domain, Container target, Window window, Container source, int index, boolean changeParent) {
		super(domain, source, window, target, index, changeParent);
	}
}
