// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.javabean): the node of the
// element type contained in a collection or array bean property.
package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class ContainedTypePageDataNode extends JavaBeanPageDataNode {

	public ContainedTypePageDataNode(IPageDataModel pageDataModel, IPageDataNode parent) {
		super(pageDataModel, parent);
	}

	public IPageDataNode copy() {
		return null;
	}
}
