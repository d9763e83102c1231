package com.ibm.wps.ac.internal;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.internal.AccessControlConfigService;

import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Static facade used for configuring access control.
 * 
 * All calls are delegated to the AccessControlConfigService registered with the Service Manager.
 * 
 */
public class AccessControlConfig {

    /**
     * Every method below passes its arguments to cService unchanged and lets its exceptions
     * through. Authorization checks and datastore errors therefore come from the service, not from
     * this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Class variable referencing the AccessControlConfigService registered with the Service Manager.
     */
    private static AccessControlConfigService cService = (AccessControlConfigService) ServiceManager.getService(
            AccessControlConfigService.class, true);

    /**
     * Places a new resource in the Resource tree.
     * 
     * @param caller
     *            The caller of the operation
     * @param resourceID
     *            The ObjectID of the resource to add
     * @param parentID
     *            The ObjectID of the parent
     * @param nodeConfig
     *            The NodeConfig
     * @param ownerID
     *            The ObjectID of the owner
     * @param resourceName
     *            The name of the resource
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void addResource(ACPrincipal caller, ObjectID resourceID, ObjectID parentID, String resourceName,
            NodeConfig nodeConfig, ObjectID ownerID) throws AuthorizationDataException, NotAllowedException,
            AuthorizationModelException {
        // The caller supplies the ObjectID here. In the ResourceType overload below, the service
        // creates it instead.
        cService.addResource(caller, resourceID, parentID, resourceName, nodeConfig, ownerID);
    }

    /**
     * Places a new resource in the Resource tree.
     * <p>
     * The <code>ObjectID</code> of the new resource is created by the Access Control Service using the
     * <code>ResourceType</code> provided in this call.
     * </p>
     * 
     * @param caller
     *            The caller of the operation
     * @param resourceType
     *            The resource type which can be either an already registered or a virtual type
     * @param parentID
     *            The ObjectID of the parent
     * @param nodeConfig
     *            The NodeConfig
     * @param ownerID
     *            The ObjectID of the owner
     * @param resourceName
     *            a given name for the resource
     * @return The ObjectID of the created resource
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static ObjectID addResource(ACPrincipal caller, ResourceType resourceType, ObjectID parentID,
            String resourceName, NodeConfig nodeConfig, ObjectID ownerID) throws AuthorizationDataException,
            NotAllowedException, AuthorizationModelException {
        // The returned ObjectID is the only handle to the new resource, so callers must keep it.
        return cService.addResource(caller, resourceType, parentID, resourceName, nodeConfig, ownerID);
    }

    /**
     * Load resource information from the Resource tree.
     * 
     * @param caller
     *            The caller of the operation
     * @param resourceID
     *            The ObjectID of the resource to load
     * @return resource The resource loaded from the datastore
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore
     */
    public static ACNode loadResource(ACPrincipal caller, ObjectID resourceID) throws AuthorizationDataException,
            NotAllowedException {
        // No caching in this class: every call reaches the service again.
        return cService.loadResource(caller, resourceID);
    }

    /**
     * Removes a resource from the Resource tree.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            ObjectID of the resource to remove
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws ExternalAuthorizationException
     *             the external authorization system for a externalized subtree failed.
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void removeResource(ACPrincipal caller, ObjectID resourceID) throws AuthorizationDataException,
            NotAllowedException, ExternalAuthorizationException, AuthorizationModelException {
        // Unlike addResource, this may involve the external authorization system, so it also
        // declares ExternalAuthorizationException.
        cService.removeResource(caller, resourceID);
    }

    /**
     * Moves a resource to a new parent in the Resource tree.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            ObjectID of the resource to move
     * @param newParentID
     *            ObjectID of the new parent resource
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void moveResource(ACPrincipal caller, ObjectID resourceID, ObjectID newParentID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException {
        // The resource keeps its ObjectID; only its parent changes.
        cService.moveResource(caller, resourceID, newParentID);
    }

    /**
     * Modifies the owner of a resource in the Resource tree.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            ObjectID of the resource to modify
     * @param ownerID
     *            ObjectID of the owner to add
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void modifyOwner(ACPrincipal caller, ObjectID resourceID, ObjectID ownerID)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException {
        // Changes ownership only. Roles and position in the tree are left as they are.
        cService.modifyOwner(caller, resourceID, ownerID);
    }

    /**
     * Modifies propagation, inheritance of a resource in the Resource tree.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            The ObjectID of the resource to modify
     * @param nodeConfig
     *            The NodeConfig
     * @param changePropagation
     *            Indicates whether propagation shall be changed
     * @param changeInheritance
     *            Indicates whether inheritance shall be changed
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void modifyBlocks(ACPrincipal caller, ObjectID resourceID, NodeConfig nodeConfig,
            boolean changePropagation, boolean changeInheritance) throws AuthorizationDataException,
            NotAllowedException, AuthorizationModelException {
        // The two booleans are passed as propagation first, then inheritance. Swapping them still
        // compiles, so keep the order when editing calls.
        cService.modifyBlocks(caller, resourceID, nodeConfig, changePropagation, changeInheritance);

    }

    /**
     * Modifies propagation, inheritance of the resource specified by resourceID only. Does not change the propagation,
     * inheritance of child resources.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            The ObjectID of the resource to modify
     * @param nodeConfig
     *            The NodeConfig
     * @param enablePropagation
     *            Indicates whether propagation shall be enabled
     * @param enableInheritance
     *            Indicates whether inheritance shall be enabled
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * 
     */
    public static void modifySingleBlocks(ACPrincipal caller, ObjectID resourceID, NodeConfig nodeConfig,
            boolean enablePropagation, boolean enableInheritance) throws AuthorizationDataException,
            NotAllowedException, AuthorizationModelException {
        // Same boolean order as modifyBlocks: propagation first, then inheritance. Per its
        // contract this leaves child resources unchanged.
        cService.modifySingleBlocks(caller, resourceID, nodeConfig, enablePropagation, enableInheritance);
    }

    /**
     * Loads a list of owned resources for a particular owner.
     * 
     * @param caller
     *            the caller of the operation
     * @param ownerID
     *            the objectID of the owner to load resources for
     * 
     * @return Collection of resources (Resources) from the datastore.
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static Collection loadOwnedResources(ACPrincipal caller, ObjectID ownerID) throws AuthorizationDataException,
            NotAllowedException {
        // Declares no model exception, since it only reads.
        return cService.loadOwnedResources(caller, ownerID);
    }

    /**
     * Modifies the private state of a resource in the Resource tree.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            The ObjectID of the resource to modify
     * @param isPrivate
     *            The isPrivate flag
     * @param modifyTree
     *            Indicates whether private flag shall be changed for the whole subtree where the resource is root
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void modifyState(ACPrincipal caller, ObjectID resourceID, boolean isPrivate, boolean modifyTree)
            throws AuthorizationDataException, NotAllowedException, AuthorizationModelException {
        // isPrivate comes before modifyTree. Both are boolean, so a swapped call still compiles.
        cService.modifyState(caller, resourceID, isPrivate, modifyTree);
    }

    /**
     * Get the ObjectID of the root resource for a specified type.
     * 
     * @param type
     *            The resource type can also be one of the virtual resources
     * @return resourceID The ObjectID of the root resource, or null if there is no RootResource for the specified
     *         resource type
     */
    public static ObjectID getVirtualRootResourceID(ResourceType type) {
        // Takes no caller and declares no checked exceptions. Callers must handle a null result
        // for types without a root resource.
        return cService.getVirtualRootResourceID(type);
    }

    /**
     * Load the child nodes for a particular resource's objectID.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            ObjectID for which to get the child collection
     * @return Collection with child nodes
     * @throws AuthorizationDataException
     *             if an error occurs loading the resource hierarchy from the datastore
     */
    public static Collection loadChildNodes(ACPrincipal caller, ObjectID resourceID) throws AuthorizationDataException {
        // Declares only AuthorizationDataException, unlike the other load methods, which also
        // declare NotAllowedException.
        return cService.loadChildNodes(caller, resourceID);
    }

    /**
     * Creates a new role for the given action set in the role domain given by domainRootID.
     * 
     * @param caller
     *            the caller of the operation
     * @param domainRootID
     *            The ObjectID of the root for the virtual role domain in which this role shall be added
     * @param actionSet
     *            The ActionSet for which the role shall be created
     * @param alias
     *            An alias which may be used for administration purposes (optional).
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * @throws ExternalAuthorizationException
     */
    public static void createRole(ACPrincipal caller, ObjectID domainRootID, ActionSet actionSet, String alias)
            throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
            AuthorizationModelException {
        // Per its contract alias is optional. It is passed as is.
        cService.createRole(caller, domainRootID, actionSet, alias);
    }

    /**
     * Modifies the alias for the given role.
     * 
     * @param caller
     *            the caller of the operation
     * @param domainRootID
     *            The ResourceID of the domain to which the role to modify belongs to
     * @param actionSet
     *            The ActionSet associated with the role to modify
     * @param alias
     *            An alias which may be used for administration purposes (optional).
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     */
    public static void modifyRole(ACPrincipal caller, ObjectID domainRootID, ActionSet actionSet, String alias)
            throws AuthorizationDataException, AuthorizationModelException, NotAllowedException {
        // Only the alias changes. The role is identified by domainRootID and actionSet.
        cService.modifyRole(caller, domainRootID, actionSet, alias);
    }

    /**
     * Deletes a role for the given action set in the role domain given by domainRootID.
     * 
     * @param caller
     *            the caller of the operation
     * @param domainRootID
     *            The ResourceID of the domain to which the role to delete belongs to
     * @param actionSet
     *            The ActionSet associated with the role to delete
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws ExternalAuthorizationException
     */
    public static void deleteRole(ACPrincipal caller, ObjectID domainRootID, ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException {
        // Declares no AuthorizationModelException, unlike createRole.
        cService.deleteRole(caller, domainRootID, actionSet);
    }

    /**
     * Loads a data structure consisting of RoleData objects that contains all given roles in a role domain including
     * the role mappings for each role.
     * 
     * @param caller
     *            the caller of the operation
     * @param domainRootID
     *            The ObjectID of the root of the role domain to load
     * @param actionSet
     *            The ActionSet for which the roles shall be loaded
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static Collection loadRoleDomain(ACPrincipal caller, ObjectID domainRootID, ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException {
        // The roles come back as a Collection of RoleData, including their mappings.
        return cService.loadRoleDomain(caller, domainRootID, actionSet);
    }

    /**
     * Loads a data structure of RoleData representing a role consisting of actionSet, alias and role mappings in the
     * role domain given through the domainRootID used in the RoleData object.
     * 
     * @param caller
     *            The caller of the operation
     * @param roleData
     *            The roleData representing role and domain to load
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static void loadRole(ACPrincipal caller, RoleData roleData) throws AuthorizationDataException,
            NotAllowedException {
        // Returns nothing, so any result reaches the caller only through the roleData object
        // passed in.
        cService.loadRole(caller, roleData);
    }

    /**
     * Loads a data structure consisting of RoleData objects for the given resource.
     * 
     * @param caller
     *            The caller of the operation
     * @param resourceID
     *            The objectID of the resource the roles are loaded for
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static HashMap loadRoles(ACPrincipal caller, ObjectID resourceID) throws AuthorizationDataException,
            NotAllowedException {
        // Declared as HashMap rather than Map, so the service must return a HashMap or a subclass
        // of it.
        return cService.loadRoles(caller, resourceID);
    }

    /**
     * Loads the roles of a resource; with exportESMRoleMappings the mappings of the external
     * security manager are loaded too.
     */
    public static HashMap loadRoles(ACPrincipal caller, ObjectID resourceID, boolean exportESMRoleMappings)
            throws AuthorizationDataException, NotAllowedException {
        return cService.loadRoles(caller, resourceID, exportESMRoleMappings);
    }

    /**
     * Loads a data structure consisting of RoleData objects for a particular principal giving the roles that has been
     * mapped for this principal on a specified resource.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            the resource for which the assignments should be loaded
     * @param principal
     *            the principal for which the assignments should be loaded
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static Collection loadRolesForPrincipalOnResource(ACPrincipal caller, ObjectID resourceID,
            ACPrincipal principal) throws AuthorizationDataException, NotAllowedException {
        // principal is the subject being queried, while caller is the one whose rights are
        // checked.
        return cService.loadRolesForPrincipalOnResource(caller, resourceID, principal);
    }

    /**
     * Creates a new role mapping for a Principal at a given resource with a given action set.
     * 
     * @param caller
     *            the caller of the operation
     * @param roleData
     *            the role data including resource, actionSet and information about the mapped principal
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * @throws ExternalAuthorizationException
     *             external authorization system for a externalized subtree failed.
     */
    public static void createRoleMapping(ACPrincipal caller, RoleData roleData) throws AuthorizationDataException,
            NotAllowedException, AuthorizationModelException, ExternalAuthorizationException {
        // May also reach the external authorization system, so it declares
        // ExternalAuthorizationException.
        cService.createRoleMapping(caller, roleData);
    }

    /**
     * Deletes a role mapping for a Principal at a given resource for a given action set.
     * 
     * @param caller
     *            the caller of the operation
     * @param roleData
     *            the role data including resource, actionSet and information about the mapped principal
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void deleteRoleMapping(ACPrincipal caller, RoleData roleData) throws AuthorizationDataException,
            NotAllowedException, AuthorizationModelException {
        // Declares no ExternalAuthorizationException, unlike createRoleMapping.
        cService.deleteRoleMapping(caller, roleData);
    }

    /**
     * Loads all role mappings for a given action set that are inherited to the specified domain element.
     * 
     * @param caller
     *            the caller of the operation
     * @param domainChildID
     *            the ObjectID of the domain element the role mappings shall be loaded for
     * @param actionSet
     *            the actionSet for which role mappings shall be loaded
     * @return the inherited role mappings
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static RoleMap loadInheritedRoleMappings(ACPrincipal caller, ObjectID domainChildID, ActionSet actionSet)
            throws AuthorizationDataException, NotAllowedException {
        // Returns the mappings inherited from parent resources, not those set on domainChildID
        // itself.
        return cService.loadInheritedRoleMappings(caller, domainChildID, actionSet);
    }

    /**
     * Loads the roles assigned to the given principal on a given resource type for the given action set.
     * 
     * @param caller
     *            the caller of the operation
     * @param principalID
     *            the ObjectID of the principal for which assigned roles are beeing loaded
     * @param type
     *            the resource type for which assigned roles are beeing loaded
     * @param actionSet
     *            the actionSet for which role mappings shall be loaded
     * 
     * @return collection containing RoleData objects for the requested principal and resource type
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static Collection loadAssignedRoles(ACPrincipal caller, ObjectID principalID, ResourceType type,
            ActionSet actionSet) throws AuthorizationDataException, NotAllowedException {
        // The principal is given by ObjectID here. Results are limited by both the type and the
        // actionSet.
        return cService.loadAssignedRoles(caller, principalID, type, actionSet);
    }

    /**
     * Deletes a Principal.
     * 
     * @param caller
     *            the caller of the operation
     * @param principalID
     *            the ObjectID of the Principal to delete
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws PrincipalNotFoundException
     *             Unknown principalID or Principal type invalid or unknown
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     */
    public static void deletePrincipal(ACPrincipal caller, ObjectID principalID) throws AuthorizationDataException,
            NotAllowedException, PrincipalNotFoundException, AuthorizationModelException {
        // The only method here that declares PrincipalNotFoundException.
        cService.deletePrincipal(caller, principalID);
    }

    /**
     * Loads a Principal.
     * 
     * @param caller
     *            the caller of the operation
     * @param principalID
     *            the ObjectID of the Principal to load
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static ACPrincipal loadPrincipal(ACPrincipal caller, ObjectID principalID) throws AuthorizationDataException,
            NotAllowedException {
        // Lookup by ObjectID. The overload below looks up by unique name and type.
        return cService.loadPrincipal(caller, principalID);
    }

    /**
     * Loads a Principal by name.
     * 
     * @param caller
     *            The caller of the operation
     * @param uniqueName
     *            The name of the principal who should be loaded
     * @param principalType
     *            The type of the principal
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static ACPrincipal loadPrincipal(ACPrincipal caller, String uniqueName, ResourceType principalType)
            throws AuthorizationDataException, NotAllowedException {
        // The same unique name can be looked up under different principal types, so principalType
        // is part of the lookup key.
        return cService.loadPrincipal(caller, uniqueName, principalType);
    }

    /**
     * Loads a localized action set.
     * 
     * @param caller
     *            The caller of the operation
     * @param actionSet
     *            The action set to be localized
     * @param locale
     *            The locale to be used
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws ActionSetNotFoundException
     *             the specified action set was not found.
     */
    public static LocalizedActionSet loadActionSet(ACPrincipal caller, ActionSet actionSet, Locale locale)
            throws AuthorizationDataException, ActionSetNotFoundException {
        // Localization uses the locale passed in, not the caller's.
        return cService.loadActionSet(caller, actionSet, locale);
    }

    /**
     * Loads a localized action set.
     * 
     * @param caller
     *            The caller of the operation
     * @param actionSetID
     *            The ID of the action set to be localized
     * @param locale
     *            The locale to be used
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws ActionSetNotFoundException
     *             the specified action set was not found.
     */
    public static LocalizedActionSet loadActionSet(ACPrincipal caller, ObjectID actionSetID, Locale locale)
            throws AuthorizationDataException, ActionSetNotFoundException {
        // Same as the ActionSet overload, but identified by ObjectID.
        return cService.loadActionSet(caller, actionSetID, locale);
    }

    /**
     * Loads all custom action sets.
     * 
     * @param caller
     *            The caller of the operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static Collection loadCustomActionSet(ACPrincipal caller) throws AuthorizationDataException {
        // Declares no NotAllowedException, unlike createCustomActionSet.
        return cService.loadCustomActionSet(caller);
    }

    /**
     * Creates a custom action set.
     * 
     * @param caller
     *            the caller of the operation
     * @param actions
     *            A collection of actions to be added to the action set
     * @param name
     *            A name for administration purposes (optional).
     * @param actionSetID
     *            The ObjectID for the custom action set
     * @param localTitles
     *            Map of locale/title value pairs
     * @param localDescriptions
     *            Map of locale/description value pairs
     * 
     * @return An ActionSet for the new custom ActionSet
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static ActionSet createCustomActionSet(ACPrincipal caller, Collection actions, String name,
            ObjectID actionSetID, Map localTitles, Map localDescriptions) throws AuthorizationDataException,
            NotAllowedException {
        // name is optional. The maps pair locales with titles and with descriptions.
        return cService.createCustomActionSet(caller, actions, name, actionSetID, localTitles,
                localDescriptions);
    }

    /**
     * Update the locale/resource bundle key pair for an existing actionSet.
     * 
     * @param caller
     *            the caller of the operation
     * @param actionSetID
     *            ID of the action set to update the locales for
     * @param localTitles
     *            map with locales and corresponding title keys
     * @param localDescriptions
     *            map with locales and corresponding description keys
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     */
    public static void updateActionSetLocales(ACPrincipal caller, ObjectID actionSetID, Map localTitles,
            Map localDescriptions) throws AuthorizationDataException {
        // Declares only AuthorizationDataException, even though it changes data.
        cService.updateActionSetLocales(caller, actionSetID, localTitles, localDescriptions);
    }

    /**
     * Externalizes the resource into the external access control system or tries to internalize the resource.
     * 
     * @param caller
     *            the caller of the operation
     * @param resourceID
     *            The <em>ObjectID</em> of the resource to externalize for internalize
     * @param externalize
     *            if <code>true</code> this method will externalize all resources in the considered subtree otherwise it
     *            will try to internalize them
     * @return A <code>Collection</code> of the resources in the given subtree which haven't been internalized or
     *         externalized
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * @throws ExternalAuthorizationException
     *             externalization/internalization failed due to an exception of the external access control system.
     */
    public static Collection externalizeResource(ACPrincipal caller, ObjectID resourceID, boolean externalize)
            throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
            AuthorizationModelException {
        // Acts on the whole subtree. The returned Collection lists the resources that could not be
        // switched.
        return cService.externalizeResource(caller, resourceID, externalize);
    }

    /**
     * Externalizes or internalizes a resource, with its subtree if modifyTree is true.
     */
    public static Collection externalizeResource(ACPrincipal caller, ObjectID resourceID, boolean externalize,
            boolean modifyTree) throws AuthorizationDataException, NotAllowedException,
            ExternalAuthorizationException, AuthorizationModelException {
        return cService.externalizeResource(caller, resourceID, externalize, modifyTree);
    }

    /**
     * Indicates whether the access control service is able to externalize resources or not
     * 
     * @return <code>boolean</code> true if externalization is enabled, otherwise false
     */
    public static boolean isExternalizationActivated() {
        // A global setting with no caller argument.
        return cService.isExternalizationActivated();
    }

    /**
     * Indicates whether portlet entities are protected resources of their own.
     */
    public static boolean portletEntitiesProtected() {
        return cService.portletEntitiesProtected();
    }

    /**
     * Checks if AC owner events are enabled.
     * 
     * @return <code>true</code> when events are enabled, otherwise <code>false</code>
     */
    public static boolean ownerEventsEnabled() {
        // The event flags are read from the service on every call, not cached here.
        return cService.ownerEventsEnabled();
    }

    /**
     * Checks if AC role block events are enabled.
     * 
     * @return <code>true</code> when events are enabled, otherwise <code>false</code>
     */
    public static boolean roleBlockEventsEnabled() {
        // Read from the service on every call.
        return cService.roleBlockEventsEnabled();
    }

    /**
     * Checks if AC role mapping events are enabled.
     * 
     * @return <code>true</code> when events are enabled, otherwise <code>false</code>
     */
    public static boolean roleMappingEventsEnabled() {
        // Read from the service on every call.
        return cService.roleMappingEventsEnabled();
    }

    /**
     * Checks if AC resource events are enabled.
     * 
     * @return <code>true</code> when events are enabled, otherwise <code>false</code>
     */
    public static boolean resourceEventsEnabled() {
        // Read from the service on every call.
        return cService.resourceEventsEnabled();
    }

    /**
     * Optimizes the authorization configuration.
     * 
     * @param caller
     *            the caller of the operation
     * @param reportWriter
     *            used for writing optimization reports
     * 
     * @throws NotAllowedException
     *             if caller is not authorized to perform this operation
     * @throws AuthorizationDataException
     *             any exception thrown by the datastore.
     * @throws AuthorizationModelException
     *             if the operation would violate limits in the model.
     * @throws CommandException
     *             if an exception occurs while calling a Command.
     * @throws ExternalAuthorizationException
     */
    public static void optimizeConfiguration(ACPrincipal caller, Writer reportWriter) throws AuthorizationDataException,
            NotAllowedException, ExternalAuthorizationException, AuthorizationModelException, CommandException {
        // The only method here that declares CommandException.
        cService.optimizeConfiguration(caller, reportWriter);
    }

    /**
     * Retrieves an array of the active resource types which can provide protected resources.
     * 
     * @return <code>ResourceType[]</code> containing the resource types which can provide protected resources.
     */
    public static ResourceType[] getActiveProtectedResourceTypes() {
        // Active types only; the method below returns the full set.
        return cService.getActiveProtectedResourceTypes();
    }

    /**
     * Retrieves an array of resource types which can provide protected resources.
     * 
     * @return <code>ResourceType[]</code> containing all resource types which can provide protected resources.
     */
    public static ResourceType[] getAllActiveProtectedResourceTypes() {
        // The same type is passed through unchanged.
        return cService.getAllActiveProtectedResourceTypes();
    }

    /**
     * Returns the NodeConfigFactory for this implementation
     * 
     * @return NodeConfigFactory
     */
    public static NodeConfigFactory getNodeConfigFactory() {
        // The factory comes from the service, so the NodeConfig implementations match it.
        return cService.getNodeConfigFactory();
    }

}
