// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. An
// operation's input or output, naming its message.
package com.ibm.etools.wsdl;

public class MessageReference {
	private final Message eMessage;

	public MessageReference(Message eMessage) {
		this.eMessage = eMessage;
	}

	public Message getEMessage() {
		return eMessage;
	}
}
