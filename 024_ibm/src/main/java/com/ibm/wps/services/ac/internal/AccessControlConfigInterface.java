/*
 * Declares the operations of an access control configuration service for resources, roles,
 * principals, actions, action sets, application roles, domain roles and resource types. Most
 * methods take the acting ACPrincipal as their first argument and declare
 * AuthorizationDataException, and many also declare NotAllowedException, so callers handle these
 * checked exceptions at each call. Targets are mostly addressed by ObjectID, and many operations
 * are overloaded to accept either an ObjectID, a String name or a richer object for the same
 * target. The interface holds no state apart from one constant, so every result comes from the
 * implementing class.
 */
package com.ibm.wps.services.ac.internal;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.TreeModel;
import com.ibm.portal.community.DomainRole;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionNotFoundException;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.ActionSetNotFoundException;
import com.ibm.wps.ac.ApplicationRoleData;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.PrincipalNotFoundException;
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
import com.ibm.wps.command.ac.AbstractAccessControlCommand;
import com.ibm.wps.datastore.ac.DomainRoleInstance;
import com.ibm.wps.datastore.domains.DatabaseDomain;

import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Defines the methods of the access control configuration service.
 */
public interface AccessControlConfigInterface
{
	/**
	 * As an interface field this String is implicitly public, static and final, so every
	 * implementing class inherits it without declaring it.
	 */
	String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Acme Systems 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

	/**
	 * Resource management API
	 */

	public void addResource(ACPrincipal caller, ObjectID ownerID, ObjectID resourceType, String resourceName, NodeConfig nodeConfig, ObjectID resourceID, boolean isSystemResource)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Same arguments as the overload above minus isSystemResource, so callers that do not care
	 * about that flag can leave it out; the resource ID is still passed in rather than returned.
	 */
	public void addResource(ACPrincipal caller, ObjectID ownerID, ObjectID resourceType, String resourceName, NodeConfig nodeConfig, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Differs from the two void overloads in three ways: the type is a ResourceType object rather
	 * than an ObjectID, ownerID comes after it, and a parent resource ID is passed instead of a
	 * resource ID. It returns an ObjectID rather than taking one.
	 */
	public ObjectID addResource(ACPrincipal caller, ResourceType resourceType, ObjectID ownerID, String resourceName, NodeConfig nodeConfig, ObjectID parentResourceID)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * The loadRoleConfiguration flag lets callers choose whether role configuration is part of the
	 * load; the result is a single ACNode for the given resource ID.
	 */
	public ACNode loadResource(ACPrincipal caller, ObjectID resourceID, boolean loadRoleConfiguration)
			throws AuthorizationDataException, NotAllowedException;

	
	/**
	 * Returns nodes as a Set of ACNode objects, whereas loadChildNodes below returns only
	 * ObjectIDs and adds a recurse flag.
	 */
	public Set<ACNode> getChildNodes(ACPrincipal caller, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes the caller and a resource ID and returns a single ObjectID; it declares
	 * NotAllowedException, unlike findResource below.
	 */
	public ObjectID getParentResourceByExternalChildID(ACPrincipal caller, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Looks up by a String external ID instead of an ObjectID, and declares only
	 * AuthorizationDataException, so callers need not handle NotAllowedException here.
	 */
	public ObjectID findResource(ACPrincipal caller, String externalID) throws AuthorizationDataException;

	/**
	 * Removes a resource.
	 * 
	 * @param caller ACPrincipal
	 * @param resourceID OID of the resource node to remove
	 * @param cacheInvalidationMode how caches are invalidated for the removed resource
	 */
	public void removeResource(ACPrincipal caller, ObjectID resourceID, boolean externalize,
							   AbstractAccessControlCommand.DeleteResourceCacheInvalidationMode cacheInvalidationMode, List<? extends Identifiable> objectsToInvalidate,
							   Integer noOfSuperiorObjects)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Takes the resource and its new parent by ObjectID; the old parent is not an argument.
	 */
	public void moveResource(ACPrincipal caller, ObjectID resourceID, ObjectID newParentResourceID)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Only the new owner's ObjectID is passed; the previous owner is not part of the signature.
	 */
	public void modifyOwner(ACPrincipal caller, ObjectID resourceID, ObjectID newOwnerID)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Takes a NodeConfig together with two separate flags, one for blocking access and one for
	 * blocking inheritance, so both can be set in one call.
	 */
	public void modifyBlocks(ACPrincipal caller, ObjectID resourceID, NodeConfig nodeConfig, boolean blockAccess, boolean blockInheritance)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Same parameter list and declared exceptions as modifyBlocks above; only the method name
	 * separates the two.
	 */
	public void modifySingleBlocks(ACPrincipal caller, ObjectID resourceID, NodeConfig nodeConfig, boolean blockAccess,
			boolean blockInheritance) throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Takes no resource ID, so the scope is chosen by the implementation; it is one of two methods
	 * here that also declare CommandException.
	 */
	public void removeNonSystemVirtualResources(ACPrincipal caller, boolean externalize)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, CommandException;

	/**
	 * Two boolean arguments: the new state and whether a statistic is increased along with it.
	 */
	public void modifyState(ACPrincipal caller, ObjectID resourceID, boolean state, boolean increaseStatistic)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Returns ObjectIDs as a Collection for the given resource ID; no ordering is promised by the
	 * return type.
	 */
	public Collection<ObjectID> loadOwnedResources(ACPrincipal caller, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Needs no caller and declares no checked exceptions; the result depends only on the
	 * ResourceType passed in.
	 */
	public String getVirtualDefaultParentName(ResourceType resourceType);

	/**
	 * Counterpart of getVirtualDefaultParentName that returns an ObjectID for the same
	 * ResourceType argument, again with no caller and no checked exceptions.
	 */
	public ObjectID getVirtualDefaultParentID(ResourceType resourceType);

	/**
	 * With recurse false or true the same signature serves both a single-level and a deeper
	 * listing; results are ObjectIDs, not ACNode objects as in getChildNodes.
	 */
	public Collection<ObjectID> loadChildNodes(ACPrincipal caller, ObjectID resourceID, boolean recurse)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Unlike addResource, the type is a plain String and a DatabaseDomain is passed; only
	 * AuthorizationDataException is declared.
	 */
	public ObjectID createVirtualResource(ACPrincipal caller, DatabaseDomain domain, String resourceName,
											String type, ObjectID parent) throws AuthorizationDataException;

	/**
	 * Both the source and the target are identified by ObjectID; the method returns nothing.
	 */
	public void copyAccessControlSettings(ACPrincipal caller, ObjectID source, ObjectID target)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Source and target are TreeModel instances over any Identifiable subtype, and ownerID is the
	 * one explicit owner argument for the cloned tree.
	 */
	public void cloneResourceTree(ACPrincipal principal, TreeModel<? extends Identifiable> source,
								  TreeModel<? extends Identifiable> target, ObjectID ownerID)
					throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * The internalRequest flag is part of the signature, so the same check can be asked for with
	 * either value; the answer is a boolean.
	 */
	public boolean existsResource(ACPrincipal principal, ObjectID resourceID, ObjectID ownerID, boolean internalRequest)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * No caller and no checked exceptions; returns a Collection of ObjectIDs.
	 */
	public Collection<ObjectID> getAllBlacklistedVirtualResourceOIDs();

	/**
	 * Same shape as getAllBlacklistedVirtualResourceOIDs: no arguments, no checked exceptions, a
	 * Collection of ObjectIDs.
	 */
	public Collection<ObjectID> getAllSystemVirtualResourcesOIDs();

	/**
	 * Role management API
	 */

	public void createRole(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet, String value)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Same arguments as createRole but declares a narrower set of exceptions, leaving out
	 * ExternalAuthorizationException and AuthorizationModelException.
	 */
	public void modifyRole(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet, String value)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * The role is named by its ObjectID together with an ActionSet, and the result is a Collection
	 * of ObjectIDs.
	 */
	public Collection<ObjectID> loadRoleDomain(ACPrincipal caller, ObjectID roleOID, ActionSet actionSet)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes the role ObjectID and an ActionSet, the same pair that loadRoleDomain uses, and
	 * declares ExternalAuthorizationException in addition.
	 */
	public void deleteRole(ACPrincipal caller, ObjectID roleOID, ActionSet actionSet)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException;

	/**
	 * Returns void and takes a RoleData argument, in contrast to the overload below that builds
	 * its RoleData from a resource ID and an ActionSet.
	 */
	public void loadRole(ACPrincipal caller, RoleData roleData) throws AuthorizationDataException, NotAllowedException;

	/**
	 * Returns a single RoleData for one resource and one ActionSet.
	 */
	public RoleData loadRole(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * The includeUnassigned flag widens or narrows the result; this is the only role loader here
	 * that also declares ExternalAuthorizationException.
	 */
	public Collection<RoleData> loadRoles(ACPrincipal caller, ObjectID resourceID, boolean includeUnassigned)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException;

	/**
	 * Two principals are involved: caller is the one making the request and princ is the one whose
	 * ActionSets on the resource are returned.
	 */
	public Collection<ActionSet> loadRolesForPrincipalOnResource(ACPrincipal caller, ObjectID resource, ACPrincipal princ)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Copies from one ACPrincipal to another; both are passed besides the caller, and the method
	 * declares the widest exception set of the role group.
	 */
	public void duplicateRoles(ACPrincipal caller, ACPrincipal source, ACPrincipal target)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Takes the mapping as a single RoleData, whereas the overload below spells it out as resource
	 * ID, ActionSet and a Collection of principals.
	 */
	public void createRoleMapping(ACPrincipal caller, RoleData roleData)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, ExternalAuthorizationException;

	/**
	 * The principals to map are passed as a Collection of ACPrincipal; the resource and ActionSet
	 * choose the role.
	 */
	public void createRoleMapping(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet, Collection<ACPrincipal> mapping)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException, ExternalAuthorizationException;

	/**
	 * Mirror of the RoleData overload of createRoleMapping, but without
	 * ExternalAuthorizationException in its throws clause.
	 */
	public void deleteRoleMapping(ACPrincipal caller, RoleData roleData)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Mirror of the explicit createRoleMapping overload; declares the same exceptions as the
	 * RoleData overload just above.
	 */
	public void deleteRoleMapping(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet, Collection<ACPrincipal> mapping)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Returns a RoleMap rather than a Collection, for one resource and one ActionSet.
	 */
	public RoleMap loadInheritedRoleMappings(ACPrincipal caller, ObjectID resourceID, ActionSet actionSet)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes both a resource ID and a ResourceType, plus a search ActionSet; returns RoleData
	 * objects.
	 */
	public Collection<RoleData> loadAssignedRoles(ACPrincipal caller, ObjectID resourceID, ResourceType resourceType, ActionSet search)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Besides the caller, it takes a restricting group principal, a ResourceType, a Collection of
	 * Actions and an ActionSet as role criteria, and returns ObjectIDs.
	 */
	public Collection<ObjectID> getTopLevelResources(ACPrincipal caller, ACPrincipal restrictedGroup,
			ResourceType resourceType, Collection<Action> objectacl, ActionSet roleCriteria)
					throws AuthorizationDataException, NotAllowedException;

	/**
	 * Principal management API
	 */
	public void deletePrincipal(ACPrincipal caller, ObjectID principal)
			throws AuthorizationDataException, NotAllowedException, PrincipalNotFoundException, AuthorizationModelException;

	/**
	 * Looks up by ObjectID; the overload below looks up by a legacy String ID plus a ResourceType.
	 */
	public ACPrincipal loadPrincipal(ACPrincipal caller, ObjectID oid) throws AuthorizationDataException, NotAllowedException;

	/**
	 * The ResourceType is needed alongside the legacy ID, since the String alone is not the only
	 * key in this signature.
	 */
	public ACPrincipal loadPrincipal(ACPrincipal caller, String legacyID, ResourceType type)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * The createPrincipals flag is passed through with the principal type ID; the result is a List
	 * of ACPrincipal.
	 */
	public List<ACPrincipal> loadObsoletePrincipals(ACPrincipal caller, ObjectID principalTypeID, boolean createPrincipals)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes the same List of ACPrincipal type that loadObsoletePrincipals returns, plus a resource
	 * ID and an externalize flag.
	 */
	public void deleteObsoletePrincipals(ACPrincipal caller, ObjectID resourceID, boolean externalize,
			List<ACPrincipal> obsoletePrincipals) throws AuthorizationDataException, AuthorizationModelException,
					NotAllowedException;

	/**
	 * Action management API
	 */
	public Action createCustomAction(ACPrincipal caller, String actionName, Map<Locale, String> displayNames, Map<Locale, String> descriptions)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Looks up by Action object; declares ActionNotFoundException instead of NotAllowedException,
	 * and returns a LocalizedAction for one Locale.
	 */
	public LocalizedAction loadAction(ACPrincipal caller, Action action, Locale locale)
			throws AuthorizationDataException, ActionNotFoundException;

	/**
	 * Same as the overload above but the action is named by a String.
	 */
	public LocalizedAction loadAction(ACPrincipal caller, String actionName, Locale locale)
			throws AuthorizationDataException, ActionNotFoundException;

	/**
	 * Display names and descriptions are passed as two separate maps keyed by Locale.
	 */
	public void updateActionLocales(ACPrincipal caller, Action action, Map<Locale, String> displayNames, Map<Locale, String> descriptions)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * String-named counterpart of the overload above, with the same maps and the same exceptions.
	 */
	public void updateActionLocales(ACPrincipal caller, String actionName, Map<Locale, String> displayNames, Map<Locale, String> descriptions)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Action set management API
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, ActionSet actionSet, List<Locale> locales)
			throws AuthorizationDataException, ActionSetNotFoundException;

	/**
	 * Addresses the action set by a legacy ObjectID; like its siblings it takes a List of Locales
	 * and declares ActionSetNotFoundException.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, ObjectID legacyID, List<Locale> locales)
			throws AuthorizationDataException, ActionSetNotFoundException;

	/**
	 * Same as the other two loadActionSet overloads but keyed by a String name.
	 */
	public LocalizedActionSet loadActionSet(ACPrincipal caller, String actionSetName, List<Locale> locales)
			throws AuthorizationDataException, ActionSetNotFoundException;

	/**
	 * The action set ID is a String here, and only the action names come back, as Strings.
	 */
	public Collection<String> loadActionNames(ACPrincipal caller, String actionSetID)
			throws AuthorizationDataException, ActionSetNotFoundException;

	/**
	 * Takes only the caller and returns a Collection of ActionSet; it declares only
	 * AuthorizationDataException.
	 */
	public Collection<ActionSet> loadCustomActionSet(ACPrincipal caller) throws AuthorizationDataException;

	/**
	 * Same parameter, return type and exceptions as loadCustomActionSet above, under a plural
	 * name.
	 */
	public Collection<ActionSet> loadCustomActionSets(ACPrincipal caller) throws AuthorizationDataException;

	/**
	 * The actions are a Collection of unknown element type, so the signature does not fix whether
	 * names or Action objects are expected; returns the ObjectID of the created set.
	 */
	public ObjectID createCustomActionSet(ACPrincipal caller, Collection<?> actions, String actionSetName,
			ObjectID actionTypeID, Map<Locale,String> displayNames, Map<Locale,String> descriptions)
					throws AuthorizationDataException, NotAllowedException;

	/**
	 * Unlike updateActionLocales, this declares only AuthorizationDataException, not
	 * NotAllowedException.
	 */
	public void updateActionSetLocales(ACPrincipal caller, ObjectID actionSetID, Map<Locale, String> displayNames, Map<Locale, String> descriptions)
			throws AuthorizationDataException;

	/**
	 * Takes an ActionSet object instead of its ObjectID; the locale maps and the exception are the
	 * same as the overload above.
	 */
	public void updateActionSetLocales(ACPrincipal caller, ActionSet actionSet, Map<Locale, String> displayNames, Map<Locale, String> descriptions)
			throws AuthorizationDataException;

	/**
	 * Replaces actions and locales in one call; the actions Collection again has an unfixed
	 * element type.
	 */
	public void updateActionSet(ACPrincipal caller, ObjectID actionSetID, Collection<?> actions, Map<Locale,String> displayNames,
			Map<Locale,String> descriptions) throws AuthorizationDataException;

	/**
	 * Same as the overload above, but the action set ID is a String.
	 */
	public void updateActionSet(ACPrincipal caller, String actionSetID, Collection<?> actions,
			Map<Locale, String> displayNames, Map<Locale, String> descriptions) throws AuthorizationDataException;

	/**
	 * Externalization API
	 */
	public Collection<String> externalizeResource(ACPrincipal caller, ObjectID resourceID, boolean externalize,
			boolean externalizeFirstLevelOnly) throws AuthorizationDataException, NotAllowedException,
					ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Application role management API
	 */
	public boolean isExternalizationActivated();

	/**
	 * Takes a DatabaseDomain and a legacy String ID and returns the application role's ObjectID.
	 */
	public ObjectID getApplicationRoleOID(ACPrincipal caller, DatabaseDomain databaseDomain, String legacyID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Needs no caller and takes only an ObjectID; it declares only AuthorizationDataException.
	 */
	public String getApplicationRoleName(ObjectID oid) throws AuthorizationDataException;

	/**
	 * The parent may be given by name and by ObjectID; the call also takes a unique name, a
	 * referenced object ID, an external ID, the enabled flag, a display name, a resource ID and a
	 * system flag, and returns an ObjectID.
	 */
	public ObjectID createApplicationRole(ACPrincipal caller, DatabaseDomain domain, String parentName, ObjectID parentAppRoleOID,
			String uniqueName, ObjectID referencedObjectID, String externalID, boolean enabled, String displayName, ObjectID resourceID,
			boolean system) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Maps one application role onto another, both by ObjectID, within the given resource.
	 */
	public void createApplicationRoleToApplicationRoleMapping(ACPrincipal caller, ObjectID targetAppRole,
															  ObjectID appRole, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Deletes by role name; the next overload deletes by ObjectID with the same exceptions.
	 */
	public void deleteApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * ObjectID counterpart of the name-based delete above.
	 */
	public void deleteApplicationRole(ACPrincipal principal, ObjectID appRoleOID, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Returns a Localized object rather than ApplicationRoleData.
	 */
	public Localized loadApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Looks up by ObjectID within a resource; the overload below looks up by name.
	 */
	public ApplicationRoleData loadApplicationRole(ACPrincipal caller, ObjectID applicationRole, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Name-based counterpart of the loader above.
	 */
	public ApplicationRoleData loadApplicationRole(ACPrincipal caller, String roleName, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Added and removed entities are two maps keyed by ObjectID with values of unknown type, so
	 * both additions and removals travel in one call.
	 */
	public void updateApplicationRole(ACPrincipal caller, ObjectID appRoleOID, Map<ObjectID, ?> addedEntities,
			Map<ObjectID, ?> removedEntities, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

    /**
     * String-named counterpart of the update above, with the same maps and exceptions.
     */
    public void updateApplicationRole(ACPrincipal caller, String roleName, Map<ObjectID, ?> addedEntities,
                                      Map<ObjectID, ?> removedEntities, ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;


	/*
	* Modifies an application role.
	* @param caller
	* @param principal
	* @param displayName
	* @param resourceOID
	*/
	public void modifyApplicationRole(ACPrincipal caller, ObjectID principal, String displayName, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Unlike the overload above, this one names the role by a String and changes an external ID
	 * rather than a display name.
	 */
	public void modifyApplicationRole(ACPrincipal caller,
                                      String name, String externalID, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;


	/**
	 * Maps a Collection of ACPrincipal to the application role given by ObjectID.
	 */
	public void createApplicationRoleMapping(ACPrincipal caller, ObjectID appRoleOID,
												   Collection<ACPrincipal> mappedPrincipals, ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;


	/**
	 * Removes one application-role-to-application-role mapping named by its mapped role's
	 * ObjectID.
	 */
	public void deleteApplicationRoleToApplicationRoleMapping(ACPrincipal caller, ObjectID principal,
															  ObjectID mappedEntityAppRoleOID, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Takes no mapped role argument, so it targets all such mappings of the principal within the
	 * resource.
	 */
	public void deleteAllApplicationRoleToApplicationRoleMappings(ACPrincipal caller, ObjectID principal, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Besides the principals to unmap, it receives a Set of Identifiable named affectedObjects.
	 */
	public void deleteApplicationRoleMapping(ACPrincipal caller, ObjectID applicationRole,
									   Collection<ACPrincipal> principals, ObjectID resourceID, Set<Identifiable> affectedObjects)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Same as the overload above but names the application entity by a String.
	 */
	public void deleteApplicationRoleMapping(ACPrincipal caller, String appEntityName,
												   Collection<ACPrincipal> principals, ObjectID resourceID, Set<Identifiable> affectedObjects)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Takes a search principal separate from the caller, and an inheritedOnly flag that narrows
	 * the result.
	 */
	public Collection<ApplicationRoleData> loadAssignedApplicationRoles(
			ACPrincipal caller,
			ACPrincipal search,
			ObjectID resourceID,
			boolean inheritedOnly)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
							AuthorizationModelException;

	/**
	 * Overload with only the caller and a principal ObjectID; it returns a Set rather than a
	 * Collection.
	 */
	public Set<ApplicationRoleData> loadAssignedApplicationRoles( ACPrincipal principal, ObjectID principalID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Same parameters as loadAssignedApplicationRoles with inheritedOnly, under a name for
	 * indirect assignments.
	 */
	public Collection<ApplicationRoleData> loadIndirectlyAssignedApplicationRoles(
			ACPrincipal caller, ACPrincipal search, ObjectID resourceID, boolean inheritedOnly)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
							AuthorizationModelException;

	/**
	 * Returns the mapped principals as a Set of ACPrincipal for a role named by ObjectID.
	 */
	public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, ObjectID appRoleOID,
														ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Name-based counterpart of the mapping lookup above.
	 */
	public Set<ACPrincipal> getApplicationRoleMappings(ACPrincipal caller, String appRoleName,
														ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Returns parents of an application role as ApplicationRoleData; getApplicationRoleChildren
	 * below goes the other direction.
	 */
	public Set<ApplicationRoleData> loadApplicationRoleParents(ACPrincipal caller, ObjectID appRoleOID,
																   ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * Returns children of the given application role within the resource, as a Set of
	 * ApplicationRoleData.
	 */
	public Set<ApplicationRoleData> getApplicationRoleChildren(ACPrincipal caller, ObjectID appRoleOID,
																ObjectID resourceID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * The recursive flag controls depth; only AuthorizationDataException and NotAllowedException
	 * are declared.
	 */
	public Set<ApplicationRoleData> getApplicationRolesByAppEntity(ACPrincipal principal,
																	   ObjectID appEntityOID, boolean recursive)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes a domain object ID and a resource ID with a recursive flag, returning a Set of
	 * ApplicationRoleData.
	 */
	public Set<ApplicationRoleData> loadApplicationRolesByDomainObject(ACPrincipal principal,
																		   ObjectID domainObjectOID, ObjectID resourceID, boolean recursive)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * The explicit flag narrows the result for the given principal at the given resource.
	 */
	public Collection<ApplicationRoleData> loadApplicationRolesForPrincipal(
			ACPrincipal caller, ACPrincipal principal, ObjectID tempRes, boolean explicit)
					throws AuthorizationDataException, NotAllowedException;

	/**
	 * Locales are two maps keyed by Locale, for a role given by ObjectID.
	 */
	public void updateApplicationRoleLocales(ACPrincipal caller, ObjectID appRoleOID, Map<Locale, String> displayNames, Map<Locale, String> descriptions, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;


	/**
	 * String-named counterpart of the locale update above.
	 */
	public void updateApplicationRoleLocales(ACPrincipal caller, String appRoleName, Map<Locale, String> displayNames, Map<Locale, String> descriptions, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * The mute flag sets the state in either direction, and the check flag is passed along; the
	 * role is given by ObjectID.
	 */
	public void muteApplicationRole(ACPrincipal caller, ObjectID appRoleOID, boolean mute, ObjectID resourceID, boolean check)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * String-named counterpart of the mute operation above.
	 */
	public void muteApplicationRole(ACPrincipal caller, String appRoleName, boolean mute, ObjectID resourceID, boolean check)
			throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Domain role management API
	 */
	public ObjectID createDomainRole(ACPrincipal caller, DatabaseDomain domain, String name, ObjectID appRoleOID,
			ObjectID resource, ObjectID resourceType, boolean enabled)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Deletes by domain role ObjectID within the given resource.
	 */
	public void deleteDomainRole(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Returns a single DomainRole by ObjectID, with the resource passed as tempRes.
	 */
	public DomainRole loadDomainRole(ACPrincipal caller, ObjectID tempRes, ObjectID domainRoleOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Returns a Localized object for a domain role, like loadApplicationRoleLocales does for
	 * application roles.
	 */
	public Localized loadDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Looks up by name and returns a List of DomainRoleInstance, not a single DomainRole as the
	 * ObjectID overload does.
	 */
	public List<DomainRoleInstance> loadDomainRole(ACPrincipal caller, String domainRoleName, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Takes only the caller and an application role ObjectID, returning a Set of DomainRole.
	 */
	public Set<DomainRole> loadDomainRolesByAppEntity(ACPrincipal caller, ObjectID appRoleOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Keys the lookup by a referenced domain object ObjectID within tempRes.
	 */
	public Set<DomainRole> loadDomainRolesByDomainObjectOID(ACPrincipal caller, ObjectID tempRes, ObjectID refObjOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Changes the external ID of a domain role given by ObjectID.
	 */
	public void modifyDomainRole(ACPrincipal caller, ObjectID domainRoleOID, String externalID, ObjectID resourceOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException;

	/**
	 * Maps a principal, given by ObjectID, to a domain role within the resource.
	 */
	public void createDomainRoleMapping(ACPrincipal caller, ObjectID principal, ObjectID domainRole,
			ObjectID resourceOID)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Inverse of createDomainRoleMapping, with the same arguments and exceptions.
	 */
	public void deleteDomainRoleMapping(ACPrincipal caller, ObjectID principal, ObjectID domainRole,
			ObjectID resourceOID)
					throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Returns the mapped entities as ObjectIDs, not ACPrincipal objects.
	 */
	public Collection<ObjectID> loadDomainRoleMappings(ACPrincipal caller, ObjectID tempRes, ObjectID domainRoleOID)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Needs both a name and a domain object ObjectID to choose one DomainRole.
	 */
	public DomainRole loadDomainRoleByDomainObjectOID(ACPrincipal caller, String name, ObjectID domainObjectOID, ObjectID resourceID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Locale maps for a domain role given by ObjectID.
	 */
	public void updateDomainRoleLocales(ACPrincipal caller, ObjectID domainRoleOID, Map<Locale,String> displayNames, Map<Locale,String> descriptions,
			ObjectID resourceOID) throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
					AuthorizationModelException;

	/**
	 * Name-based counterpart of the domain role locale update above.
	 */
	public void updateDomainRoleLocales(ACPrincipal caller, String domainRoleName, Map<Locale,String> displayNames,
			Map<Locale,String> descriptions, ObjectID resourceOID) throws AuthorizationDataException,
			NotAllowedException, ExternalAuthorizationException, AuthorizationModelException;

	/**
	 * The resource ID narrows the lookup; the overload below omits it.
	 */
	public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID, ObjectID resID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Same as above without a resource ID argument.
	 */
	public Set<DomainRole> loadDomainRolesByMappedAppRole(ACPrincipal caller, ObjectID appRoleOID)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Configuration
	 */
	public boolean ownerEventsEnabled();

	/**
	 * No arguments and no checked exceptions; returns a boolean setting.
	 */
	public boolean roleBlockEventsEnabled();

	/**
	 * Boolean setting with the same shape as roleBlockEventsEnabled.
	 */
	public boolean roleMappingEventsEnabled();

	/**
	 * Boolean setting with the same shape as the other event flags.
	 */
	public boolean resourceEventsEnabled();

	/**
	 * Boolean setting with no arguments and no checked exceptions.
	 */
	public boolean portletEntitiesProtected();

	/**
	 * Initialization API
	 */
	public void optimizeConfiguration(ACPrincipal caller, Writer output)
			throws AuthorizationDataException, NotAllowedException, ExternalAuthorizationException,
			AuthorizationModelException, CommandException;

	/**
	 * Returns an array of ResourceType with no arguments.
	 */
	public ResourceType[] getActiveProtectedResourceTypes();

	/**
	 * One of four sibling getters that each return a ResourceType array with no arguments.
	 */
	public ResourceType[] getProtectedCoreResourceTypes();
	public ResourceType[] getProtectedWPCPResourceTypes();
	public ResourceType[] getProtectedLWPResourceTypes();
	public ResourceType[] getProtectedWCMResourceTypes();

	/**
	 * Returns a ResourceType array, with no arguments and no checked exceptions, like the getters
	 * above.
	 */
	public ResourceType[] getAllActiveProtectedResourceTypes();

	/**
	 * Factories
	 */
	public NodeConfigFactory getNodeConfigFactory();

	/**
	 * Resource type management
	 */
	public void addResourceType(ACPrincipal caller, String legacyID, String type, Map<Locale,String> displayNames,
			Map<Locale,String> descriptions, Collection<String> searchRefActions, Collection<String> rootRoleActions,
			Collection<String> neverCacheActions, Collection<String> subResourceTypes, Boolean isChachedspezial,
			Integer level, Collection<String> rootResourceTypeExternalIDs, Integer externalIDDepth)
					throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Besides the locale maps and action collections, it takes a Map of String to raw Collection
	 * named arc, so element types are unchecked at compile time.
	 */
	public void modifyResourceType(ACPrincipal caller, String legacyId, String externalID, boolean enabled, Map<Locale,String> displayNames,
			Map<Locale,String> descriptions, Collection<String> searchRefactions, Collection<String> rootRoleActions,
			Collection<String> neverCacheActions, Collection<String> subResourceTypes, Boolean enableRoleMappingCache,
			Integer maxLevel, Map<String, Collection> arc)
					throws AuthorizationDataException, NotAllowedException, AuthorizationModelException;

	/**
	 * Returns a ResourceTypeData for a legacy String ID.
	 */
	public ResourceTypeData loadResourceType(ACPrincipal caller, String legacyId)
			throws AuthorizationDataException, NotAllowedException;

	/**
	 * Builds a RevokeExplicitAccessData from selected principals and resources, both passed as
	 * Sets.
	 */
	public RevokeExplicitAccessData getRevokeExplicitAccessData(ACPrincipal caller,
			Set<ACPrincipal> selectedPrincipals, Set<Identifiable> selectedResources)
					throws AuthorizationDataException, NotAllowedException;

	/**
	 * Consumes the RevokeExplicitAccessData type that getRevokeExplicitAccessData returns, so the
	 * two are meant to be called in that order.
	 */
	public void revokeAccess(ACPrincipal caller, RevokeExplicitAccessData revokeExplicitAccessData)
					throws AuthorizationDataException, NotAllowedException;

}
