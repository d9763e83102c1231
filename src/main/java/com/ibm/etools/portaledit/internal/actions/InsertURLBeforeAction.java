package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

/**
 * add url before
 */
public class InsertURLBeforeAction extends AbstractUpdateAction {

	/**
	 * Owner for the new URL; set by validateSelection, null when the selection is not usable.
	 */
	protected EObject eTarget = null;

	protected InsertURLBeforeAction() {
		super();
		setId("inserturl.before"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertURLBeforeAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertURLBeforeAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertURLBeforeAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insbefore_menu"));
	}

	public EObject getSelection() {
		return TopologyModelUtil.getNavigationElementFromObject(super.getSelection());
	}

	protected boolean validateSelection() {
		// Cleared up front so an owner from a previous selection cannot leak into this one.
		eTarget = null;
		EObject eSelected = getSelection();
		if (eSelected != null) {
			// A navigation element sitting directly under the topology root is rejected, leaving
			// eTarget null.
			if ((eSelected instanceof NavigationElement) && !(eSelected.eContainer() instanceof IbmPortalTopology)) {
				eTarget = TopologyModelUtil.getOwnerToAddURL(eSelected.eContainer());
			}
		}
		return eTarget != null;
	}

	protected Class getCommandClass() {
		return AddURLCommand.class;
	}

	protected CommandParameter getCommandParameter() {
		if (eTarget != null) {
			// The selected element's own index is passed so that the new entry takes its slot,
			// e.g. a selection at index 0 puts the URL at 0, ahead of it.
			int currentIndex = TopologyModelUtil.getCurrentIndex(getSelection());
			if (currentIndex > -1)
				return new CommandParameter(eTarget, new AddURLCommand.Detail("external", "http://", ActionUtil.getDisplayLocale()), null, currentIndex); //$NON-NLS-1$
		}
		// Empty parameter for a missing owner or an index of -1.
		return new CommandParameter(null, null, null);
	}

}
