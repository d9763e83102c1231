/*
 * Action that adds a label as the next sibling of the selected navigation element.
 * validateSelection finds the owner from the selection's container and stores it in eTarget.
 * getCommandParameter then reads eTarget to build the AddLabelCommand parameter, so validation
 * must run first.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

public class InsertLabelAfterAction extends AbstractUpdateAction {

	protected EObject eTarget = null;

	protected InsertLabelAfterAction() {
		super();
		setId("insertlabel.after"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertLabelAfterAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertLabelAfterAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertLabelAfterAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insafter_menu")); //$NON-NLS-1$
	}

	public EObject getSelection() {
		return TopologyModelUtil.getNavigationElementFromObject(super.getSelection());
	}

	protected boolean validateSelection() {
		eTarget = null;
		EObject eSelection = getSelection();
		// Elements held directly by the IbmPortalTopology root get no owner, so the action is
		// unavailable for them. A null selection also leaves eTarget null.
		if (eSelection != null && eSelection instanceof NavigationElement && !(eSelection.eContainer() instanceof IbmPortalTopology)) {
			eTarget = TopologyModelUtil.getOwnerToAddLabel(eSelection.eContainer());
		}
		return (eTarget != null);
	}

	protected Class getCommandClass() {
		return AddLabelCommand.class;
	}


	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			EObject eIns = getSelection();
			int iIns = TopologyModelUtil.getCurrentIndex(eIns);
			// A negative index falls through to the parameter with no owner. Example: a selection
			// at index 2 with last index 4 gives insert index 3. A selection at index 4 matches
			// the last index, so the three-argument form is used and no index is passed.
			if (iIns > -1) {
				if (iIns == TopologyModelUtil.getLastIndex(eIns)) {
					return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), null);
				} else {
					return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), null, iIns + 1);
				}
			}
		}
		return new CommandParameter(null, null, null);
	}
	
}
