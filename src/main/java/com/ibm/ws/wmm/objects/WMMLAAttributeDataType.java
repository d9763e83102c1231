/*
 * Pairs a String data type id with a description; both begin null and are stored as given, so
 * either may remain null.
 */
package com.ibm.ws.wmm.objects;

public class WMMLAAttributeDataType {
	
	private String wmmLAAttributeDataTypeId;
	private String description;

	public String getDescription() {
		return description;
	}
	public String getWmmLAAttributeDataTypeId() {
		return wmmLAAttributeDataTypeId;
	}
	public void setDescription(String newDescription) {
		description = newDescription;
	}
	public void setWmmLAAttributeDataTypeId(String newWmmLAAttributeDataTypeId) {
		wmmLAAttributeDataTypeId = newWmmLAAttributeDataTypeId;
	}

}
