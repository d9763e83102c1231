/*
 * Holds one attribute definition as plain fields, read and written only through getter and setter
 * pairs with no validation, copying or cross-field checks. The attribute's own id is an int, and
 * it points to its data type by a String id. Several properties are kept as int values rather than
 * booleans, so callers must agree on what each number means; the class imposes no encoding. Some
 * fields start non-zero, so an object that nobody has set up is not all zeros.
 */
package com.ibm.ws.wmm.objects;

public class WMMDBAttribute {
	
	private int wmmDBAttributeId;
	private String wmmDBAttributeDataTypeId;
	/**
	 * Starts at 0, while multiValued and caseExactMatch start at 1, so a caller that sets none of
	 * them reads 0, 1 and 1.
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
	 * Starts as this fixed string, so getApplicationId returns it until setApplicationId replaces
	 * it, even with null.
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
	public String getWmmDBAttributeDataTypeId() {
		return wmmDBAttributeDataTypeId;
	}
	public int getWmmDBAttributeId() {
		return wmmDBAttributeId;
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
	public void setWmmDBAttributeDataTypeId(String newWmmDBAttributeDataTypeId) {
		wmmDBAttributeDataTypeId = newWmmDBAttributeDataTypeId;
	}
	public void setWmmDBAttributeId(int newWmmDBAttributeId) {
		wmmDBAttributeId = newWmmDBAttributeId;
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
