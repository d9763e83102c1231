// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.common.commands.utils), a host
// program: changes a page's tree for a command and keeps the command's range after the change.
package com.ibm.etools.webedit.common.commands.utils;

import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class CommandTreeManipulator {
	private final Range range;

	public CommandTreeManipulator(Range range) {
		this.range = range;
	}

	/**
	 * Inserts the node into the container at the offset: a child index, or a character offset in a text
	 * container, which is split there. With moveRange the range then collapses just after the node, or
	 * after last, the last node of the insertion, when one is given.
	 */
	public void insertNode(Node node, Node last, Node container, int offset, boolean moveRange) {
		Node parent = container;
		Node ref;
		if (container.getNodeType() == Node.TEXT_NODE) {
			parent = container.getParentNode();
			ref = offset <= 0 ? container : ((Text) container).splitText(offset);
		} else {
			ref = container.getChildNodes().item(offset);
		}
		parent.insertBefore(node, ref);
		if (moveRange && range != null) {
			range.setStartAfter(last != null ? last : node);
			range.collapse(true);
		}
	}
}
