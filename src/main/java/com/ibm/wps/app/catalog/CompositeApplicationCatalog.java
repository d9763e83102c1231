package com.ibm.wps.app.catalog;

import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.Collection;

/**
 * Catalog of applications and categories, looked up by GUID, name or URL. Put and remove may throw
 * CompositeApplicationException.
 */
public interface CompositeApplicationCatalog {

	public CompositeApplicationEntry getApplication(GUID guid);

	public CategoryEntry getCategoryByName(String alias);

	public CategoryEntry getCategoryByGuid(GUID guid);

	/**
	 * Returns a collection of all applications to be offered by this catalog.
	 */
	public Collection getApplications();
	
	/**
	 * Returns a collection of all applications to be offered by this catalog.
	 * 
	 * @param categoryId
	 */
	public Collection getApplications(String categoryId);
	
	/**
	 * Search the Composite application catalog 
	 * 
	 * @param query
	 * @return a Collection of Composite applications that match with this query
	 */
	public Collection searchApplications(String query);

	/**
	 * Returns a collection of all root categories to be offered by this catalog.
	 * Root categories are top level categories and parents of children categories.
	 */
	public Collection getRootCategories();

	public void putApplication(CompositeApplicationEntry entry) throws CompositeApplicationException;

	public void putCategory(CategoryEntry entry) throws CompositeApplicationException;

	/**
	 * Removes an application or a category by GUID and returns the removed entry.
	 */
	public CatalogEntry removeEntry(GUID guid) throws CompositeApplicationException;
	
	/**
	 * Maps an application URL back to the GUID of its entry.
	 */
	public GUID getGuidFromUrl(URL url);
	

}
