package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;

/**
 * <p>Builds selectors based on the profile information for objects of type <code>ContentAuthoring</code>.</p>
 * 
 * @see Selectors
 */
public final class ProfileSelectors {

    /**
     * Protected rather than private, so code in this package can read or replace it directly
     * without going through setFactory.
     */
    protected static Factory factory;
    
    /**
     * Create a {@link Selector} which ensures only <code>ContentAuthoring</code> objects 
     * with the user defined Type are selected.
     * @param userDefinedType an Identity object
     * @return a Selector
     */
    public static Selector categoriesContains( Identity userDefinedType ) {
        return getFactory().categoriesContains(userDefinedType);
    }

    /**
     * Create a {@link Selector} which ensures only <code>ContentAuthoring</code> objects 
     * with at least one of the user defined Types are selected.
     * @param userDefinedTypes a Collection of Identity objects
     * @return a Selector
     */
    public static Selector categoriesContains( Collection<? extends Identity> userDefinedTypes ) {
        // The wildcard accepts a collection of any Identity subtype.
        return getFactory().categoriesContains(userDefinedTypes);
    }

    /**
     * Create a {@link Selector} which ensures only <code>ContentAuthoring</code> objects 
     * with the keyword are selected.
     * @param keyword a String
     * @return a Selector
     */
    public static Selector keywordsContain( String keyword ) {
        return getFactory().keywordsContain(keyword);
    }

    /**
     * Create a {@link Selector} which ensures only <code>ContentAuthoring</code> objects 
     * with the one or more keywords are selected.
     * @param keywords a Collection of String objects
     * @return a Selector
     */
    public static Selector keywordsContain( Collection<String> keywords ) {
        return getFactory().keywordsContain(keywords);
    }
    
    /**
     * Create a {@link Selector} which ensures only <code>ContentAuthoring</code> objects 
     * with at least one keyword matching is selected. For example if the 
     * selector contained 
     * <code>{"color", "cancun"}</code>
     * then any <code>ContentAuthoring</code> object with either 
     * "color" or "cancun" keywords will be returned in the result set. If the 
     * <code>ContentAuthoring</code> contains both "color" and "cancun" then it will be returned also.
     * @param keywords a Collection of String objects.
     * @return a Selector
     */
    public static Selector keywordIn( Collection<String> keywords ) {
        // Calls a different factory method than keywordsContain(Collection), so the two may select
        // differently for the same input.
        return getFactory().keywordIn( keywords );
    }
    
    /**
     * Package-private installer. A later call replaces any earlier factory.
     */
    static void setFactory( Factory factory) {
        ProfileSelectors.factory = factory;
    }
    
    /**
     * Throws only if factory is still null after the service lookup, which may install one. The
     * result of getService is discarded.
     */
    private static Factory getFactory() {
        if (factory == null) {
            // look up the service before failing on the missing factory
            synchronized (WebContentService.class) {
                if (factory == null)
                    ServiceManager.getService(WebContentService.class);
            }
            if (factory == null)
                throw new IllegalStateException("not initalized");
        }
        return factory;
    }

    /**
     * Protected inside a final class, so only this package can implement it.
     */
    protected interface Factory {
        
        Selector categoriesContains( Identity userDefinedType );

        Selector categoriesContains( Collection<? extends Identity> userDefinedTypes );
        
        Selector categoryDontContain( final Collection<? extends Identity> userDefinedTypes );

        Selector categoryDontContain(  final Identity userDefinedType );
        
        Selector keywordsContain( String keyword );

        Selector keywordsContain( Collection<String> keywords );

        Selector keywordIn( Collection<String> keywords );

        Selector keywordNot( String keyword );

        Selector keywordNotIn( Collection<String> keywords );
        
    }

}
