/*
 * Builds permission collections for a WSRP consumer's management of producers and of portlets
 * integrated from them. Producer operations pair one action with the producer ID through the base
 * helpers. Integrating or removing a portlet combines VIEW on the producer with permissions
 * fetched from the portlet definition and portlet application factories passed to the constructor.
 * Each result is tagged with a PermissionCollectionKey naming the operation, except adding a
 * producer, which returns a shared base collection.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class WSRPConsumerPermissionFactoryImpl extends BasePermissionFactoryImpl implements WSRPConsumerPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Consulted only when deleting an integrated portlet that has no application ID.
     */
    PortletDefinitionPermissionFactory    portletDefPermFac;
    /**
     * Supplies the create, edit and delete permissions on portlet applications for the integrate
     * and delete operations.
     */
    PortletApplicationDefinitionPermissionFactory portletAppDefPermFac;

    /**
     * Both factories are stored as given, without a null check; each is first dereferenced inside
     * getIntegratePortletPermissions or getDeleteIntegratedPortletPermissions.
     */
    public WSRPConsumerPermissionFactoryImpl(
        PortletDefinitionPermissionFactory portletDefPermFac,
        PortletApplicationDefinitionPermissionFactory portletAppDefPermFac)
    {
        this.portletDefPermFac = portletDefPermFac;
        this.portletAppDefPermFac = portletAppDefPermFac;
    }
    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getAddProducerPermissions()
     */
    public PermissionCollection getAddProducerPermissions()
    {
        // Adding a producer has no target object, so the shared add-child collection for WSRP
        // producers is returned unkeyed.
        return ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getEditProducerPermissions(ObjectID)
     */
    public PermissionCollection getEditProducerPermissions(ObjectID producerID)
    {
        return setKey(getPermissionCollection(Action.EDIT, producerID),
                      PermissionCollectionKey.EDIT_PRODUCER);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getDeleteProducerPermissions(ObjectID)
     */
    public PermissionCollection getDeleteProducerPermissions(ObjectID producerID)
    {
        return setKey(getPermissionCollection(Action.DELETE, producerID),
                      PermissionCollectionKey.DELETE_PRODUCER);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getViewProducerPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewProducerPermissions(ObjectID producerID)
    {
        return setKey(getPermissionCollection(Action.VIEW, producerID),
                      PermissionCollectionKey.VIEW_PRODUCER);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getViewProducerOfferedPortletPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewProducerOfferedPortletPermissions(ObjectID producerID)
    {
        // Viewing a producer's offered portlets needs the same VIEW on the producer and carries
        // the same VIEW_PRODUCER key, so the two results cannot be told apart by key.
        return setKey(getPermissionCollection(Action.VIEW, producerID),
                      PermissionCollectionKey.VIEW_PRODUCER);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getIntegratePortletPermissions(ObjectID, ObjectID)
     */
    public PermissionCollection getIntegratePortletPermissions(ObjectID producerID, ObjectID applicationID)
    {
        // With no application ID, integration must create a portlet application, so the check uses
        // the application factory's create permissions. Otherwise it uses edit permissions on the
        // given application.
        if(applicationID==null)
        {
        	PermissionCollection perms = accessControl.createPermissionCollection();
            perms.add(accessControl.createPermission(Action.VIEW, producerID));
            // The collection returned by the application factory is added next to the producer
            // VIEW permission in the same collection.
            perms.add(portletAppDefPermFac.getCreatePortletApplicationPermissions());            
            return setKey(perms,
                      PermissionCollectionKey.INTEGRATE_PORTLET);
        }
        
        PermissionCollection perms = accessControl.createPermissionCollection();
        perms.add(accessControl.createPermission(Action.VIEW, producerID));
        perms.add(portletAppDefPermFac.getEditPortletApplicationPermissions(applicationID));
        return setKey(perms,
                  PermissionCollectionKey.INTEGRATE_PORTLET);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getDeleteIntegratedPortletPermissions(ObjectID, ObjectID, ObjectID)
     */
    public PermissionCollection getDeleteIntegratedPortletPermissions(ObjectID portletID, ObjectID applicationID,ObjectID producerID)
    {
        PermissionCollection perms = accessControl.createPermissionCollection();
        // VIEW on the producer is required whichever branch follows.
        perms.add(accessControl.createPermission(Action.VIEW, producerID));
        
        // Without an application ID, the individual portlet definition's delete permissions apply.
        // With one, deleting the application is required and portletID is not consulted.
        if(applicationID == null)
            perms.add(portletDefPermFac.getDeletePortletDefinitionPermissions(portletID));
        else
            perms.add(portletAppDefPermFac.getDeletePortletApplicationPermissions(applicationID));
        return setKey(perms,
                      PermissionCollectionKey.DELETE_INTEGRATED_PORTLET);
    }
}
