package com.ibm.portal.events;

import com.ibm.portal.ObjectID;

import java.util.EventListener;

/**
 * <p>
 * This event is fired after any inter-Application Role mapping changes.
 * </p>
 */
public interface ACApplicationRoleToApplicationRoleEventListener extends EventListener {
    /**
     * All three parameters of each callback are ObjectIDs, so the compiler cannot catch swapped
     * arguments. The order is source role, then target role, then the mapping's own id. The
     * created and deleted callbacks share this parameter order.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * <p>
     * This method is invoked when an inter-Application Role mapping has been created.
     * </p>
     * 
     * @param applicationRoleId
     *            of Application Role
     * @param targetApplicationRoleId
     *            of target Application Role
     * @param applicationRoleToApplicationRoleId
     *            of application-role-to-application-role mapping
     */
    void applicationRoleToApplicationRoleMappingCreated(ObjectID applicationRoleId, ObjectID targetApplicationRoleId,
            ObjectID applicationRoleToApplicationRoleId);

    /**
     * <p>
     * This method is invoked when an inter-Application Role mapping has been deleted.
     * </p>
     * 
     * @param applicationRoleId
     *            of Application Role
     * @param targetApplicationRoleId
     *            of target Application Role
     * @param applicationRoleToApplicationRoleId
     *            of application-role-to-application-role mapping
     */
    void applicationRoleToApplicationRoleMappingDeleted(ObjectID applicationRoleId, ObjectID targetApplicationRoleId,
            ObjectID applicationRoleToApplicationRoleId);
}
