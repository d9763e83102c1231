// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. An
// operation's output message.
package com.ibm.etools.wsdl;

public class Output extends MessageReference {
	public Output(Message eMessage) {
		super(eMessage);
	}
}
