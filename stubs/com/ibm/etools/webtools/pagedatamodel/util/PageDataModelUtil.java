// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.util): helpers on page
// data nodes. A component node is a top node of the page data tree (one that has no parent).
package com.ibm.etools.webtools.pagedatamodel.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

public class PageDataModelUtil {

	public static boolean isComponentNode(IPageDataNode node) {
		return node != null && node.getParent() == null;
	}

	public static void deletePageData(IPageDataNode node) {
		IPageDataNode parent = node.getParent();
		if (parent != null && parent.getChildren().contains(node)) {
			parent.removeChild(node);
		}
	}
}
