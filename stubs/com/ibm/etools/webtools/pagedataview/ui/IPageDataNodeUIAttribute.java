// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ui): how the page data
// view shows a node (label, icon, description, drag and drop transfer).
package com.ibm.etools.webtools.pagedataview.ui;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.graphics.Image;

public interface IPageDataNodeUIAttribute {

	Class ADAPTER_KEY = IPageDataNodeUIAttribute.class;

	boolean expandOnAdd(IPageDataNode node);

	Image getIcon(IPageDataNode node);

	String getLabel(IPageDataNode node);

	String getDescription(IPageDataNode node);

	String getDNDTransferID();
}
