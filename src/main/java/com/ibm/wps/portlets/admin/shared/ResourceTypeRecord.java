/*
 * Holds a resource type together with a display string as a serializable value, filled either
 * through the two-argument constructor or through the setters after the no-argument constructor.
 */
package com.ibm.wps.portlets.admin.shared;

import com.ibm.portal.ResourceType;

import java.io.Serializable;

/**
 * Pairs a resource type with its display type.
 */
public class ResourceTypeRecord implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private ResourceType type;
	private String displayType;

	/**
	 * Both fields stay null until setType and setDisplayType are called.
	 */
	public ResourceTypeRecord() {
		type = null;
		displayType = null;
	}
	public ResourceTypeRecord(ResourceType type, String displayType){
		this.type = type;
		this.displayType = displayType;
	}
	public String toString() {
		return "type=[" + type + "]displayType=[" + displayType + "]";
	}

	public void setType(ResourceType t) {
		type = t;
	}

	public void setDisplayType(String s) {
		displayType = s;
	}

	public ResourceType getType() {
		return type;
	}

	public String getDisplayType() {
		return displayType;
	}

	/**
	 * Compares type by reference identity and displayType by string content; its
	 * ResourceTypeRecord parameter makes this an overload, so only calls whose argument is
	 * statically typed ResourceTypeRecord reach it.
	 */
	public boolean equals(ResourceTypeRecord rtr){
		if (this.type == rtr.getType()
			&& this.displayType.equals(rtr.getDisplayType())) {
			return true;
		}
		return false;
	}

}
