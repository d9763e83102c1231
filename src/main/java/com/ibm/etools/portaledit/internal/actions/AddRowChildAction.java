/*
 * Adds a new row container as a child of the owner found for the current selection. Unlike the row
 * actions that place a row above or below, the owner is looked up from the selection itself and
 * not from its parent. The command receives no index, so where the row goes is left to
 * AddRowCommand.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;

/**
 * Action for adding a Container(Row) under a selected Container(Row)
 */
public class AddRowChildAction extends AbstractUpdateAction {
	/** Target EObject */
	protected EObject eTarget = null;	

	/**
	 * Constructor
	 */
	protected AddRowChildAction() {
		super();
		
		setId("insertrow.child");
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddRowChildAction.3"));
		setText(Messages.getString("_UI_AddRowChildAction.4"));
		setToolTipText(Messages.getString("_UI_AddRowChildAction.5"));
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/addrwchild_menu"));
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AbstractUpdateAction#validateSelection()
	 */
	protected boolean validateSelection() {
		// Gets an owner of selected EObject
		eTarget = TopologyModelUtil.getOwnerToAddRow(getSelection());
		// Enabled only when an owner that can take a row was found.
		return (eTarget != null);
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AbstractUpdateAction#getCommand()
	 */
	protected Command getCommand() {
		Command command = null;
		if (eTarget != null) {
			// The editing domain and target are passed on as they are, with no position.
			return AddRowCommand.create(getEditingDomain(), eTarget);
		}
		return command;
	}
}
