package com.ibm.wps.app.catalog.impl;

import com.ibm.wps.app.catalog.CompositeApplicationCatalog;

/**
 * 
 * Placeholder category entry holding an original category ID and a new ID.
 */
public class PlaceHolderCategoryEntryImpl extends CategoryEntryImpl {
    
    /** version identifier */
    private static final long serialVersionUID = 1L;
    
    /**
     * Both IDs and the catalog go straight to CategoryEntryImpl; this class keeps no extra state.
     */
    public PlaceHolderCategoryEntryImpl(String originalID, String newID, CompositeApplicationCatalog cat) {
        super(originalID, newID,cat);
    }
    
}
