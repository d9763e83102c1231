/*
 * Pairs a Property with an arbitrary value object in a serializable holder. The constructor sets
 * both once and only getters expose them, while toString renders both between marker lines for
 * logging.
 */
package com.ibm.wps.pb.common;

import com.ibm.wps.pb.property.Property;

import java.io.Serializable;

public class PropertyValueHolder implements Serializable {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted "
            + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Vendor.";

    private Property property;
    private Object value;
    
    /**
     * No checks are made, so either argument may be null.
     */
    public PropertyValueHolder(Property property, Object value) {
        this.property = property;
        this.value = value;
    }
    
    public Property getProperty() {
        return property;
    }
    
    public Object getValue() {
        return value;
    }
    
	/**
	 * String concatenation prints a null property or value as "null" rather than failing.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n****begin property value holder dump****\n");
		buffer.append("property = " + property);
		buffer.append("\nvalue = " + value); 
		buffer.append("\n****end property value holder dump****\n");
		
		return buffer.toString();
	}
}
