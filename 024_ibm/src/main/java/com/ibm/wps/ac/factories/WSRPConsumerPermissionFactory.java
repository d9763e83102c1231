package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Returns the permissions needed on the consumer side of WSRP. Adding a producer takes no
 * argument. Integrating a portlet is checked against both the producer and the target resource.
 * Deleting an integrated portlet also names the portlet, so implementations can require rights on
 * all three. Viewing a producer and viewing its offered portlets are separate checks.
 */
public interface WSRPConsumerPermissionFactory extends BasePermissionFactory {

    /**
     * Returns the permissions required to add a new WSRP Producer.
     *
     * @return the permissions required.
     */
    public PermissionCollection getAddProducerPermissions();

    /**
     * Returns the permissions required to delete the given WSRP Producer.
     *
     * @param producerOID The WSRP producer to be deleted.
     * @return the permissions required.
     */
    public PermissionCollection getDeleteProducerPermissions(ObjectID producerOID);

    /**
     * Returns the permissions required to edit the given WSRP Producer.
     *
     * @param producerOID The WSRP producer to be edited.
     * @return the permissions required.
     */
    public PermissionCollection getEditProducerPermissions(ObjectID producerOID);

    /**
     *  Returns the permissions required to view the WSRP Producers portlet offerings.
     *
     * @param producerOID The WSRP producer to be viewed.
     * @return the permissions required.
     */
    public PermissionCollection getViewProducerOfferedPortletPermissions(ObjectID producerOID);

    /**
     *  Returns the permissions required to view the given WSRP Producer.
     *
     * @param producerOID The WSRP producer to be viewed.
     * @return the permissions required.
     */
    public PermissionCollection getViewProducerPermissions(ObjectID producerOID);

    /**
     * Returns the permissions required to integrate a portlet of the given WSRP Producer
     * with the given resource.
     */
    public PermissionCollection getIntegratePortletPermissions(ObjectID producerOID, ObjectID resourceOID);

    /**
     * Returns the permissions required to delete a portlet integrated from the given WSRP Producer.
     */
    public PermissionCollection getDeleteIntegratedPortletPermissions(ObjectID producerOID, ObjectID resourceOID, ObjectID portletOID);
}
