package com.ibm.wps.services.ac;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;

import java.util.Collection;

/**
 * This interface defines the contract for portal access control services.
 */
public interface AccessControl extends ACPrincipalFactory,
                                       PermissionFactory,
                                       VirtualResources
{
	String COPYRIGHT = "Licensed Materials - Property of IBM, " +
	                      "5724-E76 and 5724-E77, " +
	                      "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
	                      "US Government Users Restricted Rights - Use, duplication " +
	                      "or disclosure restricted by GSA ADP Schedule Contract " +
	                      "with IBM Corp.";
    
   /**
     * Tests whether the specified principal has the specified permission. 
     * 
     * @param aclPrincipal the principal who is being checked for permissions
     * @param permission the permission which to check for permissions
     * @return true if and only if the specified <code>principal</code> has
     *         the permission
     * @exception AuthorizationDataException error checking the permission
     */
    boolean hasPermission(ACPrincipal aclPrincipal, Permission permission)
        throws AuthorizationDataException;
    
    /**
     * Tests whether the specified principal has the specified permissions. 
     * 
     * @param aclPrincipal the principal who is being checked for permissions
     * @param permissions the set of permissions being checked
     * @return true if and only if the specified <code>principal</code> has
     * all the permissions
     * @exception AuthorizationDataException error checking the permissions
     */
    boolean hasPermission(ACPrincipal aclPrincipal, PermissionCollection permissions)
        throws AuthorizationDataException;
    
    /**
     * Tests whether the specified user context supports the permissions specified by
     * <code>permissions</code>.
     * 
     * @param aclUserContext the user context to check for permissions
     * @param permissions a set of permissions that is checked
     * @return true if and only if the specified <code>userContext</code> supports
     * these permissions
     * 
     * @exception AuthorizationDataException if there was any error invoking
     * the method
     */
    boolean hasPermission(AccessControlUserContext aclUserContext, PermissionCollection permissions)
        throws AuthorizationDataException;
    
    /**
     * Creates a user context for the user represented by the specified
     * <code>principal</code>.
     *
     * @param accessControlPrincipal the principal for which to create the user context
     * @return a user context 
     */
    AccessControlUserContext createAccessControlUserContext(ACPrincipal accessControlPrincipal)
        throws AuthorizationDataException;
    
    /**
     * Tests whether the specified principal has the specified permission explicitly set,
     * as opposed to {@link #hasPermission(ACPrincipal, Permission)}.
     * 
     * @param aclPrincipal the principal who is being checked for permissions
     * @param permission the permission which to check for permissions
     * @return true if and only if the specified <code>principal</code> has
     *         the permission explicitly
     * @exception AuthorizationDataException error checking the permission
     */
    boolean hasExplicitPermission(ACPrincipal aclPrincipal, Permission permission)
        throws AuthorizationDataException;
    
    /**
     * Tests whether the specified principal has ALL of the specified permissions explicitly set,
     * as opposed to {@link #hasPermission(ACPrincipal, PermissionCollection)}.
     * 
     * @param aclPrincipal the principal who is being checked for permissions
     * @param permissions the permissions which to check
     * @return true if and only if the specified <code>principal</code> has ALL of the
     *         permissions explicitly
     * @exception AuthorizationDataException error checking the permissions
     */
    boolean hasExplicitPermission(ACPrincipal aclPrincipal, PermissionCollection permissions)
        throws AuthorizationDataException;
    
    /**
     * Creates an Entitlements list for the resources of the specified
     * <code>resourceType</code> to which the principal <code>aclPrincipal</code>
     * is entitled.
     * 
     * @param aclPrincipal a principal
     * @param resourceType the resource type
     * @return an entitlements list for <code>aclPrincipal</code>
     * @exception AuthorizationDataException error retrieving the entitlements
     */
    Entitlements getEntitlements(ACPrincipal aclPrincipal, ResourceType resourceType)
        throws AuthorizationDataException;

    /**
     * Like {@link #getEntitlements(ACPrincipal, ResourceType)}, restricted to the
     * resources under <code>parentOID</code>.
     * @param aclPrincipal     the principal
     * @param resourceType     the resource type
     * @param parentOID        root of the hierarchy whose resources should be returned
     * @return Entitlements    entitlements object
     * @throws AuthorizationDataException
     */
    Entitlements getEntitlements( ACPrincipal aclPrincipal, ResourceType resourceType, ObjectID parentOID )
        throws AuthorizationDataException;
    
    /**
     * Creates an Entitlements list for the resources of the specified
     * <code>resourceType</code> to which the user represented by the specified
     * <code>accessControlUserContext</code> is entitled.
     * 
     * @param accessControlUserContext a user context
     * @param resourceType the resource type
     * @return an entitlements list for the user
     *
     * @throws AuthorizationDataException
     */
    Entitlements getEntitlements(AccessControlUserContext accessControlUserContext, ResourceType resourceType)
        throws AuthorizationDataException;
    
    /**
     * Checks the entitlements of the user indicated by the principal
     * <code>aclPrincipal</code> on the collection of resources of type
     * <code>resourceType</code> given by the collection <code>objectIDs</code>.
     * 
     * @param aclPrincipal a principal
     * @param resourceType the resource type of the indicated object IDs
     * @param objectIDs the object IDs (instances of <code>ObjectID</code>)
     * @return an entitlements list for <code>aclPrincipal</code>
     * @exception AuthorizationDataException error checking the entitlements
     */
    Entitlements checkEntitlements(ACPrincipal aclPrincipal, ResourceType resourceType, Collection objectIDs)
        throws AuthorizationDataException;
    
    /**
     * This method filters a collection of resources for those elements to which the specified principal is entitled.
     * @param aclPrincipal  the principal
     * @param resourceType  limit result set to resources having this resource type
     * @param objectIDs     the collection of resource IDs to filter
     * @param actionSet     the set of actions we are interested in
     * @return              a collection of those resources from <code>objectIDs</code> that the principal is entitled on.
     * @throws AuthorizationDataException 
     */
    Collection filterResources( ACPrincipal aclPrincipal, ResourceType resourceType, Collection objectIDs, ActionSet actionSet )
        throws AuthorizationDataException;
}
