/*
 * Supplies the drop-related text for a page data node: its type label, reference string, name and
 * runtime type. Each query is forwarded to the IBindingAttribute that getBindingAttribute returns
 * for that node. The class stays abstract, leaving the rest of AbstractDropAction to subclasses.
 */
package com.ibm.etools.portal.pagedataview;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

public abstract class PortletDropAction extends AbstractDropAction {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction#getDropObjectTypeAsString(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectTypeAsString(IPageDataNode node) {

		// The type label comes from the binding's getTypeAsString, not from the runtime type.
		return getBindingAttribute(node).getTypeAsString(node);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction#getDropObjectFullName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode, short)
	 */
	public String getDropObjectFullName(IPageDataNode node, short partMode) {

		// partMode is ignored; the full name is always the binding's reference string for the
		// node.
		return getBindingAttribute(node).getReferenceString(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction#getDropObjectName(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectName(IPageDataNode node) {

		return getBindingAttribute(node).getName(node);

	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction#getDropObjectRuntimeType(com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
	 */
	public String getDropObjectRuntimeType(IPageDataNode node) {
		return getBindingAttribute(node).getRuntimeType(node);

	}

}
