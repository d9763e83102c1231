/*
 * Describes a metadata property as a resource column whose reported names get the "wpcpmetadata."
 * prefix, and records the getter to call and whether it is user defined, with an index.
 */
package com.ibm.wcm.resource.wizards.model;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.impl.ResourceColumnImpl;

public class MetadataProperty extends ResourceColumnImpl {
	 public static final String WPCP_METADATA_PREFIX ="wpcpmetadata.";
	private String getterName;
	private boolean userDefined = false;
	private String userDefinedIndex = null;
	
	public MetadataProperty(String propertyName, IResourceTable resourceTable, String getterName) {
		super(propertyName, resourceTable);
		this.getterName = getterName;
	}
	/**
	 * Builds the name from the display name, so a display name of "author" gives
	 * "wpcpmetadata.author".
	 */
	public String getPropertyName(){
		WizardEnvironment.trace("in");
		WizardEnvironment.trace("display name = "+this.getDisplayName());
		return MetadataProperty.WPCP_METADATA_PREFIX+this.getDisplayName();
	}
	public String getGetterName() {
		return getterName;
	}
	public void setIsUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}
	public boolean isUserDefined() {
		return userDefined;
	}
public void setUserDefinedIndex(String userDefinedIndex) {
	this.userDefinedIndex = userDefinedIndex;
}
public String getUserDefinedIndex() {
	return userDefinedIndex;
}
/**
 * Prefixes the inherited column name, so every caller of getName sees the prefixed form.
 */
public String getName(){
	return MetadataProperty.WPCP_METADATA_PREFIX+super.getName();
}
}
