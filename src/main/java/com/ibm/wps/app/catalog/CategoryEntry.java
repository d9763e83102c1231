package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.util.Collection;

public interface CategoryEntry extends CatalogEntry {
	
	/**
	 * @return guid	of parent category or null when no parent
	 */
	public GUID getParentId();
	/**
	 * @return parent category or null when no parent
	 */
	public CategoryEntry getParent() throws CompositeApplicationException;
	/**
	 * 
	 * @param guid  Repeated calls with the same value will overwrite the previous value.
	 */
	public void setParentId(GUID guid);
	/**
	 * 
	 * @param parent  Repeated calls with the same value will overwrite the previous value.
	 */
	public void setParent(CategoryEntry parent);

	/**
	 * Applications filed under this category.
	 */
	public Collection getApplications();
	
	public Collection getChildCategories();
	
	public Collection getApplicationsRecursive();
	
	/**
	 * Binds the entry to the catalog it belongs to.
	 */
	public void setCatalog(CompositeApplicationCatalog catalog);
	
	/**
	 * Registers a direct child category.
	 */
	public void addChildEntry(CategoryEntry entry);
}
