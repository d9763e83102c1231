/*
 * Merges the sibling that follows the selected container into the selection. The action is enabled
 * only for a container whose type value is 1 and is not the last in its list. getCommand passes
 * the following sibling as the source and the selection as the target to
 * createJoinContainerCommand.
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
public class JoinColumnRightAction extends JoinContainerAction {

	protected JoinColumnRightAction() {
		super();
		setId("joincolumn.right"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_JoinColumnRightAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_JoinColumnRightAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_JoinColumnRightAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/joinclmr_menu"));
	}

	protected boolean validateSelection() {
		EObject eSelected = getSelection();
		// Requiring an index below the last index ensures that getAfter has a following sibling to
		// return.
		if ((eSelected != null) && (eSelected instanceof Container) && (((Container) eSelected).getType().getValue() == 1) && (TopologyModelUtil.getCurrentIndex(eSelected) < TopologyModelUtil.getLastIndex(eSelected)))
			return true;
		return false;
	}

	protected Command getCommand() {
		// The argument order is reversed from the left join: the following sibling is emptied into
		// the selection and then removed.
		return createJoinContainerCommand((Container) getAfter(), (Container) getSelection());
	}
}
