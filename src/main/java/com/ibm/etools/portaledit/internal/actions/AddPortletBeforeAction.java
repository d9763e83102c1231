package com.ibm.etools.portaledit.internal.actions;

import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.selection.TopologyModelUtil;
import com.ibm.etools.portaledit.ui.UiPlugin;

import org.eclipse.emf.ecore.EObject;

/**
 * Action for inserting Portlet before the current selection.
 */
public class AddPortletBeforeAction extends AddPortletAction {
	/**
	 * Constructor
	 */
	protected AddPortletBeforeAction() {
		super();
		
		setId("insertportlet.before");
		setActionDefinitionId(this.getClass().getName());
		setDescription(Messages.getString("_UI_AddPortletBeforeAction.0"));
		setText(Messages.getString("_UI_AddPortletBeforeAction.1"));
		setToolTipText(Messages.getString("_UI_AddPortletBeforeAction.2"));
		setImageDescriptor(UiPlugin.getDefault().getImageDescriptor("/ctool16/insbefore_menu"));
	}
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AddPortletAction#getSelection()
	 */
	public EObject getSelection() {
		// The selection is normalized to its enclosing Window, as in AddPortletAfterAction.
		return TopologyModelUtil.getWindowFromObject(super.getSelection());
	}	
	
	/**
	 * @see com.ibm.etools.portaledit.internal.actions.AddPortletAction#validateSelection()
	 */
	protected boolean validateSelection() {
		eTarget = null;
		EObject eObj = getSelection();
		// The owner comes from the Window's container, so the new portlet is a sibling of the
		// selected Window.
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
		// Example: selecting the window at 2 inserts at 2 and moves the selected one to 3. If it
		// is not found (-1), the base class appends at the end.
		EObject eObj = getSelection();
		
		// Sets to insert before of the selected Window (= existing the current index)
		return TopologyModelUtil.getCurrentIndex(eObj);
	}
}
