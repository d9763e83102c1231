/*
 * Generates the same resource bean as its parent, but with an item id column added to the input
 * table during generation.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.eip.EIPItemIdColumn;

public class EIPResourceBeanGenerator extends ResourceBeanGenerator 
{
	private final static String copyright = "Licensed Materials - Property of Sample Vendor\n\n5724-B88\n\n\u00a9 Copyright Sample Vendor  2001, 2002";

	public EIPResourceBeanGenerator() 
	{     
	}

    public String generate(IResourceModel aModel, IResourceTable aInputTable)
    {    	
    	
    	// The column is added only for the superclass call and removed afterwards, so the caller's
    	// table keeps its original columns.
    	EIPItemIdColumn eipItemIdColumn = new EIPItemIdColumn(aInputTable);    	
		aInputTable.addResourceColumn(eipItemIdColumn);
		String resourceBeanString = super.generate(aModel, aInputTable);
		aInputTable.removeResourceColumn(eipItemIdColumn);
		
		return resourceBeanString;
	}
}
