// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands.utils), a host
// program: questions a page command asks about the page's nodes.
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;

public class EditModelQuery {
	private static final EditModelQuery INSTANCE = new EditModelQuery();

	public static EditModelQuery getInstance() {
		return INSTANCE;
	}

	/** A node with no children. */
	public boolean isEmptyNode(Node node) {
		return !node.hasChildNodes();
	}

	/** An element shown as one solid object (an image, a custom tag), not as flowing text. */
	public boolean isSolidElement(Node node) {
		return node.getNodeType() == Node.ELEMENT_NODE && !node.hasChildNodes();
	}

	/** The node's index among its parent's children, -1 without a parent. */
	public int getChildIndex(Node node) {
		if (node.getParentNode() == null)
			return -1;
		int i = 0;
		for (Node n = node.getParentNode().getFirstChild(); n != node; n = n.getNextSibling())
			i++;
		return i;
	}
}
