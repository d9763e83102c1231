package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * Virtual principal representing all portal user groups.
 **/
public class ACPrincipalAllUserGroupsImpl extends VirtualACPrincipal {

    private static final String copyright = "Licensed Materials - Property of Examplesoft, " + "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Examplesoft.";

    /**
     * Default Constructor
     */
    ACPrincipalAllUserGroupsImpl() {
        // There is no cached instance, so each construction creates a new object. Instances still
        // compare equal through their shared ObjectID.
        super(ACPrincipalBaseImpl.ALL_USER_GROUPS_NAME);
        this.objectID = ObjectIDConstants.ALL_USER_GROUPS;
    }

    /**
     * @return an empty Collection.
     */
    Collection getGroups() {
        // This virtual group belongs to no group and lists no members.
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @return an empty Collection.
     */
    Collection getNestedGroups() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @return an empty Collection.
     */
    Collection getMembers() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @return an empty Collection.
     */
    Collection getNestedMembers() {
        return ACPrincipalBaseImpl.EMPTY_LIST;
    }

    /**
     * @see com.ibm.wps.ac.ACPrincipal#isAllUserGroups()
     */
    public boolean isAllUserGroups() {
        return true;
    }

}
