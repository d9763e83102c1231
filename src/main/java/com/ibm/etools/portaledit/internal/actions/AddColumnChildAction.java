package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * Action to add column into the tree of topology.
 */
public class AddColumnChildAction extends AbstractUpdateAction {

	/** The target of the add child column command */
	protected EObject eTarget = null;

	/**
	 * Constructor for AddColumnChildAction.
	 */
	protected AddColumnChildAction() {
		setId(ActionConstants.INSERTCOLUMN_CHILD);
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddColumnChildAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_AddColumnChildAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_AddColumnChildAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/addclmchild_menu")); //$NON-NLS-1$
	}

	/**
	 * Tests if a child column can be added to the current selected object.
	 */
	protected boolean validateSelection() {
		// Caches the owner for getCommand(), so run() uses the target found by the last update.
		// This replaces the base check, so the editing domain is not tested here.
		eTarget = TopologyModelUtil.getOwnerToAddColumn(getSelection());
		return eTarget != null;
	}

	/**
	 * Return the appropriate command according current selected objects
	 */
	protected Command getCommand() {
		// getCommandClass() returns null, so run() takes this path, and a null target means
		// nothing runs.
		if (eTarget != null) {
			return AddColumnCommand.create(getEditingDomain(), eTarget);
		}
		return null;
	}
}
