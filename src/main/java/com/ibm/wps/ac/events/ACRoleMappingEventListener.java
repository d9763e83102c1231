package com.ibm.wps.ac.events;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.datastore.ac.RoleInstance;

import java.util.Collection;
import java.util.EventListener;

/**
 * The created and deleted callbacks identify the mapping by ObjectID plus its action set, while
 * roleMappingAboutToBeDeleted gets the RoleInstance instead. ACPrincipals is a raw Collection, so
 * its element type is not checked at compile time.
 */
public interface ACRoleMappingEventListener extends EventListener
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public void roleMappingCreated(ObjectID roleMappingId, ActionSet actionSet, Collection ACPrincipals);
    public void roleMappingDeleted(ObjectID roleMappingId, ActionSet actionSet, Collection ACPrincipals);

    /**
     * Notified just before a role mapping is removed.
     * @param roleInstance the role instance.
     * @param ACPrincipals the principals of the role mapping.
     * */
    public void roleMappingAboutToBeDeleted(RoleInstance roleInstance, Collection ACPrincipals);

}
