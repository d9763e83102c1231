// Stand-in for the IDE's WSDL editor outline (com.ibm.etools.wsdleditor), a host program: only the
// members the project calls. A group of a definition's outline; type 2 holds its messages.
package com.ibm.etools.wsdleditor.model;

import java.util.List;

public class WSDLGroupObject {
	public static final int MESSAGES = 2;
	private final int type;
	private final List children;

	public WSDLGroupObject(int type, List children) {
		this.type = type;
		this.children = children;
	}

	public int getType() {
		return type;
	}

	public List getChildren() {
		return children;
	}
}
