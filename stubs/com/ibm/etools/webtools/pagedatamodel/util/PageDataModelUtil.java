// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedatamodel.util): helpers on page
// data nodes. A component node is a top node of the page data tree (one that has no parent).
package com.ibm.etools.webtools.pagedatamodel.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.util.Map;
import java.util.WeakHashMap;

import org.w3c.dom.Document;

public class PageDataModelUtil {
	private static final Map models = new WeakHashMap();

	/** The page data of the open page's document, else null. */
	public static synchronized IPageDataModel getPageDataModel(Document document) {
		return (IPageDataModel) models.get(document);
	}

	/** Called by the page data view when it opens the document's page data. */
	public static synchronized void register(Document document, IPageDataModel model) {
		models.put(document, model);
	}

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
