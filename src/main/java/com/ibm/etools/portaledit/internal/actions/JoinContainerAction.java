/*
 * Shared logic for merging two sibling containers. getSelection narrows the selection to a
 * container, and getBefore and getAfter fetch its neighbours from the parent list.
 * createJoinContainerCommand builds one compound command that moves every child container and
 * window of the source into the target and then removes the source, so the whole join can be
 * undone as a unit.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.MoveContainerCommand;
import com.ibm.etools.portaledit.internal.model.commands.MovePortletCommand;
import com.ibm.etools.portaledit.internal.model.commands.RemoveCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public abstract class JoinContainerAction extends AbstractUpdateAction {

	public EObject getSelection() {
		return TopologyModelUtil.getContainerFromObject(super.getSelection());
	}

	/**
	 * Returns null for the first element or when no sibling list can be found.
	 */
	protected Object getBefore() {
		EObject eSelected = getSelection();
		int currentIndex = TopologyModelUtil.getCurrentIndex(eSelected);
		if (currentIndex > 0) {
			EList eList = TopologyModelUtil.getCurrentList(eSelected);
			if (eList != null)
				return eList.get(currentIndex - 1);
		}
		return null;
	}

	/**
	 * Returns null for the last element or when no sibling list can be found.
	 */
	protected Object getAfter() {
		EObject eSelected = getSelection();
		int currentIndex = TopologyModelUtil.getCurrentIndex(eSelected);
		if (currentIndex < TopologyModelUtil.getLastIndex(eSelected)) {
			EList eList = TopologyModelUtil.getCurrentList(eSelected);
			if (eList != null)
				return eList.get(currentIndex + 1);
		}
		return null;
	}

	/**
	 * The compound command is returned empty when there is no editing domain, when either
	 * container is null, or when both occupy the same index.
	 */
	protected Command createJoinContainerCommand(Container eSource, Container eTarget) {
		CompoundCommand compoundCommand = new CompoundCommand();
		if ((getEditingDomain() != null) && (eSource != null) && (eTarget != null)) {
			int currentIndex = TopologyModelUtil.getCurrentIndex(eSource);
			int targetIndex = TopologyModelUtil.getCurrentIndex(eTarget);
			if (currentIndex == targetIndex)
				return compoundCommand;
			// container
			EList eList = eSource.getContainer();
			int targetCounter = 0;
			// When the source lies after the target, moved items go to the end of the target;
			// otherwise they go to index 0. The target size is read once, before any move.
			if (currentIndex > targetIndex)
				targetCounter = eTarget.getContainer().size();
			// Children are walked from last to first and each goes to the same index, which keeps
			// their order. For example, source [a,b] into target [x] at 0 gives b then a, i.e.
			// [a,b,x]; at index 1 it gives [x,a,b].
			for (int i = eList.size() - 1; i >= 0; i--)
				compoundCommand.append(MoveContainerCommand.create(getEditingDomain(), eSource, (Container) eList.get(i), eTarget, targetCounter));
			// window
			eList = eSource.getWindow();
			// The position is recomputed for windows from the target's window list.
			targetCounter = 0;
			if (currentIndex > targetIndex)
				targetCounter = eTarget.getWindow().size();
			for (int i = eList.size() - 1; i >= 0; i--)
				compoundCommand.append(MovePortletCommand.create(getEditingDomain(), eSource, (Window) eList.get(i), eTarget, targetCounter));
			// remove
			compoundCommand.append(RemoveCommand.create(getEditingDomain(), eSource.eContainer(), eSource));
			// Uses the action's text as the command label.
			compoundCommand.setLabel(getText());
		}
		return compoundCommand;
	}
}
