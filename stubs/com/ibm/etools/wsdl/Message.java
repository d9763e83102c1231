// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// message of a WSDL definition, known by its qualified name.
package com.ibm.etools.wsdl;

import javax.xml.namespace.QName;

public class Message {
	private final QName qName;

	public Message(QName qName) {
		this.qName = qName;
	}

	public QName getQName() {
		return qName;
	}
}
