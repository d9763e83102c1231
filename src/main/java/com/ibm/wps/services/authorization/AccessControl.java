package com.ibm.wps.services.authorization;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationException;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.puma.User;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

/**
 * The portal's older access control calls, as the administration portlets make them, answered
 * by the access control service (ACManager): a user's permission on an object or on every
 * object of a type (ObjectID.ANY), and a new object placed under the virtual resource of its
 * resource type with the user who made it as its owner (refused for a type that the access
 * control configuration does not protect).
 */
public class AccessControl
{
    public static boolean hasPermission(User user, Permission permission, ObjectType objectType, com.ibm.portal.ObjectID objectID)
        throws DataBackendException
    {
        if (permission.action == null)
            return true;
        com.ibm.wps.services.ac.AccessControl ac = ACManager.getAccessControl();
        try
        {
            ACPrincipal principal = ac.createPrincipal(user.getObjectID());
            com.ibm.portal.ObjectID resource = objectID == ObjectID.ANY
                ? ac.getVirtualResourceOID(objectType.virtualResource) : objectID;
            return ac.hasPermission(principal, ac.createPermission(permission.action, resource));
        }
        catch (AuthorizationException e)
        {
            throw new DataBackendException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
        }
    }

    public static void addObject(User user, ObjectType objectType, com.ibm.portal.ObjectID objectID, String name)
        throws DataBackendException
    {
        com.ibm.wps.services.ac.AccessControl ac = ACManager.getAccessControl();
        try
        {
            NodeConfig nodeConfig = AccessControlConfig.getNodeConfigFactory().createNodeConfig();
            nodeConfig.setResourceID(objectID);
            AccessControlConfig.addResource(ac.createPrincipal(user.getObjectID()), objectID,
                AccessControlConfig.getVirtualRootResourceID(objectID.getResourceType()), name, nodeConfig, user.getObjectID());
        }
        catch (AuthorizationException e)
        {
            throw new DataBackendException(AccessControlMessages.AUTHORIZATION_DATA_EXCEPTION_0, null, e);
        }
    }
}
