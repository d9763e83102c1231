/*
 * Declares a named SQL schema whose tables and views are returned as separate arrays.
 */
package com.ibm.wcm.resource.wizards.model;

/**
 * An SQL schema.
 *
 */
public interface ISchema
{
	public String getName();
	
	public IResourceTable[] getTables();

	public IResourceTable[] getViews();

}
