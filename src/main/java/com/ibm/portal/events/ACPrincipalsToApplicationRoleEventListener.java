package com.ibm.portal.events;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ACPrincipal;

import java.util.Collection;
import java.util.EventListener;

/**
 * <p>
 * This event is fired after any Application Role to Principal changes.
 * </p>
 */
public interface ACPrincipalsToApplicationRoleEventListener extends EventListener {
    /**
     * principals is a raw Collection; its elements are ACPrincipal objects and must be cast when
     * read. The created and deleted callbacks carry the mapping id, the role id and the role name
     * in the same order. applicationRoleMappingsForPrincipalDeleted names no role at all, so a
     * listener caching mappings per role must drop every entry for that principal.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked after principals have been assigned to an Application Role.
     * </p>
     * 
     * @param mappingId
     *            resource {@link ObjectID} for this assignment
     * @param applicationRoleId
     *            {@link ObjectID} of the Application Role to which the principals are added.
     * @param applicationRoleName
     *            String name of the Application Role to which the principals are added.
     * @param principals
     *            {@link Collection} of ACPrincipal objects which have been added to the Application Role.
     */
    void applicationRoleMappingCreated(ObjectID mappingId, ObjectID applicationRoleId, String applicationRoleName,
            Collection principals);

    /**
     * <p>
     * This method is invoked after principals have been deleted from an application role.
     * </p>
     * 
     * @param mappingId
     *            resource {@link ObjectID} for this assignment
     * @param applicationRoleId
     *            {@link ObjectID} of the Application Role from which the principals are removed.
     * @param applicationRoleName
     *            String name of the Application Role from which the principals are removed.
     * @param principals
     *            {@link Collection} of ACPrincipal objects which have been removed from the Application Role.
     */
    void applicationRoleMappingDeleted(ObjectID mappingId, ObjectID applicationRoleId, String applicationRoleName,
            Collection principals);

    /**
     * <p>
     * This method is invoked after all principal to application role mappings have been deleted for a given principal.
     * </p>
     * 
     * @param principal
     *            which has had wholesale deletions from any Application Roles.
     */
    void applicationRoleMappingsForPrincipalDeleted(ACPrincipal principal);

}
