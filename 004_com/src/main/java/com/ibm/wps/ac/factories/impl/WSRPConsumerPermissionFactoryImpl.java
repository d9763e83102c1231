/*
 * Builds permission collections for managing producers and for integrating or removing portlets
 * obtained from them. Simple producer checks pair one Action with the producer ID. Integration and
 * deletion combine VIEW on the producer with collections taken from the portlet definition and
 * portlet application factories given to the constructor. Those two factories are the only
 * instance state; they are set at construction and read by the integration and deletion methods.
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

public class WSRPConsumerPermissionFactoryImpl extends BasePermissionFactoryImpl
      implements WSRPConsumerPermissionFactory
{
    /**
     * Supplies the delete-definition collection used when an integrated portlet has no application
     * ID; only getDeleteIntegratedPortletPermissions reads it.
     */
    PortletDefinitionPermissionFactory          portletDefPermFac;
    /**
     * Supplies the create, edit and delete collections for portlet applications that the
     * integration and deletion methods nest into their results.
     */
    PortletApplicationDefinitionPermissionFactory portletAppDefPermFac;

    public WSRPConsumerPermissionFactoryImpl(PortletDefinitionPermissionFactory portletDefPermFac, PortletApplicationDefinitionPermissionFactory portletAppDefPermFac) {
        super();
        this.portletDefPermFac = portletDefPermFac;
        this.portletAppDefPermFac = portletAppDefPermFac;
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getAddProducerPermissions()
     */
    public PermissionCollection getAddProducerPermissions() {
        // Adding a producer has no producer ID to check, so the shared inherited
        // ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION is returned as is, without setKey.
        return ADDCHILD_WSRP_PRODUCERS_PERMISSION_COLLECTION;
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getEditProducerPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getEditProducerPermissions(ObjectID producerID) {
        return setKey(getPermissionCollection(Action.EDIT, producerID), PermissionCollectionKey.EDIT_PRODUCER);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getDeleteProducerPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteProducerPermissions(ObjectID producerID) {
        return setKey(getPermissionCollection(Action.DELETE, producerID), PermissionCollectionKey.DELETE_PRODUCER);
    }


    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getViewProducerPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewProducerPermissions(ObjectID producerID) {
        return setKey(getPermissionCollection(Action.VIEW, producerID), PermissionCollectionKey.VIEW_PRODUCER);
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getViewProducerOfferedPortletPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getViewProducerOfferedPortletPermissions(ObjectID producerID) {
        // Uses the same action and key as getViewProducerPermissions, so both methods yield equal
        // requirements for a given producer.
        return setKey(getPermissionCollection(Action.VIEW, producerID), PermissionCollectionKey.VIEW_PRODUCER);
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getIntegratePortletPermissions(ObjectID,ObjectID)
     */
    public PermissionCollection getIntegratePortletPermissions(ObjectID producerID, ObjectID applicationID) {
        // Both branches start a fresh collection with VIEW on the producer. With a null
        // applicationID the second element is the collection from
        // getCreatePortletApplicationPermissions. Otherwise it is the edit collection for that
        // application. Either way the nested collection is added as one element and the result is
        // keyed INTEGRATE_PORTLET.
        if(applicationID==null) {
            PermissionCollection perms = accessControl.createPermissionCollection();
            perms.add(accessControl.createPermission(Action.VIEW, producerID));
            perms.add(portletAppDefPermFac.getCreatePortletApplicationPermissions());
            return setKey(perms, PermissionCollectionKey.INTEGRATE_PORTLET);
        }
        else {
            PermissionCollection perms = accessControl.createPermissionCollection();
            perms.add(accessControl.createPermission(Action.VIEW, producerID));
            perms.add(portletAppDefPermFac.getEditPortletApplicationPermissions(applicationID));
            return setKey(perms, PermissionCollectionKey.INTEGRATE_PORTLET);
        }
    }
    
    /**
     * @see com.ibm.wps.ac.factories.WSRPConsumerPermissionFactory#getDeleteIntegratedPortletPermissions(com.ibm.portal.ObjectID, com.ibm.portal.ObjectID, com.ibm.portal.ObjectID)
     */
    public PermissionCollection getDeleteIntegratedPortletPermissions(ObjectID portletID, ObjectID applicationID, ObjectID producerID) {
        PermissionCollection perms = accessControl.createPermissionCollection();
        perms.add(accessControl.createPermission(Action.VIEW, producerID));

        // VIEW on the producer is required in both cases. The second element is the
        // delete-definition collection for portletID when applicationID is null. Otherwise it is
        // the delete-application collection for applicationID, and portletID is not read at all.
        if(applicationID == null) {
            perms.add(portletDefPermFac.getDeletePortletDefinitionPermissions(portletID));
        }
        else {
            perms.add(portletAppDefPermFac.getDeletePortletApplicationPermissions(applicationID));
        }
        return setKey(perms, PermissionCollectionKey.DELETE_INTEGRATED_PORTLET);
    }
}
