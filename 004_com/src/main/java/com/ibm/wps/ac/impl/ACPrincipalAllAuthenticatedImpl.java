package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * Virtual principal representing all authenticated portal users.
 */
public class ACPrincipalAllAuthenticatedImpl extends VirtualACPrincipal {

    private static final String copyright = "Licensed Materials - Property of Examplesoft, " + "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Created on first call and reused afterwards. The constructor is private, so the static
     * accessor is the only way to obtain it.
     */
    private static ACPrincipalAllAuthenticatedImpl instance = null;

    public static synchronized ACPrincipalAllAuthenticatedImpl getACPrincipalAllAuthenticatedImpl() {

        if (instance == null) {
            instance = new ACPrincipalAllAuthenticatedImpl();
        }

        return instance;

    }

    /**
     * Default Constructor
     */
    private ACPrincipalAllAuthenticatedImpl() {
        super(ACPrincipalBaseImpl.ALL_AUTHENTICATED_USERS_NAME);
        // The base constructor stores only the name, so objectID must be set here.
        this.objectID = ObjectIDConstants.ALL_AUTHENTICATED_USERS;
    }

    /**
     * @return a Collection containing the "all portal user groups" principal.
     */
    Collection getGroups() {
        // An authenticated user counts as a member of "all portal user groups", both directly and
        // with nesting resolved.
        return getAllUserGroupsCollection();
    }

    /**
     * @return a Collection containing the "all portal user groups" principal.
     */
    Collection getNestedGroups() {
        return getAllUserGroupsCollection();
    }

    /**
     * @return an empty Collection.
     */
    Collection getMembers() {
        // This virtual user has no members.
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @return an empty Collection.
     */
    Collection getNestedMembers() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @see com.ibm.wps.ac.ACPrincipal#isAllAuthenticated()
     */
    public boolean isAllAuthenticated() {
        return true;
    }

}
