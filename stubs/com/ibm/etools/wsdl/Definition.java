// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// WSDL definition with its port types (a list of PortType).
package com.ibm.etools.wsdl;

import java.util.ArrayList;
import java.util.List;

public class Definition {
	private final String targetNamespace;
	private final List ePortTypes = new ArrayList();

	public Definition(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public List getEPortTypes() {
		return ePortTypes;
	}
}
