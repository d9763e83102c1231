/*
 * Stores and reads role instances, each pairing a protected resource with an action set, together
 * with the links that map principals to them, all through the home objects of the persistence
 * layer. Write methods change the data store first and then notify the cache manager, and for role
 * creation or deletion also the external access control manager; both collaborators come in
 * through setters, so setCacheManager and setExternalManager must be called before any write. Read
 * methods translate external resource IDs into internal ones through the resource manager. The
 * inheritance builders then chain InheritanceData objects from the top ancestor down to child
 * resources, fetching roles either per resource or from one per-principal map.
 */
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
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.RoleInstanceNotFoundException;
import com.ibm.wps.ac.RoleMap;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.events.ACRoleMappingEventListener;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This class implements the persistence of all objects relevant to protect a
 * resource with an action set.
 */

public class RoleManager extends PersistenceManager {
    /**
     * Constant that contains the version and copyright information to the
     * current version of the class.
     */
    private final static String COPYRIGHT = "Licensed Materials - "
                                            + "Property of ExampleCo, "
                                            + "5724-E76, 5724-E77, and 5655-M44, "
                                            + "(C) Copyright ExampleCo Corp. 2001, 2005 - All Rights reserved. "
                                            + "US Government Users Restricted Rights - "
                                            + "Use, duplication or disclosure restricted "
                                            + "by GSA ADP Schedule Contract with ExampleCo Corp.";

    /**
     * Only used as INITIAL_SIZE / 8, which gives a capacity of 4 for the empty list that
     * loadRolesForPrincipalOnResourceByInternalOID returns when a resource has no roles.
     */
    private final static int INITIAL_SIZE = 32;


    /**
     * The resource manager is used to check the validity of the resource.
     */
    private ResourceManager resourceManager;

    /**
     * The external access control manager takes care of delegated access
     * control.
     */
    private ExternalAccessControlManager externalManager = null;


    /**
     * Logger class member.
     */
    private final static Logger logger =
        LogManager.getLogManager().getLogger(RoleManager.class);

    /**
     * Stays null until getPermissionFactory first asks the access control service for it, and is
     * reused after that.
     */
    private ACAdministrationPermissionFactory permissionFactory;

    /**
     * Handles the access to the datastore (both Homes and actual DO).
     */
    private RoleManagerDataAccess roleManagerDataAccess;

    /**
     * takes care of the cache management for this manager
     */
    private ACCacheManager cacheManager;

    /**
     * Access to the list of action sets.
     */
    private ActionSetManager actionSetManager;

    /**
     * Needed by buildInheritanceData for Collection toArray-Call.
     */
    private ProtectedResourceRO[] PROT_RES_ARRAY = new ProtectedResourceRO[0];

    /**
     * Event interface for Event Listeners...
     */
    private ACRoleMappingEventListener acRoleMappingEvent;

    /**
     * determines whether roles are loaded parent based or child based
     */
    private boolean loadRolesParentBased;

    /**
     * Constructs a role manager.
     * 
     * @param resourceManager
     *            required to construct the ProtectedResources and to check the
     *            validity of the resource OIDs
     * @param actionSetManager
     *            list of all action sets
     */
    public RoleManager(ResourceManager resourceManager,
                       ActionSetManager actionSetManager,
                       boolean loadRolesParentBased,
                       boolean useDataBaseOptimization)
            throws AuthorizationDataException {
        // Kept for turning external resource IDs into ProtectedResourceRO objects, which carry the
        // internal OIDs that role instances are stored under.
        this.resourceManager = resourceManager;
        // The data access object gets the same resource manager and the optimization flag; it
        // later also receives the cache manager through setCacheManager.
        this.roleManagerDataAccess = new RoleManagerDataAccess(resourceManager, useDataBaseOptimization);
        this.actionSetManager = actionSetManager;
        // Chooses the loading strategy in buildInheritanceData and
        // loadRolesForPrincipalOnResourceByInternalOID. When true, roles are queried per resource
        // or per batch of children; when false, the principal's whole role map is loaded once and
        // looked up per resource.
        this.loadRolesParentBased = loadRolesParentBased;
        // The trigger returned by the broker is used by deleteRoleMapping to announce link
        // removals before they happen.
        acRoleMappingEvent =
            (ACRoleMappingEventListener) EventBroker
                .getTrigger(ACRoleMappingEventListener.class );
    }

    /**
     * Only forwards the flag; group membership resolution takes place inside the data access
     * layer.
     */
    void setResolveGroupMembership(boolean isResolveGroupMembership) {
        roleManagerDataAccess.setResolveGroupMembership(isResolveGroupMembership);
    }


    /**
     * Deletes a role for a particular domain root and an action set.
     * @param resource The resource on which the role should be deleted.
     * @param roleInstance The role that should be deleted.
     */
    void deleteRole(ProtectedResourceRO resource,
            RoleInstance roleInstance, 
            ObjectID domainRootID, 
            ActionSetImpl actionSet,
            Collection mappedPrincipals)
            throws AuthorizationDataException, ExternalAuthorizationException {
        // Both backend failures and concurrent modification failures are turned into the same
        // AuthorizationDataException, which carries the action set flag value and the domain root.
        try {
            if (logger.isLogging(111))
                logger.entry(111, "deleteRole", new Object[] { resource, roleInstance, domainRootID, actionSet, mappedPrincipals });
            // The external manager is informed before anything is deleted, so an
            // ExternalAuthorizationException thrown here leaves the role instance in place.
            externalManager.roleDeleted(resource, roleInstance);
            roleInstance.delete();
            // The cache hears about the change twice, first as a deletion and then as a general
            // modification, in that order, with the same resource, action set and principals.
            cacheManager.roleMappingDeleted(
                    resource.getExternalOID(),
                    actionSet,
                    mappedPrincipals);
            cacheManager.roleMappingModified(
                    resource.getExternalOID(),
                    actionSet,
                    mappedPrincipals);
            if (logger.isLogging(111))
                logger.exit(111, "deleteRole");
        } catch (DataBackendException e) {
            // The caller's domainRootID is used for logging and for the message, not the
            // resource's internal OID.
            logger.text(
                    100,
                    "deleteRole",
                    "Exception occured during deletion of a role",
                    new Object[] { domainRootID, actionSet },
                    e);
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_INSTANCE_DELETION_ERROR_2,
                    new Object[] { new Long(actionSet.getFlagValue()) , domainRootID }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "deleteRole",
                "Exception occured during deletion of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_DELETION_ERROR_2,
                new Object[] { new Long(actionSet.getFlagValue()) , domainRootID }, e);
        }
    }


    /**
     * Removes every role instance on one resource and then notifies the cache at resource level.
     */
    void deleteAllRolesOnResource(ProtectedResource resource) throws AuthorizationDataException {
        try {
            if (logger.isLogging(111))
                logger.entry(111, "deleteAllRolesOnResource", new Object[] { resource });

            // The lookup is by internal OID, because loadRoleInstancesOnResources queries
            // findByProtectedResourceOIDs with internal IDs.
            List id = Collections.singletonList(resource.getObjectID());

            List roleInstance = loadRoleInstancesOnResources(id);

            Iterator i = roleInstance.iterator();

            // Each role instance is deleted on its own; a resource without roles produces an empty
            // list, and the loop then does nothing before the cache calls.
            while (i.hasNext()) {
                RoleInstance ri = (RoleInstance) i.next();
                ri.delete();
            }

            if (logger.isLogging(111))
                logger.exit(111, "deleteAllRolesOnResource");

            // Null is passed for the action set and the principals because no single role or
            // principal set describes a deletion of all roles on the resource.
            cacheManager.roleMappingDeleted(resource.getExternalOID(), null, null);
            cacheManager.roleMappingModified(resource.getExternalOID(), null, null);
        } catch (DataBackendException e) {
            logger.text(100, "deleteRole", "Exception occured during deletion of all roles on a resource", new Object[] { resource.getExternalOID() }, e);
            throw new AuthorizationDataException(AccessControlMessages.DELETE_ALL_ROLES_ERROR_1, new Object[] { resource.getExternalOID() }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(100, "deleteRole", "Exception occured during deletion of all roles on a resource", new Object[] { resource.getExternalOID() }, e);
            throw new AuthorizationDataException(AccessControlMessages.DELETE_ALL_ROLES_ERROR_1, new Object[] { resource.getExternalOID() }, e);
        }
    }


    /**
     * Creates a new role mapping.
     */
    void createRoleMapping(RoleData roleData) throws AuthorizationDataException, AuthorizationModelException, ExternalAuthorizationException {
        // Creates the role instance on demand and then links each given principal to it, skipping
        // links that already exist.
        if (logger.isLogging(111))
            logger.entry(111, "createRoleMapping", new Object[] { roleData });

        RoleInstance roleInstance = null;
        // This guard runs only when externalization is switched on; a mapping on an externalized
        // resource is then refused before anything is read or written.
        if (AccessControlConfig.isExternalizationActivated()) {
            ObjectID oid = roleData.getResourceID();
            ProtectedResourceRO pr = resourceManager.getResourceByExternalID(oid);
            if (pr.isExternalized())
                throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
        }

        // Passing false makes a missing role come back as null instead of raising an exception, so
        // a role that doesn't exist yet is simply created next.
        roleInstance = loadRoleInstance(roleData.getResourceID(), (ActionSetImpl)roleData.getActionSet(), false);

        if (roleInstance == null) {
            // A role created here has no alias, because null is passed for it.
            roleInstance = createRole(roleData.getResourceID(), (ActionSetImpl)roleData.getActionSet(), null);
        }

        // The caller's external resource ID is passed on, while the role instance already holds
        // the internal resource OID.
        createRoleMapping(roleInstance, roleData.getMappedPrincipals(), roleData.getResourceID());

        // The cache is notified only after every link has been stored, first as a creation and
        // then as a modification.
        cacheManager.roleMappingCreated(
                roleData.getResourceID(),
                roleData.getActionSet(),
                roleData.getMappedPrincipals());
        cacheManager.roleMappingModified(
                roleData.getResourceID(),
                roleData.getActionSet(),
                roleData.getMappedPrincipals());

        if (logger.isLogging(111))
            logger.exit(111, "createRoleMapping");
    }

    /**
     * Links each principal to the role instance, looking up each pair first so that a repeated
     * principal, or a second call with the same principals, creates no duplicate link.
     */
    void createRoleMapping(RoleInstance roleInstance, Collection mappedPrincipals, ObjectID externalResourceID) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "createRoleMapping", new Object[] { roleInstance, mappedPrincipals, externalResourceID });
        try {
            // Every element must be an ACPrincipal because of the cast, and a null collection
            // fails here before the try block has any effect.
            Iterator iterate = mappedPrincipals.iterator();
            while (iterate.hasNext()) {
                ObjectID principalID = ((ACPrincipal)iterate.next()).getObjectID();
                // find returns null when no link exists for this principal and role instance pair;
                // only then is a link created.
                if (getLinkUserToRoleHome().find(principalID, roleInstance.getObjectID()) == null) {
                    LinkUserToRole link = getLinkUserToRoleHome().create(principalID, roleInstance.getObjectID());
                    // Each new link is stored right away, inside the loop, not in one batch after
                    // it.
                    link.store();
                }
                else {
                    // The log text runs find a second time just to show the existing link.
                    if (logger.isLogging(111))
                        logger.text(
                            111,
                            "createRoleMapping",
                            "Skipping existing link: " + principalID + ", " + roleInstance.getObjectID() 
                            + ", " + getLinkUserToRoleHome().find(principalID, roleInstance.getObjectID()));
                }                
            }
            if (logger.isLogging(111))
                logger.exit(111, "createRoleMapping");
        } catch (DataBackendException e) {
            // The error message names the role by its action set OID and its internal resource
            // OID, together with the whole principal collection.
            logger.text(
                    100,
                    "createRoleMapping",
                    "Exception occured during creation of a role mapping",
                    new Object[] { roleInstance, mappedPrincipals },
                    e);
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_MAPPING_CREATION_ERROR_3,
                    new Object[] {
                        roleInstance.getActionSetOID(),
                        roleInstance.getProtectedResourceOID(),
                        mappedPrincipals },
                    e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "createRoleMapping",
                "Exception occured during creation of a role mapping",
                new Object[] { roleInstance, mappedPrincipals },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_MAPPING_CREATION_ERROR_3,
                new Object[] {
                    roleInstance.getActionSetOID(),
                    roleInstance.getProtectedResourceOID(),
                    mappedPrincipals },
                e);
        };

    }


    /**
     * Removes the links between the given principals and an existing role. The role instance
     * itself stays, even when no principal is left.
     */
    void deleteRoleMapping(RoleData roleData) throws AuthorizationDataException, AuthorizationModelException {
        if (logger.isLogging(111))
            logger.entry(111, "deleteRoleMapping", new Object[] { roleData });
        try {
            // true makes a missing role raise RoleInstanceNotFoundException, so deleting mappings
            // from a role that doesn't exist fails at this point.
            RoleInstance roleInstance = loadRoleInstance(roleData.getResourceID(), (ActionSetImpl)roleData.getActionSet(), true);
            // Protects the Administrator role on the portal virtual resource from losing its last
            // principal. With mapped principals {A, B}, a request for {A, B} passes both tests and
            // is refused, while a request for {A} (size 1 < 2) goes ahead. Membership is checked
            // with containsAll, so it depends on ACPrincipal equality.
            if (checkUnDeletableRole(roleData.getResourceID(), roleData.getActionSet())) {
                Collection principals = loadMappedPrincipals(roleInstance);
                if (roleData.getMappedPrincipals().size() >= principals.size() && roleData.getMappedPrincipals().containsAll(principals)) {
                    // Unlike the other failures, this one is an unchecked exception and isn't
                    // wrapped in AuthorizationDataException.
                    throw new java.lang.UnsupportedOperationException("It is not possible to delete the last mapped principal of the Role Administrator@Portal");
                }
            }

            // The externalization guard comes after the administrator check, so on an externalized
            // portal resource the administrator rule is reported first.
            if (AccessControlConfig.isExternalizationActivated()) {
                ObjectID oid = roleData.getResourceID();
                ProtectedResourceRO pr = resourceManager.getResourceByExternalID(oid);
                if (pr.isExternalized())
                    throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
            }

            Iterator iterate = roleData.getMappedPrincipals().iterator();

            // Listeners are told which role and principals are affected while the links still
            // exist, before any of them are deleted.
            acRoleMappingEvent.roleMappingAboutToBeDeleted(roleInstance, roleData.getMappedPrincipals());
            while (iterate.hasNext()) {
                // Links are deleted one principal at a time, in the iteration order of the
                // requested collection.
                getLinkUserToRoleHome().delete(((ACPrincipal) iterate.next()).getObjectID(), roleInstance.getObjectID());
            }
            // Only a modification is reported to the cache here, no deletion, because the role
            // instance itself survives.
            cacheManager.roleMappingModified(
                    roleData.getResourceID(),
                    roleData.getActionSet(),
                    roleData.getMappedPrincipals());

            if (logger.isLogging(111))
                logger.exit(111, "deleteRoleMapping");
        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of a role mapping",
                new Object[] { roleData },
                e);
            // The message carries the action set flag value, taken through the ActionSetImpl cast.
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_MAPPING_DELETION_ERROR_3,
                new Object[] {
                    new Long((((ActionSetImpl)roleData.getActionSet())
                        .getFlagValue())),
                    roleData.getResourceID(),
                    roleData.getMappedPrincipals() },
                e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                    100,
                    "deleteRoleMapping",
                    "Exception occured during deletion of a role mapping",
                    new Object[] { roleData },
                    e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_MAPPING_DELETION_ERROR_3,
                new Object[] {
                    new Long((((ActionSetImpl)roleData.getActionSet())
                        .getFlagValue())),
                    roleData.getResourceID(),
                    roleData.getMappedPrincipals() },
                e);
        }
    }

    /**
     *  Creates a new role.
     */
    RoleInstance createRole(ObjectID domainRootID, ActionSetImpl actionSet, String alias) throws AuthorizationDataException,
    ExternalAuthorizationException {

        // Creates and stores a role instance keyed by the resource's internal OID and the action
        // set OID, names it, and then informs the external manager.
        if (logger.isLogging(111))
            logger.entry(111, "createRole", new Object[] { domainRootID, actionSet });
        try {
            // Turns the external domain root ID into the resource, whose internal OID is the key
            // the role instance home expects.
            ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
            RoleInstance roleInstance = getRoleInstanceHome().create(resource.getObjectID(), actionSet.getObjectID());
            // The name is built from the external ID, so it shows the action set name, the
            // resource type, the unique name and the external OID.
            StringBuffer name = buildRoleName(domainRootID, resource, actionSet);
            roleInstance.setName(name.toString());
            // The resource type comes from the external ID; loadAssignedRoles later filters on
            // this stored type.
            roleInstance.setResourceType(domainRootID.getResourceType());
            roleInstance.setAlias(alias);
            // The role is stored before the external manager is called at the next step, so the
            // external side always sees a role that already exists.
            roleInstance.store();


            externalManager.roleCreated(resource, roleInstance);

            if (logger.isLogging(111))
                logger.exit(111, "createRole", roleInstance );
            return roleInstance;
        } catch (DataBackendException e) {
            logger.text(
                    100,
                    "createRole",
                    "Exception occured during creation of a role",
                    new Object[] { domainRootID, actionSet },
                    e);
            // The message shows the numeric action set flag, not the action set object.
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_INSTANCE_CREATION_ERROR_2,
                    new Object[] { new Long(actionSet.getFlagValue()) , domainRootID }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "createRole",
                "Exception occured during creation of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_CREATION_ERROR_2,
                new Object[] { new Long(actionSet.getFlagValue()) , domainRootID }, e);
        }
    }

    /**
     * Changes only the alias of an existing role and stores it again.
     */
    void modifyRole(ObjectID domainRootID, ActionSetImpl actionSet, String alias) throws AuthorizationDataException{

        if (logger.isLogging(111))
            logger.entry(111, "modifyRole", new Object[] { domainRootID, actionSet });
        try {
            ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootID);
            // The lookup goes through the data access object rather than the role instance home,
            // and it uses internal OIDs.
            RoleInstance roleInstance = roleManagerDataAccess.loadRole(resource.getObjectID(), actionSet.getObjectID());
            if (roleInstance == null) {
                // A missing role always raises an exception here; there is no variant that returns
                // null.
                throw new RoleInstanceNotFoundException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { domainRootID, actionSet });
            }
            roleInstance.setAlias(alias);
            roleInstance.store();

            // The cache is notified only for externalized resources; for other resources an alias
            // change causes no cache call.
            if (resource.isExternalized()) {
                cacheManager.roleMappingModified(domainRootID, actionSet, null);
            }

            if (logger.isLogging(111))
                logger.exit(111, "modifyRole", roleInstance );
        } catch (DataBackendException e) {
            logger.text(
                    100,
                    "modifyRole",
                    "Exception occured during modifaction of a role",
                    new Object[] { domainRootID, actionSet },
                    e);
            // Unlike the other error paths, this message gets the action set object instead of its
            // flag value.
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_INSTANCE_MODIFICATION_ERROR_2,
                    new Object[] { actionSet, domainRootID }, e);
        } catch (ConcurrentModificationException e) {
            logger.text(
                100,
                "modifyRole",
                "Exception occured during modification of a role",
                new Object[] { domainRootID, actionSet },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ROLE_INSTANCE_MODIFICATION_ERROR_2,
                new Object[] { actionSet, domainRootID }, e);
        }
    }

    /**
     * Removes every principal link of one role instance in a single call.
     */
    void deleteAllRoleMappings(RoleInstance roleInstance) throws AuthorizationDataException, AuthorizationModelException{
        if (logger.isLogging(111))
            logger.entry(111, "deleteAllRoleMappings", new Object[] {roleInstance });
        try {

            // The role instance holds the internal resource OID, so the resource is found with
            // getResource instead of by external ID.
            if (AccessControlConfig.isExternalizationActivated()) {
                ObjectID oid = roleInstance.getProtectedResourceOID();
                ProtectedResourceRO pr = resourceManager.getResource(oid);
                if (pr.isExternalized())
                    throw new CannotModifyRoleMappingsForExternalizedResourceException(AccessControlMessages.CREATE_ROLE_MAPPING_ERROR_2, new Object[] { pr.getName(), pr.getObjectID() });
            }
            // Only the links are removed; the role instance remains.
            getLinkUserToRoleHome().delete(roleInstance.getObjectID());
            if (logger.isLogging(111))
                logger.exit(111, "deleteAllRoleMappings");
        } catch (DataBackendException e) {
            logger.text(
                100,
                "deleteRoleMapping",
                "Exception occured during deletion of all role mappings for a role",
                new Object[] { roleInstance },
                e);
            throw new AuthorizationDataException(
                AccessControlMessages.ALL_ROLE_MAPPING_DELETION_ERROR_2,
                new Object[] { roleInstance.getActionSetOID(),
                    roleInstance.getProtectedResourceOID() },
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
                new Object[] { roleInstance.getActionSetOID(),
                    roleInstance.getProtectedResourceOID() },
                e);
        }

    }

    /**
     *  Loads the initial inheritance data for this principal and resource type.
     *  It builds a map from the internal OID of every node with mapped roles
     *  to its inheritance data.
     *  <code>rootNodes</code> is filled with the list of resources at which 
     *  the role is mapped.  
     */
    Map getInitialInheritanceData(ACPrincipal principal, ResourceType type, List rootNodes) throws ExternalAuthorizationException,
    AuthorizationDataException {
        // Builds the root entries for a principal: each node of the requested type that carries
        // roles of the principal gets one InheritanceData holding all its action sets.
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(112, "getInitialInheritanceData", principal, type );

        // We build a map that contains for each node the list of Roles,
        // i.e. the ActionSet
        Map roleMap = loadRolesForPrincipal(principal, type);
        // The keys of roleMap are internal OIDs mapped to lists of action sets; this step resolves
        // those keys into protected resources.
        List nodes = resourceManager.getNodesByRoleMap(roleMap);
        // Only nodes of the requested type (or its super type) are kept
        Map nodeMap = toNodeMap(nodes, type);
        
        
        if (logger.isLogging(112))
            logger.text(112, "getInitialInheritanceData", 
                    "nodeMap: " + nodeMap);

        // Sized by the node count, since each kept node gets at most one entry.
        Map dataMap = new HashMap(nodes.size());
        Iterator i = roleMap.keySet().iterator();
        while (i.hasNext()) {
            ObjectID oid = (ObjectID)i.next();
            
            logger.text(112, "getInitialInheritanceData", 
                    "oid: " + oid);

            ProtectedResourceRO node = (ProtectedResourceRO)nodeMap.get(oid);
            // Nodes filtered out by type, or not found, are skipped, so they never reach the
            // result or rootNodes.
            if (node == null)
                continue;

            List actionSets = (List)roleMap.get(oid);
            if (actionSets == null)
                continue;

            ObjectID nodeID = node.getObjectID();
            // Each roleMap key is visited once, so data is normally null at this point, and the
            // first action set creates the entry.
            InheritanceData data = (InheritanceData)dataMap.get(nodeID);

            logger.text(112, "getInitialInheritanceData", 
                    "actionSets: " + actionSets);

            
            Iterator asi = actionSets.iterator();
            while (asi.hasNext()) {

                ActionSetImpl curActionSet = (ActionSetImpl)asi.next();                
                logger.text(112, "getInitialInheritanceData", 
                        "curActionSet: " + curActionSet);

                // The first action set creates the node's InheritanceData and adds the node to
                // rootNodes once. Later ones are appended: a node with [A, B] gives
                // InheritanceData(node, A), then addActionSet(B), and rootNodes holds the node a
                // single time.
                if (data == null) {
                    data = new InheritanceData(node, curActionSet);
                    dataMap.put(nodeID, data);
                    rootNodes.add(node);
                }
                else {
                    data.addActionSet(curActionSet);
                }
            }
        }

        if (isLogging)
            logger.exit(112, "getInitialInheritanceData", dataMap);
        return dataMap;
    }
    
    /**
     * Builds the inheritance data for a principal on a resource. The configuration parameter
     * is used to decide, whether a parent based or child based retrieval of the roles is preferred.
     */
    Map buildInheritanceData(ACPrincipal principal,
            Collection childResources,
            ArrayList parentResources,
            ObjectID parentResourceOID,
            ResourceType resourceType,
            // only interesting in parentBased case
            boolean checkParentRolesCache)
            throws ExternalAuthorizationException, AuthorizationDataException {
        // Returns a map from internal OID to InheritanceData for the parent chain and for the
        // given children. Resources with no roles of their own and no ancestor with roles get no
        // entry.
        boolean isLogging = logger.isLogging(112);
        if (isLogging)
            logger.entry(
                112,
                "buildInheritanceData",
                new Object[] {
                    principal,
                    childResources,
                    parentResources,
                    parentResourceOID,
                    resourceType });
        HashMap result = new HashMap();
        HashMap roleMap = null;
        // In child-based mode the principal's whole role map is fetched once here and reused for
        // every parent and child. In parent-based mode it stays null and each resource is queried
        // on its own.
        if (!loadRolesParentBased) {
            roleMap = (HashMap) roleManagerDataAccess.getRolesForPrincipal(principal, resourceType);        
        }
        // The shared zero-length array only fixes the element type, so toArray always allocates a
        // new array of the right size.
        ProtectedResourceRO[] parentArray = (ProtectedResourceRO[])parentResources.toArray(PROT_RES_ARRAY);
        InheritanceData parentData = null;
        Collection applicableActionSets = AccessControlDataManagement.getPACEnvironment().getApplicableActionSets(resourceType);
        // The loop runs from the last element to the first, and each processed resource becomes
        // the parent of the next one. So parentResources has to be ordered from the nearest parent
        // at index 0 to the top ancestor at the end.
        for (int i = parentArray.length - 1; i >= 0; i--) {
            ProtectedResourceRO resource = parentArray[i];
            Collection roles =
                loadRolesForPrincipalOnResourceByInternalOID(
                    principal,
                    resource.getObjectID(),
                    resource.getResourceType(),
                    applicableActionSets,
                    checkParentRolesCache,
                    roleMap);
            // A resource with its own roles starts a new link in the chain, pointing to whatever
            // ancestor data exists, which may be null.
            if (roles.size() > 0) {
                InheritanceData data = new InheritanceData(resource, roles);
                data.setParentData(parentData);
                result.put(resource.getObjectID(), data);
                parentData = data;
            }
            else {
                // Without roles of its own, a resource gets derived data only when some ancestor
                // above it had roles. With [P0, P1, P2] and roles only on P1: P2 is skipped, P1
                // gets its own data, and P0 derives from P1.
                if (parentData != null) {
                    InheritanceData data = new InheritanceData(parentData, resource);
                    parentData = data;
                    result.put(resource.getObjectID(), data);
                }
            }
        }
        // Every child chains to the final parentData, which comes from parentArray[0], so the
        // children are all treated as children of the nearest parent.
        if (childResources != null && childResources.size() > 0) {
            // Parent-based mode gathers the children's internal OIDs and fetches their roles in
            // one batch query.
            if (loadRolesParentBased) {
                ArrayList oids = new ArrayList(childResources.size());
                Iterator i = childResources.iterator();
                while (i.hasNext()) {
                    ProtectedResourceRO resource = (ProtectedResourceRO) i.next();
                    oids.add(resource.getObjectID());
                }
                Map rolesMap = loadRolesForPrincipalOnChildResources(principal, oids, resourceType, parentResourceOID);
                Iterator itera = childResources.iterator();
                while (itera.hasNext()) {
                    ProtectedResourceRO resource = (ProtectedResourceRO) itera.next();
                    Collection roles = (Collection)rolesMap.get(resource.getObjectID());
                    // A child missing from the batch map is treated like a child with an empty
                    // role list, and it inherits from the parent chain if there is one.
                    if (roles == null || roles.size() <= 0) {
                        if (parentData != null) {
                            InheritanceData data = new InheritanceData(parentData, resource);
                            result.put(resource.getObjectID(), data);
                        } 
                    } else {
                        InheritanceData data = new InheritanceData(resource, roles);
                        data.setParentData(parentData);
                        result.put(resource.getObjectID(), data);
                    }
                }
            } else {
                // Child-based mode looks up each child in the shared role map, passing true for
                // the parent roles cache flag.
                Iterator itera = childResources.iterator();
                while (itera.hasNext()) {
                    ProtectedResourceRO resource = (ProtectedResourceRO) itera.next();
                    Collection roles =
                        loadRolesForPrincipalOnResourceByInternalOID(
                            principal,
                            resource.getObjectID(),
                            resource.getResourceType(),
                            applicableActionSets,
                            true,
                            roleMap
                        );
                    if (roles.size() > 0) {
                        InheritanceData data = new InheritanceData(resource, roles);
                        data.setParentData(parentData);
                        result.put(resource.getObjectID(), data);
                    }
                    else {
                        if (parentData != null) {
                            InheritanceData data = new InheritanceData(parentData, resource);
                            result.put(resource.getObjectID(), data);
                        }
                    }
                }
            }
        }
        // Only in parent-based mode, and only when no resource at all got inheritance data, is the
        // principal's general has-roles state for this type looked up and cached.
        if (loadRolesParentBased && result.isEmpty()) {
            checkHasRoles(principal, resourceType);
        }
        if (isLogging)
            logger.exit(112, "buildInheritanceData", result);
        return result;
    }

    /**
     * Fills the given RoleDataImpl in place from the stored role: externalized flag, name, alias
     * and the locally mapped principals.
     */
    void loadRole(RoleDataImpl roleData) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadRole", roleData);
        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(roleData.getResourceID());
        roleData.setExternalized(resource.isExternalized());
        // Passing true makes a missing role raise RoleInstanceNotFoundException, leaving roleData
        // with only the externalized flag set.
        RoleInstance roleInstance = loadRoleInstance(resource, (ActionSetImpl) roleData.getActionSet(), true);
        roleData.setName(roleInstance.getName());
        roleData.setAlias(roleInstance.getAlias());
        // Principals always come from the local link table here, even for externalized resources;
        // loadRoles can ask the external manager instead.
        Collection mappedPrincipals = loadMappedPrincipals(roleInstance);
        roleData.setMappedPrincipals(mappedPrincipals);
        if (logger.isLogging(111))
            logger.exit(111, "loadRole", roleData);
    }

    /**
     * Turns every link of the role instance into an ACPrincipal through the access control
     * service, keeping the order of the links; a role without links gives an empty list.
     */
    Collection loadMappedPrincipals(RoleInstance roleInstance) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadMappedPrincipals", roleInstance);
        try {
            Collection links = getLinkUserToRoleHome().findByRoleInstanceOID(roleInstance.getObjectID());
            ArrayList acPrincipals = new ArrayList(links.size());
            Iterator i = links.iterator();
            while (i.hasNext()) {
                acPrincipals.add(ACManager.getAccessControl().createPrincipal(((LinkUserToRole) i.next()).getPrincipalID()));
            }
            if (logger.isLogging(111))
                logger.exit(111, "loadMappedPrincipals", acPrincipals);
            return acPrincipals;
        } catch (DataBackendException e) {
            logger.text(
                    100,
                    "loadMappedPrincipals",
                    "Exception occured while loading the mapped principals of a role",
                    new Object[] { roleInstance },
                    e);
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_RETRIEVE_MAPPED_PRINCIPALS_2,
                    new Object[] { roleInstance.getObjectID(), roleInstance.getName() }, e);
        }
    }

    /**
     * Gathers the principal mappings of the given action set that a node receives from its
     * ancestors by walking up the tree. The node's own mappings are not included.
     */
    RoleMap loadInheritedRoleMappings(ObjectID domainChildExternalID, ActionSetImpl actionSet ) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadInheritedRoleMappings", domainChildExternalID, actionSet);

        RoleMapImpl roleMap = new  RoleMapImpl(actionSet);;
        ACNodeImpl parent = null;
        ObjectID childResourceID = domainChildExternalID;
        ACNodeImpl child = resourceManager.loadACNodeByExternalOID(domainChildExternalID);
        boolean isExternalized = child.isExternalized();
        // A private node inherits nothing, so it gets an empty role map for the action set.
        if (!child.isPrivate()) {
            // A public node inherits the role mappings of its ancestors
            while (child != null) {
                // Check, whether the child blocks the inheritance.
                // If so, we can return the current role map...
                long flagValue =actionSet.getFlagValue();
                // The child stops inheritance only when all bits of the action set flag are set in
                // its inheritance flags. With flag 0b0110, inheritance flags 0b0111 give 0b0110
                // and block, while 0b0100 does not match and the walk goes on.
                if ((child.getInheritanceFlags() & flagValue) == flagValue)
                    break;
                // The cast assumes the parent node is an ACNodeImpl.
                parent = (ACNodeImpl) child.getParentNode();
                // Stop at the root, where the externalization changes, or
                // where the parent blocks the propagation.
                if (child.getObjectID().equals(parent.getObjectID()) || parent.isExternalized() != isExternalized || (parent.getPropagationFlags() & flagValue) == flagValue) {
                    break;
                }
                else {
                    // Load the role mapping for the parent and chain to it...
                    childResourceID = parent.getExternalOID();
                    // false turns a parent without this role into null, so that ancestor adds
                    // nothing but the walk still goes on above it.
                    RoleInstance roleInstance = loadRoleInstance(parent.getExternalOID(), actionSet, false);
                    // Shortcut: if the node has no roles attached to it
                    // no need to load the mapped principals.
                    if (roleInstance != null) {
                        Collection principals = loadMappedPrincipals(roleInstance);
                        roleMap.setPrincipalMapping(parent.getExternalOID(), principals);
                    }
                }
                // Continue with the parent node
                child = resourceManager.loadACNodeByExternalOID(childResourceID);
            }
        }

        if (logger.isLogging(111))
            logger.exit(111, "loadInheritedRoleMappings", roleMap);
        return roleMap;
    }

    /**
     * Converts the external ID into the resource and delegates; with throwException false, a
     * missing role returns null.
     */
    RoleInstance loadRoleInstance(ObjectID domainRootExternalID, ActionSetImpl actionSet, boolean throwException) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "findRoleInstance", new Object[] { domainRootExternalID, actionSet });

        ProtectedResourceRO resource = resourceManager.getResourceByExternalID(domainRootExternalID);
        RoleInstance roleInstance = loadRoleInstance(resource, actionSet, throwException);
        if (logger.isLogging(111))
            logger.exit(111, "findRoleInstance", roleInstance);
        return roleInstance;
    }

    RoleInstance loadRoleInstance(ProtectedResourceRO resource, ActionSetImpl actionSet, boolean throwException) throws AuthorizationDataException {
        try {
            // Role instances are found by the pair of internal resource OID and action set OID.
            RoleInstance roleInstance = getRoleInstanceHome().find(resource.getObjectID(), actionSet.getObjectID());
            // A missing role raises an exception only when the caller asks for that; otherwise
            // null goes back.
            if (roleInstance == null && throwException)
                throw new RoleInstanceNotFoundException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { new Long(actionSet.getFlagValue()), resource.getExternalOID() });
            return roleInstance;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading a roleinstance", new Object[] { resource.getExternalOID(), actionSet }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { new Long(actionSet.getFlagValue()), resource.getExternalOID() }, e);
        }
    }

    /**
     * Fetches the principal's full role map for the type straight from the data access layer, with
     * entry and exit logging around it.
     */
    private Map loadRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException {
        if (logger.isLogging(112))
            logger.entry(112, "loadRolesForPrincipal", principal, type);
        Map roleMap = roleManagerDataAccess.getRolesForPrincipal(principal, type);
        if (logger.isLogging(112))
            logger.exit(112, "loadRolesForPrincipal", roleMap );
        return roleMap;
    }

    /**
     * Converts the external ID to the internal one and delegates without a preloaded role map, so
     * in child-based mode the map is fetched by the callee.
     */
    Collection loadRolesForPrincipalOnResource(ACPrincipal principal, ObjectID resourceID) throws AuthorizationDataException {
        ObjectID internalID = resourceManager.getResourceByExternalID(resourceID).getObjectID();
        return loadRolesForPrincipalOnResourceByInternalOID(principal, internalID, resourceID.getResourceType(), null, true, null);
    }

    /**
     * Returns a fresh list of the action sets the principal holds on one resource, given by
     * internal OID, using the strategy chosen at construction.
     */
    Collection loadRolesForPrincipalOnResourceByInternalOID(
            ACPrincipal principal,
            ObjectID internalID,
            ResourceType resType,
            Collection applicableActionSets,
            boolean checkParentRolesCache,
            Map roleMap)
            throws AuthorizationDataException {

        
        if (logger.isLogging(112))
            logger.entry(112, "loadRolesForPrincipal", principal, internalID);
        Collection result = null;
        if (loadRolesParentBased) {
            // In parent-based mode each returned role instance is resolved to its action set
            // through the PAC environment.
            List roles = roleManagerDataAccess.getRolesForPrincipalResource(principal, resType, internalID, checkParentRolesCache);
            result = new ArrayList(roles.size());
            Iterator i = roles.iterator();
            while (i.hasNext()) {
                RoleInstance ri = (RoleInstance) i.next();
                ActionSet actionSet = getActionSet(ri.getActionSetOID());
                result.add(actionSet);
            }
        } else {
            // A null map is loaded here, so a caller without a preloaded map still works, at the
            // cost of one full load per call.
            if (roleMap == null) {
                roleMap = roleManagerDataAccess.getRolesForPrincipal(principal, resType);
            }
            // The map values must be Lists because of this cast.
            result = (List) roleMap.get(internalID);
            if (result == null) {
                // A resource without roles gets an empty list with capacity INITIAL_SIZE / 8 = 4,
                // never null.
                result = new ArrayList(INITIAL_SIZE / 8);
            } else {
                // The list is copied so that callers can change the result without touching the
                // shared role map.
                result = new ArrayList(result);
            }
        }
        if (logger.isLogging(112))
            logger.exit(112, "loadRolesForPrincipal", result);
        return result;
    }

    /**
     * Returns one action set per role instance on the resource, found by external OID.
     */
    Collection loadActionSetsOnResource(ObjectID externalOID) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadActionSetsOnResource", externalOID);
        try {
            Collection resources = new ArrayList();
            // findByProtectedResources takes resource objects rather than OIDs, so the resolved
            // resource itself goes into the list.
            resources.add(resourceManager.getResourceByExternalID(externalOID));
            List roleInstances = getRoleInstanceHome().findByProtectedResources(resources);
            Collection roles = new ArrayList(roleInstances.size());
            Iterator i = roleInstances.iterator();
            while (i.hasNext()) {
                RoleInstance ri = (RoleInstance) i.next();
                ActionSetImpl actionSet = getActionSet(ri.getActionSetOID());
                roles.add(actionSet);
            }
            if (logger.isLogging(111))
                logger.exit(111, "loadActionSetsOnResource", roles);
            return roles;
        } catch (DataBackendException e) {
            logger.text(100, "loadActionSetsOnResource", "Exception occured while loading all roleinstances for a resource", new Object[] { externalOID }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { externalOID, externalOID.getResourceType() }, e);
        }
    }

    /**
     * Builds a RoleData for each role on the resource, with name, alias and externalized flag but
     * without mapped principals.
     */
    private Collection loadRolesOnResource(ProtectedResourceRO protRes) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadRolesOnResource", protRes );
        try {
            List protResList = Collections.singletonList( protRes );
            List roleInstances = getRoleInstanceHome().findByProtectedResources(protResList);
            Collection roles = new ArrayList(roleInstances.size());
            Iterator i = roleInstances.iterator();
            while (i.hasNext()) {
                RoleInstance ri = (RoleInstance) i.next();
                ActionSetImpl actionSet = getActionSet(ri.getActionSetOID());
                RoleData roleData = new RoleDataImpl(
                        actionSet,
                        protRes.getExternalOID(),
                        ri.getName(),
                        ri.getAlias(), 
                        protRes.isExternalized());
                roles.add(roleData);
            }
            if (logger.isLogging(111))
                logger.exit(111, "loadRolesOnResource", roles);
            return roles;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for a resource", new Object[] { protRes }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { protRes.getExternalOID(), protRes.getResourceType() }, e);
        }
    }

    /**
     * Returns every role on the resource as a RoleDataImpl key mapped to its principals, with the
     * same principals also set inside the key.
     */
    HashMap loadRoles(ObjectID externalResourceID, boolean exportESMRoleMappings) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(
                111,
                "loadRoles",
                new Object[] { externalResourceID, new Boolean(exportESMRoleMappings) });
        try {
            ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(externalResourceID);
            List protResOidList = Collections.singletonList(protRes.getObjectID());
            List roleInstances = getRoleInstanceHome().findByProtectedResourceOIDs(protResOidList);

            HashMap result = new HashMap(roleInstances.size());
            Iterator i = roleInstances.iterator();
            while (i.hasNext()) {
                RoleInstance roleInstance = (RoleInstance) i.next();
                Collection mappedPrincipals = null;
                // Only for externalized resources, and only when export is requested, do the
                // principals come from the external manager; otherwise they come from the local
                // links.
                if (protRes.isExternalized() && exportESMRoleMappings) {
                    mappedPrincipals = externalManager.loadMappedPrincipals(roleInstance);
                } else {
                    mappedPrincipals = loadMappedPrincipals(roleInstance);
                }
                RoleDataImpl roleData =
                    new RoleDataImpl(
                        getActionSet(roleInstance.getActionSetOID()),
                        externalResourceID,
                        roleInstance.getName(),
                        roleInstance.getAlias(),
                        protRes.isExternalized());
                roleData.setMappedPrincipals(mappedPrincipals);
                result.put(roleData, mappedPrincipals);
            }
            if (logger.isLogging(111))
                logger.exit(111, "loadRoleInstancesOnResources", roleInstances);
            return result;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for Resource OIDs", new Object[] { externalResourceID }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ALL_ERROR_1, new Object[] { externalResourceID }, e);
        }
    }

    /**
     * The collection must hold internal resource OIDs, because findByProtectedResourceOIDs works
     * on those.
     */
    List loadRoleInstancesOnResources(Collection resourceOIDs) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadRoleInstancesOnResources", new Object[] { resourceOIDs });
        try {
            List roleInstances = getRoleInstanceHome().findByProtectedResourceOIDs(resourceOIDs);
            if (logger.isLogging(111))
                logger.exit(111, "loadRoleInstancesOnResources", roleInstances);
            return roleInstances;
        } catch (DataBackendException e) {
            logger.text(100, "findRoleInstance", "Exception occured while loading all roleinstances for Resource OIDs", new Object[] { resourceOIDs }, e);
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ALL_ERROR_1, new Object[] { resourceOIDs }, e);
        }
    }

    /**
     * Lists the roles a principal is directly linked to, optionally limited to roles whose action
     * set implies the given one and to one resource type.
     */
    Collection loadAssignedRoles(ObjectID principalID, ResourceType type, ActionSetImpl actionSet) throws AuthorizationDataException {
        if (logger.isLogging(111))
            logger.entry(111, "loadAssignedRoles", principalID);
        try {
            Collection links;
            links = getLinkUserToRoleHome().findByPrincipalOID(principalID);
            Collection roles = new ArrayList(links.size());
            // The role instances are resolved in one call from all of the principal's links.
            Collection roleInstances = getRoleInstanceHome().findByLinkUserToRole(links);
            Iterator i = roleInstances.iterator();
            while (i.hasNext()) {
                RoleInstance roleInstance = (RoleInstance) i.next();
                ActionSetImpl roleActionSet = getActionSet(roleInstance.getActionSetOID()); 
                // A null action set or a null type turns that filter off, so (null, null) returns
                // every linked role. The type test compares references.
                if ((actionSet == null || roleActionSet.implies(actionSet)) && (type == null || roleInstance.getResourceType() == type)) {
                    // The role's internal resource OID is resolved back to the resource so the
                    // RoleData can carry the external OID.
                    ProtectedResourceRO protRes = resourceManager.getResource(roleInstance.getProtectedResourceOID());
                    RoleData roleData = new RoleDataImpl(roleActionSet, protRes.getExternalOID(),
                                                         roleInstance.getName(), roleInstance.getAlias(), protRes.isExternalized());
                    roles.add(roleData);
                }
            }
            if (logger.isLogging(111))
                logger.exit(111, "loadAssignedRoles", roles);
            return roles;
        } catch (DataBackendException e) {
            logger.text(100, "loadAssignedRoles", "Exception occured while loading all role mappings for a principal", new Object[] { principalID }, e);
            throw new AuthorizationDataException(AccessControlMessages.LOAD_ASSIGNED_ROLES_ERROR_1, new Object[] { principalID }, e);
        }
    }

    /**
     * Action sets are resolved through the PAC environment, and the result is cast to
     * ActionSetImpl.
     */
    ActionSetImpl getActionSet(ObjectID actionSetOID) {
        return (ActionSetImpl) AccessControlDataManagement.getPACEnvironment().getActionSetFromOID(actionSetOID);
    }

    /**
     * Must be set before createRole, deleteRole or an exporting loadRoles runs, since those call
     * the external manager without a null check.
     */
    void setExternalManager( ExternalAccessControlManager externalManager ) {
        this.externalManager = externalManager;
    }

    /**
     * Keeps only nodes whose external resource type is the requested type or is among the types of
     * its super type, keyed by internal OID.
     */
    private Map toNodeMap(List nodes, ResourceType type) throws AuthorizationDataException {
        Map nodeMap = new HashMap(nodes.size());
        Iterator i = nodes.iterator();
        while (i.hasNext()) {
            ProtectedResourceRO re = (ProtectedResourceRO) i.next();
            ResourceType nodeType = re.getExternalOID().getResourceType();
            // The super type depends only on the requested type, so the same lookup is repeated
            // for every node.
            SuperType st = AccessControlDataManagement.getPACEnvironment().getSuperType(type); 
            if (type == nodeType || st.getTypes().contains(nodeType))
                nodeMap.put(re.getObjectID(), re);
        }
        return nodeMap;
    }

    /**
     * Gives names of the form actionSetName@resourceType/uniqueName/externalOID. Without a unique
     * name both slashes stay, for example X@T//<oid text>.
     */
    private StringBuffer buildRoleName(ObjectID domainRootID, ProtectedResourceRO resource, ActionSet actionSet) {
        StringBuffer name = new StringBuffer(200);
        name.append(actionSet.getName());
        name.append('@');
        name.append(domainRootID.getResourceType().toString());
        name.append('/');
        if (domainRootID.getUniqueName() != null)
            name.append(domainRootID.getUniqueName());
        name.append('/');
        name.append(domainRootID.toString());

        return name;
    }

    /**
     * Created lazily on first use and then cached in the field.
     */
    private ACAdministrationPermissionFactory getPermissionFactory() {
        if (permissionFactory == null)
            permissionFactory = ACManager.getAccessControl().getAccessControlAdministrationPermissionFactory();
        return permissionFactory;
    }

    /**
     * True only for the ADMIN action set on the portal virtual resource, the one role whose last
     * principal deleteRoleMapping refuses to remove.
     */
    static boolean checkUnDeletableRole(ObjectID domainRootID, ActionSet actionSet) {
        return domainRootID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_PORTAL) && actionSet.equals(ActionSet.ADMIN);
    }


    /**
     *  The domain of a role is the set of resources, for which the role is mapped.
     * 
     *  This algorithm is used to determine the domain of a role, i.e the whole
     *  trees for which the role is mapped.
     */
    protected Collection loadRoleDomain(ObjectID domainRoot, ActionSetImpl actionSet) throws AuthorizationDataException {

        logger.isLogging(112);

        // Only run for its check: a missing role raises RoleInstanceNotFoundException, and the
        // returned instance is not used.
        loadRoleInstance(domainRoot, actionSet, true);
        int counter = 0;
        ObjectID parent = null;

        ProtectedResourceRO[] childs = null;
        ArrayList resources = new ArrayList();
        ArrayList parentResources = new ArrayList();
        ArrayList parentOIDs = new ArrayList();
        // resources that inherit their role mappings from the domainRoot
        parentResources.add(domainRoot);

        // A private domain root passes nothing on, so the domain is the root alone.
        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(domainRoot);
        if (protRes.isPrivate()) {
            resources.add(domainRoot);
            return resources;
        }

        // Breadth-first walk, one tree level per pass, ending when a level has no children at all
        // and parentResources is set to null.
        while (parentResources != null) {
            counter++;
            int i;

            // collect the current level and remember the nodes that do not block the propagation
            for (i = 0; i < parentResources.size(); i++) {
                parent = (ObjectID) parentResources.get(i);
                resources.add(parent);
                ProtectedResourceRO node = resourceManager.getResourceByExternalID(parent);
                if ((node.getPropagationFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue()) {
                    parentOIDs.add(node.getObjectID());
                }
            }

            // Clearing before the child loop lets the same list collect the next level.
            parentResources.clear();
            childs =resourceManager.getChildNodes(parentOIDs);

            // check childs for mappings...
            if (counter == 1) {
                if (childs.length != 0) {

                    for (i = 0; i < childs.length; i++) {
                        // only children that do not block the inheritance are considered in the next level
                        if ((childs[i].getInheritanceFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue()
                            // to avoid duplicates the following check is necessary, because there may be a mapping on the parent and the child of the parent !
                            && !parentOIDs.contains(childs[i].getObjectID())
                            && !childs[i].isPrivate()
                            && AccessControlDataManagement.getPACEnvironment().isApplicable(actionSet, childs[i].getExternalOID())) {
                            parentResources.add(childs[i].getExternalOID());
                        }
                    }
                    // clear parentOIDs, otherwise a wrong mapping could be added later on...
                    parentOIDs.clear();
                } else {
                    parentResources = null;
                }
            } else {
                // From the second level on, only the inheritance flags and the private flag decide
                // whether a child is followed; applicability is not checked again.
                if (childs.length != 0) {
                    for (i = 0; i < childs.length; i++) {
                        // cancel iteration to nodes, that inheritance blocked from parent BUT: propagation(prior) does not stop the collection of the domain
                        if ((childs[i].getInheritanceFlags() & actionSet.getFlagValue()) != actionSet.getFlagValue() && !childs[i].isPrivate()) {
                            parentResources.add(childs[i].getExternalOID());
                        }
                    }
                    // clear parentOIDs, otherwise a wrong mapping could be added later on...
                    parentOIDs.clear();
                } else {
                    parentResources = null;
                }
            }
        }

        // The domain holds external OIDs, in level order starting with the root.
        return resources;
    }


    /**
     * This method loads all role instances for a given list of child nodes. It is used
     * in the parentBased loading case.
     * @param principal
     * @param internalIDs a list containing the internal OIDs of the protected resources for which
     * roles are returned
     * @param resType the resource type of the role to be returned 
     * @return HashMap mapping the internal OID of each protected resource to the collection
     * of action sets of the roles on it
     */
    HashMap loadRolesForPrincipalOnChildResources(ACPrincipal principal, List internalIDs, ResourceType resType, ObjectID parentResource) throws AuthorizationDataException {
        // Groups the principal's role instances on the given children by internal resource OID
        // into lists of action sets. For example r1(X, A), r2(X, B) and r3(Y, A) give {X: [A, B],
        // Y: [A]}.
        if (logger.isLogging(112))
            logger.entry(
                112,
                "loadRolesForPrincipalOnChildResources",
                new Object[] { principal, internalIDs, resType });
        HashMap result = null;
        List roles = roleManagerDataAccess.getRolesForTypePrincipalChildResources(principal, resType, internalIDs, parentResource);
        // Children without any role get no entry, and buildInheritanceData reads a missing entry
        // as "inherit from the parent".
        result = new HashMap(internalIDs.size());
        Iterator i = roles.iterator();
        while (i.hasNext()) {
            RoleInstance ri = (RoleInstance) i.next();
            ActionSet actionSet = getActionSet(ri.getActionSetOID());
            Collection actionSets = (Collection)result.get(ri.getProtectedResourceOID());
            if (actionSets != null) {
                actionSets.add(actionSet);
            } else {
                actionSets = new ArrayList();
                actionSets.add(actionSet);
                result.put(ri.getProtectedResourceOID(), actionSets);
            }
        }
        if (logger.isLogging(112))
            logger.exit(112, "loadRolesForPrincipalOnChildResources", result);
        return result;
    }


    /**
     * The data access object gets the same cache manager, so both layers work with one shared
     * cache; this has to happen before any write method runs.
     */
    protected void setCacheManager(ACCacheManager manager) {
        cacheManager = manager;
        roleManagerDataAccess.setCacheManager(manager);
    }

    /**
     * This method is used in the parentBased case to determine whether a principal has any roles
     * on any resource of a given resourceType and stores the result in the cache.
     * @param principal the user, who may hold a role
     * @param resourceType the resourceType for which the roles are to be retrieved
     * @throws AuthorizationDataException
     */
    private void checkHasRoles(ACPrincipal principal, ResourceType resourceType) throws AuthorizationDataException {
        // Used after buildInheritanceData found nothing, to record in the cache whether the
        // principal has roles of this resource type anywhere.
        boolean isLogging = logger.isLogging(111);
        if (isLogging)
            logger.entry(111, "checkHasRoles", principal, resourceType);
        
        ObjectID principalID = principal.getObjectID();
        
        // When the heuristic is disabled for this principal and type, nothing is loaded or cached.
        if (!AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(principalID, resourceType)) {
            if (isLogging)
                logger.exit(112, "checkHasRoles", "true since disabled.");
            return;
        }

        // The has-roles state is kept per super type, so resource types sharing a super type share
        // one cached value.
        SuperType st = AccessControlDataManagement.getPACEnvironment().getSuperType(resourceType); 
        Boolean hasRoles = roleManagerDataAccess.loadHasRoles(st, principalID);
        // store the new value in the cache
        cacheManager.putHasRoles(principalID, st, hasRoles);
    }
}
