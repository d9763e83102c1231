/*
 * Models the virtual group of all user groups, with object ID ALL_USER_GROUPS; its package-private
 * constructor allows several instances, and it belongs to no groups, direct or nested.
 */
package com.ibm.wps.ac.impl;

import com.ibm.wps.util.ObjectIDConstants;

import java.util.Collection;

/**
 * The "all users groups" virtual user group 
 *
 */
public class ACPrincipalAllUserGroupsImpl extends VirtualACPrincipal {

    ACPrincipalAllUserGroupsImpl() {
        super("all portal user groups"); //$NON-NLS-1$
        this.objectID = ObjectIDConstants.ALL_USER_GROUPS;
    }


    /**
     * @return Collection
     */
    Collection getGroups() {
        return EMPTY_LIST;
    }

    /**
     * @return Collection
     */
    Collection getNestedGroups() {
        return EMPTY_LIST;
    }

    public boolean isAllUserGroups() {
        return true;
    }
}
