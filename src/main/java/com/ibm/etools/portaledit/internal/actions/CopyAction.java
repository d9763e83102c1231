/*
 * Limits EMF's copy action to exactly one navigation element, container or window, and refuses
 * navigation elements whose level is below 2. The command wraps a CopyToClipboardCommand that is
 * given the item's parent. The superclass builds it during updateSelection, and run then executes
 * it and refreshes the editor's action bar.
 */
package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.editor.PortalDesigner;
import com.ibm.etools.portaledit.internal.model.commands.CopyToClipboardCommand;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.NavigationElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * The menu action for copying objects from the topology view
 * 
 * @see org.eclipse.emf.edit.ui.action
 * @see org.eclipse.emf.edit.ui.action.CopyAction
 * 
 */
public class CopyAction extends org.eclipse.emf.edit.ui.action.CopyAction {

	/**
	 * @see org.eclipse.emf.edit.ui.action.CopyAction#createCommand(java.util.Collection)
	 */
	public Command createCommand(Collection selection) {
		if (selection != null) {
			// MERGE_COMMAND_ALL lets unwrap hand back the single appended command instead of the
			// compound wrapper.
			CompoundCommand result = new CompoundCommand(CompoundCommand.MERGE_COMMAND_ALL);
			result.setLabel(EMFEditUIPlugin.INSTANCE.getString("_UI_Copy_menu_item"));		

			List commandList = new ArrayList(selection);
			// A selection of two or more items falls through to the unexecutable command.
			if (commandList.size() == 1) {
				Object obj = commandList.get(0);
				if (obj instanceof EObject) {
					if ((obj instanceof NavigationElement)
						 || (obj instanceof Container) 
						 || (obj instanceof Window)) {
						if((obj instanceof NavigationElement)){
							// A navigation element at level 0 or 1 cannot be copied; one at level
							// 2 can.
							if(TopologyModelUtil.getLevel((NavigationElement)obj) < 2){
								return UnexecutableCommand.INSTANCE;
							}
						}
						// The parent is passed with the selection so that the clipboard command
						// knows where the item lives.
						EObject parent = ((EObject)obj).eContainer();
						result.append(CopyToClipboardCommand.create(domain, parent, selection));
						return result.unwrap();
					}
				}
			}
		}
		return UnexecutableCommand.INSTANCE;
	}

	/**
	 * @see org.eclipse.emf.edit.ui.action.CopyAction#updateSelection(IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection selection) {
		// super class checks the command canExecute and canExecute calls createCommand
		boolean workaround = super.updateSelection(selection);
		// The enabled state follows whether the built command can execute.
		setEnabled(workaround);
		return workaround;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Executed directly rather than through the command stack, so the copy does not appear in
		// undo history.
		command.execute();
		PortalDesigner designer = ActionUtil.getActivePortalDesigner();
		if (designer != null) {
			EditingDomainActionBarContributor contributor = designer.getActionBarContributor();
			if (contributor != null) {
				// Refreshes the contributor's actions after the clipboard content has changed.
				contributor.update();
			}
		}
	}
}
