/*
 * Action that adds a label inside the selection itself. validateSelection asks TopologyModelUtil
 * for the label owner of the selection as given. getCommandParameter builds the AddLabelCommand
 * parameter from that stored owner with the display locale and no index.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddLabelCommand;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

public class InsertLabelChildAction extends AbstractUpdateAction {

	protected EObject eTarget = null;

	protected InsertLabelChildAction() {
		super();
		setId("insertlabel.child"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertLabelChildAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertLabelChildAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertLabelChildAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/inschild_menu")); //$NON-NLS-1$
	}

	protected boolean validateSelection() {
		// Assigned on every call, so a failed lookup clears the previous target.
		eTarget = TopologyModelUtil.getOwnerToAddLabel(getSelection());
		return (eTarget != null);
	}

	protected Class getCommandClass() {
		return AddLabelCommand.class;
	}

	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			// eTarget comes from the last validateSelection call. Without a target, the fallback
			// parameter has a null owner.
			return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), null);
		}
		return new CommandParameter(null, null, null);
	}

}
