package com.ibm.wps.wpai.mediator.sap.oda;

/**
 * An SAP function group found by the discovery agent: its name and short text.
 */
public class SAPGroupInfo {
	private String name;
	private String description;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
