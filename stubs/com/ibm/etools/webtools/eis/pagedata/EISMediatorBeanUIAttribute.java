// Stand-in for the IDE's EIS tools page data (com.ibm.etools.webtools.eis.pagedata), a host
// framework: how the page data view shows a data object node; it has no icon of its own.
package com.ibm.etools.webtools.eis.pagedata;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.eclipse.swt.graphics.Image;

public class EISMediatorBeanUIAttribute {

	public EISMediatorBeanUIAttribute(String sdoDataName) {
	}

	public Image getIcon(IPageDataNode pdn) {
		return null;
	}
}
