// Stand-in for the IDE's WSDL model (com.ibm.etools.wsdl): only the members the project calls. A
// port type's operation with its input and output (either may be null).
package com.ibm.etools.wsdl;

public class Operation {
	private final String name;
	private final Input eInput;
	private final Output eOutput;

	public Operation(String name, Input eInput, Output eOutput) {
		this.name = name;
		this.eInput = eInput;
		this.eOutput = eOutput;
	}

	public String getName() {
		return name;
	}

	public Input getEInput() {
		return eInput;
	}

	public Output getEOutput() {
		return eOutput;
	}
}
