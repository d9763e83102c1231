package com.ibm.wps.wpai.mediator.sap.oda;

/**
 * An SAP business object found by the discovery agent: its name, object type and short text.
 */
public class SAPBusObjectInfo {
	private String name;
	private String type;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
