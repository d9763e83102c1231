package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Providing is checked on the resource being offered. Unproviding is checked on the provided
 * portlet, which is a different object.
 */
public interface WSRPProducerPermissionFactory extends BasePermissionFactory {

    /**
     * Returns the permissions required to provide a portlet as a web service.
     *
     * @param resourceOID - the resource to be provided.
     * @return the permissions required.
     */
    public PermissionCollection getProvidePortletAsWebServicePermissions(ObjectID resourceOID);

    /**
     * Returns the permissions required to unprovide a portlet web service.
     *
     * @param portletOID - the provided portlet to be unprovided
     * @return the permissions required.
     */
    public PermissionCollection getUnprovideProvidedPortletPermissions(ObjectID portletOID);
}
