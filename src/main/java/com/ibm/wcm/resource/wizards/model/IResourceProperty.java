/*
 * Declares what the model needs from any property of a generated resource: display and Java names,
 * accessor names, owning table, nullability, default value, and a multi-valued flag that Join sets
 * on the properties it builds.
 */
package com.ibm.wcm.resource.wizards.model;

public interface IResourceProperty
{
	public String getDisplayName();
	
	public boolean isSetDisplayName();
	
	public void setDisplayName(String name);
	
	public String getPropertyName();

	public String getGetterName();

	public String getSetterName();

	public IResourceTable getOwningTable();

	public void setMultiValue(boolean multiValue);

	public boolean isMultiValue();
	
	public String getMultiValueContainerConstructor(int templatePropType);
	
	public String getJavaTypeString();
	
	public String getSVJavaTypeString();
	
	public boolean isNullable();
	
	public boolean isQueryable();

	public String getDefaultValue();

	public void setDefaultValue(String defaultValue);
	
	/**
	 * Join clones a column through this method and marks the clone multi-valued.
	 */
	public Object clone();
	
}
