package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implements the access to the database based on <code>RoleInstance</code>
 * and <code>ProtectedResource</code>.
 * 
 */
public class RoleManagerDataAccess {
    /* The copyright statement */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " + "(C) Copyright Northwind Systems Ltd. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Northwind Systems Ltd.";

    private ACCacheManager cacheManager;

    private static Logger logger = LogManager.getLogManager().getLogger(RoleManagerDataAccess.class);

    private static final RoleInstance[] EMPTY_ROLE_INSTANCE_ARRAY = new RoleInstance[0];

    private ResourceManager resourceManager;

    private boolean isResolveGroupMembership = false;

    /**
     * Creates an object of <code>RoleManagerDataAccess</code>.
     * 
     * @param cacheManager
     *            The cache for the roles of a principal.
     * @param resourceManager
     *            The resource manager.
     */
    public RoleManagerDataAccess(ACCacheManager cacheManager, ResourceManager resourceManager) {
        this.cacheManager = cacheManager;
        this.resourceManager = resourceManager;
    }

    /**
     * @param isResolveGroupMembership
     *            The isResolveGroupMembership to set.
     */
    void setResolveGroupMembership(boolean isResolveGroupMembership) {
        this.isResolveGroupMembership = isResolveGroupMembership;
    }

    /**
     * Loads a role from the persistence layer.
     * 
     * @param resourceID
     *            The ID of the protected resource.
     * @param actionSetID
     *            The ID of the assigned action set.
     * @return Returns the <code>RoleInstance</code> of the role.
     * @throws AuthorizationDataException
     *             Thrown in cases that something goes wrong with the persistence layer.
     */
    RoleInstance loadRole(ObjectID resourceID, ObjectID actionSetID) throws AuthorizationDataException {
        try {
            // Both IDs must be com.ibm.wps.util.ObjectID instances; otherwise the cast throws a
            // ClassCastException, which is not wrapped.
            RoleInstance result = RoleInstance.find((com.ibm.wps.util.ObjectID) resourceID, (com.ibm.wps.util.ObjectID) actionSetID);
            return result;
        } catch (DataBackendException e) {
            // The backend exception is only logged. The thrown exception carries the two IDs but
            // not the cause.
            logger.text(100, "loadRole", "Exception: ", e);
            // RoleInstance could not be loaded
            throw new AuthorizationDataException(AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2, new Object[] { resourceID, actionSetID });
        }
    }

    /**
     * Returns all <code>RoleInstance</code> objects for a specific
     * principal and a specific type.
     * 
     * @param principal
     *            The principal for which the role objects should be read.
     * @param type
     *            The type of the requested <code>RoleInstance</code> objects.
     * @return An array of <code>RoleInstance</code> objects.
     * @throws AuthorizationDataException
     */
    RoleInstanceRO[] getRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException {
        if (logger.isLogging(112))
            logger.entry(112, "getRolesForPrincipal", principal, type);
        // first try to read the role set from the cache
        SuperType st = SuperType.getSuperType(type);
        // The cache key is the super type, not the requested type, and loading covers every type
        // of that super type. One entry therefore serves all the types it groups.
        RoleInstanceRO[] roles = cacheManager.getRolesForPrincipalAndType(principal.getObjectID(), st);
        // Only null means a cache miss. An empty array is cached like any other result and
        // prevents reloading.
        if (roles == null) {
            // create a new roleSet
            roles = loadRolesForPrincipal(principal, type);
            cacheManager.putRolesForPrincipalAndType(principal.getObjectID(), st, roles);
        }
        if (logger.isLogging(112))
            logger.exit(112, "getRolesForPrincipal", Arrays.asList(roles));
        return roles;
    }

    /**
     * Loads all role objects which are assigned to a specific principal and a
     * specific resource type either internal and external stored.
     * 
     * @param principal
     *            The principal for which the role objects should be read.
     * @param type
     *            The type of the protected resource which is protected by the
     *            role.
     * @return Returns an array of all roles which are assigned.
     * @throws AuthorizationDataException
     */
    RoleInstance[] loadRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException {
        if (logger.isLogging(112))
            logger.entry(112, "loadRolesForPrincipal", principal, type);
        RoleInstance[] roles = loadInternalRolesForPrincipal(principal, type);
        // External roles are added only when externalization is activated; otherwise the internal
        // roles are the whole result.
        if (AccessControlConfig.isExternalizationActivated()) {
            roles = addExternalRoles(principal, type, roles);
        }
        if (logger.isLogging(112))
            logger.exit(112, "loadRolesForPrincipal", Arrays.asList(roles));
        return roles;
    }

    /**
     * Loads all internal role objects which are assigned to a specific
     * principal and a specific resource type.
     * 
     * @param principal
     *            The principal for which the role objects should be read.
     * @param type
     *            The type of the protected resource which is protected by the
     *            role.
     * @return Returns an array of all internal roles which are assigned.
     * @throws AuthorizationDataException
     */
    private RoleInstance[] loadInternalRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException {
        if (logger.isLogging(112))
            logger.entry(112, "loadInternalRolesForPrincipal", principal, type);
        Collection resourceTypes = SuperType.getSuperType(type).getTypes();
        // A super type with no resource types can have no roles, so the database is not queried.
        if (resourceTypes.size() == 0) {
            if (logger.isLogging(112))
                logger.text(112, "loadInternalRolesForPrincipal", "skip this type");
            return EMPTY_ROLE_INSTANCE_ARRAY;
        }
        try {
            // read all links from database between roles and principals
            LinkUserToRole[] links = LinkUserToRole.findAllByPrincipalOID((com.ibm.wps.util.ObjectID) principal.getObjectID());
            // A null link list and an empty one both yield the shared empty array.
            if (links == null) {
                if (logger.isLogging(112))
                    logger.exit(112, "loadInternalRolesForPrincipal", "no links found (was null)");
                return EMPTY_ROLE_INSTANCE_ARRAY;
            }
            // if principal has no roles return empty array
            if (links.length == 0) {
                if (logger.isLogging(112))
                    logger.exit(112, "loadInternalRolesForPrincipal", "no links found");
                return EMPTY_ROLE_INSTANCE_ARRAY;
            }
            if (logger.isLogging(112)) {
                logger.text(112, "loadInternalRolesForPrincipal", "links= " + Arrays.asList(links));
            }
            // put all oids into ObjectID array
            com.ibm.wps.util.ObjectID[] roleIDs = new com.ibm.wps.util.ObjectID[links.length];
            for (int i = 0; i < roleIDs.length; i++) {
                roleIDs[i] = (com.ibm.wps.util.ObjectID) links[i].getRoleInstanceID();
            }
            // read role instance object with given oids and given resources
            // domain filter for roles
            RoleInstance[] result = RoleInstance.findAllByOIDsAndResourceTypes(roleIDs, resourceTypes);
            if (logger.isLogging(112))
                logger.exit(112, "loadInternalRolesForPrincipal", Arrays.asList(result));
            return result;
        } catch (DataBackendException e) {
            logger.text(100, "loadInternalRolesForPrincipal()", "Exception occured:", e);

            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1, new Object[] { principal.getObjectID() }, e);
        }
    }

    private static final RoleInstance[] EMTY_ROLE_INSTANCES = new RoleInstance[0];

    /**
     * Loads all external role objects which are assigned to a specific
     * principal and a specific resource type.
     * 
     * @param principal
     *            The principal for which the role objects should be read.
     * @param type
     *            The type of the protected resource which is protected by the
     *            role.
     * @return Returns an array of all external roles which are assigned.
     * @throws AuthorizationDataException
     * @throws ExternalAuthorizationException
     */
    private RoleInstance[] loadExternalRolesForPrincipal(ACPrincipal principal, ResourceType type) throws AuthorizationDataException, ExternalAuthorizationException {
        if (logger.isLogging(112))
            logger.entry(112, "loadExternalRolesForPrincipal", principal, type);
        // Group principals get no external roles unless group membership resolution has been
        // enabled with setResolveGroupMembership(true); the default is false.
        if (principal.getObjectID().getResourceType().equals(ResourceType.USER_GROUP) && !isResolveGroupMembership) {
            return EMTY_ROLE_INSTANCES;
        }
        try {
            // get all types which have to be checked
            Collection resourceTypes = SuperType.getSuperType(type).getTypes();
            if (resourceTypes.size() == 0) {
                if (logger.isLogging(112))
                    logger.text(112, "loadExternalRolesForPrincipal", "skip this type");
                return EMPTY_ROLE_INSTANCE_ARRAY;
            }
            // read role instance filtered by resource type
            RoleInstance[] roles = RoleInstance.findAllByResourceTypes(resourceTypes);
            if (roles.length == 0) {
                // if there are no roles -> skip all further operations
                return roles;
            }
            // build an array of protected resource oids which have to be read
            // from the database -> get all protected resource IDs
            com.ibm.wps.util.ObjectID[] resourceIDs = new com.ibm.wps.util.ObjectID[roles.length];
            for (int i = 0; i < roles.length; i++) {
                resourceIDs[i] = roles[i].getProtectedResourceOID();
            }
            /*
             * Read all of these resources which are marked as external (stored
             * in ProtectedResource).
             */
            ProtectedResource[] externalizedDomainRootResources = ProtectedResource.findAllExternalByOIDs(resourceIDs);
            if (logger.isLogging(112))
                logger.text(112, "loadExternalRolesForPrincipal", "externalizedDomainRootResources: " + Arrays.asList(externalizedDomainRootResources));
            // put the resources into a set
            Set externalizedResourceIDSet = new HashSet(externalizedDomainRootResources.length * 2);
            for (int i = 0; i < externalizedDomainRootResources.length; i++) {
                externalizedResourceIDSet.add(externalizedDomainRootResources[i].getObjectID());
            }
            if (logger.isLogging(112))
                logger.text(112, "loadExternalRolesForPrincipal", "Role candidates: " + Arrays.asList(roles));
            // eliminate all roles from the array where the resource is not
            // external
            Map roleCandidates = new HashMap(roles.length);
            Map aliasedRoleCandidates = new HashMap(roles.length);
            for (int i = 0; i < roles.length; i++) {
                // Roles whose protected resource is not marked external are left to the internal
                // lookup.
                if (externalizedResourceIDSet.contains(roles[i].getProtectedResourceOID())) {
                    if (roles[i].getAlias() == null) {
                        roleCandidates.put(roles[i].getName(), roles[i]);
                    } else {
                        aliasedRoleCandidates.put(roles[i].getAlias(), roles[i]);
                    }
                } else {
                    if (logger.isLogging(112)) {
                        logger.text(112, "loadExternalRolesForPrincipal", "Skipping internal role: " + roles[i]);
                    }
                }
            }
            // call the external access control manager
            Collection filteredCandidates = ExternalAccessControl.getRoleMappings(principal, roleCandidates.keySet());
            // Call the external access control manager with the names of the
            // candidates that should be aliased names
            Collection filteredAliasedCandidates = ExternalAccessControl.getAliasedRoleMappings(principal, aliasedRoleCandidates.keySet());
            // allocate array for role instances
            RoleInstance[] result = new RoleInstance[filteredCandidates.size() + filteredAliasedCandidates.size()];
            int counter = 0;
            // do the mapping
            for (Iterator i = filteredCandidates.iterator(); i.hasNext();) {
                result[counter++] = (RoleInstance) roleCandidates.get(i.next());
            }
            for (Iterator i = filteredAliasedCandidates.iterator(); i.hasNext();) {
                result[counter++] = (RoleInstance) aliasedRoleCandidates.get(i.next());
            }
            return result;
        } catch (DataBackendException e) {
            logger.text(100, "loadInternalRolesForPrincipal()", "Exception occured:", e);
            throw new AuthorizationDataException(AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1, new Object[] { principal.getObjectID() }, e);
        }
    }

    /**
     * Merges an array of roles which are mapped to external roles with the
     * given role array.
     * 
     * @param principal
     *            The principal for which the role objects should be read.
     * @param type
     *            The type of the protected resource which is protected by the
     *            role.
     * @param internalRoles
     *            an array of internal mapped roles
     * @return Returns an array of the internal roles followed by the external
     *         roles which are assigned.
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     */
    private RoleInstance[] addExternalRoles(ACPrincipal principal, ResourceType type, RoleInstance[] internalRoles) throws ExternalAuthorizationException, AuthorizationDataException {
        // get external roles
        RoleInstance[] externalRoles = loadExternalRolesForPrincipal(principal, type);
        // merge externalized roles and internal roles
        RoleInstance[] result = new RoleInstance[internalRoles.length + externalRoles.length];
        // Internal roles come first and external roles after them. No duplicates are removed, so a
        // role found both ways appears twice.
        System.arraycopy(internalRoles, 0, result, 0, internalRoles.length);
        System.arraycopy(externalRoles, 0, result, internalRoles.length, externalRoles.length);
        return result;
    }
}
