package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddColumnCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

/**
 * Action to add column into the tree of topology.
 */
public class AddColumnRightAction extends AbstractUpdateAction {

	/** The target of the add column command */
	protected EObject eTarget = null;

	/**
	 * Constructor for AddColumnRightAction.
	 */
	protected AddColumnRightAction() {
		setId(ActionConstants.INSERTCOLUMN_RIGHT);
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddColumnRightAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_AddColumnRightAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_AddColumnRightAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/addclmright_menu")); //$NON-NLS-1$
	}

	/**
	 * Returns the container of the current selection.
	 */
	public EObject getSelection() {
		// Selection is narrowed to the enclosing container, which both validation and the insert
		// index depend on.
		return TopologyModelUtil.getContainerFromObject(super.getSelection());
	}

	/**
	 * Tests if the current selected objects can add column.
	 */
	protected boolean validateSelection() {
		// Cleared up front so a rejected selection never reuses the previous target.
		eTarget = null;
		EObject obj = getSelection();
		// Only a Container with type value 1 qualifies; the owner is resolved from its parent.
		if (obj != null && obj instanceof Container)
			if (((Container) obj).getType().getValue() == 1)
				eTarget = TopologyModelUtil.getOwnerToAddColumn(obj.eContainer());
		return eTarget != null;
	}
	
	/**
	 * Return the appropriate command class according current selected objects
	 */
	protected java.lang.Class getCommandClass() {
		return AddColumnCommand.class;
	}

	/**
	 * Return the appropriate command parameter according current selected objects
	 */
	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			// Inserts one past the container's index, placing the new column to its right. A
			// container at index 2 gives the new column index 3. A negative index yields the
			// all-null parameter.
			int index = TopologyModelUtil.getCurrentIndex(getSelection());
			if(index>-1) {
				return new CommandParameter(eTarget, null, null, index+1);
			}
		}
		return new CommandParameter(null, null, null);
	}

}
