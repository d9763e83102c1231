package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Permission factory for UDDI registries. Deleting a registry entry and deleting the whole
 * registry are separate methods with the same single registry ObjectID argument, so the choice is
 * made by which method is called, not by the argument.
 */
public interface UDDIRegistryPermissionFactory
    extends BasePermissionFactory
{
    /**
     * Compile-time constant, inlined into classes that read it.
     */
    public final static String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2005 - " +
        "All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with IBM Corp.";

    /**
     * Get a collection of permissions needed to create a UDDI Registry.
     */
    public PermissionCollection getCreateUDDIRegistryPermissions();

    /**
     * Get a collection of permissions to allow publish to a UDDI Registry
     * @return PermissionCollection
     * @param registryOID ObjectID of the UDDI Registry to publish to (cannot be null)
     */
    public PermissionCollection getPublishToUDDIRegistryPermissions(ObjectID registryOID);

    /**
     * Get a collection of permissions to allow editing of a UDDI Registry
     * @return PermissionCollection
     * @param registryOID ObjectID of the UDDI Registry editing (cannot be null)
     */
    public PermissionCollection getEditUDDIRegistryPermissions(ObjectID registryOID);

    /**
     * Get a collection of permissions to allow deletion of a UDDI Registry entry
     * @return PermissionCollection
     * @param registryOID ObjectID of the UDDI Registry entry (cannot be null)
     */
    public PermissionCollection getDeleteUDDIRegistryEntryPermissions(ObjectID registryOID);

    /**
     * Get a collection of permissions to allow deletion of a UDDI Registry
     * @return PermissionCollection
     * @param registryOID ObjectID of the UDDI Registry being deleted (cannot be null)
     */
    public PermissionCollection getDeleteUDDIRegistryPermissions(ObjectID registryOID);
}
