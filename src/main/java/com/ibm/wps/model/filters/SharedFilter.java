package com.ibm.wps.model.filters;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.content.ShareableFlag;

/**
 * A locator filter that filters Models for the value of their {@link ShareableFlag}.
 *
 */
public class SharedFilter implements LocatorFilter {

	/** @exclude */
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " + "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /**
     * Consulted only after the shareable check passes. Null ends the chain with acceptance.
     */
    private final LocatorFilter iNextFilter;

    /**
     * true passes shareable models, false passes non-shareable ones.
     */
    private final boolean iState;

    /**
     * Constructs a shared filter that locates only shareable Models.
     */
    public SharedFilter() {
        // Default: shareable models only, with no further filter.
        this(true, null);
    }

    /**
     * Constructs a shared filter for either shared or non-shared Models.
     *
     * @param lookForShared <code>true</code> looks for shared Models. Otherwise, <code>false</code> looks for non shared Models.
     */
    public SharedFilter( boolean lookForShared) {
        this(lookForShared, null);
    }

    /**
     * Constructs a shared filter that locates only shared Models.
     *
     * @param nextFilter The next locator filter which shall be applied or <code>null</code> if there are no more filters.
     */
    public SharedFilter( LocatorFilter nextFilter) {
        this(true, nextFilter);
    }

    /**
     * Constructs a shared filter for either shared or non-shared Models.
     *
     * @param lookForShared <code>true</code> looks for shared Models. Otherwise, <code>false</code> looks for non shared Models.
     * @param nextFilter The next locator filter which shall be applied or <code>null</code> if there are no more filters.
     */
    public SharedFilter( boolean lookForShared,  LocatorFilter nextFilter) {
        this.iState = lookForShared;
        this.iNextFilter = nextFilter;
    }

    /**
     *
     * Checks whether the <code>{@link Locatable}</code> as input parameter fulfills or not the
     * filter conditions.
     *
     * In order to fulfill the filter requirements the the <code>Locatable</code> must be a
     * <code>{@link ShareableFlag}</code> and its value must either yield <code>true</code> and
     * this class was constructed to
     * look for shareable Models or the <code>{@link ShareableFlag}</code> value yields
     * <code>false</code> and this class was constructed to look for not shared Models.
     *
     *
     * @param obj The object to be tested.
     * In our case this will be instance of an object that implements the interface Locatable.
     * 
     * @return <code>true</code> if <code>obj</code> must be accepted and <code>false</code>
     * in other case.
     * @see LocatorFilter#accept(java.lang.Object)
     */
    public boolean accept( Object obj) {

        // Objects that are not a ShareableFlag, including null, are rejected whatever the wanted
        // state.
        if (obj instanceof ShareableFlag) {
            // A mismatch rejects before the next filter runs, so later filters only see objects in
            // the wanted state.
            if (((ShareableFlag) obj).isShareable() != this.iState) return false;
            return this.iNextFilter == null ? true : this.iNextFilter.accept(obj);
        }

        return false;

    }

}
