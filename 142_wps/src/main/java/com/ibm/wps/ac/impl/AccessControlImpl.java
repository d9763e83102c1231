/*
 * Implements the access-control service as a thin front over an engine, a principal factory and a
 * permission factory, all fetched in init. Each check method rejects null arguments through
 * checkParameter, then hands the call to the engine and returns its answer unchanged. The
 * hasPermission and hasExplicitPermission variants wrap the engine call in PortalPmi pre- and
 * post-authorization timing. The timing is closed in a finally block, so it is recorded even when
 * the engine throws. The principal, permission, factory and virtual-resource methods are one-line
 * delegations. init must run before anything else, because every instance field starts out null.
 */
package com.ibm.wps.ac.impl;

import com.cyanea.wsportal.PortalPmi;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.Action;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.Entitlements;
import com.ibm.wps.ac.Permission;
import com.ibm.wps.ac.PermissionCollection;
import com.ibm.wps.ac.factories.ACAdministrationPermissionFactory;
import com.ibm.wps.ac.factories.ActionFactory;
import com.ibm.wps.ac.factories.CategoryPermissionFactory;
import com.ibm.wps.ac.factories.CredentialVaultPermissionFactory;
import com.ibm.wps.ac.factories.MarkupPermissionFactory;
import com.ibm.wps.ac.factories.NodePermissionFactory;
import com.ibm.wps.ac.factories.PortalSettingsPermissionFactory;
import com.ibm.wps.ac.factories.PortletApplicationDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletDefinitionPermissionFactory;
import com.ibm.wps.ac.factories.PortletEntityPermissionFactory;
import com.ibm.wps.ac.factories.PropertyBrokerPermissionFactory;
import com.ibm.wps.ac.factories.UDDIRegistryPermissionFactory;
import com.ibm.wps.ac.factories.URLMappingPermissionFactory;
import com.ibm.wps.ac.factories.UserGroupPermissionFactory;
import com.ibm.wps.ac.factories.UserPermissionFactory;
import com.ibm.wps.ac.factories.WSRPPermissionFactory;
import com.ibm.wps.ac.factories.WebModulePermissionFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.ac.ACPrincipalFactory;
import com.ibm.wps.services.ac.ACPrincipalFactoryService;
import com.ibm.wps.services.ac.AccessControlService;
import com.ibm.wps.services.ac.PermissionFactory;
import com.ibm.wps.services.ac.PermissionFactoryService;
import com.ibm.wps.services.ac.ProtectedActivityList;
import com.ibm.wps.services.ac.VirtualResources;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.util.Collection;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Declared final, so none of these methods can be overridden by a subclass. Its instance state is
 * assigned only in init(Properties) and is only read afterwards.
 */
public final class AccessControlImpl extends AccessControlService {

    private static final String COPYRIGHT =
            "@COPY";

    /**
     * Shared by all instances. Every public check method tests isLogging(110) before writing its
     * entry and exit trace, so the argument arrays and ObjectIDUtils.dump are only computed when
     * that level is on.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(AccessControlImpl.class);

    private ResourceManager resourceManager;
    private RoleManager roleManager;
    /**
     * Answers every entitlement, filter and permission question. It is taken from
     * AccessControlDataManagement in init, so a check made before init fails with a
     * NullPointerException.
     */
    private Engine engine;

    /**
     * Supplies action sets, permissions, permission collections and each per-resource-type
     * permission factory returned below. It is obtained from the ServiceManager in init.
     */
    private PermissionFactory permissionFactory;

    /**
     * Backs the createPrincipal overloads and the getters for the well-known principals.
     */
    private ACPrincipalFactory principalFactory;

    /**
     * Built in init from three enablement flags. It backs the getVirtualResource lookups and is
     * also handed to the resource manager to build its caches.
     */
    private VirtualResourcesImpl virtualResources;

    /**
     * Returns the engine's entitlements for exactly the given resource IDs. Unlike
     * getEntitlements, it does not call verifyEntitlementsResourceType, so ResourceType.USER is
     * passed through to the engine.
     */
    public Entitlements checkEntitlements(
        final ACPrincipal principal,
        final ResourceType resourceType,
        final Collection resourceIDs)
        throws AuthorizationDataException {
        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "checkEntitlements",
                new Object[] { principal, resourceType, resourceIDs });
        }
        // The checks run in argument order. If both principal and resourceType are null, the
        // exception message names only the principal.
        checkParameter(principal, "principal must not be null");
        checkParameter(resourceType, "resourceType must not be null");
        checkParameter(resourceIDs, "resourceIDs must not be null");
        Entitlements ent = null;
        ent = engine.getCheckEntitlements(principal, resourceType, resourceIDs);
        if (logger.isLogging(110)) {
            logger.exit(
                110,
                "checkEntitlements",
                ent);
        }
        return ent;
    }

    /**
     * Returns whatever collection the engine produces for these resources and this action set. All
     * four arguments must be non-null, and an empty resources collection is still passed to the
     * engine rather than answered here.
     */
    public Collection filterResources(
        final ACPrincipal principal,
        final ResourceType resourceType,
        final Collection resources,
        final ActionSet actions)
        throws AuthorizationDataException {
        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "filterResources",
                new Object[] {
                    principal,
                    resourceType,
                    resources,
                    actions });
        }
        checkParameter(principal, "principal must not be null");
        checkParameter(resourceType, "resourceType must not be null");
        checkParameter(resources, "resources must not be null");
        checkParameter(actions, "actionSet must not be null");
        Collection ret = null;
        ret =
            engine.filterResources(principal, resourceType, resources, actions);
        if (logger.isLogging(110)) {
            logger.exit(
                110,
                "filterResources",
                ret);
        }
        return ret;
    }

    /**
     * Entitlements for the principal over a whole resource type, with no parent scope.
     * ResourceType.USER is refused with an IllegalArgumentException before the engine is
     * consulted.
     */
    public Entitlements getEntitlements(
        final ACPrincipal principal,
        final ResourceType resourceType)
        throws AuthorizationDataException {
        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "getEntitlements",
                principal,
                resourceType);
        }
        checkParameter(principal, "principal must not be null");
        checkParameter(resourceType, "resourceType must not be null");

        Entitlements ret = null;
        // Runs after the null checks, so a null type produces the null message and never reaches
        // the USER comparison.
        verifyEntitlementsResourceType(resourceType);
        ret = engine.getEntitlements(principal, resourceType);

        if (logger.isLogging(110)) {
            logger.exit(110, "getEntitlements", ret);
        }
        return ret;
    }

    /**
     * Same contract as the two-argument form, but the engine's filtered lookup is scoped by the
     * parent resource ID, which must also be non-null.
     */
    public Entitlements getEntitlements(
        final ACPrincipal principal,
        final ResourceType resourceType,
        final ObjectID parentResourceID)
        throws AuthorizationDataException {
        // ObjectIDUtils.dump renders the parent ID for the trace entry. It is evaluated only when
        // level 110 is logging.
        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "getEntitlements",
                new Object[] {
                    principal,
                    resourceType,
                    ObjectIDUtils.dump(parentResourceID)});
        }
        checkParameter(principal, "principal must not be null");
        checkParameter(resourceType, "resourceType must not be null");
        checkParameter(parentResourceID, "parentResourceID must not be null");

        Entitlements ret = null;
        verifyEntitlementsResourceType(resourceType);
        ret =
            engine.getFilteredEntitlements(
                principal,
                resourceType,
                parentResourceID);

        if (logger.isLogging(110)) {
            logger.exit(110, "getEntitlements", ret);
        }
        return ret;
    }

    /**
     * Asks the engine's explicit-permission check about a single permission by wrapping it in a
     * new one-element collection. The collection overload then does the same work without the
     * wrapping.
     */
    public boolean hasExplicitPermission(
        final ACPrincipal principal,
        final Permission permission)
        throws AuthorizationDataException {
        boolean ret;

        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "hasExplicitPermission, principal: {0}, permission: {1}",
                principal,
                permission);
        }

        checkParameter(principal, "principal must not be null");
        checkParameter(permission, "permission must not be null");

        if (principal == null)
            throw new IllegalArgumentException("principal must not be null");
        if (permission == null)
            throw new IllegalArgumentException(
                "permission must not be null");

        // The start time returned by doPreAuthorization is passed back to doPostAuthorization in
        // the finally block, which pairs the two timing calls around this one check.
        PortalPmi pmiInstance = PortalPmi.getInstance();
        long timingStartTime = pmiInstance.doPreAuthorization();
        try {
            // A new collection is built for each call by the permission factory and holds only
            // this permission.
            final PermissionCollection pc = createPermissionCollection();
            pc.add(permission);
            ret = engine.hasExplicitPermission(principal, pc);
            // The exit trace is written only on a normal return. If the engine throws, the finally
            // block still closes the timing, but no exit entry is logged.
            if (logger.isLogging(110)) {
                logger.exit(110, "hasExplicitPermission: ", ret);
            }
        } finally {
            pmiInstance.doPostAuthorization(timingStartTime);
        }

        return ret;
    }

    /**
     * The caller's collection goes to the engine as it is. How several permissions in it combine
     * into one boolean is decided by the engine, not here.
     */
    public boolean hasExplicitPermission(
        final ACPrincipal principal,
        final PermissionCollection permissionCollection)
        throws AuthorizationDataException {

        boolean ret;

        if (logger.isLogging(110)) {
            logger.entry(110, "hasExplicitPermission", principal, permissionCollection);
        }

        checkParameter(principal, "principal must not be null");
        checkParameter(
            permissionCollection,
            "permissionCollection must not be null");

        // Uses the same timing pattern as the single-permission form: start before the engine
        // call, finish in finally, so an AuthorizationDataException still ends the measurement.
        PortalPmi pmiInstance = PortalPmi.getInstance();
        long timingStartTime = pmiInstance.doPreAuthorization();
        try {
            ret = engine.hasExplicitPermission(principal, permissionCollection);
            if (logger.isLogging(110)) {
                logger.exit(110, "hasExplicitPermission: ", ret);
            }
        } finally {
            pmiInstance.doPostAuthorization(timingStartTime);
        }

        return ret;
    }

    /**
     * General permission check over a collection. It differs from hasExplicitPermission only in
     * calling the engine's hasPermission instead of its explicit check.
     */
    public boolean hasPermission(
        final ACPrincipal principal,
        final PermissionCollection permissionCollection)
        throws AuthorizationDataException {

        boolean ret;

        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "hasPermission",
                principal,
                permissionCollection);
        }

        checkParameter(principal, "principal must not be null");
        checkParameter(
            permissionCollection,
            "permissionCollection must not be null");

        PortalPmi pmiInstance = PortalPmi.getInstance();
        long timingStartTime = pmiInstance.doPreAuthorization();
        try {
            ret = engine.hasPermission(principal, permissionCollection);
            if (logger.isLogging(110)) {
                logger.exit(110, "hasPermission: ", ret);
            }
        } finally {
            pmiInstance.doPostAuthorization(timingStartTime);
        }

        return ret;
    }

    /**
     * Mirrors hasExplicitPermission(principal, permission): the permission is wrapped in a fresh
     * collection and sent to the engine's hasPermission, with the same PortalPmi timing.
     */
    public boolean hasPermission(
        final ACPrincipal principal,
        final Permission permission) throws AuthorizationDataException {

        boolean ret;

        if (logger.isLogging(110)) {
            logger.entry(
                110,
                "hasPermission, principal: {0}, permission: {1}",
                principal,
                permission);
        }

        checkParameter(principal, "principal must not be null");
        checkParameter(permission, "permission must not be null");

        PortalPmi pmiInstance = PortalPmi.getInstance();
        long timingStartTime = pmiInstance.doPreAuthorization();
        try {
            final PermissionCollection pc = createPermissionCollection();
            pc.add(permission);
            ret = engine.hasPermission(principal, pc);
            if (logger.isLogging(110)) {
                logger.exit(110, "hasPermission: ", ret);
            }
        } finally {
            pmiInstance.doPostAuthorization(timingStartTime);
        }

        return ret;
    }

    /**
     * Each of the three createPrincipal overloads returns the principal factory's result directly,
     * so any AuthorizationDataException comes from the factory.
     */
    public ACPrincipal createPrincipal(ObjectID principalID) throws AuthorizationDataException {
        return principalFactory.createPrincipal(principalID);
    }

    public ACPrincipal createPrincipal(Principal pumaPrincipal) {
        return principalFactory.createPrincipal(pumaPrincipal);
    }

    public ACPrincipal createPrincipal(String principalName, ResourceType principalType) throws AuthorizationDataException {
        return principalFactory.createPrincipal(principalName, principalType);
    }

    /**
     * The well-known principals for all authenticated users, all user groups, the anonymous user
     * and the scripting user all come straight from the principal factory.
     */
    public ACPrincipal getAllAuthenticatedUserGroup() {
        return principalFactory.getAllAuthenticatedUserGroup();
    }
    public ACPrincipal getAllUserGroups() {
        return principalFactory.getAllUserGroups();
    }
    public ACPrincipal getAnonymousUser() {
        return principalFactory.getAnonymousUser();
    }
    public ACPrincipal getXmlAccessScriptingUser(ObjectID userID) {
        return principalFactory.getXmlAccessScriptingUser(userID);
    }
    //-----------------------------------------------------------------------------------------
    public ActionSet createActionSet(Collection actions) {
        return permissionFactory.createActionSet(actions);
    }
    public Permission createPermission(Action action, ObjectID resourceID) {
        return permissionFactory.createPermission(action, resourceID);
    }
    /**
     * Also used by the single-permission check methods to build their one-element collections, so
     * those checks depend on permissionFactory being set.
     */
    public PermissionCollection createPermissionCollection() {
        return permissionFactory.createPermissionCollection();
    }

    /**
     * Each per-type factory getter returns whatever the permission factory gives for that resource
     * type, with no caching or checks here.
     */
    public CategoryPermissionFactory getCategoryPermissionFactory() {
        return permissionFactory.getCategoryPermissionFactory();
    }
    public CredentialVaultPermissionFactory getCredentialVaultPermissionFactory() {
        return permissionFactory.getCredentialVaultPermissionFactory();
    }
    public MarkupPermissionFactory getMarkupPermissionFactory() {
        return permissionFactory.getMarkupPermissionFactory();
    }
    public NodePermissionFactory getNodePermissionFactory() {
        return permissionFactory.getNodePermissionFactory();
    }
    public PortalSettingsPermissionFactory getPortalSettingsPermissionFactory() {
        return permissionFactory.getPortalSettingsPermissionFactory();
    }
    public PortletApplicationDefinitionPermissionFactory getPortletApplicationDefinitionPermissionFactory() {
        return permissionFactory.getPortletApplicationDefinitionPermissionFactory();
    }
    public PortletDefinitionPermissionFactory getPortletDefinitionPermissionFactory() {
        return permissionFactory.getPortletDefinitionPermissionFactory();
    }
    public PortletEntityPermissionFactory getPortletEntityPermissionFactory() {
        return permissionFactory.getPortletEntityPermissionFactory();
    }
    public UDDIRegistryPermissionFactory getUDDIRegistryPermissionFactory() {
        return permissionFactory.getUDDIRegistryPermissionFactory();
    }
    public URLMappingPermissionFactory getURLMappingPermissionFactory() {
        return permissionFactory.getURLMappingPermissionFactory();
    }
    public UserGroupPermissionFactory getUserGroupPermissionFactory() {
        return permissionFactory.getUserGroupPermissionFactory();
    }
    public UserPermissionFactory getUserPermissionFactory() {
        return permissionFactory.getUserPermissionFactory();
    }
    public WebModulePermissionFactory getWebModulePermissionFactory() {
        return permissionFactory.getWebModulePermissionFactory();
    }
    public WSRPPermissionFactory getWSRPPermissionFactory() {
        return permissionFactory.getWSRPPermissionFactory();
    }
    public ACAdministrationPermissionFactory getAccessControlAdministrationPermissionFactory() {
        return permissionFactory.getAccessControlAdministrationPermissionFactory();
    }
    public PropertyBrokerPermissionFactory getPropertyBrokerPermissionFactory() {
        return permissionFactory.getPropertyBrokerPermissionFactory();
    }

    /**
     * Converts a protected activity list into a permission collection through the permission
     * factory. Failures surface as a ModelException rather than an AuthorizationDataException.
     */
    public PermissionCollection getProtectedActivityListPermissions(ProtectedActivityList dpalObject) throws ModelException {
        return permissionFactory.getProtectedActivityListPermissions(dpalObject);
    }

    /**
     * The action factory also comes from the permission factory, so actions and permissions share
     * one source.
     */
    public ActionFactory getActionFactory() {
        return permissionFactory.getActionFactory();
    }

    /**
     * Initialize.
     */
    protected void init(ServletConfig aConfig, Properties aProperties)
        throws Exception {
        // Both container entry points run the superclass init first and then the shared
        // init(Properties). Field setup is therefore the same whether a servlet config or a
        // servlet context is supplied.
        super.init(aConfig, aProperties);
        init(aProperties);
    }

    /**
     * Initialize.
     */
    protected void init(ServletContext aContext, Properties aProperties)
        throws Exception {
        super.init(aContext, aProperties);
        init(aProperties);
    }

    /**
     * Initialize
     * 
     * @param aProperties
     */
    protected void init(Properties aProperties) throws Exception {
        // determine which external sources will be used
        final boolean wpcpEnabled =
            AccessControlDataManagement.isWPCPEnabled();
        // All three flags are read once here and passed into the VirtualResourcesImpl constructor
        // below.
        final boolean wcsEnabled = AccessControlDataManagement.isWCSEnabled();
        final boolean lwpEnabled = AccessControlDataManagement.isLWPEnabled();

        // The managers and the engine are obtained from AccessControlDataManagement rather than
        // constructed, so this instance uses the objects that class provides.
        roleManager = AccessControlDataManagement.getRoleManager();
        resourceManager = AccessControlDataManagement.getResourceManager();
        engine = AccessControlDataManagement.getEngine();

        // Both lookups pass true to ServiceManager.getService and cast the result to the factory
        // interface. A registered service of another type would fail here with a
        // ClassCastException.
        principalFactory = (ACPrincipalFactory)ServiceManager.getService(ACPrincipalFactoryService.class, true);
        permissionFactory = (PermissionFactory)ServiceManager.getService(PermissionFactoryService.class, true);

        // Must exist before buildCaches on the next statement, which receives it as its argument.
        virtualResources =
            new VirtualResourcesImpl(wpcpEnabled, wcsEnabled, lwpEnabled);

        // caches are built once the virtual resources exist
        AccessControlDataManagement.getResourceManager().buildCaches(virtualResources);

        // create the access control dump helper from the properties
        new PACDump(aProperties);
    }

    /**
     * Lookup by key returns an ObjectID without a checked exception. The name and OID forms below
     * may throw AuthorizationDataException from the virtual-resource implementation.
     */
    public ObjectID getVirtualResourceOID(VirtualResources.Key key) {
        return virtualResources.getVirtualResourceOID(key);
    }
    public String getVirtualResourceInternalName(ObjectID oid) throws AuthorizationDataException {
        return virtualResources.getVirtualResourceInternalName(oid);
    }
    public ObjectID getVirtualResourceOID(String name) throws AuthorizationDataException {
        return virtualResources.getVirtualResourceOID(name);
    }
    /**
     * Returns the virtual resources' own list model of OIDs, built in init.
     */
    public ListModel getVirtualResourceOIDs() {
        return virtualResources.getVirtualResourceOIDs();
    }

    /**
     * The single null guard used by every check method. It throws IllegalArgumentException
     * carrying the caller's message, so the message identifies which argument was null.
     */
    private void checkParameter(final Object parameter, final String message) {
        if (parameter == null) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Compares by reference against the ResourceType.USER constant. Every other type passes,
     * whether or not it is among the protected types.
     */
    private void verifyEntitlementsResourceType(
        final ResourceType resourceType) {
        if (resourceType == ResourceType.USER) {
            throw new IllegalArgumentException(
                "This operation is not supported for ResourceType: "
                    + resourceType);
        }
    }

    /**
     * True only if the type is in the active protected resource types collection. That collection
     * is fetched from AccessControlDataManagement on each call rather than held in a field.
     */
    private boolean isProtectedType(final ResourceType resourceType) {
        return AccessControlDataManagement.getActiveProtectedResourceTypesCollection().contains(resourceType);
    }
}
