/*
 * Builds the permission collections for providing a portlet as a web service and for withdrawing
 * it. Each method nests an inherited shared collection (EDIT_ or
 * DELETE_WSRP_EPORT_PERMISSION_COLLECTION) and the edit-definition collection from the
 * constructor's portlet definition factory into a fresh collection. It then keys that collection
 * with setKey.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class WSRPProducerPermissionFactoryImpl extends BasePermissionFactoryImpl
      implements WSRPProducerPermissionFactory
{
    PortletDefinitionPermissionFactory portletDefPermFac;
    
    public WSRPProducerPermissionFactoryImpl(PortletDefinitionPermissionFactory portletDefPermFac) {
        super();
        this.portletDefPermFac = portletDefPermFac;
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPProducerPermissionFactory#getProvidePortletAsWebServicePermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getProvidePortletAsWebServicePermissions(ObjectID portletID) {
        PermissionCollection perms = accessControl.createPermissionCollection();
        // The shared collection becomes one element of a new collection, so setKey is applied to
        // the new collection and not to the inherited one.
        perms.add(EDIT_WSRP_EPORT_PERMISSION_COLLECTION);
        perms.add(portletDefPermFac.getEditPortletDefinitionPermissions(portletID));
        return setKey(perms, PermissionCollectionKey.PROVIDE_PORTLET_AS_WEBSERVICE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPProducerPermissionFactory#getUnprovideProvidedPortletPermissions(com.ibm.portal.ObjectID)
     */
    public PermissionCollection getUnprovideProvidedPortletPermissions(ObjectID portletID) {
        PermissionCollection perms = accessControl.createPermissionCollection();
        perms.add(DELETE_WSRP_EPORT_PERMISSION_COLLECTION);
        // Withdrawing uses the same edit-definition check as providing; only the first element and
        // the key differ.
        perms.add(portletDefPermFac.getEditPortletDefinitionPermissions(portletID));
        return setKey(perms, PermissionCollectionKey.UNPROVIDE_PROVIDED_PORTLET);
    }
}
