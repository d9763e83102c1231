/*
 * Builds the permissions needed to offer a portlet as a WSRP web service and to withdraw that
 * offer. Both methods start from an empty collection and add a shared base collection for editing
 * or deleting the WSRP export. They then add EDIT on the portlet itself and tag the result with a
 * PermissionCollectionKey naming the operation.
 */
package com.ibm.wps.ac.factories.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.WSRPProducerPermissionFactory;
import com.ibm.wps.ac.impl.BasePermissionFactoryImpl;
import com.ibm.wps.ac.impl.PermissionCollectionKey;

public class WSRPProducerPermissionFactoryImpl extends BasePermissionFactoryImpl implements WSRPProducerPermissionFactory
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure "
        + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    PortletDefinitionPermissionFactory portletDefPermFac;

    public WSRPProducerPermissionFactoryImpl(PortletDefinitionPermissionFactory portletDefPermFac)
    {
        this.portletDefPermFac = portletDefPermFac;
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPProducerPermissionFactory#getProvidePortletAsWebServicePermissions(ObjectID)
     */
    public PermissionCollection getProvidePortletAsWebServicePermissions(ObjectID portletID)
    {
        PermissionCollection perms =  accessControl.createPermissionCollection();
        perms.add(EDIT_WSRP_EPORT_PERMISSION_COLLECTION);
        // Providing requires EDIT on the portlet; the action array form adds that single action
        // for portletID.
        perms.add(portletID, new Action[]{Action.EDIT});
        return setKey(perms, PermissionCollectionKey.PROVIDE_PORTLET_AS_WEBSERVICE);
    }

    /**
     * @see com.ibm.wps.ac.factories.WSRPProducerPermissionFactory#getUnprovideProvidedPortletPermissions(ObjectID)
     */
    public PermissionCollection getUnprovideProvidedPortletPermissions(ObjectID portletID)
    {
        PermissionCollection perms =  accessControl.createPermissionCollection();
        perms.add(DELETE_WSRP_EPORT_PERMISSION_COLLECTION);
        // Withdrawing also asks for EDIT rather than DELETE on the portlet, so only the shared
        // base collection distinguishes unproviding from providing.
        perms.add(portletID, new Action[]{Action.EDIT});
        return setKey(perms, PermissionCollectionKey.UNPROVIDE_PROVIDED_PORTLET);
    }
}
