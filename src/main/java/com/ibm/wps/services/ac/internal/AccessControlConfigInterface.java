/*
 * Declares the configuration side of portal access control. It covers resources in a parent-child
 * tree, roles built from an action set on a resource, role mappings, principals, actions and
 * action sets with localized titles, resource types, externalization, and application and domain
 * roles. Most methods take as their first argument the acting principal, named actor, caller or
 * principal, and a few take only a resource type or an ObjectID. NodeConfig values given to
 * addResource, modifyBlocks and modifySingleBlocks are of the type whose factory
 * getNodeConfigFactory exposes. Revocation is a two-step call: getRevokeExplicitAccessData builds
 * the data object that revokeAccess then takes.
 */
package com.ibm.wps.services.ac.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.community.DomainRole;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.RevokeExplicitAccessData;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.internal.ACNode;
import com.ibm.wps.ac.internal.LocalizedAction;
import com.ibm.wps.ac.internal.LocalizedActionSet;
import com.ibm.wps.ac.internal.NodeConfig;
import com.ibm.wps.ac.internal.NodeConfigFactory;
import com.ibm.wps.ac.internal.ResourceTypeData;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.datastore.ac.DomainRoleInstance;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Each method declares its own mix of checked exceptions. Adding an exception to a throws clause
 * here forces every implementing class to match it and every caller to catch or declare it.
 */
public interface AccessControlConfigInterface {
static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
/**
 * The first overload names the parent type by ObjectID and returns nothing. The second takes a
 * ResourceType and returns the new resource's ObjectID, so a caller that needs the id of the
 * created node must use the second form.
 */
public void addResource(ACPrincipal actor, ObjectID parentResourceTypeOID, ObjectID parentResourceOID, String resourceKey, NodeConfig nodeConfig, ObjectID currentAdmin) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
public ObjectID addResource(ACPrincipal actor, ResourceType parentResourceType, ObjectID parentResourceOID, String resourceKey, NodeConfig nodeConfig, ObjectID currentAdmin) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * Returns one resource as an ACNode. loadOwnedResources and loadChildNodes, by contrast, return
 * raw Collections whose element type the signature does not fix, so callers cast their elements.
 */
public ACNode loadResource(ACPrincipal actor, ObjectID resourceOID) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * This short overload has no externalize flag and no cache-invalidation arguments. The long
 * overload lets a caller choose the deletion-command cache mode, name the objects to invalidate,
 * and pass noOfSuperiorObjects as a nullable Integer.
 */
public void removeResource(ACPrincipal actor, ObjectID key) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * Removes a resource; externalize forces the deletion (as a cleanup does), the cache invalidation settings are those of the deletion commands.
 */
public void removeResource(ACPrincipal actor, ObjectID key, boolean externalize, com.ibm.wps.command.ac.AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode cacheInvalidationMode, List<? extends com.ibm.portal.Identifiable> objectsToInvalidate, Integer noOfSuperiorObjects) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * Moves the resource under newParentOID. modifyOwner likewise takes the new owner as an ObjectID.
 * Both also declare AuthorizationModelException next to the data and permission exceptions.
 */
public void moveResource(ACPrincipal actor, ObjectID key, ObjectID newParentOID) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
public void modifyOwner(ACPrincipal actor, ObjectID key, ObjectID newOwner) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * modifyBlocks and modifySingleBlocks take identical arguments: a resource, a NodeConfig and the
 * two flags block and contextual. Only the method name tells them apart, so the compiler cannot
 * catch a call to the wrong one.
 */
public void modifyBlocks(ACPrincipal actor, ObjectID resourceOID, NodeConfig nodeConfig, boolean block, boolean contextual) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
public void modifySingleBlocks(ACPrincipal actor, ObjectID resourceOID, NodeConfig nodeConfig, boolean block, boolean contextual) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * Takes two independent flags, active and actionsOnly, for the resource named by key.
 */
public void modifyState(ACPrincipal actor, ObjectID key, boolean active, boolean actionsOnly) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * The principal whose owned resources are loaded is passed as an ObjectID, separately from the
 * acting principal.
 */
public Collection loadOwnedResources(ACPrincipal actor, ObjectID principal) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * Takes no acting principal and declares no checked exception. The result depends only on the
 * resource type given.
 */
public ObjectID getVirtualRootResourceID(ResourceType resourceType);
/**
 * Creates a virtual resource named resourceName under the virtual resource named parentName, with
 * the given ObjectID, or a new one where OID is null; returns its ObjectID.
 */
public ObjectID createVirtualResource(ACPrincipal actor, DatabaseDomain domain, String resourceName, String parentName, ObjectID OID) throws com.ibm.wps.ac.AuthorizationDataException;
/**
 * The virtual resources that are left out of the lists of all virtual resources.
 */
public Collection getAllBlacklistedVirtualResourceOIDs();
/**
 * Declares only AuthorizationDataException, not NotAllowedException, unlike loadResource.
 */
public java.util.Collection loadChildNodes(ACPrincipal actor, ObjectID parentResourceOID) throws com.ibm.wps.ac.AuthorizationDataException;
/**
 * createRole builds a role from a resource OID, an ActionSet and a name. modifyRole and deleteRole
 * instead address an existing role by its own roleOID. Only creation and deletion declare
 * ExternalAuthorizationException.
 */
public void createRole(ACPrincipal actor, ObjectID resourceOID, ActionSet actionSet, String roleName) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException, com.ibm.wps.ac.AuthorizationModelException;
public void modifyRole(ACPrincipal actor, ObjectID roleOID, ActionSet addActionSet, String name) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
public java.util.Collection loadRoleDomain(ACPrincipal actor, ObjectID resourceOID, ActionSet actionSet) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
public void deleteRole(ACPrincipal actor, ObjectID roleOID, ActionSet actionSet) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException;
/**
 * Returns void and takes a RoleData, so any loaded result can only come back through that object.
 */
public void loadRole(ACPrincipal actor, RoleData roleData) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * The return type is the concrete java.util.HashMap rather than Map, which binds every
 * implementation to that class.
 */
public java.util.HashMap loadRoles(ACPrincipal actor, ObjectID resourceOID) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
public Collection loadRolesForPrincipalOnResource(ACPrincipal actor, ObjectID resourceOID, ACPrincipal principal) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * Creating and deleting a mapping each take the whole mapping as one RoleData.
 * loadInheritedRoleMappings returns a RoleMap for a resource and ActionSet.
 */
public void createRoleMapping(ACPrincipal actor, RoleData roleData) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException, com.ibm.wps.ac.ExternalAuthorizationException;
public void deleteRoleMapping(ACPrincipal actor, RoleData roleData) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.AuthorizationModelException;
public RoleMap loadInheritedRoleMappings(ACPrincipal actor, ObjectID resourceOID, ActionSet actionSet) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * Takes both the resource key and its ResourceType, along with the ActionSet to match.
 */
public Collection loadAssignedRoles(ACPrincipal actor, ObjectID key, ResourceType type, ActionSet actionSet) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * Deleting a principal is the only call here that declares PrincipalNotFoundException.
 * loadPrincipal can find a principal either by ObjectID or by a string id together with a
 * ResourceType.
 */
public void deletePrincipal(ACPrincipal actor, ObjectID principalOID) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.PrincipalNotFoundException, com.ibm.wps.ac.AuthorizationModelException;
public ACPrincipal loadPrincipal(ACPrincipal actor, ObjectID principalOID) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
public ACPrincipal loadPrincipal(ACPrincipal actor, String id, ResourceType resourceType) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
/**
 * Five loadActionSet overloads follow. Only the two with a single Locale declare
 * ActionSetNotFoundException; the three List<Locale> forms declare only
 * AuthorizationDataException.
 */
public LocalizedActionSet loadActionSet(ACPrincipal actor, ActionSet actionSet, Locale locale) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.ActionSetNotFoundException;
public LocalizedActionSet loadActionSet(ACPrincipal actor, ObjectID actionSetOID, Locale locale) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.ActionSetNotFoundException;
/**
 * The action set with its title and description in the first of the locales that it has a title in.
 */
public LocalizedActionSet loadActionSet(ACPrincipal actor, String actionSetName, List<Locale> locales) throws com.ibm.wps.ac.AuthorizationDataException;
public LocalizedActionSet loadActionSet(ACPrincipal actor, ActionSet actionSet, List<Locale> locales) throws com.ibm.wps.ac.AuthorizationDataException;
public LocalizedActionSet loadActionSet(ACPrincipal actor, ObjectID actionSetOID, List<Locale> locales) throws com.ibm.wps.ac.AuthorizationDataException;
/**
 * Returns the action names of the set given by name as a raw Collection. loadCustomActionSet takes
 * only the acting principal.
 */
public Collection loadActionNames(ACPrincipal actor, String actionSetName) throws com.ibm.wps.ac.AuthorizationDataException;
public Collection loadCustomActionSet(ACPrincipal actor) throws com.ibm.wps.ac.AuthorizationDataException;
/**
 * The titles and descriptions maps are raw Maps, so their key and value types are not checked by
 * the compiler. updateActionSetLocales sets them again later for a set given by ObjectID, and an
 * overload further down takes an ActionSet instead.
 */
public ActionSet createCustomActionSet(ACPrincipal actor, Collection actions, String internalName, ObjectID resourceOID, Map titles, Map descriptions) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException;
public void updateActionSetLocales(ACPrincipal actor, ObjectID actionSetOID, Map titles, Map descriptions) throws com.ibm.wps.ac.AuthorizationDataException;
/**
 * The recursive flag decides whether the resource is externalized alone or with more than itself.
 * The result is a raw Collection.
 */
public Collection externalizeResource(ACPrincipal actor, ObjectID resourceOID, boolean recursive) throws com.ibm.wps.ac.AuthorizationDataException, com.ibm.wps.ac.NotAllowedException, com.ibm.wps.ac.ExternalAuthorizationException, com.ibm.wps.ac.AuthorizationModelException;
/**
 * These six boolean queries take no arguments and declare no exceptions, so implementations answer
 * them from settings they already hold.
 */
public boolean isExternalizationActivated();
public boolean portletEntitiesProtected();
public boolean ownerEventsEnabled();
public boolean roleBlockEventsEnabled();
public boolean roleMappingEventsEnabled();
public boolean resourceEventsEnabled();
/**
 * The only method that also declares CommandException. It writes to the Writer that the caller
 * supplies.
 */
public void optimizeConfiguration(ACPrincipal caller, Writer writer) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException, CommandException;
/**
 * Both return plain arrays of ResourceType. The "All" variant is a separate call with the same
 * signature, so callers choose which list they need by method name.
 */
public ResourceType[] getActiveProtectedResourceTypes();
public ResourceType[] getAllActiveProtectedResourceTypes();
/**
 * Exposes the factory for the NodeConfig objects that addResource and the block methods take.
 */
public NodeConfigFactory getNodeConfigFactory();
/**
 * The resource types, actions and action sets that the environment commands
 * (com.ibm.wps.command.ac.env) create, read and change, and the copy of a resource's settings.
 */
public void addResourceType(ACPrincipal caller, String resourceTypeName, String defaultParentResID, Map titles, Map descriptions, Collection privateOwnerActions, Collection sharedOwnerActions, Collection inheritsFromResourceTypes, Collection validVirtualParents, Boolean supportsTraversal, Integer permissionAggregationStrategyType, Collection applicableActionSets, Integer uniqueID) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
/**
 * Changes a resource type: a default parent that is set replaces the stored one (null clears it); the
 * applicable action sets under "add" are linked to the type, those under "remove" unlinked.
 */
public void modifyResourceType(ACPrincipal caller, String resourceTypeName, String defaultParentResID, boolean defaultParentSet, Map titles, Map descriptions, Collection privateOwnerActions, Collection sharedOwnerActions, Collection inheritsFromResourceTypes, Collection validVirtualParents, Boolean supportsTraversal, Integer permissionAggregationStrategyType, Map applicableActionSets) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
/**
 * Reads back, as ResourceTypeData, a resource type that addResourceType creates and
 * modifyResourceType changes, looked up by its name.
 */
public ResourceTypeData loadResourceType(ACPrincipal caller, String resourceTypeName) throws AuthorizationDataException, NotAllowedException;
/**
 * Returns the new Action. loadAction reads a single action by name for one Locale, and
 * updateActionLocales changes its titles and descriptions.
 */
public Action createCustomAction(ACPrincipal caller, String name, Map titles, Map descriptions) throws AuthorizationDataException, NotAllowedException;
public LocalizedAction loadAction(ACPrincipal caller, String actionName, Locale locale) throws AuthorizationDataException;
public void updateActionLocales(ACPrincipal caller, String actionName, Map titles, Map descriptions) throws AuthorizationDataException, NotAllowedException;
/**
 * Loads the custom action sets for the caller. It is a separate method from loadCustomActionSet,
 * which takes only an actor.
 */
public Collection loadCustomActionSets(ACPrincipal caller) throws AuthorizationDataException;
/**
 * Replaces the actions and local titles and descriptions of a set addressed by name. The overload
 * below does the same for a set addressed by ObjectID.
 */
public void updateActionSet(ACPrincipal caller, String actionSetName, Collection actions, Map localTitles, Map localDescriptions) throws AuthorizationDataException;
public void updateActionSetLocales(ACPrincipal caller, ActionSet actionSet, Map titles, Map descriptions) throws AuthorizationDataException;
public void updateActionSet(ACPrincipal caller, ObjectID actionSetID, Collection actions, Map localTitles, Map localDescriptions) throws AuthorizationDataException;
/**
 * Copies settings from the resource sourceID to destinationID, in that argument order. Both are
 * ObjectIDs, so a swapped call compiles.
 */
public void copyAccessControlSettings(ACPrincipal caller, ObjectID sourceID, ObjectID destinationID) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
/**
 * Besides the resource, takes a principal ObjectID and a flag for whether dependent resources
 * count.
 */
public boolean existsResource(ACPrincipal caller, ObjectID resourceID, ObjectID principalID, boolean includeDependentResources) throws AuthorizationDataException, NotAllowedException;
/**
 * Builds the RevokeExplicitAccessData for the chosen principals and resources. That same object is
 * what revokeAccess takes, so this call must come first.
 */
public RevokeExplicitAccessData getRevokeExplicitAccessData(ACPrincipal caller, Set<ACPrincipal> selectedPrincipals, Set<Identifiable> selectedResources) throws AuthorizationDataException, NotAllowedException;
public void revokeAccess(ACPrincipal caller, RevokeExplicitAccessData revokeExplicitAccessData) throws AuthorizationDataException, NotAllowedException;
/**
 * Takes a source tree, a target tree and the parentID under which the target sits, each tree typed
 * by the Identifiable nodes it holds.
 */
public void cloneResourceTree(ACPrincipal caller, TreeModel<? extends Identifiable> source, TreeModel<? extends Identifiable> target, ObjectID parentID) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
/**
 * Narrows the search by principal, resource type, a collection of actions and an ActionSet, and
 * returns typed ObjectIDs.
 */
public Collection<ObjectID> getTopLevelResources(ACPrincipal caller, ACPrincipal principal, ResourceType resourceType, Collection<Action> actions, ActionSet actionSet) throws AuthorizationDataException, NotAllowedException;
/**
 * Most application-role calls come in pairs, one addressing the role by ObjectID and one by name,
 * and each also takes the resource it applies to. getApplicationRoleName takes no caller and
 * declares only AuthorizationDataException.
 */
public ObjectID getApplicationRoleOID(ACPrincipal caller, DatabaseDomain databaseDomain, String name) throws AuthorizationDataException, NotAllowedException;
public String getApplicationRoleName(ObjectID oid) throws AuthorizationDataException;
/**
 * Creates an application role and returns its ObjectID. The oid, parent name, application, base
 * role name, alias and domain object are all passed explicitly, along with the externalized and
 * managerRole flags.
 */
public ObjectID createApplicationRole(ACPrincipal caller, DatabaseDomain domain, String name, ObjectID oid, String parentName, ObjectID applicationOID, String baseAppRoleName, boolean externalized, String alias, ObjectID domainObjOID, boolean managerRole) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public ApplicationRoleData loadApplicationRole(ACPrincipal caller, ObjectID applicationRole, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException;
public ApplicationRoleData loadApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException;
/**
 * Maps a collection of principals to the role on a resource. getApplicationRoleMappings reads them
 * back as a Set<ACPrincipal>, by role ObjectID or by name.
 */
public void createApplicationRoleMapping(ACPrincipal caller, ObjectID appRoleOID, Collection<ACPrincipal> mappedPrincipals, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, String appRoleName, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
/**
 * Both delete overloads also take a caller-supplied Set<Identifiable> named affectedObjects,
 * alongside the principals to unmap.
 */
public void deleteApplicationRoleMapping(ACPrincipal caller, ObjectID applicationRole, Collection<ACPrincipal> principals, ObjectID resourceID, Set<Identifiable> affectedObjects) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteApplicationRoleMapping(ACPrincipal caller, String appEntityName, Collection<ACPrincipal> principals, ObjectID resourceID, Set<Identifiable> affectedObjects) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteApplicationRole(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void modifyApplicationRole(ACPrincipal caller, ObjectID appRoleOID, String alias, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void modifyApplicationRole(ACPrincipal caller, String name, String alias, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
/**
 * Takes two separate flags: mute and check.
 */
public void muteApplicationRole(ACPrincipal caller, ObjectID appRoleOID, boolean mute, ObjectID resourceID, boolean check) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
public void muteApplicationRole(ACPrincipal caller, String appRoleName, boolean mute, ObjectID resourceID, boolean check) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;
/**
 * Display names and descriptions are keyed by Locale. loadApplicationRoleLocales returns them as
 * one Localized object, but only by role ObjectID.
 */
public void updateApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, Map<Locale, String> displayNames, Map<Locale, String> descriptions, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void updateApplicationRoleLocales(ACPrincipal caller, String appRoleName, Map<Locale, String> displayNames, Map<Locale, String> descriptions, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Localized loadApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
/**
 * The recursive flag widens the lookup by application entity or by domain object. Both results are
 * Sets of ApplicationRoleData.
 */
public Set<ApplicationRoleData> getApplicationRolesByAppEntity(ACPrincipal principal, ObjectID appEntityOID, boolean recursive) throws AuthorizationDataException, NotAllowedException;
public Set<ApplicationRoleData> loadApplicationRolesByDomainObject(ACPrincipal principal, ObjectID domainObjectOID, ObjectID resourceID, boolean recursive) throws AuthorizationDataException, NotAllowedException;
/**
 * The first form searches for a principal on a resource, with a filterRoles flag, and returns a
 * Collection. The second overload takes only a principal ObjectID and returns a Set.
 * loadIndirectlyAssignedApplicationRoles mirrors the first form.
 */
public Collection<ApplicationRoleData> loadAssignedApplicationRoles(ACPrincipal caller, ACPrincipal search, ObjectID resourceID, boolean filterRoles) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<ApplicationRoleData> loadAssignedApplicationRoles(ACPrincipal principal, ObjectID principalID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Collection<ApplicationRoleData> loadIndirectlyAssignedApplicationRoles(ACPrincipal caller, ACPrincipal search, ObjectID resourceID, boolean filterRoles) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
/**
 * Maps one application role onto a target role on a resource. getApplicationRoleChildren and
 * loadApplicationRoleParents walk these links downward and upward.
 */
public void createApplicationRoleToApplicationRoleMapping(ACPrincipal caller, ObjectID targetAppRole, ObjectID appRole, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteApplicationRoleToApplicationRoleMapping(ACPrincipal caller, ObjectID targetAppRole, ObjectID mappedAppRole, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteAllApplicationRoleToApplicationRoleMappings(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<ApplicationRoleData> getApplicationRoleChildren(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<ApplicationRoleData> loadApplicationRoleParents(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
/**
 * Creating a domain role takes fewer arguments than createApplicationRole: there is no parent
 * name, base role name, externalized flag or alias. It returns the new role's ObjectID.
 */
public ObjectID createDomainRole(ACPrincipal caller, DatabaseDomain domain, String name, ObjectID oid, ObjectID applicationOID, ObjectID domainObjOID, boolean managerRole) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteDomainRole(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public DomainRole loadDomainRole(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
/**
 * Looking a domain role up by name returns a List of DomainRoleInstance. Looking it up by ObjectID
 * returns a single DomainRole.
 */
public List<DomainRoleInstance> loadDomainRole(ACPrincipal caller, String domainRoleName, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
public Localized loadDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
public void updateDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, Map<Locale, String> displayNames, Map<Locale, String> descriptions, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Set<DomainRole> loadDomainRolesByAppEntity(ACPrincipal caller, ObjectID applicationOID) throws AuthorizationDataException, NotAllowedException;
public Set<DomainRole> loadDomainRolesByDomainObjectOID(ACPrincipal caller, ObjectID domainObjOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
public DomainRole loadDomainRoleByDomainObjectOID(ACPrincipal caller, String name, ObjectID domainObjectOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
/**
 * createDomainRoleMapping takes the application role first and the domain role second.
 * deleteDomainRoleMapping takes them the other way round. All are ObjectIDs, so a swapped argument
 * compiles unnoticed.
 */
public void createDomainRoleMapping(ACPrincipal caller, ObjectID appRoleOID, ObjectID domainRoleOID, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void deleteDomainRoleMapping(ACPrincipal caller, ObjectID domainRoleOID, ObjectID appRoleOID, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public Collection<ObjectID> loadDomainRoleMappings(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
/**
 * One overload takes no resource and one takes a resourceID. Both return the domain roles that
 * have the given application role mapped to them.
 */
public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID) throws AuthorizationDataException, NotAllowedException;
public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;
/**
 * The added and removed entities are maps keyed by ObjectID. Their value type is a wildcard, so
 * implementations cannot rely on what the values hold.
 */
public void updateApplicationRole(ACPrincipal caller, ObjectID appRoleOID, Map<ObjectID, ?> addedEntities, Map<ObjectID, ?> removedEntities, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
public void updateApplicationRole(ACPrincipal caller, String roleName, Map<ObjectID, ?> addedEntities, Map<ObjectID, ?> removedEntities, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;
}
