package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.WebContentService;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;

/**
 * <p>Builds selectors based on the System Project Concept information associated with objects relating to this Concept.</p>
 * 
 * @see Selectors
 */
public abstract class ProjectStateSelectors implements Selector {
    /**
     * Null until setFactory is called. While null, stateEquals and stateIn throw
     * IllegalStateException.
     */
    private static Factory factory;

    
    /**
     * Protected, so implementations come from this package or a subclass.
     */
    protected interface Factory {
    
        Selector stateEquals( State state );

        Selector stateIn( Collection<State> states );

        Selector stateNotEqual( State state );

        Selector stateNotIn( Collection<State> states );
    }

    /**
     * Defines the possible states of a System Project object.
     */
    public enum State {
       ACTIVE, SYNDICATING, PENDING, PUBLISHING, PUBLISHED, PUBLISHED_FAILED;
    }
        
    /**
     * Package-private. A later call replaces the earlier factory.
     */
    static void setFactory(Factory factory) {
        ProjectStateSelectors.factory = factory;
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Project} object has the same state as supplied.</p>
     * <p>The objects state <code>=</code> <i>state<i>.  
     * 
     * @param state a State enum
     * @return a Selector
     */
    public static Selector stateEquals( State state ) {
        return getFactory().stateEquals(state);
    }
    
    /**
     * <p>Create a {@link Selector} to ensure that the {@link Project} object has one of the supplied states.</p>
     * <p><i>stateIn</i><code>(</code> state<sub>1</sub><code>,</code> state<sub>2</sub><code>,</code> &hellip; state<sub>n</sub><code>)</code>
     * 
     * @param states a Collection of State enums
     * @return a Selector
     */
    public static Selector stateIn( Collection<State> states ) {
        return getFactory().stateIn(states);
    }
    
    /**
     * Throws only if factory is still null after the service lookup, which may install one.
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
    
}
