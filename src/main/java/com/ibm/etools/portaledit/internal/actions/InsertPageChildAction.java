/*
 * Action that adds a page as a child of the selection itself. validateSelection stores in eTarget
 * the page owner that TopologyModelUtil finds for the selection as given. getCommandParameter
 * builds an AddPageWithRowAndColumnCommand parameter from that owner, with the display locale and
 * a canSetCache flag but no index.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

public class InsertPageChildAction extends AbstractUpdateAction {

	protected EObject eTarget = null;
	
	private boolean canSetCache(EObject selection) {
		return !ProjectUtil.isPortalVersion502x(selection);
	}	

	protected InsertPageChildAction() {
		super();
		setId("insertpage.child"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertPageChildAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertPageChildAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertPageChildAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/inschild_menu")); //$NON-NLS-1$
	}

	protected boolean validateSelection() {
		// Assigned on every call, so a failed lookup clears any earlier target and makes
		// validation fail.
		eTarget = TopologyModelUtil.getOwnerToAddPage(getSelection());
		return (eTarget != null);
	}

	protected Class getCommandClass() {
		return AddPageWithRowAndColumnCommand.class;
	}	

	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			EObject eSelection = getSelection();
			// canSetCache is evaluated on the selection as given, not on eTarget.
			return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), new Boolean(canSetCache(eSelection)));
		}
		return new CommandParameter(null, null, null);
    }
    
}
