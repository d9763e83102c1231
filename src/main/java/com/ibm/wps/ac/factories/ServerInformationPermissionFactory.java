package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * Defines security permissions for the remote page features.
 *
 */
public interface ServerInformationPermissionFactory extends BasePermissionFactory {

    /**
     * Implicitly public static final. As a compile-time constant it is inlined into every reading
     * class, so those classes need recompiling after a change.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
        "(C) Copyright Examplesoft 2001, 2012 - All Rights reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " +
        "Schedule Contract with Examplesoft.";

    /**
     * Returns a {@link PermissionCollection} object for creating server
     * information.
     *
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getCreateServerInfoPermissions();

    /**
     * Returns a {@link PermissionCollection} object for deleting server
     * information.
     *
     * @param targetPoid The {@link ObjectID} of the target object.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getDeleteServerInfoPermissions(ObjectID targetPoid);

    /**
     * Returns a {@link PermissionCollection} object for modifying server
     * information.
     *
     * @param targetPoid The {@link ObjectID} of the target object.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getModifyServerInfoPermissions(ObjectID targetPoid);

    /**
     * Returns a {@link PermissionCollection} object for querying server
     * information.
     *
     * @param targetPoid The {@link ObjectID} of the target object.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getQueryServerInfoPermissions(ObjectID targetPoid);

    /**
     * Returns a {@link PermissionCollection} object for making a shared page
     * created by a remote server active within the local server.
     *
     * @param domainPoid The {@link ObjectID} of the target domain or folder
     * @param targetPoid The {@link ObjectID} of the remote server information object
     *                   for which the domain must access the remote page.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getCreateSharedRemotePagePermissions(ObjectID domainPoid, ObjectID targetPoid);

    /**
     * Returns a {@link PermissionCollection} object for making a private page
     * created by a remote server active within the local server.
     *
     * @param domainPoid The {@link ObjectID} of the target domain or folder
     * @param targetPoid The {@link ObjectID} of the remote server information
     *                   object for which the domain must access the remote page.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getCreatePrivateRemotePagePermissions(ObjectID domainPoid, ObjectID targetPoid);

    /**
     * Returns a {@link PermissionCollection} object for updating a remote page.
     *
     * @param domainPoid The {@link ObjectID} of the target domain or folder
     * @param targetPoid The {@link ObjectID} of the remote server information
     *                   object for which the domain must access the remote page.
     * @return A collection of permissions for the requested action.
     */
    public PermissionCollection getUpdateRemotePagePermissions(ObjectID domainPoid, ObjectID targetPoid);
}
