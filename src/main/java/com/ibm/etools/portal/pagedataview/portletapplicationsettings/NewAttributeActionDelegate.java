package com.ibm.etools.portal.pagedataview.portletapplicationsettings;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModelLifeCycleListener;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.util.PageDataModelListenersDispatcher;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * This class represents the action delegate for the context
 * menu option on category nodes. The action will prompt the
 * user for an application settings attribute to be added as a
 * child.
 */
public class NewAttributeActionDelegate implements IActionDelegate, IPageDataModelLifeCycleListener
{
	/**
	 * Set from the latest structured selection and cleared when its page data model is about to be
	 * released.
	 */
	private PortletApplicationSettingsPageDataNode selectedObject = null;

	/**
	 * Constructor for NewAttributeActionDelegate
	 */
	public NewAttributeActionDelegate()
	{
		super();
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#run(IAction)
	 */
	public void run(IAction action)
	{
		// Does nothing until a selection has been seen, or after the selected node's model was
		// released.
		if (selectedObject != null)
		{
			selectedObject.createChildByPrompt(true);
		}
	}

	/**
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection)
	{
		// Check to make sure there is a node selected
		if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection)
		{
			// Only the first element is used, and it must be a
			// PortletApplicationSettingsPageDataNode.
			this.selectedObject = (PortletApplicationSettingsPageDataNode) ((IStructuredSelection) selection).getFirstElement();
			
			// Listens for life-cycle events so the held node can be dropped when its model goes
			// away.
			PageDataModelListenersDispatcher.addPageDataModelListener(this);
			
			// The action is enabled only when the selected node is a component node.
			if(!PageDataModelUtil.isComponentNode(selectedObject))
			{
				action.setEnabled(false);
			}
			else
			{
				action.setEnabled(true);
			}
		}
	}

	/**
	 * @see IPageDataModelLifeCycleListener#pageDataModelInitialized(IPageDataModel)
	 */
	public void pageDataModelInitialized(IPageDataModel dataModel)
	{
		// do nothing
	}

	/**
	 * @see IPageDataModelLifeCycleListener#pageDataModelReleased()
	 */
	public void pageDataModelReleased()
	{
		// do nothing
	}

	/**
	 * @see IPageDataModelLifeCycleListener#pageDataModelToBeInitialized(IPageDataModel)
	 */
	public void pageDataModelToBeInitialized(IPageDataModel dataModel)
	{
		// do nothing
	}

	/**
	 * @see IPageDataModelLifeCycleListener#pageDataModelToBeReleased(IPageDataModel)
	 */
	public void pageDataModelToBeReleased(IPageDataModel dataModel)
	{
		// Reacts only to the release of the model that owns the held node, then unregisters this
		// listener.
		if(selectedObject != null && selectedObject.getPageDataModel() == dataModel)
		{
			selectedObject = null;
			PageDataModelListenersDispatcher.removePageDataModelListener(this);
		}
	}
}
