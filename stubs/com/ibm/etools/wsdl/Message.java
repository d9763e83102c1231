// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// message of a WSDL definition, known by its qualified name, with its parts by name.
package com.ibm.etools.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class Message {
	private final QName qName;
	private final Map parts = new LinkedHashMap();

	public Message(QName qName) {
		this.qName = qName;
	}

	public QName getQName() {
		return qName;
	}

	public Map getParts() {
		return parts;
	}
}
