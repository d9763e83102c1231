/*
 * Action that adds a page, through AddPageWithRowAndColumnCommand, right after the selected
 * navigation element. validateSelection stores the page owner derived from the selection's
 * container in eTarget. getCommandParameter later reads eTarget, together with the selection's
 * index among its siblings and a flag from canSetCache, so the two methods must run in that order.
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

public class InsertPageAfterAction extends AbstractUpdateAction {

	protected EObject eTarget = null;

	/**
	 * True unless ProjectUtil.isPortalVersion502x reports true for the selection. The result is
	 * passed as the command parameter's value.
	 */
	private boolean canSetCache(EObject selection) {
		return !ProjectUtil.isPortalVersion502x(selection);
	}	

	protected InsertPageAfterAction() {
		super();
		setId("insertpage.after"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertPageAfterAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertPageAfterAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertPageAfterAction.5")); //$NON-NLS-1$
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insafter_menu")); //$NON-NLS-1$
	}

	public EObject getSelection() {
		return TopologyModelUtil.getNavigationElementFromObject(super.getSelection());
	}

	protected boolean validateSelection() {
		eTarget = null;
		EObject eSelection = getSelection();
		// Elements whose container is the IbmPortalTopology root are excluded, which leaves
		// eTarget null.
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
				// Example: with the selection at index 1 and last index 1, no index is given. With
				// the selection at index 1 and last index 3, the page goes to index 2. A negative
				// index falls through to the parameter with no owner.
				if (iIns == TopologyModelUtil.getLastIndex(eIns)) {
					return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), new Boolean(canSetCache(eIns)));
				} else {
					return new CommandParameter(eTarget, ActionUtil.getDisplayLocale(), new Boolean(canSetCache(eIns)), iIns + 1);
				}
			}
		}
		return new CommandParameter(null, null, null);
	}
	
}
