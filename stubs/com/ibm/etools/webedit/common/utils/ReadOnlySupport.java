// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.utils), a host program: which
// parts of a page may be edited. An element of the source editor's DOM says so itself; any other node
// is editable.
package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.xml.document.XMLElement;

import org.w3c.dom.Node;

public class ReadOnlySupport {
	/** Whether the node's own data (a text's characters, an element's attributes) may be changed. */
	public static boolean isDataEditable(Node node) {
		if (node instanceof XMLElement)
			return ((XMLElement) node).isDataEditable();
		return node.getParentNode() == null || isChildEditable(node.getParentNode());
	}

	/** Whether children may be added to or removed from the node. */
	public static boolean isChildEditable(Node node) {
		return !(node instanceof XMLElement) || ((XMLElement) node).isChildEditable();
	}

	/** Whether the node may be removed from its parent. */
	public static boolean isRemovableNode(Node node) {
		return node.getParentNode() != null && isChildEditable(node.getParentNode());
	}
}
