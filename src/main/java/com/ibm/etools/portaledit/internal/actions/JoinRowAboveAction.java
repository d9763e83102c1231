/*
 * Merges the selected container into the sibling just before it. The action is enabled only for a
 * container whose type value is 0 that has an earlier sibling. getCommand passes the selection as
 * the source and the earlier sibling as the target to createJoinContainerCommand, which empties
 * and then removes the selection.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * join rows
 */
public class JoinRowAboveAction extends JoinContainerAction {

	protected JoinRowAboveAction() {
		super();
		setId("joinrow.above"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_JoinRowAboveAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_JoinRowAboveAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_JoinRowAboveAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/joinrwabove_menu"));
	}

	protected boolean validateSelection() {
		EObject eSelected = getSelection();
		// An index above 0 guarantees that getBefore returns a sibling, so getCommand never casts
		// a null neighbour.
		if ((eSelected != null) && (eSelected instanceof Container) && (((Container) eSelected).getType().getValue() == 0) && (TopologyModelUtil.getCurrentIndex(eSelected) > 0))
			return true;
		return false;
	}

	protected Command getCommand() {
		// The selection is the source and therefore the container that is removed after its
		// contents move up.
		return createJoinContainerCommand((Container) getSelection(), (Container) getBefore());
	}
}
