package com.ibm.wps.config.db.util;

import org.w3c.dom.Node;

/**
 * Reads the attributes of the transfer input file's elements.
 */
public class DomHelper {

	private DomHelper() {
	}

	/**
	 * @return the attribute's value, or null when the node has no attribute of that name
	 */
	public static String getAttribute(Node node, String name) {
		if (node.getAttributes() == null) {
			return null;
		}
		Node attribute = node.getAttributes().getNamedItem(name);
		return attribute == null ? null : attribute.getNodeValue();
	}
}
