/*
 * Adds category-scoped creation and lookup of search sources to ResourceHome, plus text finders
 * over their per-Locale titles and descriptions.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;
import java.util.Locale;

public interface SearchSourceDescriptorHome extends ResourceHome {
    
    public SearchSourceDescriptor create( SearchCategoryDescriptor category, String guid );
    
    
    public List findByCategory(SearchCategoryDescriptor category) throws DataBackendException;
    
    
    /**
     * A source is addressed by its category together with its guid; this returns only a boolean,
     * where findByCategoryAndGUID returns the descriptor itself.
     */
    public boolean existCategoryAndGUID( SearchCategoryDescriptor category, String guid ) throws DataBackendException;
    
    
    public SearchSourceDescriptor findByCategoryAndGUID( SearchCategoryDescriptor category, String guid ) throws DataBackendException;
    
    
    /**
     * Each text finder takes a Locale and a search string named inner and returns a List; the
     * Contains and StartsWith pairs are declared for titles and for descriptions.
     */
    public List findByTitleContains( Locale locale, String inner ) throws DataBackendException;
    
    
    public List findByTitleStartsWith( Locale locale, String inner ) throws DataBackendException;
    
    
    public List findByDescriptionContains( Locale locale, String inner ) throws DataBackendException;
    
    
    public List findByDescriptionStartsWith( Locale locale, String inner ) throws DataBackendException;
    
}
