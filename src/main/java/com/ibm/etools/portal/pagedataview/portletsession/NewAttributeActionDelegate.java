/*
 * Enables and runs the add-attribute action for portlet session nodes. selectionChanged keeps the
 * first selected node, registers this object for model life-cycle events, and enables the action
 * only when that node is a component node. run then prompts for a new child attribute and adds it.
 * When the held node's model is about to be released, the node is dropped and the listener
 * removed, so run does nothing until the next selection.
 */
package com.ibm.etools.portal.pagedataview.portletsession;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.util.PageDataModelListenersDispatcher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {
	private PortletSessionPageDataNode selectedObject = null;
	
	public NewAttributeActionDelegate() {
	}
	
	public void run(IAction action) {
		if (selectedObject != null) {
			selectedObject.createChildByPrompt(true);
		}
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			// The first selected element must be a PortletSessionPageDataNode, or this cast
			// throws.
			selectedObject = (PortletSessionPageDataNode)((IStructuredSelection) selection).getFirstElement();
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
			
			if (!PageDataModelUtil.isComponentNode(selectedObject)) {
				action.setEnabled(false);
			} else {
				action.setEnabled(true);
			}
		}
	}

	public void pageDataModelInitialized(IPageDataModel model) {		
	}

	public void pageDataModelReleased() {
	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {
	}

	public void pageDataModelToBeReleased(IPageDataModel model) {
		// Reacts only when the model being released is the exact instance the held node belongs
		// to.
		if (selectedObject != null && selectedObject.getPageDataModel() == model) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
}
