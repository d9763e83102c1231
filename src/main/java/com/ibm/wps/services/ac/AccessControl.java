package com.ibm.wps.services.ac;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The purpose of this interface is to provide Access Control functionality to
 * clients performing authorization or access control based tasks. Access
 * Control combines the PUMA users, groups and virtual resources together with
 * Access Control entries (ACEs) of resource-specific AccessControlModels (ACMs)
 * to determine whether a particular subject has permission or access to perform
 * certain Actions (examples "View" or "Configure") upon Resources.
 * 
 * The ACPrincipal is the basic unit that can be used upon the Resources checks.
 * These ACPrincipal instances should be obtained from using the
 * ACPrincipalFactory, which is inherited here.
 */
public interface AccessControl extends ACPrincipalFactory,
                                       PermissionFactory,
                                       VirtualResources,
                                       ActionSets,
                                       Actions,
                                       ResourceTypes
{
    final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Creates a new instance of AccessControlUserContext (ACUC). The context
     * contains all data required to answer hasPermission, getEntitlements,
     * checkEntitlements, and filterResources queries.<br>
     * <b>Parameters:</b>
     * 
     * @param principal
     *            The user to create the context for.
     * @return A user context for the specified user.
     * @throws AuthorizationDataException
     */
    public AccessControlUserContext createAccessControlUserContext(
        ACPrincipal principal) throws AuthorizationDataException;

    /**
     * Checks whether the user has a certain permission. <br>
     * <b>Parameters:</b>
     * 
     * @param principal
     *            The user to check the permission for.
     * @param permission
     *            The permission to check for.
     * @return Whether the user is allowed to perform the specified operation on
     *         the resource or not.
     * @throws AuthorizationDataException
     */
    public boolean hasPermission(ACPrincipal principal,
                                 Permission permission)
        throws AuthorizationDataException;

    /**
     * Collection form of the single-permission check above, for the same principal and with the
     * same exception contract.
     */
    public boolean hasPermission(ACPrincipal principal,
                                 PermissionCollection permissions)
        throws AuthorizationDataException;

    /**
     * Same check, answered from a prepared user context instead of a principal. Build it with
     * createAccessControlUserContext. A context cached before a change of the principal's data is
     * cleared through invalidateAccessControlUserContext.
     */
    public boolean hasPermission(AccessControlUserContext context,
                                 PermissionCollection permissions)
        throws AuthorizationDataException;

    /**
     * This is similar to the hasPermission method that takes in a single
     * Permission. But, unlike that method, this method only checks explicit
     * entries.
     * 
     * This method does not check inheritance and instead just checks for a
     * permission that explicitly exists for the passed subject and the given
     * resource. So this check will never walk up the hierarchy to look for
     * entries further up.<br>
     * <b>Parameters:</b>
     * 
     * @param user
     *            The user to check permissions for.
     * @param permission
     *            The permission to check for.
     * @return Whether the user has explicit access or not.
     * @throws AuthorizationDataException
     */
    public boolean hasExplicitPermission(ACPrincipal user,
                                         Permission permission)
        throws AuthorizationDataException;

    /**
     * This is similar to the hasPermission method that takes in a
     * PermissionCollection. But, unlike that method, this method only checks
     * explicit entries.
     * 
     * This method does not check inheritance and instead just checks for
     * permissions that explicitly exist for the passed subject and the given
     * resources. So this check will never walk up the hierarchy to look for
     * entries further up.<br>
     * <b>Parameters:</b>
     * 
     * @param user
     *            The user to check permissions for.
     * @param permissions
     *            The permissions to check for.
     * @return Whether the user has explicit access or not.
     * @throws AuthorizationDataException
     */
    public boolean hasExplicitPermission(ACPrincipal user,
                                         PermissionCollection permissions)
        throws AuthorizationDataException;

    /**
     * Checks the permission on the resource and, if no explicit permission is
     * found there, on the given parents.
     * 
     * @param user
     *            The user to check permissions for
     * @param permission
     *            The permission to check for
     * @param parents
     *            The parents to check if no explicit permission is found on the
     *            passed in resource
     * @return Whether the user has access or not.
     * @throws AuthorizationDataException
     */
    public boolean hasDelegatedPermission(ACPrincipal user,
                                          Permission permission,
                                          java.util.Collection<ObjectID> parents)
        throws AuthorizationDataException;

    /**
     * Method that provides a "getEffectiveRights" equivalent for an Access
     * Control Client. The returned Entitlements object has a method that then
     * just checks if the titled action is present.<br>
     * <b>Parameters:</b>
     * 
     * @see #getEntitlements(ACPrincipal, ObjectType)
     * @param context
     *            The context of the user to get entitlements for.
     * @param resourceType
     *            The type of the resources.
     * @return Entitlements object representing the users entitlements to all
     *         resources of the specified type.
     * @throws AuthorizationDataException
     */
    public Entitlements getEntitlements(AccessControlUserContext context,
                                        ObjectType resourceType)
        throws AuthorizationDataException;

    /**
     * Method that provides a "getEffectiveRights" equivalent for an Access
     * Control Client. The returned Entitlements object has a method that then
     * just checks if the titled action is present.<br>
     * <b>Parameters:</b>
     * 
     * @see #getEntitlements(AccessControlUserContext, ObjectType)
     * @param user
     *            The user to get entitlements for.
     * @param resourceType
     *            The type of the resources.
     * @return Entitlements object representing the users entitlements to all
     *         resources of the specified type.
     * @throws AuthorizationDataException
     */
    public Entitlements getEntitlements(ACPrincipal user,
                                        ObjectType resourceType)
        throws AuthorizationDataException;

    /**
     * Method that provides a "getEffectiveRights" equivalent for an Access
     * Control Client. The returned Entitlements object has a method that then
     * just checks if the titled action is present.<br>
     * <b>Parameters:</b>
     * 
     * @see #getEntitlements(AccessControlUserContext, ObjectType, ObjectID)
     * @param user
     *            The user to get entitlements for.
     * @param resourceType
     *            The type of the resources.
     * @param ownerObjectID
     *            ID object of the object to get entitlements for
     * @return Entitlements object representing the users entitlements to all
     *         the resources specified by resourceType and their children in the
     *         db hierarchy.
     * @throws AuthorizationDataException
     */
    public Entitlements getEntitlements(ACPrincipal user,
                                        ObjectType resourceType,
                                        ObjectID ownerObjectID)
        throws AuthorizationDataException;

    /**
     * Method that provides a "getEffectiveRights" equivalent for an Access
     * Control Client. The returned Entitlements object has a method that then
     * just checks if the titled action is present.<br>
     * <b>Parameters:</b>
     * 
     * @see #getEntitlements(ACPrincipal, ObjectType, ObjectID)
     * @param context
     *            The context of the user to get entitlements for.
     * @param resourceType
     *            The type of the resources.
     * @param ownerObjectID
     *            ID object of the object to get entitlements for
     * @return Entitlements object representing the users entitlements to all
     *         the resources specified by resourceType and their children in the
     *         db hierarchy.
     * @throws AuthorizationDataException
     */
    public Entitlements getEntitlements(AccessControlUserContext context,
                                        ObjectType resourceType,
                                        ObjectID ownerObjectID)
        throws AuthorizationDataException;

    /**
     * Get the principals who can view the passed in resource.<br>
     * <b>Parameters:</b>
     * 
     * @param resource
     *            that is passed in
     * 
     * @return The entitled principals of the resource.
     */
    public Collection<ACPrincipal> getEntitledPrincipals(Identifiable resource)
        throws AuthorizationDataException;

    /**
     * Get the principals who can view the passed in list of resources. <br>
     * <b>Parameters:</b>
     * 
     * @param resources
     *            that are passed in.
     * @return A map with the resource identifiable objects as keys and the
     *         collection of entitled principals of each resource as values.
     */
    public Map<? extends Identifiable, Collection<ACPrincipal>> getEntitledPrincipals(
        Collection<? extends Identifiable> resources)
        throws AuthorizationDataException;

    /**
     * Method that checks the entitlements of the specified user on the given
     * resources. The return value is the Entitlements object which contains
     * information about all the resources and the access of the specified
     * user.<br>
     * Optimized for checking Entitlements for multiple objects of the same type
     * in one call.<br>
     * <b>Parameters:</b>
     * 
     * @param user
     *            The user to check entitlements for
     * @param resourceType
     *            Represents the resourcetype of the resources
     * @param resources
     *            The objects to check entitlements for.
     * @return Entitlements object representing the user's entitlements on the
     *         given objects
     * @throws AuthorizationDataException
     */
    public Entitlements checkEntitlements(ACPrincipal user,
                                          ObjectType resourceType,
                                          Collection<? extends Identifiable> resources)
        throws AuthorizationDataException;

    /**
     * Same as {@link #checkEntitlements(ACPrincipal, ObjectType, Collection)},
     * for the user of the given context.
     */
    public Entitlements checkEntitlements(AccessControlUserContext context,
                                          ObjectType resourceType,
                                          Collection<? extends Identifiable> resources)
        throws AuthorizationDataException;

    /**
     * Method filters the given collection of resources based on the said user's
     * permissions for the specific action set.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param principal
     *            The user to filter the resources for
     * @param resourceObjectType
     *            the object type for resources
     * @param resources
     *            Collection of objects to filter
     * @param actionSet
     *            The action set to filter resources by.
     * @return Collection of resources for which the user has the permissions.
     * @throws AuthorizationDataException
     */
    public <T extends Identifiable> Collection<T> filterResources(
        ACPrincipal principal,
        ObjectType resourceObjectType,
        Collection<T> resources,
        ActionSet actionSet) throws AuthorizationDataException;

    /**
     * Method filters the given iterator of resources based on the said user's
     * permissions for the specific action set.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param principal
     *            The user to filter the resources for
     * @param resourceType
     *            the object type for resources
     * @param resources
     *            iterator of objects to filter
     * @param actionSet
     *            The action set to filter resources by.
     * @return Iterator of resources for which the user has the permissions.
     * @throws AuthorizationDataException
     */
    public <T extends Identifiable> Iterator<T> filterResources(
        ACPrincipal principal,
        ObjectType resourceType,
        Iterator<T> resources,
        ActionSet actionSet) throws AuthorizationDataException;

    /**
     * Method filters the given collection of resources based on the said user's
     * permissions for the specific action set.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param context
     *            The context of the user to filter the resources for
     * @param resourceObjectType
     *            the object type for resources
     * @param resources
     *            Collection of objects to filter
     * @param actionSet
     *            The action set to filter resources by.
     * @return Collection of resources for which the user has the permissions.
     * @throws AuthorizationDataException
     */
    public <T extends Identifiable> Collection<T> filterResources(
        AccessControlUserContext context,
        ObjectType resourceObjectType,
        Collection<T> resources,
        ActionSet actionSet) throws AuthorizationDataException;

    /**
     * Method filters the given iterator of resources based on the said user's
     * permissions for the specific action set.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param context
     *            The context of the user to filter the resources for
     * @param resourceType
     *            the object type for resources
     * @param resources
     *            iterator of objects to filter
     * @param actionSet
     *            The action set to filter resources by.
     * @return Iterator of resources for which the user has the permissions.
     * @throws AuthorizationDataException
     */
    public <T extends Identifiable> Iterator<T> filterResources(
        AccessControlUserContext context,
        ObjectType resourceType,
        Iterator<T> resources,
        ActionSet actionSet) throws AuthorizationDataException;

    /**
     * Checks whether an application role is assigned to a user.
     * 
     * <br>
     * <b>Parameters:</b>
     * 
     * @param principal
     *            The user to check.
     * @param roleID
     *            String object containing rolename.
     * @return Whether the user is associated with the role.
     */
    public boolean isUserInApplicationRole(ACPrincipal principal, String roleID)
        throws AuthorizationDataException;

    /**
     * Returns the application roles assigned to this user.
     * 
     * @param subject
     *            The user to look up.
     * @return The names of the assigned application roles.
     */
    public Set<String> getAssignedApplicationRoles(ACPrincipal subject)
        throws AuthorizationDataException;

    /**
     * Returns the peer groups of a user. A peer group is used to constrain the
     * access for delegated administration.
     * 
     * @param subject
     *            The user for whom the peer groups are looked up.
     * @param includeAll
     *            A flag controlling which peer groups are returned.
     * @return The set of peer groups of the user.
     */
    public Set<ACPrincipal> getPeerGroup(ACPrincipal subject, boolean includeAll)
        throws AuthorizationDataException;

    /**
     * Returns the list of Action Sets that represent the assigned actions on
     * the list of resources passed in.
     * 
     * @param subject
     *            The Subject (User) for whom effective Action Sets need to be
     *            obtained.
     * @param actions
     *            The set of actions requested to be verified.
     * @param resources
     *            The set of visible resources. The caller is responsible for
     *            making sure that these resources are visible.
     * @return List of Action Sets associated with the subject, for the list of
     *         resources that were passed in.
     * @throws AuthorizationDataException
     */
    public List<ActionSet> filterActions(ACPrincipal subject,
                                         List<? extends Action> actions,
                                         List<? extends Identifiable> resources)
        throws AuthorizationDataException;

    /**
     * Looks up the ActionSets for the specified user for all resources; the
     * results are returned in the passed in list.<br>
     * <b>Parameters:</b>
     * 
     * @param subject
     *            The user to provide the action sets for.
     * @param actions
     *            The actions to check for.
     * @param resources
     *            The resources to provide the action sets for.
     * @param actionSetsReturn
     *            The action sets are returned in this parameter.
     * @see #filterActions(ACPrincipal, List, List)
     * 
     */
    public void filterActions(ACPrincipal subject,
                              List<? extends Action> actions,
                              List<? extends Identifiable> resources,
                              List<ActionSet> actionSetsReturn)
        throws AuthorizationDataException;

    /**
     * Looks up the ActionSets for the user of the given context for all
     * resources.<br>
     * <b>Parameters:</b>
     * 
     * @param context
     *            The context of the user to provide the action sets for.
     * @param actions
     *            The actions to check for.
     * @param resources
     *            The resources to provide the action sets for.
     * @return The list of action sets.
     * @see #filterActions(ACPrincipal, List, List)
     * 
     */
    public List<ActionSet> filterActions(AccessControlUserContext context,
                                         List<? extends Action> actions,
                                         List<? extends Identifiable> resources)
        throws AuthorizationDataException;

    /**
     * Looks up the ActionSets for the user of the given context for all
     * resources; the results are returned in the passed in list.<br>
     * <b>Parameters:</b>
     * 
     * @param context
     *            The context of the user to provide the action sets for.
     * @param actions
     *            The actions to check for.
     * @param resources
     *            The resources to provide the action sets for.
     * @param actionSetsReturn
     *            The action sets are returned in this parameter.
     * @see #filterActions(ACPrincipal, List, List, List)
     * 
     */
    public void filterActions(AccessControlUserContext context,
                              List<? extends Action> actions,
                              List<? extends Identifiable> resources,
                              List<ActionSet> actionSetsReturn)
        throws AuthorizationDataException;

    /**
     * get the predefined domain administrator user
     * 
     * @param dd
     *            the database domain for which you need the domain administrator
     *            user
     */
    public ObjectID getDomainAdminUser(DatabaseDomain dd);

    /**
     * get the predefined domain administrator group
     * 
     * @param dd
     *            the database domain for which you need the domain administrator
     *            group
     */
    public ObjectID getDomainAdminGroup(DatabaseDomain dd);

    /**
     * Obtains the OID pointing at the root virtual resource of this domain.
     * 
     * @param dd
     *            the database domain for which the root virtual resource is
     *            required.
     * @return The objectID pointing at the root virtual resource for this
     *         domain.
     */
    public ObjectID getDomainVirtualRootOID(DatabaseDomain dd);

    /**
     * Invalidates the cached data that uses the resources belonging to the
     * given domains.
     * 
     * @param domains
     *            set of domains that were just updated
     * @throws AuthorizationDataException
     */
    public void invalidateCachesForDomain(Set<DatabaseDomain> domains) throws AuthorizationDataException;

    /**
     * Invalidates the access control caches for the given principal.
     * 
     * @param principal
     *            The principal that needs invalidation.
     */
    public void invalidateCachesForPrincipal(ACPrincipal principal) throws AuthorizationDataException;

    /**
     * Invalidates the cached AccessControlUserContext of the given principal.
     * @param principal
     * @throws AuthorizationDataException
     */
    public void invalidateAccessControlUserContext(ACPrincipal principal) throws AuthorizationDataException;

    /**
     * This method clears the cache that is being used to hold the
     * AccessControlUserContexts.
     * @throws AuthorizationDataException
     */
    public void clearAccessControlUserContextCache() throws AuthorizationDataException;

    
}
