package com.ibm.wps.model.filters;

import com.ibm.portal.ActiveFlag;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;

/**
 * A locator filter that filters Models for the value of their {@link ActiveFlag}.
 *
 */
public class ActiveFilter implements LocatorFilter {

    /** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Consulted only after this filter's own check passes. Null ends the chain with acceptance.
     */
    private final LocatorFilter iNextFilter;

    /**
     * true passes active models, false passes inactive ones.
     */
    private final boolean iState;

    /**
     * Constructs an active filter that locates only active Models.
     */
    public ActiveFilter() {
        // Default: active models only, with no further filter.
        this(true, null);
    }

    /**
     * Constructs an active filter for either active or inactive Models.
     *
     * @param lookForActive <code>true</code> looks for active Models. Otherwise, <code>false</code> looks for inactive Models.
     */
    public ActiveFilter( boolean lookForActive) {
        this(lookForActive, null);
    }

    /**
     * Constructs an active filter that locates only active Models.
     *
     * @param nextFilter The next locator filter which shall be applied or <code>null</code> if there are no more filters.
     */
    public ActiveFilter( LocatorFilter nextFilter) {
        this(true, nextFilter);
    }

    /**
     * Constructs an active filter for either active or inactive Models.
     *
     * @param lookForActive <code>true</code> looks for active Models. Otherwise, <code>false</code> looks for inactive Models.
     * @param nextFilter The next locator filter which shall be applied or <code>null</code> if there are no more filters.
     */
    public ActiveFilter( boolean lookForActive,  LocatorFilter nextFilter) {
        this.iState = lookForActive;
        this.iNextFilter = nextFilter;
    }

    /**
     * Checks whether the <code>{@link Locatable}</code> as input parameter fulfills or not the
     * filter conditions.
     *
     * In order to fulfill the filter requirements the the <code>Locatable</code> must be a
     * <code>{@link ActiveFlag}</code> and its value must either yield <code>true</code> and
     * this class was constructed to
     * look for active Models or the <code>{@link ActiveFlag}</code> value yields
     * <code>false</code> and this class was constructed to look for inactive Models.
     *
     *
     * @param obj The object to be tested.
     *  In our case this will be instance of an object that implements the interface Locatable.
     *
     * @return <code>true</code> if the object is ACTIVE and this filter needs to identify
     *         active object. <code>false</code> if object is inactive
     *         and this filter needs to identify inactive object.
     *         The method returns also <code>false</code> if the input parameter is no instance of <code>ActiveFlag</code>
     * @see LocatorFilter#accept(java.lang.Object)
     */
    public boolean accept( Object obj) {

        // Objects that are not an ActiveFlag, including null, are rejected whatever the wanted
        // state.
        if (obj instanceof ActiveFlag) {
            try {
                // A state mismatch rejects before the next filter runs, so later filters only see
                // objects already in the wanted state.
                if (((ActiveFlag) obj).isActive() != this.iState) return false;
                return this.iNextFilter == null ? true : this.iNextFilter.accept(obj);
            } catch (ModelException e) {
                // the object is not accepted if its flag cannot be read
            }
        }
        // Reached for objects without an ActiveFlag and for flags that could not be read.
        return false;

    }

}
