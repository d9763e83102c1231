/*
 * Represents a dynamic attribute as an artifact. Its property name, type and display name sit as
 * named entries in the resource map from getResource(). The getters cast those entries back to
 * strings, and the setters overwrite them. It extends AbstractArtifact rather than the managed
 * artifact base, and its display name falls back to the property name when blank.
 */
package com.ibm.websphere.personalization.ui.resources.model;

import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.managers.AbstractArtifact;

public class DynamicProperty extends AbstractArtifact {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76 and 5724-E77, (C) Copyright Acme Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	public static final String NODE_TYPE = "ibmpersonalization:dynamicAttribute";
	
	public final static String PROPERTY_NAME_CM_PROP_NAME = "ibmpersonalization:propertyName";
	public final static String PROPERTY_TYPE_CM_PROP_NAME = "ibmpersonalization:propertyType";
	public final static String PROPERTY_DISPLAY_NAME_CM_PROP_NAME = "ibmpersonalization:propertyDisplayName";
	
	public DynamicProperty(PznContext context) {
		// The null display name is cast to String so that the call resolves to the superclass's
		// String constructor. A bare null would match both the String and the Resource overloads.
		super((String)null, context);
	}
	public DynamicProperty(Resource resource, PznContext context) {
		super(resource, context);
	}
	
	public String getResourceNodeType() {
		return NODE_TYPE;
	}
	
	public String getPropertyName() {
		return (String)getResource().get(PROPERTY_NAME_CM_PROP_NAME);
	}
	public String getPropertyDisplayName() {
		String displayName = (String)getResource().get(PROPERTY_DISPLAY_NAME_CM_PROP_NAME);
		// A missing or blank display name, such as "", falls back to getPropertyName(). That
		// getter returns null when no property name was stored.
		if (displayName == null || displayName.trim().length() == 0)
			displayName = getPropertyName();
		return displayName;
	}
	/**
	 * Like getPropertyName, this returns the raw entry, so it is null when no type was stored.
	 */
	public String getPropertyType() {
		return (String)getResource().get(PROPERTY_TYPE_CM_PROP_NAME);
	}
	
 public void setPropertyName(String name) {
	 getResource().put(PROPERTY_NAME_CM_PROP_NAME, name);
 };
 public void setPropertyDisplayName(String name) {
	 getResource().put(PROPERTY_DISPLAY_NAME_CM_PROP_NAME, name);
 };
 public void setPropertyType(String type) {
	 getResource().put(PROPERTY_TYPE_CM_PROP_NAME, type);
 };
 public String getErrorTextKey(int key) {
  // No id has a key of its own, so every error id yields ERR_UNKNOWN.
  switch(key) {
   default:
    return "ERR_UNKNOWN";
  } 
 }
}
