// Stand-in for Siebel's Java Data Bean interface (com.siebel.data): a business object, which
// hands out its business components.
package com.siebel.data;

public class SiebelBusObject {
	private final String name;

	SiebelBusObject(String name) {
		this.name = name;
	}

	public SiebelBusComp getBusComp(String busComp) {
		return new SiebelBusComp(this, busComp);
	}

	public String name() {
		return name;
	}

	public void release() {
	}
}
