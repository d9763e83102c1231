/*
 * Adds an external URL entry as a child of the selection, using the owner that
 * TopologyModelUtil.getOwnerToAddPage returns for it. validateSelection stores that owner in
 * eTarget, and getCommandParameter builds the parameter from it, so the two must run in that
 * order.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

/**
 * add url child
 */
public class InsertURLChildAction extends AbstractUpdateAction {

	/**
	 * Parent that receives the new URL; null when the selection has no owner.
	 */
	protected EObject eTarget = null;

	protected InsertURLChildAction() {
		super();
		setId("inserturl.child"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertURLChildAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertURLChildAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertURLChildAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/inschild_menu"));
	}

	protected boolean validateSelection() {
		// The raw selection is passed in; unlike the sibling insert actions, it is not first
		// narrowed to a navigation element.
		eTarget = TopologyModelUtil.getOwnerToAddPage(getSelection());
		return eTarget != null;
	}

	protected Class getCommandClass() {
		return AddURLCommand.class;
	}

	protected CommandParameter getCommandParameter() {
		// No index is given, so the command receives only the owner and the URL details.
		if (eTarget != null)
			return new CommandParameter(eTarget, new AddURLCommand.Detail("external", "http://", ActionUtil.getDisplayLocale()), null);
		else
			return new CommandParameter(null, null, null);
	}

}
