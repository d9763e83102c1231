package com.ibm.wps.wpai.mediator.sap.oda;

/**
 * An SAP function found by the discovery agent: its name, function group and short text.
 */
public class SAPFunctionInfo {
	private String functionName;
	private String groupName;
	private String description;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
