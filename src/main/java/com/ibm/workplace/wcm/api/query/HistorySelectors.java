package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.Date;

/**
 * <p>Builds selectors based on the audit history information for objects of type <code>History</code>.</p>
 * 
 * @see Selectors
 */
public final class HistorySelectors {
    /**
     * Null until setFactory is called. While null, every public builder here throws
     * IllegalStateException.
     */
    private static Factory factory;

    /**
     * Package-private, so only code in this package can install the factory. A later call replaces
     * the earlier factory.
     */
    static void setFactory(Factory factory) {
        HistorySelectors.factory = factory;
    }

    /**
     * When factory is null on entry this throws only if the service lookup does not install one.
     */
    private static Factory getFactory() {
        if (factory == null) {
            // look up the service before failing on the missing factory
            synchronized (WebContentService.class) {
                // The looked-up service is discarded, so the call runs only for its side effects.
                // The lock is on the same class object as in the other builder classes, so their
                // lookups do not overlap.
                if (factory == null)
                    ServiceManager.getService(WebContentService.class);
            }
            if (factory == null)
                throw new IllegalStateException("not initalized");
        }
        return factory;
    }

    /**
     * <p>Create a {@link Selector} to ensure that the modified date of the target objects are before the supplied date.</p>
     * <p>The objects modified date <code>&lt;</code> <i>modifiedDate<i>.  
     * 
     * @param modifiedDate a Date
     * @return a Selector
     */
    public static Selector modifiedBefore( Date modifiedDate ) {
        return getFactory().modifiedBefore(modifiedDate);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the modified date of the target objects are after the supplied date.</p>
     * <p>The objects modified date <code>&gt;</code> <i>modifiedDate<i>
     * 
     * @param modifiedDate a Date
     * @return a Selector
     */
    public static Selector modifiedSince( Date modifiedDate ) {
        return getFactory().modifiedSince(modifiedDate);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the created date of the target objects are before the supplied date.</p>
     * <p>The objects created date <code>&lt;</code> <i>date<i>
     * 
     * @param date a Date
     * @return a Selector
     */
    public static Selector createdBefore( Date date ) {
        return getFactory().createdBefore(date);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the created date of the target objects are after the supplied date.</p>
     * <p>The objects created date <code>&gt;</code> <i>date<i>
     * 
     * @param date a Date
     * @return a Selector
     */
    public static Selector createdSince( Date date ) {
        return getFactory().createdSince(date);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the last modifier matches the supplied userid.</p>
     * <p><i>lastModifierEquals</i><code>( )&lt;</code> userid<code>&gt;</code>
     * 
     * @param userid a String, representative of a Person
     * @return a Selector
     */
    public static Selector lastModifierEquals( String userid ) {
        return getFactory().lastModifierEquals(userid);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the last modifier matches one of the supplied userids.</p>
     * <p><i>lastModifierIn</i><code>(</code> userid<sub>1</sub><code>,</code> userid<sub>2</sub><code>,</code> &hellip; userid<sub>n</sub><code>)</code>
     * 
     * @param userids an array of Strings, each representative of a Person
     * @return a Selector
     */
    public static Selector lastModifierIn( String ... userids ) {
        // The varargs and Collection forms go to separate factory overloads.
        return getFactory().lastModifierIn(userids);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the last modifier matches one of the supplied userids.</p>
     * <p><i>lastModifierIn</i><code>(</code> userid<sub>1</sub><code>,</code> userid<sub>2</sub><code>,</code> &hellip; userid<sub>n</sub><code>)</code>
     * 
     * @param userids a Collection of Strings, each representative of a Person
     * @return a Selector
     */
    public static Selector lastModifierIn( Collection<String> userids ) {
        return getFactory().lastModifierIn(userids);
    }
    
    /**
     * Protected inside a final class, so implementations can come only from this package.
     */
    protected interface Factory {
        
        Selector createdBefore( Date createDate );
        
        Selector createdSince( Date createDate );
        
        Selector modifiedBefore( Date modifiedDate );
        
        Selector modifiedSince( Date modifiedDate );
        
        Selector lastModifierEquals( String userid );

        Selector lastModifierIn( String ... userids );
        
        Selector lastModifierIn( Collection<String> userids );
    }

}
