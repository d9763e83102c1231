package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.EventListener;

/**
 * <p>
 * This event is fired after any Role to Application Role changes.
 * </p>
 */
public interface ACRolesToApplicationRoleEventListener extends EventListener {
    /**
     * roles is a raw Collection and the code fixes no element type, so listeners must check before
     * casting. Both callbacks pass the role name with its id, so rolesRemoved can report by name
     * without a lookup.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked after roles have been added to an Application Role.
     * </p>
     * 
     * @param applicationRoleId
     *            {@link ObjectID} of the Application Role to which the Roles are added.
     * @param applicationRoleName
     *            String name of the Application Role to which the Roles are added.
     * @param roles
     *            {@link Collection} of roles which have been added to the Application Role.
     */
    void rolesAdded(ObjectID applicationRoleId, String applicationRoleName, Collection roles);

    /**
     * <p>
     * This method is invoked after roles have been removed from an Application Role.
     * </p>
     * 
     * @param applicationRoleId
     *            {@link ObjectID} of the Application Role from which the Roles are removed.
     * @param applicationRoleName
     *            String name of the Application Role from which the Roles are removed.
     * @param roles
     *            {@link Collection} of roles which have been removed from the Application Role.
     */
    void rolesRemoved(ObjectID applicationRoleId, String applicationRoleName, Collection roles);

}
