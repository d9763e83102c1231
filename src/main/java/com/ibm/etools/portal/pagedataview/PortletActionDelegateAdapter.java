/*
 * Customises delete handling for portlet page data nodes. The delete operation, code 0, is offered
 * only when the parent is a component node. Handling it detaches the node from its parent; code 1
 * and all other codes are refused.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.util.PageDataModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.JBActionDelegateAdapter;

public class PortletActionDelegateAdapter extends JBActionDelegateAdapter
{
	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter#handleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean handleAction(IPageDataNode node, int action)
	{
		// 0 is the delete operation
		if (action == 0)
		{
			// The parent must be a PortletPageDataNode or the cast fails. Returning false after
			// the removal means DeleteActionDelegate still calls PageDataModelUtil.deletePageData.
			PortletPageDataNode pdNode = (PortletPageDataNode) node.getParent();
			pdNode.removeChild(node);
			return false;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.internal.IActionDelegateAdapter#canHandleAction(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, int)
	 */
	public boolean canHandleAction(IPageDataNode node, int action)
	{
		if (action == 0)
		{
			IPageDataNode parent = node.getParent();
			if (parent != null && PageDataModelUtil.isComponentNode(parent))
				return true;
		} else if (action == 1) {
			return false;
		}
		return false;
	}
}
