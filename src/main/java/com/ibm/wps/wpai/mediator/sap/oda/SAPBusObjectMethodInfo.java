package com.ibm.wps.wpai.mediator.sap.oda;

/**
 * A method of an SAP business object: its name, the function (BAPI) that implements it and its short text.
 */
public class SAPBusObjectMethodInfo {
	private String name;
	private String function;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
