package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.CannotModifyRoleMappingsForExternalizedResourceException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.NotAllowedException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleInstanceNotFoundException;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.ActionSetDescriptor;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class provides methods to create, delete, and load RoleInstances and RoleMaps
 */
public class RoleManager {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp. "
            + "All Rights reserved.";

    private static final int INITIAL_SIZE = 32;

    private ExternalAccessControlManager externalManager = null;
    private static final Logger logger = LogManager.getLogManager().getLogger(RoleManager.class);
    private static final RoleInstance[] EMPTY_ROLE_INSTANCE_ARRAY = new RoleInstance[0];
    private ResourceManager resourceManager;
    private ACAdministrationPermissionFactory permissionFactory;
    private RoleManagerDataAccess roleManagerDataAccess;
    private ACCacheManager cacheManager;
    private ActionSetManager actionSetManager;

    /**
     * Constructor
     *
     * @param resourceManager
     * @param cacheManager
     * @param actionSetManager
     * @throws AuthorizationDataException
     */
    public RoleManager(ResourceManager resourceManager, ACCacheManager cacheManager, ActionSetManager actionSetManager) throws AuthorizationDataException {
        super();
        this.resourceManager = resourceManager;
        this.cacheManager = cacheManager;
        // The data access object shares this manager's cache and resource managers. The external
        // manager is set later through setExternalManager.
        roleManagerDataAccess = new RoleManagerDataAccess(cacheManager, resourceManager);
        this.actionSetManager = actionSetManager;
    }

    /**
     * Activates / deactivates group membership resolution
     *
     * @param isResolveGroupMembership
     */
    void setResolveGroupMembership(boolean isResolveGroupMembership) {
        // The setting is passed on to the data access layer, which resolves the roles for a
        // principal.
        roleManagerDataAccess.setResolveGroupMembership(isResolveGroupMembership);
    }

    /**
     * Deletes a RoleInstance instance and propagates a changed RoleMapping notification
     * 
     * @param resource
     * @param roleInstance
     * @param domainRootID
     * @param actionSet
     * @param mappedPrincipals
     * @throws AuthorizationDataException
     * @throws ExternalAuthorizationException
     * @throws NotAllowedException 
     */
    void deleteRole(ProtectedResourceRO resource, RoleInstance roleInstance, ObjectID domainRootID, ActionSetImpl actionSet, Collection mappedPrincipals)
        throws AuthorizationDataException, ExternalAuthorizationException, NotAllowedException {
        try {
            if (logger.isLogging(111)) {
                logger.entry(111, "deleteRole", new Object[] { resource, roleInstance, domainRootID, actionSet, mappedPrincipals });
            }

            // We now have the role, first notify the external manager
            externalManager.roleDeleted(resource, roleInstance);

            // Then perform the deletion
            roleInstance.delete();

            // As well invalidate the cache
            cacheManager.roleMappingModified(resource.getExternalOID(), actionSet, mappedPrincipals);

            if (logger.isLogging(111)) {
                logger.exit(111, "deleteRole");
            }
        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRole",
                "Exception occured during deletion of a role",
                new Object[] { domainRootID, actionSet },
                e);
            // Both backend failures and concurrent modifications become an
            // AuthorizationDataException with the same message. The caller cannot tell them apart
            // except through the cause.
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_DELETION_ERROR_2, new Object[] { new Integer(actionSet.getFlagValue()), domainRootID }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "deleteRole",
                "Exception occured during deletion of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_DELETION_ERROR_2, new Object[] { new Integer(actionSet.getFlagValue()), domainRootID }, e);
        }

    }

    /**
     * Delete all RoleInstances mapped onto a particular resource and propagates a changed RoleMapping notification
     * @param resource
     * @throws AuthorizationDataException
     */
    void deleteAllRolesOnResource(ProtectedResource resource) throws AuthorizationDataException {
        try {
            if (logger.isLogging(111)) {
                logger.entry(111, "deleteAllRolesOnResource", new Object[] { resource });
            }

            // Delete all roles on the resource
            com.ibm.wps.util.ObjectID[] id = { resource.getObjectID()};
            // The internal ID of the resource is used, so this finds roles only on this one
            // resource. If there are no roles, the loop does nothing and the cache is still
            // invalidated.
            RoleInstance[] roleInstance = loadRoleInstancesOnResources(id);

            for (int i = 0; i < roleInstance.length; i++)
                roleInstance[i].delete();

            if (logger.isLogging(111)) {
                logger.exit(111, "deleteAllRolesOnResource");
            }

            // As well invalidate the cache
            cacheManager.roleMappingModified(resource.getExternalOID(), null, null);

        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRole",
                "Exception occured during deletion of all roles on a resource",
                new Object[] { resource.getExternalOID()},
                e);
            throw new AuthorizationDataException(AccessControlMessages.DELETE_ALL_ROLES_ERROR_1, new Object[] { resource.getExternalOID()}, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "deleteRole",
                "Exception occured during deletion of all roles on a resource",
                new Object[] { resource.getExternalOID()},
                e);
            throw new AuthorizationDataException(AccessControlMessages.DELETE_ALL_ROLES_ERROR_1, new Object[] { resource.getExternalOID()}, e);
        }
    }

    /**
     * Creates a RoleMapping instance between a collection of principals and a role
     * and invalidates the cache for the changed RoleMapping.
     * If no Role has been defined yet a Role will be created.
     *
     * @param roleData the RoleData object describing what to save
     * @throws AuthorizationDataException if creation of an entity failed because of data backend problems
     * @throws AuthorizationModelException if the role mappings of the resource cannot be modified
     * @throws CannotModifyRoleMappingsForExternalizedResourceException if the resource is externalized
     */
    void createRoleMapping(RoleData roleData) throws AuthorizationDataException, AuthorizationModelException, ExternalAuthorizationException {
        if (logger.isLogging(111)) {
            logger.entry(111, "createRoleMapping", new Object[] { roleData });
        }
        RoleInstance roleInstance = null;
 
        try {
            // Could throw a RoleInstanceNotFoundException
            if (AccessControlConfig.isExternalizationActivated()) {
                ObjectID oid = roleData.getResourceID();
                ProtectedResourceRO pr = resourceManager.getResourceByExternalID(oid);
                if (pr.isExternalized()) {
                    throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
                }
            }
            // The lookup uses the external resource ID. A missing role is caught below and
            // created, so mapping principals to a role that does not exist yet is allowed.
            roleInstance = loadRoleInstance(roleData.getResourceID(), (ActionSetImpl) roleData.getActionSet());
        } catch (RoleInstanceNotFoundException e) {
            // However we could create a role instance if it isn't there yet
            // Doesn't propagate a changed RoleMapping notification, we do that when we
            // modify the RoleMapping below.
            roleInstance = createRole(roleData.getResourceID(), (ActionSetImpl) roleData.getActionSet(), null);
        }
        createRoleMapping(roleInstance, roleData.getMappedPrincipals(), roleData.getResourceID());

        // As well invalidate the cache
        cacheManager.roleMappingModified(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals());

        if (logger.isLogging(111)) {
            logger.exit(111, "createRoleMapping");
        }
    }

    /**
     * Creates RoleMapping instances for all principals that are not yet linked to the role
     *
     * @param roleInstance the RoleInstance representing the role that the principals have
     * @param mappedPrincipals a collection of ACPrincipal instances to whom an sp role is mapped
     * @param externalResourceID the id used to identify the resource to external partners
     * @throws AuthorizationDataException
     */
    void createRoleMapping(RoleInstance roleInstance, Collection mappedPrincipals, ObjectID externalResourceID) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "createRoleMapping", new Object[] { roleInstance, mappedPrincipals, externalResourceID });
        }

        try {
            // For each ACPrincipal to be mapped to a role
            for (Iterator iterate = mappedPrincipals.iterator(); iterate.hasNext();) {
                ObjectID principalID = ((ACPrincipal) iterate.next()).getObjectID();
                // A principal that is already linked is skipped. Calling this again with the same
                // principals therefore stores no duplicate links. The principal ID must be a
                // com.ibm.wps.util.ObjectID or the cast fails.
                if (LinkUserToRole.find((com.ibm.wps.util.ObjectID) principalID, roleInstance.getObjectID()) == null) {
                    LinkUserToRole link = new LinkUserToRole((com.ibm.wps.util.ObjectID) principalID, roleInstance.getObjectID());
                    link.store();
                } else {
                    if (logger.isLogging(111)) {
                        logger.text(111, "createRoleMapping", "Skipping existing link: " + principalID + ", " + roleInstance.getObjectID() + ", " + LinkUserToRole.find((com.ibm.wps.util.ObjectID) principalID, roleInstance.getObjectID()));
                    }
                }
            }
            if (logger.isLogging(111)) {
                logger.exit(111, "createRoleMapping");
            }
        } catch (DataBackendException e) {
            logger.text(
                100,
                "createRoleMapping",
                "Exception occured during creation of a role mapping",
                new Object[] { roleInstance, mappedPrincipals },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_MAPPING_CREATION_ERROR_3, new Object[] { roleInstance.getActionSetOID(), roleInstance.getProtectedResourceOID(), mappedPrincipals }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "createRoleMapping",
                "Exception occured during creation of a role mapping",
                new Object[] { roleInstance, mappedPrincipals },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_MAPPING_CREATION_ERROR_3, new Object[] { roleInstance.getActionSetOID(), roleInstance.getProtectedResourceOID(), mappedPrincipals }, e);
        }
    }

    /**
     * Deletes a RoleMapping instance between a collection of principals and a Role, and Notifies the external
     * AccessControl managers of the changed RoleMapping.
     * If the Role and Resource are equivalent to the Role Administrator@Portal role, prevent the last principal from being removed.
     * @param roleData the RoleData object describing what to delete
     * @throws AuthorizationDataException
     * @throws AuthorizationModelException
     */
    void deleteRoleMapping(RoleData roleData) throws AuthorizationDataException, AuthorizationModelException {
        if (logger.isLogging(111)) {
            logger.entry(111, "deleteRoleMapping", new Object[] { roleData });
        }

        try {
      
            // If the role does not exist, loadRoleInstance throws before any guard runs.
            RoleInstance roleInstance = loadRoleInstance(roleData.getResourceID(), (ActionSetImpl) roleData.getActionSet()); // Could
            // throw a
            // RoleInstanceNotFoundException
            if (checkUnDeletableRole(roleData.getResourceID(), roleData.getActionSet())) {
                Collection principals = loadMappedPrincipals(roleInstance);
                // This rejects a request that would leave the role with no principal. The request
                // must list at least as many principals as are mapped, and it must contain all of
                // them. A request that removes only some of the principals passes.
                if (roleData.getMappedPrincipals().size() >= principals.size() && roleData.getMappedPrincipals().containsAll(principals))
                    throw new UnsupportedOperationException("It is not possible to delete the " + "last mapped principal of the Role Administrator@Portal");
            }
            
            if (AccessControlConfig.isExternalizationActivated()) {
                ObjectID oid = roleData.getResourceID();
                ProtectedResourceRO pr = resourceManager.getResourceByExternalID(oid);
                if (pr.isExternalized()) {
                    throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
                }
            }

            // Delete RoleMapping
            for (Iterator iterate = roleData.getMappedPrincipals().iterator(); iterate.hasNext();) {
                LinkUserToRole.delete((com.ibm.wps.util.ObjectID) ((ACPrincipal) iterate.next()).getObjectID(), roleInstance.getObjectID());
            }

            // finally notify external managers about the changed RoleMapping
            cacheManager.roleMappingModified(roleData.getResourceID(), roleData.getActionSet(), roleData.getMappedPrincipals());

            if (logger.isLogging(111)) {
                logger.exit(111, "deleteRoleMapping");
            }

        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of a role mapping",
                new Object[] { roleData },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_MAPPING_DELETION_ERROR_3, new Object[] { new Integer(((ActionSetImpl) roleData.getActionSet()).getFlagValue()), roleData.getResourceID(), roleData.getMappedPrincipals() }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of a role mapping",
                new Object[] { roleData },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_MAPPING_DELETION_ERROR_3, new Object[] { new Integer(((ActionSetImpl) roleData.getActionSet()).getFlagValue()), roleData.getResourceID(), roleData.getMappedPrincipals() }, e);
        }

    }

    /**
     * Creates a RoleInstance instance and notifies the external manager
     *
     * @param domainRootID the resourceID identifying a resource equivalent to a domain root node containing all the
     *            ProtectedResourceInstances for which this role is valid
     * @param actionSet the actionSet defining the role
     * @param alias the alias of the role, may be <code>null</code>
     * @return a new RoleInstance instance
     * @throws AuthorizationDataException
     * @throws ExternalAuthorizationException 
     */
    RoleInstance createRole(ObjectID domainRootID, ActionSetImpl actionSet, String alias) throws AuthorizationDataException, ExternalAuthorizationException {
        if (logger.isLogging(111)) {
            logger.entry(111, "createRole", new Object[] { domainRootID, actionSet });
        }

        try {
            ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
            // The action set must be present in the action set manager's map. If it is not, the
            // descriptor is null and the next line throws a NullPointerException.
            ActionSetDescriptor actionSetDescriptor = (ActionSetDescriptor) actionSetManager.getActionSetToActionSetDescriptorMap().get(actionSet);

            // Create and fill the new RoleInstance
            RoleInstance roleInstance = new RoleInstance(resource.getObjectID(), actionSetDescriptor.getObjectID());
            StringBuffer name = buildRoleName(domainRootID, resource, actionSetDescriptor);
            roleInstance.setName(name.toString());
            // The resource type is taken from the external ID, not from the loaded resource.
            roleInstance.setResourceType(domainRootID.getResourceType()); // we already have the resource
            // type at hand so we can use it
            // directly

            roleInstance.setAlias(alias);

            roleInstance.store();

            // We now have the role, first notify the external manager
            externalManager.roleCreated(resource, roleInstance);

            if (logger.isLogging(111)) {
                logger.exit(111, "createRole", roleInstance);
            }

            // and return the roleInstance
            return roleInstance;

        } catch (DataBackendException e) {
            logger.text(
                100,
                "createRole",
                "Exception occured during creation of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_CREATION_ERROR_2,
                new Object[] { new Integer(actionSet.getFlagValue()), domainRootID },
                e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "createRole",
                "Exception occured during creation of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_CREATION_ERROR_2,
                new Object[] { new Integer(actionSet.getFlagValue()), domainRootID },
                e);
        }
    }

    /**
     * Modifies a RoleInstance instance and propagates a changed RoleMapping notification for externalized resources
     *
     * @param domainRootID the resourceID identifying a resource equivalent to a domain root node used to identify the resource RoleInstance
     * @param actionSet the actionSet defining the role
     * @param alias the new alias to set
     * @throws AuthorizationDataException
     */
    void modifyRole(ObjectID domainRootID, ActionSetImpl actionSet, String alias) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "modifyRole", new Object[] { domainRootID, actionSet });
        }

        try {
            ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
            ActionSetDescriptor actionSetDescriptor = (ActionSetDescriptor) actionSetManager.getActionSetToActionSetDescriptorMap().get(actionSet);

            // Load and modify RoleInstance
            RoleInstance roleInstance = roleManagerDataAccess.loadRole(resource.getObjectID(), actionSetDescriptor.getObjectID());
            if (roleInstance == null) {
                throw new RoleInstanceNotFoundException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { domainRootID, actionSet });
            }
            roleInstance.setAlias(alias);
            roleInstance.store();

            // Notify external manager if applicable
            if (resource.isExternalized()) {
                // As well invalidate the cache
                cacheManager.roleMappingModified(domainRootID, actionSet, null);
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "modifyRole", roleInstance);
            }
        } catch (DataBackendException e) {
            logger.text(
                100,
                "modifyRole",
                "Exception occured during modifaction of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_MODIFICATION_ERROR_2, new Object[] { actionSet, domainRootID }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "modifyRole",
                "Exception occured during modification of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_MODIFICATION_ERROR_2, new Object[] { actionSet, domainRootID }, e);
        }
    }

    /**
     * Delete all RoleMappings for a particular roleInstance
     * @param roleInstance
     * @throws AuthorizationDataException
     * @throws CannotModifyRoleMappingsForExternalizedResourceException 
     */
    void deleteAllRoleMappings(RoleInstance roleInstance) throws AuthorizationDataException, AuthorizationModelException {
        if (logger.isLogging(111)) {
            logger.entry(111, "deleteAllRoleMappings", new Object[] { roleInstance });
        }

        try {
            // Check if role mapping deletion is permitted.
            if (AccessControlConfig.isExternalizationActivated()) {
                ObjectID oid = roleInstance.getProtectedResourceOID();
                // This looks up the resource by the role's internal resource ID, unlike the other
                // guards, which use the external ID.
                ProtectedResourceRO pr = resourceManager.getResource(oid);
                if (pr.isExternalized()) {
                    throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
                }
            }

            // Removes every link of the role in a single call. This method sends no cache
            // notification.
            LinkUserToRole.delete(roleInstance.getObjectID());

            if (logger.isLogging(111)) {
                logger.exit(111, "deleteAllRoleMappings");
            }

        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of all role mappings for a role",
                new Object[] { roleInstance },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ALL_ROLE_MAPPING_DELETION_ERROR_2,
                new Object[] { roleInstance.getActionSetOID(), roleInstance.getProtectedResourceOID()},
                e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of all role mappings for a role",
                new Object[] { roleInstance },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ALL_ROLE_MAPPING_DELETION_ERROR_2,
                new Object[] { roleInstance.getActionSetOID(), roleInstance.getProtectedResourceOID()},
                e);
        }
    }

    /**
     * Retrieve the initial set of nodes which contribute to the effective RoleMap for the specified Principal.
     * 
     * @param principal the ACPrincipal instance for which to retrieve the effective RoleMap
     * @param type the type of resource for which the RoleMap should be retrieved
     * @param rootNodes a list for adding nodes
     * @return a map linking nodes in the inheritance tree to InheritanceData objects.
     * @exception ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    Map getInitialInheritanceData(ACPrincipal principal, ResourceType type, List rootNodes) throws ExternalAuthorizationException, AuthorizationDataException {
        if (logger.isLogging(112)) {
            logger.entry(112, "getInitialInheritanceData", principal, type);
        }

        RoleInstanceRO[] roles = loadRolesForPrincipal(principal, type);

        ProtectedResourceRO[] nodes = resourceManager.getNodesByRoleInstances(roles);

        // now map ProtectedResourceRO objects to nodes
        Map nodeMap = toNodeMap(nodes, type);
        if (logger.isLogging(112)) {
            logger.text(112, "getInitialInheritanceData", "nodeMap: " + nodeMap);
        }

        // The map is keyed by the node's internal ObjectID, which is the same key as nodeMap.
        Map dataMap = new HashMap(nodes.length);
        for (int i = 0; i < roles.length; i++) {
            // Roles whose node was dropped by the type filter in toNodeMap are skipped.
            ProtectedResourceRO node = (ProtectedResourceRO) nodeMap.get(roles[i].getProtectedResourceOID());
            if (node != null) {
                ActionSetImpl actionSet = (ActionSetImpl) actionSetManager.getOidToActionSetMap().get(roles[i].getActionSetOID());
                ObjectID nodeID = node.getObjectID();
                // The first role found on a node creates its InheritanceData and adds the node to
                // rootNodes. Later roles on the same node only add their action set, so each node
                // appears in rootNodes once, in order of first appearance.
                InheritanceData data = (InheritanceData) dataMap.get(nodeID);
                if (data == null) {
                    dataMap.put(nodeID, new InheritanceData(node, actionSet));
                    rootNodes.add(node);
                } else {
                    data.addActionSet(actionSet);
                }
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getInitialInheritanceData", dataMap);
        }
        return dataMap;
    }

    /**
     * Loads the data of a RoleInstance into the passed RoleData instance
     *
     * @param roleData the RoleData representing the role whose data we have to read out
     * @throws AuthorizationDataException if the loading in the data backend fails for some reason or the role can not be found
     */
    void loadRole(RoleDataImpl roleData) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadRole", roleData);
        }

        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(roleData.getResourceID());
        // The externalized flag is set before the role is loaded. If loading the role fails,
        // roleData is left with only this flag changed.
        roleData.setExternalized(resource.isExternalized());
        // Throws RoleInstanceNotFoundException when no role exists for this resource and action
        // set.
        RoleInstance roleInstance = loadRoleInstance(resource, (ActionSetImpl) roleData.getActionSet()); // Might
        // throw
        // AuthorizationDataException

        roleData.setName(roleInstance.getName());
        roleData.setAlias(roleInstance.getAlias());

        Collection mappedPrincipals = loadMappedPrincipals(roleInstance);
        roleData.setMappedPrincipals(mappedPrincipals);

        if (logger.isLogging(111)) {
            logger.exit(111, "loadRole", roleData);
        }
    }

    /**
     * Loads the mapped principals for the role represented by the passed RoleInstance
     *
     * @param roleInstance the instance of RoleInstance
     * @return a collection of ACPrincipal instances, which have been mapped to the passed role
     * @throws AuthorizationDataException
     */
    Collection loadMappedPrincipals(RoleInstance roleInstance) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadMappedPrincipals", roleInstance);
        }

        try {
            // Each link becomes one ACPrincipal, in the order the links are returned. No links
            // gives an empty list, never null.
            LinkUserToRole[] links = LinkUserToRole.findAllByRoleInstanceOID(roleInstance.getObjectID());
            ArrayList acPrincipals = new ArrayList(links.length);
            if (links.length != 0) {
                for (int i = 0; i < links.length; i++)
                    acPrincipals.add(ACManager.getAccessControl().createPrincipal(links[i].getPrincipalID()));
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "loadMappedPrincipals", acPrincipals);
            }

            return acPrincipals;
        } catch (DataBackendException e) {
            logger.text(
                100,
                "loadMappedPrincipals",
                "Exception occured while loading the mapped principals of a role",
                new Object[] { roleInstance },
                e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_RETRIEVE_MAPPED_PRINCIPALS_2, new Object[] { roleInstance.getObjectID(), roleInstance.getName()}, e);
        }
    }

    /**
     * This method builds a RoleMap which contains principals for a particular ObjectID
     * @param domainChildExternalID the resourceID identifying a resource pertaining to a domain root node
     * @param actionSet the actionSet for which the RoleMap should be loaded
     * @return a RoleMap
     * @throws AuthorizationDataException
     */
    RoleMap loadInheritedRoleMappings(ObjectID domainChildExternalID, ActionSetImpl actionSet) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadInheritedRoleMappings", domainChildExternalID, actionSet);
        }

        RoleMapImpl roleMap = new RoleMapImpl(actionSet);

        ACNodeImpl parent = null;
        ObjectID childResourceID = domainChildExternalID;
        int flagValue;

        // walk up through the parents until inheritance or propagation is blocked
        ACNodeImpl child = resourceManager.loadACNodeByExternalOID(domainChildExternalID);
        // A private node inherits nothing. For it the returned RoleMap is empty, whatever the
        // flags say.
        if (!child.isPrivate()) {
            while (child != null) {
                flagValue = actionSet.getFlagValue();
                // Inheritance is blocked only when the node's inheritance flags hold every bit of
                // the action set's flag value. For example, flag value 0x4 with inheritance flags
                // 0x5 gives 0x5 & 0x4 = 0x4, so the walk stops. With inheritance flags 0x1 it
                // gives 0x0, so the walk moves on to the parent.
                if ((child.getInheritanceFlags() & flagValue) != flagValue) {
                    parent = (ACNodeImpl) child.getParentNode();

                    // The walk stops when a node is its own parent, which ends the climb at the
                    // top of the tree. It also stops when the parent's propagation flags hold
                    // every bit of the flag value. In either case the parent's mappings are not
                    // added.
                    if (child.getObjectID().equals(parent.getObjectID()) || (parent.getPropagationFlags() & flagValue) == flagValue) {
                        break;
                    }

                    // loading RoleInstances from the parent
                    childResourceID = parent.getExternalOID();
                    try {
                        // Mappings are stored under each ancestor's external ID and never under
                        // the starting node, so the map holds only inherited principals. An
                        // ancestor without a role for this action set adds no entry.
                        Collection principals = loadMappedPrincipals(loadRoleInstance(parent.getExternalOID(), actionSet));
                        roleMap.setPrincipalMapping(parent.getExternalOID(), principals);
                    } catch (RoleInstanceNotFoundException e) {
                        // It doesn't matter, if a role doesn't exist
                    }
                } else {
                    break;
                }
                child = resourceManager.loadACNodeByExternalOID(childResourceID);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, "loadInheritedRoleMappings", roleMap);
        }

        return roleMap;
    }

    /**
     * This method returns a RoleInstance that is identified by the
     * pair ("domain root ObjectID", "action set"), provided that such a role exists.
     *
     * @param actionSet the actionSet for which the role should be loaded
     * @param domainRootExternalID objectID identifying a resource pertaining to a domain root node
     * @return a RoleInstance instance, representing the identified role
     * @throws RoleInstanceNotFoundException if the desired role cannot be found
     * @throws AuthorizationDataException if the RoleInstance cannot be found because of data backend problems
     */
    RoleInstance loadRoleInstance(ObjectID domainRootExternalID, ActionSetImpl actionSet) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "findRoleInstance", new Object[] { domainRootExternalID, actionSet });
        }

        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootExternalID);
        RoleInstance roleInstance = loadRoleInstance(resource, actionSet);

        if (logger.isLogging(111)) {
            logger.exit(111, "findRoleInstance", roleInstance);
        }

        return roleInstance;
    }

    /**
     * This method returns a RoleInstance that is identified by the
     * pair ("domain root ProtectedResource", "action set"), provided that such a role exists.
     *
     * @param actionSet the actionSet for which the role should be loaded
     * @param resource ProtectedResource for the desired role
     * @return a RoleInstance instance, representing the identified role
     * @throws RoleInstanceNotFoundException if the desired role cannot be found
     * @throws AuthorizationDataException if the RoleInstance cannot be found because of data backend problems
     */
    RoleInstance loadRoleInstance(ProtectedResourceRO resource, ActionSetImpl actionSet) throws AuthorizationDataException {
        try {
            // Get ActionSetDescriptor and try to find
            // a RoleInstance stored for it on the resource
            ActionSetDescriptor actionSetDescriptor = (ActionSetDescriptor) actionSetManager.getActionSetToActionSetDescriptorMap().get(actionSet);
            // A role is identified by the internal resource ID together with the action set
            // descriptor's ID. The action set must be registered, or the descriptor is null.
            RoleInstance roleInstance = RoleInstance.find(resource.getObjectID(), actionSetDescriptor.getObjectID());
            // A missing role raises an exception instead of returning null. Callers rely on this
            // to decide whether to create the role.
            if (roleInstance == null) {
                throw new RoleInstanceNotFoundException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { new Integer(actionSet.getFlagValue()), resource.getExternalOID()});
            }

            return roleInstance;
        } catch (DataBackendException e) {
            logger.text(
                100,
                "findRoleInstance",
                "Exception occured while loading a roleinstance",
                new Object[] { resource.getExternalOID(), actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2,
                new Object[] { new Integer(actionSet.getFlagValue()), resource.getExternalOID()},
                e);
        }
    }

    /**
     * Returns the RoleInstances for a given ACPrincipal.
     *
     * @param principal a given ACPrincipal (representing a user or Role that is mapped to a role)
     * @param type the type of resource for which the roles should be retrieved
     * @return an array of RoleInstanceROs which are mapped to the principal
     * @throws AuthorizationDataException
     */
    RoleInstanceRO[] loadRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "loadRolesForPrincipal", principal, type);
        }

        RoleInstanceRO[] roles = roleManagerDataAccess.getRolesForPrincipal(principal, type);

        if (logger.isLogging(112)) {
            logger.exit(112, "loadRolesForPrincipal", Arrays.asList(roles));
        }

        return roles;
    }

    /**
     * Loads all roles of a given principal for a specific resource.
     * @param principal ACPrincipal, Note that principal can be a user or group.
     * @param resourceID Use the external resourceID as key to identify the resource
     * @return a Collection of ActionSet objects of the roles which associate the principal with the provided resource.
     * @throws AuthorizationDataException
     */
    Collection loadRolesForPrincipalOnResource(ACPrincipal principal, ObjectID resourceID) throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "loadRolesForPrincipal", principal, resourceID);
        }

        // Roles are matched on the internal ID. The external ID supplies only the resource type
        // used for the lookup.
        ObjectID internalID = resourceManager.getResourceByExternalID(resourceID).getObjectID();
        RoleInstanceRO[] roles = roleManagerDataAccess.getRolesForPrincipal(principal, resourceID.getResourceType());
        Collection result = new ArrayList(roles.length);

        for (int i = 0; i < roles.length; i++) {
            // Only roles on this exact resource are kept. Roles on ancestors are not included.
            if (roles[i].getProtectedResourceOID().equals(internalID)) {
                ActionSet actionSet = (ActionSet) actionSetManager.getOidToActionSetMap().get(roles[i].getActionSetOID());
                result.add(actionSet);
            }
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "loadRolesForPrincipal", result);
        }

        return result;
    }

    /**
     * Loads all roles of a given resource
     * @param protRes ProtectedResourceRO
     * @return a Collection of RoleData objects which have mapped the protected resource 
     * @throws AuthorizationDataException exception which occurs when database operations fail
     */
    private Collection loadRolesOnResource(ProtectedResourceRO protRes) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadRolesOnResource", protRes);
        }

        try {
            // Each role becomes a RoleData without principals. The externalized flag comes from
            // the resource itself.
            RoleInstance[] roleInstances = RoleInstance.findAllByProtectedResources(new ProtectedResourceRO[] { protRes });
            Collection roles = new ArrayList(roleInstances.length);

            for (int i = 0; i < roleInstances.length; i++) {
                ActionSetImpl actionSet = (ActionSetImpl) actionSetManager.getOidToActionSetMap().get(roleInstances[i].getActionSetOID());
                RoleData roleData = new RoleDataImpl(actionSet, protRes.getExternalOID(), roleInstances[i].getName(), roleInstances[i].getAlias(), protRes.isExternalized());
                roles.add(roleData);
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "loadRolesOnResource", roles);
            }
            return roles;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for a resource", new Object[] { protRes }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { protRes.getExternalOID(), protRes.getResourceType()}, e);
        }
    }

    /**
     * Loads all roles of a given resource and it's principals
     * @param externalResourceID
     * @return HashMap containing RoleData objects as keys and a collection of ACPrincipal objects that have been assigned these role
     * @throws AuthorizationDataException exception which occurs when database operations fail
     */
    HashMap loadRoles(ObjectID externalResourceID) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadRoles", new Object[] { externalResourceID });
        }

        try {
            ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(externalResourceID);

            // Only roles stored directly on this resource are read, not inherited ones.
            RoleInstance[] roleInstances = RoleInstance.findAllByProtectedResourceOIDs(new com.ibm.wps.util.ObjectID[] { protRes.getObjectID()});
            HashMap result = new HashMap(roleInstances.length);

            // For each role instance on the resource
            for (int i = 0; i < roleInstances.length; i++) {
                RoleInstance roleInstance = roleInstances[i];
                Collection mappedPrincipals = loadMappedPrincipals(roleInstance);
                RoleDataImpl roleData = new RoleDataImpl(getActionSet(roleInstance.getActionSetOID()), externalResourceID, roleInstance.getName(), roleInstance.getAlias(), protRes.isExternalized());
                roleData.setMappedPrincipals(mappedPrincipals);
                // Each RoleData key carries its principals, and the same collection is also stored
                // as the value.
                result.put(roleData, mappedPrincipals);
            }
            if (logger.isLogging(111)) {
                logger.exit(111, "loadRoleInstancesOnResources", roleInstances);
            }

            return result;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for Resource OIDs", new Object[] { externalResourceID }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ALL_ERROR_1, new Object[] { externalResourceID }, e);
        }
    }

    /**
     * Finds all RoleInstance instances for a given list of resources
     * @param resourceOIDs an array of internal ObjectIDs of the protected resources
     * @return an array of RoleInstance objects or an empty array otherwise
     * @throws AuthorizationDataException if loading from the data backend fails
     */
    RoleInstance[] loadRoleInstancesOnResources(com.ibm.wps.util.ObjectID[] resourceOIDs) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadRoleInstancesOnResources", new Object[] { resourceOIDs });
        }
        try {
            RoleInstance[] roleInstances = RoleInstance.findAllByProtectedResourceOIDs(resourceOIDs);
            if (logger.isLogging(111)) {
                logger.exit(111, "loadRoleInstancesOnResources", roleInstances);
            }

            return roleInstances;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for Resource OIDs", new Object[] { resourceOIDs }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ALL_ERROR_1, new Object[] { resourceOIDs }, e);
        }
    }

    /**
     * Get all roles in which the passed ObjectID is contained in
     * @param principalID the ID of the participating principal
     * @param type the type of roles to retrieve, pass <code>null</code> to just retrieve all roles
     * @param actionSet the actionSet the roles must imply, pass <code>null</code> to not filter by actionSet
     * @return a Collection of RoleData objects, which describe the roles the participant has access to
     * @throws AuthorizationDataException
     */
    Collection loadAssignedRoles(ObjectID principalID, ResourceType type, ActionSetImpl actionSet) throws AuthorizationDataException {
        if (logger.isLogging(111)) {
            logger.entry(111, "loadAssignedRoles", principalID);
        }

        try {
            LinkUserToRole[] links = LinkUserToRole.findAllByPrincipalOID((com.ibm.wps.util.ObjectID) principalID);
            Collection roles = new ArrayList(links.length);
            // Loads the roles named by the principal's links. Only links held directly by this
            // principal are read.
            RoleInstance[] roleInstances = RoleInstance.find(links);
            for (int i = 0; i < roleInstances.length; i++) {
                RoleInstance roleInstance = roleInstances[i];
                ActionSetImpl roleActionSet = (ActionSetImpl) actionSetManager.getOidToActionSetMap().get(roleInstance.getActionSetOID());
                // A null actionSet or type disables that filter. The resource type is compared by
                // identity, so it must be the same instance that the role stores.
                if ((actionSet == null || roleActionSet.implies(actionSet)) && (type == null || roleInstance.getResourceType() == type)) {
                    ProtectedResourceRO protRes = resourceManager.getResource(roleInstance.getProtectedResourceOID());
                    RoleData roleData = new RoleDataImpl(roleActionSet, protRes.getExternalOID(), roleInstance.getName(), roleInstance.getAlias(), protRes.isExternalized());
                    roles.add(roleData);
                }
            }

            if (logger.isLogging(111)) {
                logger.exit(111, "loadAssignedRoles", roles);
            }

            return roles;
        } catch (DataBackendException e) {
            logger.text(
                100,
                "loadAssignedRoles",
                "Exception occured while loading all role mappings for a principal",
                new Object[] { principalID },
                e);
            throw new AuthorizationDataException(AccessControlMessages.LOAD_ASSIGNED_ROLES_ERROR_1, new Object[] { principalID }, e);
        }
    }

    /**
     * Get ActionSet instance for ActionSet OID
     * @param actionSetOID
     * @return ActionSetImpl
     */
    ActionSetImpl getActionSet(ObjectID actionSetOID) {
        return (ActionSetImpl) actionSetManager.getOidToActionSetMap().get(actionSetOID);
    }

    // Package methods
    // ===============

    /**
     * Set the external manager
     * @param externalManager
     */
    void setExternalManager(ExternalAccessControlManager externalManager) {
        this.externalManager = externalManager;
    }

    // Private Methods
    // ===============

    /**
     * Populates the nodeMap to only include those nodes of an appropriate ResourceType
     * @param nodes ProtectedResourceRO[]
     * @param type ResourceType
     * @return Map with all nodes of the specified type
     */
    private Map toNodeMap(ProtectedResourceRO[] nodes, ResourceType type) {
        // The result is keyed by internal ObjectID, so getInitialInheritanceData can look nodes up
        // by a role's resource OID.
        Map nodeMap = new HashMap(nodes.length);
        for (int i = 0; i < nodes.length; i++) {
            ResourceType nodeType = nodes[i].getExternalOID().getResourceType();
            SuperType st = SuperType.getSuperType(type);
            // A node is kept when its type is the requested type or one of the types grouped under
            // the requested type's SuperType.
            if (type == nodeType || st.getTypes().contains(nodeType))
                nodeMap.put(nodes[i].getObjectID(), nodes[i]);
        }
        return nodeMap;
    }

    /**
     * Build an initial name for a Rolenode according to the conventions.
     *
     */
    private StringBuffer buildRoleName(ObjectID domainRootID, ProtectedResourceRO resource, ActionSetDescriptor actionSetDescriptor) {
        // The name has the form "<action set name>@<resource type>/<unique name>/<id>". For
        // example, "Editor@T/home/X", where T and X stand for the type and the ID as printed.
        // Without a unique name the two slashes are adjacent: "Editor@T//X".
        StringBuffer name = new StringBuffer(200);

        // This is the role's name (the role's description follows the convention of the "actionSet name")
        name.append(actionSetDescriptor.getName());

        // We use the previous separator
        name.append('@');

        // Second convention, this is the resource type name of the domain this role is valid for
        name.append(domainRootID.getResourceType().toString());

        // Again we're using the previous separator
        name.append('/');

        // Next convention, we put in the unique name of the domain root, if it has one
        if (domainRootID.getUniqueName() != null) {
            name.append(domainRootID.getUniqueName());
        }

        // Next separator
        name.append('/');

        // Finally we add the ID of the resource as the rightmost part of the string
        name.append(domainRootID.toString());
        return name;
    }

    /**
     * Get permission factory from internal AC manager
     * @return ACAdministrationPermissionFactory
     */
    private ACAdministrationPermissionFactory getPermissionFactory() {
        // The factory is fetched on first use and kept for later calls.
        if (permissionFactory == null) {
            permissionFactory = ACManager.getAccessControl().getAccessControlAdministrationPermissionFactory();
        }

        return permissionFactory;
    }

    /**
     * tests whether an <ObjectID, ActionSet> pair will be allowed to delete the corresponding role assignment
     * @param domainRootID
     * @param actionSet
     * @return true if undeletable, false otherwise
     */
    static boolean checkUnDeletableRole(ObjectID domainRootID, ActionSet actionSet) {
        // Only the pair of the virtual portal resource and the ADMIN action set counts as
        // undeletable. Any other resource or action set returns false.
        return (domainRootID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL) && actionSet
            .equals(ActionSet.ADMIN)) ? true : false;
    }

}
