/*
 * Models the virtual group of all authenticated users as one lazily created instance whose object
 * ID is fixed to ALL_AUTHENTICATED_USERS. Its direct and nested groups both come from the
 * inherited all-user-groups collection.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * The "all authenticated users" virtual user group 
 *
 */
public class ACPrincipalAllAuthenticatedImpl extends VirtualACPrincipal {

    private static ACPrincipalAllAuthenticatedImpl instance = null;

    /**
     * @return ACPrincipalAllAuthenticatedImpl
     */
    public static synchronized ACPrincipalAllAuthenticatedImpl getACPrincipalAllAuthenticatedImpl() {
        if (instance == null) {
            instance = new ACPrincipalAllAuthenticatedImpl();
        }
        return instance;
    }

    private ACPrincipalAllAuthenticatedImpl() {
        super("all authenticated portal users"); //$NON-NLS-1$
        this.objectID = ObjectIDConstants.ALL_AUTHENTICATED_USERS;
    }

    /**
     * @return Collection
     */
    Collection getGroups() {
        return getAllUserGroupsCollection();
    }

    /**
     * @return Collection
     */
    Collection getNestedGroups() {
        // Nested groups are the same collection as the direct groups, so there is no further level
        // to walk.
        return getAllUserGroupsCollection();
    }

    /**
     * @return boolean
     */
    public boolean isAllAuthenticated() {
        return true;
    }

}
