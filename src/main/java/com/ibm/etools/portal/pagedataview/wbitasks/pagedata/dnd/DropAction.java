/*
 * Connects the page view's drag-and-drop to this plug-in's node transfer. Dropped data is
 * converted through the shared Transfer instance into a page data node array, and each descriptive
 * query is forwarded to the binding attribute that the inherited getBindingAttribute returns for
 * the node.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata.dnd;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.dnd.AbstractDropAction;

import org.eclipse.swt.dnd.TransferData;

public class DropAction extends AbstractDropAction {

	protected IPageDataNode[] getDropObjectFromTransfer(TransferData transferType) {
	
		Object obj = Transfer.getTransferInstance().nativeToJava(transferType);

		// The cast throws ClassCastException if the transferred object is not an IPageDataNode
		// array.
		return (IPageDataNode[]) obj;
	}

	public String getDropObjectTypeAsString(IPageDataNode pdn) {
		return getBindingAttribute(pdn).getTypeAsString(pdn);
	}

	public String getDropObjectName(IPageDataNode pdn) {
		return getBindingAttribute(pdn).getName(pdn);
	}

	public String getDropObjectFullName(IPageDataNode pdn, short type) {
		return getBindingAttribute(pdn).getReferenceString(pdn);
	}

	public String getDropObjectRuntimeType(IPageDataNode pdn) {
		return getBindingAttribute(pdn).getRuntimeType(pdn);
	}
}
