/*
 * Merges the sibling that follows the selected container into the selection. The action is enabled
 * only for a container whose type value is 0 and is not the last in its list. getCommand passes
 * the following sibling as the source and the selection as the target, so the following sibling is
 * the one removed.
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
public class JoinRowBelowAction extends JoinContainerAction {

	protected JoinRowBelowAction() {
		super();
		setId("joinrow.below"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_JoinRowBelowAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_JoinRowBelowAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_JoinRowBelowAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/joinrwbelow_menu"));
	}

	protected boolean validateSelection() {
		EObject eSelected = getSelection();
		// The index must be below the last index so that getAfter can return a following sibling.
		if ((eSelected != null) && (eSelected instanceof Container) && (((Container) eSelected).getType().getValue() == 0) && (TopologyModelUtil.getCurrentIndex(eSelected) < TopologyModelUtil.getLastIndex(eSelected)))
			return true;
		return false;
	}

	protected Command getCommand() {
		// The following sibling is the source, so its children and windows are appended to or
		// prepended into the selection and it is then removed.
		return createJoinContainerCommand((Container) getAfter(), (Container) getSelection());
	}
}
