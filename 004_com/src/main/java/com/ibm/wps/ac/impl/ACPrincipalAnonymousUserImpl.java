/*
 * Represents the anonymous portal user as a lazily created singleton virtual principal. It reports
 * no groups, rejects member queries with UnsupportedOperationException and returns true from
 * isAnonymous.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * Virtual principal representing the anonymous portal user.
 */
public class ACPrincipalAnonymousUserImpl extends VirtualACPrincipal {

    private static final String copyright = "Licensed Materials - Property of Examplesoft, " + "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Holds the single instance and stays null until the first call to the accessor below.
     */
    private static ACPrincipalAnonymousUserImpl instance = null;

    /**
     * synchronized so concurrent first calls create only one instance; later calls return that
     * same object.
     */
    public static synchronized ACPrincipalAnonymousUserImpl getACPrincipalAllAuthenticatedImpl() {

        if (instance == null) {
            instance = new ACPrincipalAnonymousUserImpl();
        }

        return instance;

    }

    /**
     * Default Constructor
     */
    private ACPrincipalAnonymousUserImpl() {
        super(ACPrincipalBaseImpl.ANONYMOUS_USER_NAME);
        // The super call passes only the name, so the ObjectID is assigned here, after it.
        this.objectID = ObjectIDConstants.ANONYMOUS_USER;
    }

    // The anonymous user belongs to no groups; member queries are not supported.
    public Collection getGroups() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    public Collection getNestedGroups() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    public Collection getMembers() {
        // Both member queries always throw on this principal, so callers must not ask the
        // anonymous user for its members.
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public Collection getNestedMembers() {
        throw new UnsupportedOperationException("getGroupMembers is only supported for the ResourceTypes USER_GROUP and COMMUNITY");
    }

    public boolean isAnonymous() {
        return true;
    }

}
