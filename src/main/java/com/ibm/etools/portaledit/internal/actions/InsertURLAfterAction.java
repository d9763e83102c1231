package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.commands.AddURLCommand;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.CommandParameter;

/**
 * add url after
 */
public class InsertURLAfterAction extends AbstractUpdateAction {

	/**
	 * Owner that receives the new URL; validateSelection sets it, and it stays null when the
	 * selection cannot take a sibling URL.
	 */
	protected EObject eTarget = null;

	protected InsertURLAfterAction() {
		super();
		setId("inserturl.after"); //$NON-NLS-1$
		setActionDefinitionId(getClass().getName());
		setDescription(Messages.getString("_UI_InsertURLAfterAction.3")); //$NON-NLS-1$
		setText(Messages.getString("_UI_InsertURLAfterAction.4")); //$NON-NLS-1$
		setToolTipText(Messages.getString("_UI_InsertURLAfterAction.5")); //$NON-NLS-1$ ;
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insafter_menu"));
	}

	public EObject getSelection() {
		return TopologyModelUtil.getNavigationElementFromObject(super.getSelection());
	}

	protected boolean validateSelection() {
		// Reset first so that an owner left over from an earlier selection is not reused when the
		// new selection fails the checks.
		eTarget = null;
		EObject eSelected = getSelection();
		if (eSelected != null) {
			// Elements whose parent is the topology root are rejected, so eTarget stays null and
			// the action reports an invalid selection.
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
			// Position of the selected element among its siblings; -1 means it has none, and the
			// empty parameter below is returned.
			int currentIndex = TopologyModelUtil.getCurrentIndex(getSelection());
			// For the last sibling no index is passed; otherwise the index is currentIndex + 1,
			// e.g. an element at 2 of indices 0..4 puts the URL at 3.
			if (currentIndex > -1)
				if (currentIndex == TopologyModelUtil.getLastIndex(getSelection()))
					return new CommandParameter(eTarget, new AddURLCommand.Detail("external", "http://", ActionUtil.getDisplayLocale()), null); //$NON-NLS-1$
				else
					return new CommandParameter(eTarget, new AddURLCommand.Detail("external", "http://", ActionUtil.getDisplayLocale()), null, currentIndex + 1); //$NON-NLS-1$
		}
		// Empty parameter returned when there is no owner or the selection has no position.
		return new CommandParameter(null, null, null);
	}

}
