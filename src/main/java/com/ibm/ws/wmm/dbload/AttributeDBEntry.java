/*
 * Mutable bean holding the settings of one attribute definition, with no logic beyond storing and
 * returning values. Callers fill an instance through its setters and read it back through its
 * getters; no value is checked or converted on the way. Unset object fields stay null, and the int
 * length stays 0.
 */
package com.ibm.ws.wmm.dbload;

import com.ibm.websphere.wmm.datatype.StringSet;

public class AttributeDBEntry {

    //------------------------
    // MEMBER VARIABLES
    //------------------------

    //AttributeDBEntry Attributes
    private String wmmAttributeName;
    private String pluginAttributeName;
    private StringSet applicableMemberTypes;
    /**
     * Defaults to true, so an entry is multi-valued unless a caller sets it false.
     */
    private boolean multiValued = true;
    private boolean readOnly = false;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int valueLength;
    private String dataType;
    private String classname;
    private StringSet requiredMemberTypes;
    private boolean isComposite = false;
    private String description;
    /**
     * Preset to a fixed application id, which setApplicationId can replace, including with null.
     */
    private String applicationId = "com.ibm.websphere.wmm";
    
    //------------------------
    // INTERFACE
    //------------------------

    public StringSet getApplicableMemberTypes() { return applicableMemberTypes; }
    public String getClassname() { return classname; }
    public String getDataType() { return dataType; }
    public String getPluginAttributeName() { return pluginAttributeName; }
    public StringSet getRequiredMemberTypes() { return requiredMemberTypes; }
    public int getValueLength() { return valueLength; }
    public String getWmmAttributeName() { return wmmAttributeName; }
    /**
     * Returns the isComposite flag, which stays false unless setIsComposite is called.
     */
    public boolean isIsComposite() { return isComposite; }
    public boolean isMultiValued() { return multiValued; }
    public boolean isReadOnly() { return readOnly; }

    /**
     * Stores the given set by reference, so later changes to that set are seen through
     * getApplicableMemberTypes; setRequiredMemberTypes behaves the same way.
     */
    public void setApplicableMemberTypes(StringSet newApplicableMemberTypes) {
        applicableMemberTypes = newApplicableMemberTypes;
    }

    public void setClassname(String newClassname) {
        classname = newClassname;
    }

    public void setDataType(String newDataType) {
        dataType = newDataType;
    }

    public void setIsComposite(boolean newIsComposite) {
        isComposite = newIsComposite;
    }

    public void setMultiValued(boolean newMultiValued) {
        multiValued = newMultiValued;
    }

    public void setPluginAttributeName(String newPluginAttributeName) {
        pluginAttributeName = newPluginAttributeName;
    }

    public void setReadOnly(boolean newReadOnly) {
        readOnly = newReadOnly;
    }

    public void setRequiredMemberTypes(StringSet newRequiredMemberTypes) {
        requiredMemberTypes = newRequiredMemberTypes;
    }

    public void setValueLength(int newValueLength) {
        valueLength = newValueLength;
    }

    public void setWmmAttributeName(String newWmmAttributeName) {
        wmmAttributeName = newWmmAttributeName;
    }

	/**
	 * @return Returns the applicationId.
	 */
	public String getApplicationId() {
		return applicationId;
	}
	/**
	 * @param applicationId The applicationId to set.
	 */
	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
    
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
}
