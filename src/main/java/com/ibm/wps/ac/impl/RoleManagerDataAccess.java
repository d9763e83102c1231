/*
 * Finds the role instances a principal holds, either across all resources of a resource type's
 * super type or on specific resources, reading them through the persistence homes inherited from
 * PersistenceManager. The get methods look in the ACCacheManager first; on a miss they call the
 * load methods and store the result. Loading combines internal roles, reached through links
 * between the principal and role instances, with externalized roles when AccessControlConfig has
 * externalization active. Externalized roles are kept when ExternalAccessControl reports that the
 * principal satisfies their name or alias. setCacheManager must be called before any method that
 * reads or writes the cache, because cacheManager starts as null.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.LinkUserToRole;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.datastore.ac.RoleInstanceRO;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Loads role instances for principals from the persistence layer and keeps
 * them in the access control cache.
 */
public class RoleManagerDataAccess extends PersistenceManager {

    /** Field COPYRIGHT. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, "
                    + "5724-E76, 5724-E77, and 5655-M44, "
                    + "(C) Copyright Example Corp. 2001, 2005 "
                    + "- All Rights reserved. "
                    + "US Government Users Restricted Rights - "
                    + "Use, duplication or disclosure restricted by GSA ADP "
                    + "Schedule Contract with Example Corp.";

    /**
     * Used only by getRolesForPrincipalResource, to find a resource's parent so that the parent's
     * cached child roles can be reused.
     */
    private ResourceManager resourceManager;

    /**
     * While false, the type-based external role lookup returns an empty list for a principal whose
     * ID is of type USER_GROUP. Internal roles are still loaded in that case.
     */
    private boolean isResolveGroupMembership = false;

    /**
     * Selects the loading strategy in loadRolesForPrincipalResource. True uses one query on
     * resources and principal. False loads the roles on the resources and then the principal's
     * links to them, and joins the two in memory.
     */
    private boolean useDataBaseOptimization;

    /**
     * Set through setCacheManager. Every cache-first method dereferences it, and
     * loadInternalRolesForPrincipal does as well.
     */
    private ACCacheManager cacheManager;

    private static final RoleInstanceRO[] STATIC_ROLE_INSTANCE_RO =
            new RoleInstanceRO[0];

    /** Field logger. */
    private static Logger logger =
            LogManager.getLogManager().getLogger(RoleManagerDataAccess.class);

    private static final RoleInstance[] EMPTY_ROLE_INSTANCE_ARRAY =
            new RoleInstance[0];

    private static final RoleInstance[] EMTY_ROLE_INSTANCES =
            new RoleInstance[0];

    /**
     * Constructor.
     *
     * @param resourceManager
     * @param useDataBaseOptimization
     */
    public RoleManagerDataAccess(ResourceManager resourceManager, boolean useDataBaseOptimization) {
        this.resourceManager = resourceManager;
        this.useDataBaseOptimization = useDataBaseOptimization;
    }

    /**
     * Sets whether external roles are resolved for user groups.
     *
     * @param resolveGroupMembership The resolveGroupMembership to set.
     */
    void setResolveGroupMembership(boolean resolveGroupMembership) {
        isResolveGroupMembership = resolveGroupMembership;
    }

    /**
     * Method loadRole.
     *
     * @param resourceID
     * @param actionSetID
     * @return RoleInstance
     * @throws AuthorizationDataException
     */
    RoleInstance loadRole(final ObjectID resourceID,
                                   final ObjectID actionSetID)
            throws AuthorizationDataException {

        // Looks up the single role instance for a resource and action set. A backend failure is
        // logged at level 100 and rethrown with both IDs as message parameters.
        try {
            return
                    getRoleInstanceHome().find(resourceID, actionSetID);
        } catch (DataBackendException ex) {
            logger.text(100, "loadRole", "Exception: ", ex);
            throw new AuthorizationDataException(
                    AccessControlMessages.ROLE_INSTANCE_LOAD_ERROR_2,
                    new Object[] { resourceID, actionSetID });
        }
    }

    /**
     * Returns a Map containing the Roles of the super type of the specified
     * type ( e.g. PORTLET ) for this Principal. <br>
     * Unless the type is VIRTUAL, only Roles containing an ActionSet
     * applicable for this type ( e.g. getApplicableActionSets( PORTLET ) )
     * are taken into account. The Map contains ActionSet Lists by
     * ProtectedResource ObjectID.
     *
     * @param principal
     * @param type
     * @return Map
     * @throws AuthorizationDataException
     */
    Map getRolesForPrincipal(final ACPrincipal principal,
                                      final ResourceType type)
            throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "getRolesForPrincipal", principal,
                    type);
        }

        // The result is cached per principal and super type, so types that share a super type also
        // share a cache key here.
        SuperType st =
                AccessControlDataManagement.getPACEnvironment().getSuperType(type);

        Map result = cacheManager.getRolesForPrincipalAndType(principal.getObjectID(), st);
        if (result == null) {
            // On a miss, this loads the internal and external roles of the principal on all
            // resources whose type belongs to the super type.
            List resList = this.loadRolesForPrincipal(principal, type);
            result = new HashMap(resList.size());

            // Lists the action sets that apply to the requested type. Each loaded role whose
            // action set is not in this list is dropped, unless the type is VIRTUAL.
            Collection validActionSets =
                    AccessControlDataManagement.getPACEnvironment().getApplicableActionSets(
                            type);
            Iterator i = resList.iterator();

            while (i.hasNext()) {
                RoleInstance ri = (RoleInstance) i.next();
                ActionSet as =
                        AccessControlDataManagement.getPACEnvironment()
                                .getActionSetFromOID(ri.getActionSetOID());
                if (ResourceType.VIRTUAL.equals(type)
                        || validActionSets.contains(as)) {
                    // Groups action sets by protected resource; e.g. roles (X, Edit), (X, View),
                    // (Y, View) give {X=[Edit, View], Y=[View]}.
                    List actionSets =
                            (List) result.get(ri.getProtectedResourceOID());
                    if (actionSets == null) {
                        actionSets = new ArrayList(4);
                        result.put(ri.getProtectedResourceOID(), actionSets);
                    }
                    actionSets.add(as);
                }
            }
            // The same map object is returned and cached, so later calls with this principal and
            // super type receive it directly.
            cacheManager.putRolesForPrincipalAndType(principal.getObjectID(), st, result);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getRolesForPrincipal", result);
        }

        return result;
    }

    /**
     * Returns the roles of the principal on the given child resources of a
     * parent resource, using the cache entry of the parent resource.
     *
     * @param principal
     * @param type
     * @param childResourceOids
     * @return List
     * @throws AuthorizationDataException
     */
    List getRolesForTypePrincipalChildResources(final ACPrincipal principal,
            final ResourceType type, final List childResourceOids, final ObjectID resourceOID)
            throws AuthorizationDataException {

        // The tracing checks isLogging first, so the argument array is only built when level 112
        // is enabled.
        if (logger.isLogging(112)) {
            logger.entry(112, "getRolesForTypePrincipalChildResources",
                            new Object[] {principal, type, childResourceOids, resourceOID});
        }

        // The cache entry is keyed only by parent resource, principal and type. childResourceOids
        // is used only to load the roles when that entry is missing.
        List result = cacheManager.getRolesForPrincipalAndParentResourceAndType(resourceOID, principal.getObjectID(), type);
        if (result == null) {
            result = loadRolesForPrincipalResource(principal, type, childResourceOids);
            // Storing the child roles under the parent lets getRolesForPrincipalResource answer
            // single child resources from this list without a query.
            cacheManager.putRolesForPrincipalAndParentResourceAndType(principal.getObjectID(), resourceOID, type, result);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getRolesForTypePrincipalChildResources", result);
        }
        return result;
    }


    /**
     * Returns the roles of the principal on the given resource, optionally
     * taken from the cached roles of the parent resource.
     *
     * @param principal
     * @param type
     * @param internalResourceID
     * @return List
     * @throws AuthorizationDataException
     */
    List getRolesForPrincipalResource(
            final ACPrincipal principal,
            final ResourceType type,
            final ObjectID internalResourceID,
            final boolean affectCheckParentRolesCache)
            throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "getRolesForPrincipalResource",
                            new Object[] {principal, type, internalResourceID});
        }

        // The per-resource cache is checked first. The parent route below is used only when this
        // lookup misses.
        List result = cacheManager.getRolesForPrincipalAndResource(internalResourceID, principal.getObjectID());

        if (result == null) {
            List parentResult = null;
            if (affectCheckParentRolesCache) {
                // Only the parent's cache entry is read here; a missing parent entry causes no
                // load, it only leads to the single-resource query below.
                ObjectID parentResourceID = resourceManager.getResource(internalResourceID).getParentOID();
                parentResult = cacheManager.getRolesForPrincipalAndParentResourceAndType(parentResourceID, principal.getObjectID(), type);
            }

            if (parentResult == null) {
                // With no usable parent entry, the batch loader runs with a one-element resource
                // list.
                List oids = new ArrayList(1);
                oids.add(internalResourceID);

                result = loadRolesForPrincipalResource(principal, type, oids);
            } else {
                // Keeps only the parent's child roles that protect this resource; e.g. roles on A,
                // B, A, with A requested, give the two roles on A.
                result = new ArrayList();
                Iterator i = parentResult.iterator();
                while (i.hasNext()) {
                    RoleInstance ri = (RoleInstance) i.next();
                    if (ri.getProtectedResourceOID().equals(internalResourceID)) {
                        result.add(ri);
                    }
                }
            }

            // The result is cached even when it is an empty list, so the roles of this principal
            // on this resource are not loaded again from the cache's point of view.
            cacheManager.putRolesForPrincipalAndResource(principal.getObjectID(), internalResourceID, result);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "getRolesForPrincipalResource",
                            result);
        }
        return result;
    }

    /**
     * Loads, without using the cache, the roles the principal holds on the given resources.
     * Externalized roles are added when externalization is active. Backend failures become
     * AuthorizationDataException with the principal ID and the cause.
     */
    List loadRolesForPrincipalResource(
                    final ACPrincipal principal,
                    final ResourceType type,
                    final List internalResourceIDs)
                    throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "loadRolesForPrincipalResource",
                            new Object[] {principal, type, internalResourceIDs});
        }

        List result = null;

        try {
            if (useDataBaseOptimization) {
                // One query returns only the roles on these resources that are directly linked to
                // the principal.
                result =
                        getRoleInstanceHome()
                                .findByProtectedResourceOIDsPrincipalOID(
                                        internalResourceIDs,
                                        principal.getObjectID());

                // The external check needs every role on these resources, not just the linked
                // ones, so they are loaded by a second query.
                if (AccessControlConfig.isExternalizationActivated()) {
                    // now get all externalized roles the principal satisfies
                    List initialRoles = getRoleInstanceHome()
                            .findByProtectedResourceOIDs(internalResourceIDs);
                    List externalizedRoles =
                            loadExternalRolesForPrincipal(principal, initialRoles);
                    result = merge(result, externalizedRoles);
                }

            } else {
                List initialRoles = getRoleInstanceHome()
                                .findByProtectedResourceOIDs(internalResourceIDs);

                // With no roles on the resources, this returns a new empty list, and neither the
                // link query nor the external check runs.
                if (initialRoles.size() == 0) {
                    result = new ArrayList();
                } else {
                    // to reduce DB hits get all link objects with one DB hit
                    // and map all role instances to their OIDs
                    List roleOids = new ArrayList(initialRoles.size());
                    // Maps role OID to role instance, so each link found below resolves to its
                    // role without another query.
                    HashMap initialRolesByRoleOID = new HashMap(initialRoles.size());

                    for (Iterator iter = initialRoles.iterator(); iter.hasNext();) {
                        RoleInstance ri = (RoleInstance) iter.next();
                        roleOids.add(ri.getObjectID());
                        initialRolesByRoleOID.put(ri.getObjectID(), ri);
                    }

                    // A single query fetches this principal's links to all of the candidate roles.
                    List allLinks =
                            getLinkUserToRoleHome()
                                    .findAllByRoleInstanceOIDsPrincipalOID(roleOids, principal.getObjectID());

                    result = new ArrayList(allLinks.size());

                    for (Iterator iter = allLinks.iterator(); iter.hasNext();) {
                        LinkUserToRole link = (LinkUserToRole) iter.next();

                        // Each link contributes the role instance it points to. The result size
                        // therefore equals the number of links found.
                        RoleInstance ri =
                                (RoleInstance) initialRolesByRoleOID.get(
                                        link.getRoleID());

                        // add it to the role list
                        result.add(ri);
                    }

                    // if externalization is activated, get all externalized
                    // roles and add them to the result list if the
                    // principal satisfies them.
                    if (AccessControlConfig.isExternalizationActivated()) {
                        // This path reuses the role list it already loaded as the candidates for
                        // the external check.
                        List externalizedRoles =
                                loadExternalRolesForPrincipal(
                                        principal,
                                        initialRoles);
                        result = merge(result, externalizedRoles);
                    }
                }
            }
        } catch (DataBackendException ex) {
            logger.text(100, "loadRolesForPrincipalResource()",
                            "Exception occured:", ex);
            throw new AuthorizationDataException(
                            AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1,
                            new Object[] {principal.getObjectID()},
                            ex);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "loadRolesForPrincipalResource",
                            result);
        }
        return result;
    }



    /**
     * Get all roles ( of any actionset ) of the given type for the principal.
     * If externalization is activated, the externalized roles the principal
     * satisfies are added.
     *
     * @param principal
     * @param type
     * @return List
     */
    List loadRolesForPrincipal(
            final ACPrincipal principal,
            final ResourceType type)
            throws AuthorizationDataException {

        // Entry and exit tracing at level 112; the isLogging guard avoids the call when tracing is
        // off.
        if (logger.isLogging(112)) {
            logger.entry(112, "loadRolesForPrincipal", principal,
                    type);
        }

        // Internal roles come first; when externalization is active, the external roles of the
        // same super type are appended after them.
        List result = loadInternalRolesForPrincipal(principal, type);

        if(AccessControlConfig.isExternalizationActivated()) {
            result = addExternalRoles(principal, type, result);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "loadRolesForPrincipal", result);
        }
        return result;
    }

    /**
     * Get the roles linked to the principal on resources of the super type
     * of the given type.
     *
     * @param principal
     * @param type
     * @return List
     */
    private List loadInternalRolesForPrincipal(
            final ACPrincipal principal,
            final ResourceType type)
            throws AuthorizationDataException {

        if (logger.isLogging(112)) {
            logger.entry(112, "loadInternalRolesForPrincipal", principal, type);
        }
        // only resource types of the super type are considered
        List types = new ArrayList(AccessControlDataManagement
                        .getPACEnvironment().getSuperType(type).getTypes());

        // A super type with no types yields the immutable Collections.EMPTY_LIST, and no query is
        // made. Callers must not add to the result.
        if (types.size() == 0) {
            if (logger.isLogging(112)) {
                logger.text(112, "loadInternalRolesForPrincipal", "skip this type");
            }
            return Collections.EMPTY_LIST;
        }

        Collection allLinks;
        List result;

        try {
            // The principal's links are cached independently of type, so one load serves every
            // type requested afterwards.
            Collection linkUserToRoleCol = cacheManager.getLinkUserToRole(principal.getObjectID());
            if (linkUserToRoleCol == null) {
                allLinks =
                        getLinkUserToRoleHome().findByPrincipalOID(
                                principal.getObjectID());

                // A null answer from the home is cached as an empty list. Later calls therefore
                // see an empty collection and do not query again.
                if (allLinks != null) {
                    cacheManager.putLinkUserToRole(principal.getObjectID(), allLinks);
                } else {
                    cacheManager.putLinkUserToRole(
                                    principal.getObjectID(), Collections.EMPTY_LIST);
                }
            } else {
                allLinks = linkUserToRoleCol;
            }

            // allLinks can be null only right after a fresh load. Both null and empty return the
            // immutable empty list.
            if (allLinks == null) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "loadInternalRolesForPrincipal", "no links found (was null)");
                }
                return Collections.EMPTY_LIST;
            } else if (allLinks.size() == 0) {
                if (logger.isLogging(112)) {
                    logger.exit(112, "loadInternalRolesForPrincipal", "no links found");
                }
                return Collections.EMPTY_LIST;
            }
            if (logger.isLogging(112)) {
                logger.text(112, "loadInternalRolesForPrincipal", "links= " + allLinks);
            }

            // Collects the role OID of every link so the role instances can be fetched with one
            // query.
            List roleOids = new ArrayList(allLinks.size());

            for (Iterator iter = allLinks.iterator(); iter.hasNext();) {
                LinkUserToRole link = (LinkUserToRole) iter.next();
                roleOids.add(link.getRoleID());
            }

            // Returns only the linked roles whose protected resource has one of the super type's
            // types.
            result =
                    getRoleInstanceHome()
                                    .findByOIDsAndResourceTypes(roleOids, types);
            if (logger.isLogging(112)) {
                logger.exit(112, "loadInternalRolesForPrincipal", result);
            }
            return result;
        } catch (DataBackendException ex) {
            logger.text(100,
                            "loadInternalRolesForPrincipal()",
                            "Exception occured:",
                            ex);
            throw new AuthorizationDataException(
                    AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1,
                    new Object[] { principal.getObjectID()},
                    ex);
        }
    }


    /**
     * Get external roles of the given type for the principal.
     *
     * @param principal
     * @param type
     * @return List
     */
    private List loadExternalRolesForPrincipal(ACPrincipal principal,
                                               ResourceType type)
            throws AuthorizationDataException, ExternalAuthorizationException {

        if (logger.isLogging(112)) {
            logger.entry(112, "loadExternalRolesForPrincipal",
                            principal, type);
        }

        // For a USER_GROUP principal this returns early while isResolveGroupMembership is false,
        // so no exit trace is written.
        if (principal.getObjectID().getResourceType().equals(
                ResourceType.USER_GROUP)
                && !isResolveGroupMembership) {

            return Collections.EMPTY_LIST;
        }

        try {
            List types =
                    new ArrayList(AccessControlDataManagement
                    		.getPACEnvironment().getSuperType(type).getTypes());

            if (types.size() == 0) {
                if (logger.isLogging(112)) {
                    logger.text(112,
                                    "loadExternalRolesForPrincipal",
                                    "skip this type");
                }
                return Collections.EMPTY_LIST;
            }

            // Loads every role on resources of these types, whatever the principal. The overload
            // below then filters them by externalization and by the external mapping.
            List roles = getRoleInstanceHome().findByResourceTypes(types);
            List res = loadExternalRolesForPrincipal(principal, roles);

            if (logger.isLogging(112)) {
                logger.exit(112,
                                "loadExternalRolesForPrincipal", res);
            }
            return res;
        } catch (DataBackendException ex) {
            logger.text(100,
                            "loadInternalRolesForPrincipal()",
                            "Exception occured:",
                            ex);
            throw new AuthorizationDataException(
                    AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1,
                    new Object[] { principal.getObjectID() },
                    ex);
        }
    }


    /**
     * Get those of the given roles that are on externalized resources and
     * that the principal satisfies.
     *
     * @param principal
     * @param roles
     * @return List
     */
    private List loadExternalRolesForPrincipal(ACPrincipal principal,
                                               List roles)
            throws AuthorizationDataException, ExternalAuthorizationException {

        if (logger.isLogging(112)) {
            logger.entry(112,
                            "loadExternalRolesForPrincipal", principal, roles);
        }

        try {
            // An empty candidate list returns the immutable empty list before any query is made.
            if (roles.size() == 0) { return Collections.EMPTY_LIST; }
            List cacheIDs = new ArrayList(roles.size());
            Iterator riIt = roles.iterator();

            while (riIt.hasNext()) {
                RoleInstance ri = (RoleInstance) riIt.next();
                // Collects the protected resource of each candidate. Several roles on one resource
                // put the same OID in more than once.
                cacheIDs.add(ri.getProtectedResourceOID());
            }

            // Of the candidate resources, only those that are externalized come back. They are
            // turned into an OID set for the membership test below.
            List found = getProtectedResourceHome().findExternalByOIDs(cacheIDs);

            if (logger.isLogging(112)) {
                logger.text(112, "loadExternalRolesForPrincipal",
                                "externalizedDomainRootResources: " + found);
            }

            Set externalizedDomainRootResourceOIDs = getObjectIDSet(found);


            if (logger.isLogging(112)) {
                logger.text(112, "loadExternalRolesForPrincipal",
                                "Role candidates: " + roles);
            }

            // candidates on externalized resources, keyed by role name or,
            // if the role has one, by its alias
            Map externalizedSet = new HashMap(roles.size());
            Map aliasedExternalizedSet = new HashMap(roles.size());


            Iterator roleIt = roles.iterator();

            while (roleIt.hasNext()) {
                RoleInstance role = (RoleInstance) roleIt.next();
                // A role on a resource not in that set is internal, and it is skipped.
                if (!externalizedDomainRootResourceOIDs.contains(role.getProtectedResourceOID())) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "loadExternalRolesForPrincipal",
                                "Skipping internal role: " + role);
                    }
                } else if (role.getAlias() == null) {
                        // A role without an alias is matched externally by its name; a role with
                        // an alias is matched by the alias, in the second map.
                        externalizedSet.put(role.getName(), role);
                } else {
                        aliasedExternalizedSet.put(role.getAlias(), role);
                }
            }

            // ExternalAccessControl is given the candidate names and aliases. It returns those the
            // principal satisfies, which are then used as keys back into the two maps.
            Collection roleNames = ExternalAccessControl
                            .getRoleMappings(principal, externalizedSet.keySet());
            Collection roleAliases = ExternalAccessControl
                            .getAliasedRoleMappings(principal, aliasedExternalizedSet.keySet());

            // Sized for both answers. Name-matched roles are added first, then alias-matched
            // roles.
            List res = new ArrayList(roleNames.size() + roleAliases.size());

            Iterator it = roleNames.iterator();
            while (it.hasNext()) {
                res.add(externalizedSet.get(it.next()));
            }

            it = roleAliases.iterator();
            while (it.hasNext()) {
                    res.add(aliasedExternalizedSet.get(it.next()));
            }

            if (logger.isLogging(112)) {
                logger.exit(112,
                                "loadExternalRolesForPrincipal", res);
            }
            return res;
        } catch (DataBackendException ex) {

            logger.text(100,
                            "loadInternalRolesForPrincipal()",
                            "Exception occured:",
                            ex);
            throw new AuthorizationDataException(
                    AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1,
                    new Object[] { principal.getObjectID() },
                    ex);
        }
    }

    /**
     * Adds the external roles of the given type for the principal to the
     * given internal roles.
     *
     * @param principal
     * @param resourceType
     * @param result
     * @return List
     */
    private List addExternalRoles(
                    ACPrincipal principal,
                    ResourceType resourceType,
                    List result)
                    throws ExternalAuthorizationException,
                            AuthorizationDataException {

        // Appends the external roles of the type's super type to the given internal roles, using
        // merge.
        List externalRoles = loadExternalRolesForPrincipal(principal, resourceType);
        result = merge(result, externalRoles);
        return result;
    }

    /**
     * Builds a new list with list1's elements followed by list2's. Neither input is changed, so
     * immutable empty lists are fine as inputs, and duplicates are kept.
     */
    private List merge(List list1, List list2) {
        List result = new ArrayList(list1.size() + list2.size());
        result.addAll(list1);
        result.addAll(list2);
        return result;
    }

    /**
     * Sets the cacheManager.
     *
     * @param cacheManager
     *            The cacheManager to set
     */
    protected void setCacheManager(ACCacheManager cacheManager) {
        // Must be called before the cache-first methods or loadInternalRolesForPrincipal are used.
        this.cacheManager = cacheManager;
    }


    /**
     * Reports whether the principal has any role on resources of the super type's types, using a
     * database count and no cache; e.g. a count of 3 gives TRUE and 0 gives FALSE.
     */
    public Boolean loadHasRoles(SuperType superType, ObjectID principalOID)
            throws AuthorizationDataException {

        Boolean result = null;

        if (logger.isLogging(112)) {
            logger.entry(112, "loadHasRoles", superType.getTypes(), principalOID);
        }

        try {
            int numberOfRoles = getRoleInstanceHome().countRoles(superType.getTypes(), principalOID);

            if (numberOfRoles == 0) {
                result = Boolean.FALSE;
            } else {
                result = Boolean.TRUE;
            }
        } catch (DataBackendException ex) {
                logger.text(100,
                                "loadHasRoles()",
                                "Exception occured:",
                                ex);
                // A backend failure is logged and rethrown with the principal OID and the cause.
                // The method therefore never returns null.
                throw new AuthorizationDataException(
                        AccessControlMessages.PRINCIPAL_RETRIEVE_MAPPED_ROLES_1,
                        new Object[] { principalOID },
                        ex);
        }

        if (logger.isLogging(112)) {
            logger.exit(112, "loadHasRoles", result);
        }
        return result;
    }
}
