// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.api): a node of the
// page data tree that the page data view shows for a page.
package com.ibm.etools.webtools.pagedatamodel.api;

import com.ibm.sse.model.xml.document.XMLNode;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public interface IPageDataNode extends IAdaptable {

	IPageDataModel getPageDataModel();

	IPageDataNode getParent();

	List getChildren();

	void addChild(IPageDataNode child);

	void removeChild(IPageDataNode child);

	IPageDataNode copy();

	/** The node of the page's DOM that this node is bound to, or null when it is bound to none. */
	default XMLNode getDOMNode() {
		return null;
	}
}
