// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// WSDL definition with its messages (a list of Message) and port types (a list of PortType).
package com.ibm.etools.wsdl;

import java.util.ArrayList;
import java.util.List;

public class Definition {
	private final String targetNamespace;
	private final List eMessages = new ArrayList();
	private final List ePortTypes = new ArrayList();

	public Definition(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public List getEMessages() {
		return eMessages;
	}

	public List getEPortTypes() {
		return ePortTypes;
	}
}
