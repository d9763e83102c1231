/*
 * Drives a Delete action in the page data view: selectionChanged records the single selected page
 * data node and enables or disables the action, and run deletes the recorded node. Deletion goes
 * first to the node's IActionDelegateAdapter and falls back to PageDataModelUtil.deletePageData.
 * While a node is held, the delegate listens for page data model life-cycle events so it can drop
 * the node before its model is released.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.ui.internal.CategoryNode;
import com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter;
import com.ibm.etools.webtools.pagedataview.util.PageDataModelListenersDispatcher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class DeleteActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener {
	/** selected pageDataNode. */
	private IPageDataNode selectedObject = null;

	/*
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if(selectedObject != null) {
			boolean handled = false;
			IActionDelegateAdapter adapter= (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);

			if(adapter != null) {
				// 0 is the delete operation
				handled = adapter.handleAction(selectedObject, 0);
			}

			// The fallback runs when there is no adapter or the adapter returns false, so an
			// adapter that does part of the work and returns false also gets the default deletion.
			if(!handled) {
				PageDataModelUtil.deletePageData(selectedObject);
			}
		}
	}

	/*
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Null, empty or unstructured selections leave both the held node and the enabled state as
		// they were.
		if(selection == null || selection.isEmpty() || !(selection instanceof IStructuredSelection)) {
			return;
		}

		// Several selected elements disable the action without clearing the previously held node.
		if(((IStructuredSelection)selection).size() > 1) {
			action.setEnabled(false);
			return;
		}
		Object obj = ((IStructuredSelection)selection).getFirstElement();

		if(!(obj instanceof IPageDataNode)) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
			return;
		}

		selectedObject = (IPageDataNode)obj;
		PageDataModelListenersDispatcher.addPageDataModelListener(this);

		// Category nodes are still held, but the action stays disabled for them.
		if(selectedObject instanceof CategoryNode) {
			action.setEnabled(false);
			return;
		}
		IActionDelegateAdapter adapter= (IActionDelegateAdapter)selectedObject.getAdapter(IActionDelegateAdapter.ADAPTER_KEY);
		if(adapter != null) {
			action.setEnabled(adapter.canHandleAction(selectedObject, 0));
		}
		else {
			// Without an adapter, only component nodes can be deleted.
			if(!PageDataModelUtil.isComponentNode(selectedObject)) {
				action.setEnabled(false);
			}
			else {
				action.setEnabled(true);
			}
		}
	}

	public void pageDataModelInitialized(IPageDataModel pageDataModel) {
		// do nothing
	}

	public void pageDataModelReleased() {
		// do nothing
	}

	public void pageDataModelToBeInitialized(IPageDataModel model) {
		// do nothing
	}

	/**
	 * Only the release of the held node's own model clears it and stops the listening.
	 */
	public void pageDataModelToBeReleased(IPageDataModel model) {
		if(selectedObject != null && selectedObject.getPageDataModel() == model) {
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
}
