// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ui.dnd): the drop of page
// data nodes onto a page; the subclass names the dropped objects through their bindings.
package com.ibm.etools.webtools.pagedataview.ui.dnd;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

import org.eclipse.swt.dnd.TransferData;

public abstract class AbstractDropAction {

	protected IBindingAttribute getBindingAttribute(IPageDataNode node) {
		return (IBindingAttribute) node.getAdapter(IBindingAttribute.ADAPTER_KEY);
	}

	protected abstract IPageDataNode[] getDropObjectFromTransfer(TransferData data);

	public abstract String getDropObjectTypeAsString(IPageDataNode node);

	public abstract String getDropObjectFullName(IPageDataNode node, short partMode);

	public abstract String getDropObjectName(IPageDataNode node);

	public abstract String getDropObjectRuntimeType(IPageDataNode node);
}
