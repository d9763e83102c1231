/*
 * Get and set pairs for the package, display, folder and class names and the return type of a
 * content spot; implementations hold the values.
 */
package com.ibm.wcm.resource.wizards.model.contentspot;

public interface IContentSpotModel {
	
	public String getPackageName();
	public void setPackageName(String name);
	
	public String getDisplayName();
	public void setDisplayName(String displayName);
	
	public String getFolderName();
	public void setFolderName(String name);
	
	public String getClassName();
	public void setClassName(String name);
	
	public String getReturnType();
	public void setReturnType(String name);

}
