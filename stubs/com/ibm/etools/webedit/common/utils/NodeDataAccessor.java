// Stand-in for the IDE page designer's helpers (com.ibm.etools.webedit.common.utils), a host
// framework: writes node data the way the editor does.
package com.ibm.etools.webedit.common.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public class NodeDataAccessor {

	public static String getAttribute(Attr attr) {
		return attr.getValue();
	}

	public static void setAttribute(Element element, String name, String value) {
		element.setAttribute(name, value);
	}
}
