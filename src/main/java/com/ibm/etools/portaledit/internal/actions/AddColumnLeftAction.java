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
public class AddColumnLeftAction extends AbstractUpdateAction {

	/** The target of the add column command */
	protected EObject eTarget = null;

	/**
	 * Constructor for AddColumnLeftAction.
	 */
	protected AddColumnLeftAction() {
		setId(ActionConstants.INSERTCOLUMN_LEFT);
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddColumnLeftAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_AddColumnLeftAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_AddColumnLeftAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/addclmleft_menu")); //$NON-NLS-1$
	}

	/**
	 * Returns the container of the current selection.
	 */
	public EObject getSelection() {
		// Overriding this makes validateSelection and getCommandParameter work on the enclosing
		// container rather than the raw selected object.
		return TopologyModelUtil.getContainerFromObject(super.getSelection());
	}

	/**
	 * Tests if the current selected objects can add column.
	 */
	protected boolean validateSelection() {
		// Reset first so a failed check cannot leave the target from a previous selection.
		eTarget = null;
		EObject obj = getSelection();
		// Only a Container whose type value is 1 qualifies. The column goes to the owner found
		// from that container's parent.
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
			// The new column takes the container's own index, placing it to the left. A container
			// at index 2 puts the new column at 2 and shifts the container to 3. A negative index
			// falls back to the all-null parameter.
			int index = TopologyModelUtil.getCurrentIndex(getSelection());
			if(index>-1) {
				return new CommandParameter(eTarget, null, null, index);
			}
		}
		return new CommandParameter(null, null, null);
	}

}
