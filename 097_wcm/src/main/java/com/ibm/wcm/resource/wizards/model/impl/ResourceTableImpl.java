package com.ibm.wcm.resource.wizards.model.impl;

import com.ibm.wcm.resource.wizards.model.AbstractResourceTable;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;

import org.eclipse.core.runtime.IStatus;
import org.w3c.dom.Element;

/**
 * ResourceTableImpl is an implementation of a
 * relational table. 
 */
public class ResourceTableImpl extends AbstractResourceTable
{
	private static final String    copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n\u00a9 Copyright Example Corp.  2001, 2002";

	/**
	 * Creates a resource table with no owning model set.
	 */
	public ResourceTableImpl()
	{
		super();	
	}
	
	/**
	 * Creates a resource table that references the owning model
	 * @param owningModel IResourceModel
	 */
	public ResourceTableImpl(IResourceModel owningModel)
	{
		super(owningModel);
	}


	protected String name = null;

	/**
	 * Sets the name of the table.
	 * @param newName String
	 */
	public void setName(String newName)
	{
		name = newName;
	}
	
	/**
	 * Gets the name of the table.
	 * @return java.lang.String
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Gets the qualified or unqualified table name by using the
	 * schema if specified.
	 * @return java.lang.String
	 */
	public String getName(boolean includeSchemaName) {
		
		String schemaName;
		
		if (includeSchemaName)
			schemaName = getSchemaName();
		else
			schemaName = null;
			
		// A null or empty schema gives the bare name. Schema "S" with name "T" gives "S.T". With
		// includeSchemaName false the result is "T".
		if (schemaName == null || schemaName.length() == 0)
			return getName();
		else
			return schemaName + '.' + getName();
	}	
	
	/**
	 * This stays null unless it is set. initializeFromDOM sets it only when the schema attribute
	 * is present, so an empty attribute value stores "", which getName(true) treats as having no
	 * schema.
	 */
	protected String schemaName = null;

	/**
	 * Sets the schema owner name of the table.
	 * @param newSchemaName String
	 */
	public void setSchemaName(String newSchemaName)
	{
		schemaName = newSchemaName;
	}
	
	/**
	 * Gets the schema owner name of the table.
	 * @return java.lang.String
	 */
	public String getSchemaName()
	{
		return schemaName;
	}

	/**
	 * Creates the appropriate implementation of a resource column.
	 * @return IResourceColumn the empty implementation of a column.
	 */
	public IResourceColumn createEmptyResourceColumn(String columnName)
	{
		// The new column is given this table as its owner.
		return new ResourceColumnImpl(columnName, this);
	}	




	/**
	 * Initializes this resource table (and its columns) from the given DOM Element.
	 * @param tableElement Element
	 * @return IStatus
	 */
	public IStatus initializeFromDOM(Element tableElement)
	{
		// Set the name of the table
		setName(tableElement.getAttribute("name"));

		// If specified in the file, set the schema name of the table
		if (tableElement.hasAttribute("schema"))
			setSchemaName(tableElement.getAttribute("schema"));

		// Call the superclass method to set the table columns and other attributes
		return super.initializeFromDOM(tableElement);
	}
}
