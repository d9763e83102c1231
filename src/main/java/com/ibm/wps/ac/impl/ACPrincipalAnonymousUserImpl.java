/*
 * Models the anonymous virtual user as one lazily created instance with object ID ANONYMOUS_USER,
 * belonging to no groups, direct or nested.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * The "anonymous user" virtual user  
 *
 */
public class ACPrincipalAnonymousUserImpl extends VirtualACPrincipal {

    private static ACPrincipalAnonymousUserImpl instance = null;

    /**
     * Synchronized so that concurrent first calls still create only one anonymous instance.
     */
    public static synchronized ACPrincipalAnonymousUserImpl getACPrincipalAllAuthenticatedImpl() {
        if (instance == null) {
            instance = new ACPrincipalAnonymousUserImpl();
        }
        return instance;
    }


    private ACPrincipalAnonymousUserImpl() {
        super("anonymous portal user");//$NON-NLS-1$
        this.objectID = ObjectIDConstants.ANONYMOUS_USER;
    }

    /**
     * @return Collection
     */
    public Collection getGroups() {
        // Public here, unlike in the other virtual principals shown, and always empty.
        return EMPTY_LIST;
    }

    /**
     * @return Collection
     */
    public Collection getNestedGroups() {
        return EMPTY_LIST;
    }

    public boolean isAnonymous() {
        return true;
    }
}
