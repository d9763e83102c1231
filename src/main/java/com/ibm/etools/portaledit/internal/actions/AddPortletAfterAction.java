package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;

/**
 * Action for inserting Portlet after the current selection.
 */
public class AddPortletAfterAction extends AddPortletAction {
	/**
	 * Constructor
	 */
	protected AddPortletAfterAction() {
		super();
		
		setId("insertportlet.after");
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddPortletAfterAction.0"));
		setText(Messages.getString("_UI_AddPortletAfterAction.1"));
		setToolTipText(Messages.getString("_UI_AddPortletAfterAction.2"));
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insafter_menu"));
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AddPortletAction#getSelection()
	 */
	public EObject getSelection() {
		// The selection is normalized to its enclosing Window, so selecting something inside a
		// window acts on that window.
		return TopologyModelUtil.getWindowFromObject(super.getSelection());
	}	
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AddPortletAction#validateSelection()
	 */
	protected boolean validateSelection() {
		eTarget = null;
		EObject eObj = getSelection();
		// The owner is looked up from the Window's container, so the new portlet becomes a sibling
		// of the selected Window.
		if (eObj != null && eObj instanceof Window) {
			// Gets an owner of owner(Window is an owner) of selected Window
			eTarget = TopologyModelUtil.getOwnerToAddWindow(eObj.eContainer());
		}
		return (eTarget != null);
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AddPortletAction#getIndex()
	 */
	protected int getIndex() {
		EObject eObj = getSelection();

		// Gets the index of the selected Window
		int index = TopologyModelUtil.getCurrentIndex(eObj);
		// Example with windows at 0..4: selecting 2 inserts at 3. Selecting 4 (the last), or a
		// window not found (-1), returns -1, which appends at the same end position.
		if (index != -1 && index != TopologyModelUtil.getLastIndex(eObj)) {
			// Sets to insert behind of the selected Window
			return index + 1;
		} else {
			// Does not need to insert a position
			return -1;
		}
	}
}
