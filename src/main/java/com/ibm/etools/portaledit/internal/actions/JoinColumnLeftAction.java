/*
 * Merges the selected container into the sibling just before it. The action is enabled only for a
 * container whose type value is 1 that has an earlier sibling. getCommand hands the pair to the
 * inherited createJoinContainerCommand, which moves the selection's contents into the earlier
 * sibling and removes the selection.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * join columns
 */
public class JoinColumnLeftAction extends JoinContainerAction {

	protected JoinColumnLeftAction() {
		super();
		setId("joincolumn.left"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_JoinColumnLeftAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_JoinColumnLeftAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_JoinColumnLeftAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/joinclml_menu"));
	}

	protected boolean validateSelection() {
		EObject eSelected = getSelection();
		// An index above 0 guarantees that getBefore finds a sibling, so the cast in getCommand
		// receives a container rather than null.
		if ((eSelected != null) && (eSelected instanceof Container) && (((Container) eSelected).getType().getValue() == 1) && (TopologyModelUtil.getCurrentIndex(eSelected) > 0))
			return true;
		return false;
	}

	protected Command getCommand() {
		// The selection is the source and the previous sibling is the target, so the selection is
		// the container that disappears.
		return createJoinContainerCommand((Container) getSelection(), (Container) getBefore());
	}
}
