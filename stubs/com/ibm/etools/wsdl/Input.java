// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. An
// operation's input message.
package com.ibm.etools.wsdl;

public class Input extends MessageReference {
	public Input(Message eMessage) {
		super(eMessage);
	}
}
