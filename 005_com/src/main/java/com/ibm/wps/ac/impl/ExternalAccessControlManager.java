package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.events.ACRoleMappingEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AccessControlMessages;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.AuthorizationModelException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.RoleData;
import com.ibm.wps.ac.cache.ACCacheManager;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.datastore.ac.ProtectedResource;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.ObjectIDConstants;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Moves role mappings between the database model and the external access control service when
 * resources are externalized or internalized. It also keeps the service in step when roles or
 * resources are created or deleted on externalized resources.
 */
public class ExternalAccessControlManager
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    private static Logger logger = LogManager.getLogManager().getLogger(
            (ExternalAccessControlManager.managerClass == null)
                    ? (ExternalAccessControlManager.managerClass = loadClass("com.ibm.wps.ac.impl.ExternalAccessControlManager"))
                    : ExternalAccessControlManager.managerClass);

    private ResourceManager resourceManager;
    private ACCacheManager cacheManager;
    private RoleManager roleManager;
    private Engine engine;
    private static final int INITIAL_COLLECTION_SIZE = 32;
    private ACRoleMappingEventListener acRoleMappingEvent = null;
    private boolean isReorderRoleNames = false;

    ExternalAccessControlManager(ResourceManager resourceManager, RoleManager roleManager,
                                 ACCacheManager cacheManager, Engine engine, boolean isReorderRoleNames)
            throws AuthorizationDataException
    {
        this.resourceManager = resourceManager;
        this.roleManager = roleManager;
        this.cacheManager = cacheManager;
        this.engine = engine;
        // Trigger fetched once here. It is fired only when role mapping events are enabled.
        acRoleMappingEvent = (ACRoleMappingEventListener)EventBroker
                .getTrigger((acRoleMappingEventListenerClass == null)
                        ? (acRoleMappingEventListenerClass = loadClass("com.ibm.portal.events.ACRoleMappingEventListener"))
                        : acRoleMappingEventListenerClass);
        this.isReorderRoleNames = isReorderRoleNames;
    }

    /**
     * Externalize the subtree with the resourceID as root.
     * OR externalize only the resource if simpleExternalization parameter is true
     * 
     * @param acPrincipal The caller of the method.
     * @param resourceID The id of the resource to externalize.
     * @param simpleExternalization If true then only the resource is externalized,if false the whole subtree is externalized.
     * @return List of role names of all externalized roles.
     * 
     * @throws AuthorizationDataException if system error occurs
     * @throws ExternalAuthorizationException if externalization fails
     */
    Collection externalizeResourceTree(ACPrincipal acPrincipal, ObjectID resourceID, boolean simpleExternalization)
            throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, "externalizeResourceTree", new Object[]{resourceID});
        }
        // Runs before any change, so a private resource is rejected with nothing modified.
        checkResourcePrivate(resourceID);
        // Roles of acPrincipal according to the database model.
        Collection roles = roleManager.loadRolesForPrincipalOnResource(acPrincipal, resourceID);
        // The caller is mapped to ADMIN on the root before role instances are loaded, so that role
        // is among those externalized and the caller is among the principals handed to the
        // service.
        if (!roles.contains(ActionSet.ADMIN)) {
            // give acPrincipal admin permission
            RoleDataImpl roleData = new RoleDataImpl(ActionSet.ADMIN, resourceID, null, null, false);
            Collection list = new ArrayList();
            list.add(acPrincipal);
            roleData.setMappedPrincipals(list);
            roleManager.createRoleMapping(roleData);
        }

        Collection resources = null;
        // A simple externalization touches only the root resource. Otherwise the loaded subtree
        // includes the root.
        if (simpleExternalization) {
            // only this resource
            resources = new ArrayList(1);
            ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(
                    resourceID);
            resources.add(protRes);
        } else {
            // all resources below the resource with resourceID
            resources = resourceManager.loadSubTree(resourceID, true);
        }
        // Role instances existing on the new external resources.
        RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager
                .getObjectIDsFiltered(resources, true));
        // Role mappings are moved before the externalized flags are set. An exception from the
        // service leaves the flags unchanged.
        Collection roleNames = externalizeRoleInstances(roleInstances);

        resourceManager.modifyExternalizedFlag(resources, true);

        // clear cache
        cacheManager.resourceExternalized(resourceID);
        // notify listeners that the role mappings were modified
        if (AccessControlConfig.roleMappingEventsEnabled())
            acRoleMappingEvent.roleMappingModified(resourceID, null, null);

        if (logger.isLogging(111)) {
            logger.exit(111, "externalizeResourceTree", new Object[]{roleNames});
        }
        return roleNames;
    }

    /**
     * Internalize the subtree with the ResourceID resourceID as source.
     * OR internalize only the resource if simpleExternalization parameter is true
     * 
     * @param resourceID The id of the resource to externalize.
     * @param simpleExternalization If true then only the resource is internalized,if false the whole subtree is internalized.
     * @return List of role names of all internalized roles.
     * @throws AuthorizationDataException
     * @throws ExternalAuthorizationException
     */
    Collection internalizeResourceTree(ObjectID resourceID, boolean simpleExternalization)
            throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalizeResourceTree", new Object[]{resourceID});
        }
        checkResourcePrivate(resourceID);
        // security check for VirtualResource EXTERNAL_ACCESS_CONTROL
        if (resourceID.equals(ObjectIDConstants.AC_VIRTUAL_RESOURCE_EXTERNAL_ACCESS_CONTROL)) {
            logger.text(100, "internalizeResourceTree",
                    "Attempt to internalize the virtual resource EXTERNAL_ACCESS_CONTROL");
            throw new AuthorizationModelException(
                    AccessControlMessages.INTERNALIZE_EACL_RESOURCE_ERROR_0);
        }
        Collection resources = null;
        if (simpleExternalization) {
            // only the resource resourceID
            resources = new ArrayList(1);
            ProtectedResource protRes = resourceManager.getDataAccess().loadResourceByExternalID(
                    resourceID);
            resources.add(protRes);
        } else {
            // the whole subtree below the resource resourceID and the resourceID
            resources = resourceManager.loadSubTree(resourceID, true);

        }
        // Role instances on the internalized resources.
        RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager
                .getObjectIDsFiltered(resources, false));
        // Unlike externalization, the flags are cleared before the roles are internalized.
        resourceManager.modifyExternalizedFlag(resources, false);
        Collection roleNames = internalizeRoleInstances(roleInstances);
        // clear cache
        cacheManager.resourceExternalized(resourceID);

        if (logger.isLogging(111)) {
            logger.exit(111, "internalizeResourceTree", new Object[]{roleNames});
        }
        return roleNames;
    }

    /**
     * This method splits externalization of non aliased roles into the ExternalAccessControl.externalizeRole
     * invocation and deletion of the role mappings from the database model.<br>
     * 
     * @param roleInstances Role instances to be externalized.
     * @return List of role names of all given roles.
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     * @throws AuthorizationModelException
     */
    private Collection externalizeRoleInstances(RoleInstance[] roleInstances)
            throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, "externalizeRoleInstances", new Object[]{roleInstances});
        }
        ArrayList roleNames = new ArrayList(roleInstances.length);
        // Names of aliased roles are returned too, but only unaliased roles are moved.
        for (int i = 0; i < roleInstances.length; i++) {
            // only non aliased roles are externalized
            if (roleInstances[i].getAlias() == null) {
                // mapped principals to the role
                Collection mappedPrincipals = roleManager.loadMappedPrincipals(roleInstances[i]);
                // refresh the roleInstance name according to the new resourceName with isReorderRoleNames
                ResourceTitleManager.rebuildRoleName(roleInstances[i], isReorderRoleNames);
                // engineFormat rolename has correct resource name now.
                ExternalAccessControl.externalizeRole(roleInstances[i].getName(), mappedPrincipals);
                // internal role mappings with the provided role instance deleted, once the external service holds them
                roleManager.deleteAllRoleMappings(roleInstances[i]);
            }
            roleNames.add(roleInstances[i].getName());
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "externalizeRoleInstances", new Object[]{roleNames});
        }
        return roleNames;
    }

    /**
     * This method splits internalization of non aliased roles into the ExternalAccessControl.internalizeRole
     * invocation and creation of the role mappings in the database model.<br>
     * 
     * @param roleInstances Role instances to be internalized.
     * @return List of role names of all given roles.
     * @throws ExternalAuthorizationException
     * @throws AuthorizationDataException
     * @throws AuthorizationModelException 
     */
    private Collection internalizeRoleInstances(RoleInstance[] roleInstances)
            throws AuthorizationDataException, ExternalAuthorizationException, AuthorizationModelException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, "internalizeRoleInstances", new Object[]{roleInstances});
        }

        ArrayList roleNames = new ArrayList(roleInstances.length);
        for (int i = 0; i < roleInstances.length; i++) {
            // only non aliased roles are internalized
            if (roleInstances[i].getAlias() == null) {
                // mapped principals to the role
                Collection mappedPrincipals = ExternalAccessControl.internalizeRole(roleInstances[i]
                        .getName());
                roleManager.getActionSet(roleInstances[i].getActionSetOID());
                roleManager.createRoleMapping(roleInstances[i], mappedPrincipals, null);
            }
            roleNames.add(roleInstances[i].getName());
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "internalizeRoleInstances", new Object[]{roleNames});
        }
        return roleNames;
    }

    /*
     * Check whether the resource with externalID resource is a private resource.
     * @param resource A non virtual resource externalID
     * @throws AuthorizationModelException if the resource is private
     * @throws AuthorizationDataException
     */
    private void checkResourcePrivate(ObjectID resource) throws AuthorizationModelException,
            AuthorizationDataException
    {
        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(resource);
        // Private resources can be neither externalized nor internalized.
        if (protRes.isPrivate()) {
            throw new AuthorizationModelException(AccessControlMessages.EXTERNALIZE_PRIVATE_ERROR_1, new Object[]{resource});
        }
    }

    /**
     * Check whether the child resource of the parent resource has to be externalized.
     * @param parentNode The parent node of the resource.
     * @return true if the resource has to be externalized otherwise false.
     * @throws AuthorizationDataException Error when loading resource.
     */
    boolean checkExternalizeResource(ACNodeImpl parentNode) throws AuthorizationDataException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "checkExternalizeResource", parentNode);
        }
        boolean externalize = false;
        // externalize if the parent resource is externalized
        if (AccessControlConfig.isExternalizationActivated() && parentNode.isExternalized()) {
            externalize = true;
        }
        else {
            externalize = false;
        }
        if (logger.isLogging(111)) {
            logger.exit(112, "checkExternalizeResource", externalize);
        }
        return externalize;
    }

    /**
     * Check whether the role is external.
     * @param role Role to be checked.
     * @return true if the role is external.
     * @throws AuthorizationDataException Error when loading resource.
     */
    boolean isRoleExternalized(RoleData role) throws AuthorizationDataException
    {
        // When externalization is switched off, no role counts as external, whatever flag its
        // resource carries.
        if (!AccessControlConfig.isExternalizationActivated()) {
            return false;
        }

        ProtectedResourceRO protRes = resourceManager.getResourceByExternalID(role.getResourceID());
        return protRes.isExternalized();
    }

    void roleCreated(ProtectedResourceRO protRes, RoleInstance role)
            throws ExternalAuthorizationException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "roleCreated", new Object[]{protRes, role});
        }
        // A new role on an externalized resource is registered externally with no principals.
        if (AccessControlConfig.isExternalizationActivated() && protRes.isExternalized()) {
            ExternalAccessControl.externalizeRole(role.getName(), new ArrayList());
        }

        if (logger.isLogging(111)) {
            logger.exit(112, "roleCreated");
        }
    }

    void roleDeleted(ProtectedResourceRO protRes, RoleInstance role)
            throws ExternalAuthorizationException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "roleDeleted", new Object[]{protRes, role});
        }
        // The role is removed externally only when the resource is externalized and the feature is
        // active.
        if (AccessControlConfig.isExternalizationActivated() && protRes.isExternalized()) {
            ExternalAccessControl.deleteRole(role.getName());
        }

        if (logger.isLogging(111)) {
            logger.exit(112, "roleDeleted");
        }
    }

    /**
     * A resource was deleted in the AC model. The roles of the resource and its
     * children are internalized from the external access control.
     * @param resourceID oid of the deleted resource
     * @throws AuthorizationDataException 
     * @throws ExternalAuthorizationException 
     * 
     */
    void resourceDeleted(ObjectID resourceID) throws ExternalAuthorizationException,
            AuthorizationDataException
    {
        if (logger.isLogging(111)) {
            logger.entry(112, "roleDeleted", new Object[]{resourceID});
        }

        // Covers the whole subtree. The principals returned by the service are not used, and no
        // database mappings are created for them.
        if (AccessControlConfig.isExternalizationActivated()) {
            Collection resources = resourceManager.loadSubTree(resourceID, true);
            // Role instances existing on the deleted resources.
            RoleInstance[] roleInstances = roleManager.loadRoleInstancesOnResources(resourceManager
                    .getObjectIDsFiltered(resources, false));
            for (int i = 0; i < roleInstances.length; i++) {
                ExternalAccessControl.internalizeRole(roleInstances[i].getName());
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(112, "roleDeleted");
        }
    }

    static Class managerClass;
    static Class acRoleMappingEventListenerClass;

    /**
     * Turns a missing class into an Error so it can be thrown from static initializers.
     */
    static Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
