package com.ibm.wps.datastore.impl;

import com.ibm.wps.datastore.SearchCategoryDescriptor;
import com.ibm.wps.datastore.internal.SearchCategoryDescriptorInternalHome;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.DataBackendException;

/**
 * 
 * Implementation class for SearchCategoryDescriptorHome.
 *  
 */
public class SearchCategoryDescriptorHomeImpl extends ResourceHomeImpl<SearchCategoryDescriptor> implements SearchCategoryDescriptorInternalHome
{
    private static final String     COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * Title locale data object
     */
    public static final int LOD_TITLE = 0;

    /**
     * Description locale data object
     */
    public static final int LOD_DESCRIPTION = 1;

    /**
     * Number of locale data entries
     */
    public static final int LOD_N_ENTRIES = 2;

    /**
     * Constructor
     */
    public SearchCategoryDescriptorHomeImpl(DomainDataStore dataStore)
    {
        // create and the finders cast this to SearchCategoryDescriptorPersister, so it must stay
        // that type.
        persister = SearchCategoryDescriptorPersister.getPersister();
    }

    /**
     * Creates a new SearchCategoryDescriptor with the given categoryID.
     * 
     * @param categoryID
     *            Search Service category ID
     * 
     * @return created SearchCategoryDescriptor object Is not persisted. You
     *         have to use store() storing it.
     *  
     */
    public SearchCategoryDescriptor create(String categoryID)
    {
        // The new object is not stored, and existsInDB stays false until store is called.
        return new SearchCategoryDescriptorImpl((SearchCategoryDescriptorPersister) persister, categoryID);
    }

    /**
     * Find the SearchCategoryDescriptor for the given categoryID.
     * 
     * @param categoryID
     *            Search Service category ID
     * 
     * @return found SearchCategoryDescriptor object or null, if such a
     *         SearchCategoryDescriptor does not exist.
     * @throws DataBackendException
     *             If the request is not successful.
     *  
     */
    public SearchCategoryDescriptor findByCategoryID(String categoryID) throws DataBackendException
    {
        // Only null is rejected; an empty string is passed on to the persister.
        if (categoryID == null)
        {
            throw new IllegalArgumentException("categoryID must not be null or empty String!");
        }
        // Returns null when no descriptor has this category ID.
        return ((SearchCategoryDescriptorPersister) persister).findByCategoryID(categoryID);
    }

    /**
     * Determines whether a SearchCategoryDescriptor for the given categoryID
     * exists.
     * 
     * @param categoryID
     *            Search Service category ID
     * 
     * @return <code>true</code> if a SearchCategoryDescriptor with the given
     *         categoryID exists, <code>false</code> otherwise.
     * @throws DataBackendException
     *             If the request is not successful.
     *  
     */
    public boolean existsCategory(String categoryID) throws DataBackendException
    {
        // Only null is rejected here as well.
        if (categoryID == null)
        {
            throw new IllegalArgumentException("categoryID must not be null or empty String!");
        }
        return ((SearchCategoryDescriptorPersister) persister).existsCategory(categoryID);
    }
}
