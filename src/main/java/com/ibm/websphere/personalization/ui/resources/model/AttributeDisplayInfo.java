/*
 * Holds one attribute's name, type, display name, display type, element index, path index and a
 * new-property flag as a plain mutable bean. Each value is set and read on its own, in any order.
 * No setter checks or converts its input. toString renders all seven values for logging.
 */
package com.ibm.websphere.personalization.ui.resources.model;

/**
 * Resource data for a resource attribute.
 *
 */
public class AttributeDisplayInfo {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9" +
                                            " Copyright Acme Corp. " + " 2001, 2002";

	/**
	 * These fields are protected, so subclasses can assign them without going through the setters.
	 * Every string starts out null.
	 */
	protected String attributeDisplayName;
	protected String attributeDisplayType;
    protected String attributeName;
	protected String attributeType;
	/**
	 * Both indexes are held as strings, so no numeric range or format is checked here.
	 */
	protected String elementIndex;
	protected String pathIndex;
	/**
	 * This flag is private and defaults to false, so it changes only through setIsNewProperty.
	 */
	private   boolean isNewProperty;
	
	/**
	 * Leaves every string null and isNewProperty false until the setters are called.
	 */
	public AttributeDisplayInfo() {
	}
	
	/**
	 * Sets only the two display values. The attribute name, the attribute type and both indexes
	 * stay null, and isNewProperty stays false.
	 */
	public AttributeDisplayInfo(String newAttributeDisplayName,
								String newAttributeDisplayType,
                                boolean currentPropertySet) {
	// the currentPropertySet parameter is ignored
    attributeDisplayName = newAttributeDisplayName;
	attributeDisplayType = newAttributeDisplayType;
	}
    public void setAttributeDisplayName(String newAttributeDisplayName){
    	this.attributeDisplayName = newAttributeDisplayName;
    }
    public void setAttributeDisplayType(String newAttributeDisplayType){
    	this.attributeDisplayType = newAttributeDisplayType;
    }
    public void setAttributeType(String newAttributeType){
    	this.attributeType = newAttributeType;
    }
	public String getAttributeType(){
    	return this.attributeType;
	}
    public void setElementIndex(String newElementIndex){
    	this.elementIndex = newElementIndex;
    }
    public String getAttributeDisplayName(){
    	return this.attributeDisplayName;
    }
    public String getAttributeDisplayType(){
    	return this.attributeDisplayType;
    } 
    public String getElementIndex(){
    	return this.elementIndex;
    }  
	public void setIsNewProperty(boolean isNewProperty){
		this.isNewProperty = isNewProperty;
		
	}
	
	public boolean getIsNewProperty(){
		return this.isNewProperty;
	}

	public String getPathIndex() {
		return pathIndex;
	}

	public void setPathIndex(String pathIndex) {
		this.pathIndex = pathIndex;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return attributeName;
	}
	
	 /**
	  * Unset strings print as "null". For example, a bean built with the three-argument
	  * constructor shows name=null type=null elementIndex=null pathIndex=null isNewProperty=false.
	  */
	 public String toString() {
	        StringBuffer sbf = new StringBuffer();
	        sbf.append("[AttributeDisplayInfo name=");
	        sbf.append(attributeName);
	        sbf.append(" type=");
	        sbf.append(attributeType);
	        sbf.append(" displayName=");
	        sbf.append(attributeDisplayName);
	        sbf.append(" displayType=");
	        sbf.append(attributeDisplayType);
	        sbf.append(" elementIndex=");
	        sbf.append(elementIndex);
	        sbf.append(" pathIndex=");
	        sbf.append(pathIndex);
	        sbf.append(" isNewProperty=");
	        sbf.append(isNewProperty);
	        sbf.append("]");
	        return sbf.toString();
	    }
}
