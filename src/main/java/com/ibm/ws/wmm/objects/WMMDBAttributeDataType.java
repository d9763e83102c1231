/*
 * Pairs a String data type id with a description; both start null and are set and read with no
 * checks, so either can stay null.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBAttributeDataType {
	
	private String wmmDBAttributeDataTypeId;
	private String description;

	public String getDescription() {
		return description;
	}
	public String getWmmDBAttributeDataTypeId() {
		return wmmDBAttributeDataTypeId;
	}
	public void setDescription(String newDescription) {
		description = newDescription;
	}
	public void setWmmDBAttributeDataTypeId(String newWmmDBAttributeDataTypeId) {
		wmmDBAttributeDataTypeId = newWmmDBAttributeDataTypeId;
	}

}
