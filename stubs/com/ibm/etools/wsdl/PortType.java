// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// port type with its operations (a list of Operation).
package com.ibm.etools.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class PortType {
	private final QName qName;
	private final List eOperations = new ArrayList();

	public PortType(QName qName) {
		this.qName = qName;
	}

	public QName getQName() {
		return qName;
	}

	public List getEOperations() {
		return eOperations;
	}
}
