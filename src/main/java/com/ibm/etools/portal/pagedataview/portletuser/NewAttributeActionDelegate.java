package com.ibm.etools.portal.pagedataview.portletuser;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.util.PageDataModelListenersDispatcher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Enables adding an attribute for a selected component node, and forgets that node when its page
 * data model is about to be released.
 */
public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {

    private PortletUserPageDataNode selectedObject = null; 
    
    public NewAttributeActionDelegate() {
        super();
    }

    public void run(IAction action) {
    	if (selectedObject != null) {
    		selectedObject.createChildByPrompt(true);
    	}    	
    }

    /**
     * An empty or non-structured selection leaves the previous node and enabled state unchanged.
     * The first element must be a PortletUserPageDataNode or the cast fails.
     */
    public void selectionChanged(IAction action, ISelection selection) {
    	if (selection != null && !selection.isEmpty() &&
    			selection instanceof IStructuredSelection) {
    		selectedObject = (PortletUserPageDataNode)((IStructuredSelection)selection).getFirstElement();
    		
    		// register ourselves as a page data model listener
    		PageDataModelListenersDispatcher.addPageDataModelListener(this);
    		
    		// now, we should allow this action only when the selected 
    		// node is not an entry point, because an entry point node
    		// should not allow addition of new attributes to it.
            if (!PageDataModelUtil.isComponentNode(selectedObject)) {
            	action.setEnabled(false);
            }
            else {
            	action.setEnabled(true);
	        }
    	}    	
    }
    
	public void pageDataModelInitialized(IPageDataModel newPageDataModel) {}

	public void pageDataModelReleased() {}

	public void pageDataModelToBeInitialized(IPageDataModel oldPageDataModel) {}

	/**
	 * Clearing the reference makes run() do nothing once the node's model goes away.
	 */
	public void pageDataModelToBeReleased(IPageDataModel oldPageDataModel) {
    	if (selectedObject != null && selectedObject.getPageDataModel() == oldPageDataModel) {
    		selectedObject = null;
    		
    		// we are no longer interested in listening
    		// to page data model life cycle appearances.
    		PageDataModelListenersDispatcher.removePageDataModelListener(this);
    	}
	}
}
