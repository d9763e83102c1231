package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddRowCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

/**
 * Action for adding a Container(Row) below a selected Container(Row)
 */
public class AddRowBelowAction extends AbstractUpdateAction {
	/** Target EObject */
	protected EObject eTarget = null;	

	/**
	 * Constructor
	 */
	protected AddRowBelowAction() {
		super();
		
		setId("insertrow.below");
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddRowBelowAction.3"));
		setText(Messages.getString("_UI_AddRowBelowAction.4"));
		setToolTipText(Messages.getString("_UI_AddRowBelowAction.5"));
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/addrwbelow_menu"));
	}

	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AbstractAction#getSelection()
	 */
	public EObject getSelection() {
		// The selection is normalized to its enclosing Container before the row check.
		return TopologyModelUtil.getContainerFromObject(super.getSelection());
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AbstractUpdateAction#validateSelection()
	 */
	protected boolean validateSelection() {
		// Cleared first so a rejected selection leaves no owner from an earlier selection.
		eTarget = null;
		EObject eObj = getSelection();
		// Only containers whose type value is 0 (row) are accepted
		if (eObj != null && eObj instanceof Container && ((Container) eObj).getType().getValue() == 0) {
			// Gets an owner of selected Container
			eTarget = TopologyModelUtil.getOwnerToAddRow(eObj.eContainer());
		}
		return (eTarget != null);
	}
	
	/**
	 * Gets the Command class
	 * 
	 * @return Class inheriting org.eclipse.emf.common.command.AbstractCommand
	 */
	protected Class getCommandClass() {
		return AddRowCommand.class;
	}

	/**
	 * Gets the command parameter.
	 * 
	 * @return the CommandParameter for the AddRowCommand
	 */
	protected CommandParameter getCommandParameter() {
		// With no owner, or a row whose index is not found, this falls through to a parameter with
		// a null owner.
		if (eTarget != null) {
			EObject eObj = getSelection();

			// Gets the index of the selected Container
			int index = TopologyModelUtil.getCurrentIndex(eObj);
			if (index > -1) {
				// Example with rows at 0..3: selecting 1 inserts at 2. Selecting 3, the last,
				// passes no index, so the row is appended.
				if (index == TopologyModelUtil.getLastIndex(eObj)) {
					// Does not designate the index because this is the last one
					//  AddRowCommand doesn't need a name (set null)
					return new CommandParameter(eTarget, null, null);
				} else {
					return new CommandParameter(eTarget, null, null, index + 1);
				}
			}
		}
		return new CommandParameter(null, null, null);
	}
}
