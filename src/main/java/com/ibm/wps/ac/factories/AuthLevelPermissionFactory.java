package com.ibm.wps.ac.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.PermissionCollection;

/**
 * View and edit take the resource whose auth level mappings and assignments they guard; reading
 * the auth level configuration takes no resource.
 */
public interface AuthLevelPermissionFactory extends BasePermissionFactory
{

    /**
     * @param onyx resource id.
     * @return the permission for reading the authlevel mappings and the assignments of authlevels to resources
     */
    public PermissionCollection getViewResourceAuthLevelPermissions(ObjectID resourceOID);

    /**
     * @param onyx resource id.
     * @return the permission for editing the authlevel mappings and the assignments of authlevels to resources
     */
    public PermissionCollection getEditResourceAuthLevelPermissions(ObjectID resourceOID);

    /**
     * @return the permission for reading the values of the authlevel configuration
     */
    public PermissionCollection getViewAuthLevelConfigurationPermissions();
    
}
