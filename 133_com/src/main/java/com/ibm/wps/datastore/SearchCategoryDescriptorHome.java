/*
 * Adds category-id based access to ResourceHome: create builds a descriptor for an id,
 * findByCategoryID and existsCategory query the backend by that id, and findAll lists the stored
 * categories.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface SearchCategoryDescriptorHome extends ResourceHome {
    
    public SearchCategoryDescriptor create( String categoryID );
    
    
    public SearchCategoryDescriptor findByCategoryID(String categoryID) throws DataBackendException;
    
    
    boolean existsCategory(String categoryID) throws DataBackendException;
    
    
    public List findAll() throws DataBackendException;
    
}
