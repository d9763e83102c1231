/*
 * Holds one attribute definition in plain fields with matching getters and setters that neither
 * check nor copy values. The attribute is keyed by an int id and names its data type by a String
 * id. Properties such as readOnly and multiValued are int values, not booleans, so every reader
 * and writer must share one encoding of them. A new object already carries non-zero defaults for
 * some of these fields.
 */
package com.ibm.ws.wmm.objects;

public class WMMLAAttribute {
	
	private int wmmLAAttributeId;
	private String wmmLAAttributeDataTypeId;
	/**
	 * Starts at 0; multiValued and caseExactMatch start at 1, so an untouched object reports 0, 1
	 * and 1 for these three.
	 */
	private int isComposite = 0;
	private int valueLength;
	private int readOnly  = 0;
	private int multiValued = 1;
	private String classname;
	private String name;
	private int caseExactMatch = 1;
	private String description;

	/**
	 * Starts as this fixed string until setApplicationId replaces it; null is accepted too.
	 */
	private String applicationId = "com.ibm.websphere.wmm";

	public int getCaseExactMatch() {
		return caseExactMatch;
	}
	public String getClassname() {
		return classname;
	}
	public int getIsComposite() {
		return isComposite;
	}
	public int getMultiValued() {
		return multiValued;
	}
	public String getName() {
		return name;
	}
	public int getReadOnly() {
		return readOnly;
	}
	public int getValueLength() {
		return valueLength;
	}
	public String getWmmLAAttributeDataTypeId() {
		return wmmLAAttributeDataTypeId;
	}
	public int getWmmLAAttributeId() {
		return wmmLAAttributeId;
	}
	public void setCaseExactMatch(int newCaseExactMatch) {
		caseExactMatch = newCaseExactMatch;
	}
	public void setClassname(String newClassname) {
		classname = newClassname;
	}
	public void setIsComposite(int newIsComposite) {
		isComposite = newIsComposite;
	}
	public void setMultiValued(int newMultiValued) {
		multiValued = newMultiValued;
	}
	public void setName(String newName) {
		name = newName;
	}
	public void setReadOnly(int newReadOnly) {
		readOnly = newReadOnly;
	}
	public void setValueLength(int newValueLength) {
		valueLength = newValueLength;
	}
	public void setWmmLAAttributeDataTypeId(String newWmmLAAttributeDataTypeId) {
		wmmLAAttributeDataTypeId = newWmmLAAttributeDataTypeId;
	}
	public void setWmmLAAttributeId(int newWmmLAAttributeId) {
		wmmLAAttributeId = newWmmLAAttributeId;
	}

    /**
     * @return Returns the applicationId.
     */
    public String getApplicationId()
    {
        return this.applicationId;
    }

    /**
     * @param applicationId The applicationId to set.
     */
    public void setApplicationId(String applicationId)
    {
        this.applicationId = applicationId;
    }
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
