package com.ibm.ws.wmm;

/**
 * What the member manager knows of an attribute definition in any repository: its name, data
 * type, value length, flags, description and the application that defined it. The cache
 * entries of the repositories extend it.
 */
public class AttributeMetaData implements java.io.Serializable {
    private String name;
    private short dataTypeId;
    private String valueType;
    private int valueLength;
    private boolean multiValued;
    private boolean readOnly;
    private String description;
    private String applicationId;
    private boolean composite;

    public AttributeMetaData() {
    }

    public AttributeMetaData(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public short getDataTypeId() { return dataTypeId; }
    public void setDataTypeId(short id) { dataTypeId = id; }
    public String getValueType() { return valueType; }
    public void setValueType(String type) { valueType = type; }
    public int getValueLength() { return valueLength; }
    public void setValueLength(int length) { valueLength = length; }
    public boolean isMultiValued() { return multiValued; }
    public void setMultiValued(boolean b) { multiValued = b; }
    public boolean isReadOnly() { return readOnly; }
    public void setReadOnly(boolean b) { readOnly = b; }
    public String getDescription() { return description; }
    public void setDescription(String text) { description = text; }
    public String getApplicationId() { return applicationId; }
    public void setApplicationId(String id) { applicationId = id; }

    /** Whether the attribute is made of component attributes. */
    public boolean isComposite() { return composite; }
    public void setComposite(boolean b) { composite = b; }
}
