/*
 * Action that adds a page, through AddPageWithRowAndColumnCommand, immediately ahead of the
 * selected navigation element. validateSelection resolves the page owner from the selection's
 * container into eTarget. getCommandParameter pairs that owner with the display locale, a
 * canSetCache flag and an index, so it relies on an earlier validation of the same selection.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddPageWithRowAndColumnCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.project.ProjectUtil;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

public class InsertPageBeforeAction extends AbstractUpdateAction {

	protected EObject eTarget = null;

	/**
	 * Negates ProjectUtil.isPortalVersion502x for the selection. The result is boxed as the
	 * parameter value.
	 */
	private boolean canSetCache(EObject selection) {
		return !ProjectUtil.isPortalVersion502x(selection);
	}	

	protected InsertPageBeforeAction() {
		super();
		setId("insertpage.before"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertPageBeforeAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertPageBeforeAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertPageBeforeAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insbefore_menu")); //$NON-NLS-1$
	}

	public EObject getSelection() {
		return TopologyModelUtil.getNavigationElementFromObject(super.getSelection());
	}

	protected boolean validateSelection() {
		eTarget = null;
		EObject eSelection = getSelection();
		// Selections held directly by the IbmPortalTopology root get no owner, so the action is
		// unavailable for top-level elements.
		if (eSelection != null && eSelection instanceof NavigationElement && !(eSelection.eContainer() instanceof IbmPortalTopology)) {
			eTarget = TopologyModelUtil.getOwnerToAddPage(eSelection.eContainer());
		}
		return (eTarget != null);
	}

	protected Class getCommandClass() {
		return AddPageWithRowAndColumnCommand.class;
	}

	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			EObject eIns = getSelection();
			int iIns = TopologyModelUtil.getCurrentIndex(eIns);
			if (iIns > -1) {
				// The selection's own index is used, so a selection at index 3 gives index 3, the
				// slot the selection held. A negative index falls through to the parameter with no
				// owner.
				return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), new Boolean(canSetCache(eIns)), iIns);
			}
		}
		return new CommandParameter(null, null, null);
	}
	
}
