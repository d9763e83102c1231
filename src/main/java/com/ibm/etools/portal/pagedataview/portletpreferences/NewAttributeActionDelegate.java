/*
 * Backs a UI action that adds a child attribute under a selected portlet-preferences node.
 * selectionChanged records the first selected element, registers this object as a page-data-model
 * lifecycle listener, and enables the action only for component nodes. run then opens the add
 * prompt and stores the result. When the model that owns the recorded node is about to be
 * released, the reference is dropped and the listener is unregistered, so run does nothing until a
 * new selection arrives.
 */
package com.ibm.etools.portal.pagedataview.portletpreferences;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.util.PageDataModelListenersDispatcher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class NewAttributeActionDelegate implements IActionDelegate,IPageDataModelLifeCycleListener  {
	private PortletPreferencesPageDataNode selectedObject = null;

    public void run(IAction action) {
        if (selectedObject != null) {
            // Passing true adds the new child to the tree and writes it to persistence; if the
            // user cancels the prompt, the returned null is ignored.
            selectedObject.createChildByPrompt(true);
        }
    }

    public void selectionChanged(IAction action, ISelection selection) {
        if (selection != null && !selection.isEmpty() 
        		&& selection instanceof IStructuredSelection) {
        	// The cast assumes the first element is a PortletPreferencesPageDataNode; any other
        	// element type throws ClassCastException.
        	selectedObject = (PortletPreferencesPageDataNode) ((IStructuredSelection)selection).getFirstElement();
            PageDataModelListenersDispatcher.addPageDataModelListener(this);
            if (!PageDataModelUtil.isComponentNode(selectedObject))
            	action.setEnabled(false);
            else
            	action.setEnabled(true);
        }
    }
    
	public void pageDataModelInitialized(IPageDataModel cfmgr) {
		// nothing
	}

	public void pageDataModelReleased() {
		// nothing
	}

	public void pageDataModelToBeInitialized(IPageDataModel cfmgr) {
		// nothing
	}

	public void pageDataModelToBeReleased(IPageDataModel cfmgr) {
        // Only the release of the model that owns the current selection clears it; releases of
        // other models are ignored.
        if (selectedObject != null && selectedObject.getPageDataModel() == cfmgr) {
            selectedObject = null;
            PageDataModelListenersDispatcher.removePageDataModelListener(this);
        }
	}
}
