package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

/**
 * Descriptors can be looked up by category ID string as well as by ObjectID through ResourceHome.
 */
public interface SearchCategoryDescriptorHome
	extends ResourceHome<SearchCategoryDescriptor> {
	/**
	 * Creates a SearchCategoryDescriptor.
	 * 
	 * @param categoryType the category of the SearchCategoryDescriptor to create
	 */
	public SearchCategoryDescriptor create(String categoryType);

	/**
	 * Finds the SearchCategoryDescriptor with a matching categoryID.
	 * 
	 * @param categoryID The category ID of the SearchCategoryDescriptor to find
	 * @return the matching SearchCategoryDescriptor
	 */
	public SearchCategoryDescriptor findByCategoryID(String categoryID)
		   throws DataBackendException;


	/**
	 * Checks whether a SearchCategoryDescriptor with a matching categoryID exists.
	 * 
	 * @param categoryID the ID of the SCD for which to check existence
	 * @return true if there is a SearchCategoryDescriptor with a matching categoryID
	 */
	public boolean existsCategory(String categoryID)
		   throws DataBackendException;

}
