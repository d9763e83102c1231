/*
 * Keeps the access-control caches in memory: resources by internal and external ID, ownership,
 * role maps, child-resource lists, and per-principal entitlements of three kinds (full, child,
 * single) chosen per resource type. On a miss, the entitlement and role getters plant a marker
 * entry. The matching put stores the computed value only if that marker is still in place, so an
 * invalidation that runs during the computation makes the put discard its stale result. After
 * construction the instance receives resource, ownership, block, role-mapping, group and session
 * events. It responds by invalidating single keys or dependencies, or by clearing whole caches;
 * most resource handlers then fire the matching trigger and reset AccessControlUserContextManager.
 * Per-type entitlement caches come from the cache manager properties, and types without a
 * configured cache share the default caches.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.portal.events.ACOwnerEventListener;
import com.ibm.portal.events.ACResourceEventListener;
import com.ibm.portal.events.ACRoleBlockEventListener;
import com.ibm.portal.events.ACRoleMappingEventListener;
import com.ibm.portal.events.GroupInGroupChangedEventListener;
import com.ibm.portal.events.GroupManagementEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.events.ACExternalizationEventListener;
import com.ibm.wps.ac.impl.AccessControlDataManagement;
import com.ibm.wps.ac.impl.EntitlementsImpl;
import com.ibm.wps.ac.impl.ResourceManager;
import com.ibm.wps.ac.impl.SuperType;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.SilentProtectedResourceCreationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.cache.NullCache;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Implements the silent resource change callbacks, user session events, group-in-group changes and
 * group management events; the constructor registers the instance with EventBroker, and from then
 * on every change handler below runs on those events.
 */
public class ACCacheManager implements SilentProtectedResourceCreationListener, UserSessionEventListener,
    GroupInGroupChangedEventListener, GroupManagementEventListener {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ACCacheManager.class);

    /**
     * Maps a resource's internal object ID to its ProtectedResourceRO. putProtectedResource fills
     * it together with externalOIDCache, and the change handlers invalidate one entry or clear it
     * whole.
     */
    private Cache protectedResourceOIDCache;
    /**
     * Holds two kinds of entry: a PrincipalResourceTypeKey maps to the list of resources a
     * principal owns of one type, and a HasOwnershipKey maps to a Boolean answer for the same
     * pair. When both exist, getHasOwnership answers from the list.
     */
    private Cache ownedResourcesCache;
    /**
     * Holds role data per principal and super type under two key kinds: PrincipalResourceTypesKey
     * for the role map and HasRolesKey for a Boolean. Either key may hold one of the two marker
     * objects instead, planted by a getter on a miss.
     */
    private Cache rolesForPrincipalAndTypeCache;
    /**
     * Maps a principal ID to the collection returned by getLinkUserToRole. Role mapping changes
     * invalidate it per principal or clear it whole.
     */
    private Cache roleMappingCache;
    private Cache explicitEntitlementsDefaultCache;
    private Cache childResourcesCache;
    /**
     * Dependency caches. Each put names the resource OID, or the parent OID paired with a child
     * type, as its dependency, so one invalidate on that value reaches the entries of every
     * principal for it.
     */
    private DependencyCache resourceRoleMappingCache;
    private DependencyCache parentResourceTypeRoleMappingCache;
    private DependencyCache childEntitlementsDefaultCache;
    private DependencyCache singleEntitlementsDefaultCache;

    /**
     * Type-to-cache maps for the three entitlement kinds, filled from the configuration by
     * buildCaches. A type with no entry is served by the matching default cache through the
     * get...Cache helpers, and several types can map to one shared cache object.
     */
    private Map resourceType2explicitEntitlementsCache = new HashMap(128);
    private Map resourceType2childEntitlementsCache = new HashMap(128);
    private Map resourceType2singleEntitlementsCache = new HashMap(128);
    
    private Cache externalOIDCache;
    /**
     * When false, most getters skip the caches and report a miss or hand back an unstored object;
     * puts, invalidations and clears still run.
     */
    private boolean cacheMode;
    /**
     * Event triggers fetched from EventBroker in the constructor. The change handlers call them
     * after their own invalidations are done.
     */
    private ACResourceEventListener acResourceEvent = null;
    private ACOwnerEventListener acOwnerEvent = null;
    private ACRoleBlockEventListener acRoleBlockEvent = null;
    private ACRoleMappingEventListener acRoleMappingEvent = null;
    private com.ibm.wps.ac.events.ACRoleMappingEventListener acRoleMappingAuditEvent = null;
    private ACExternalizationEventListener acExternalizationEvent = null;
    private Collection protectedResourceTypes;
    private long timeoutMillis;

    private static final String CACHE_MANAGER_SERVICE_PROPERTIES_FILE_NAME =
        "/config/services/CacheManagerService.properties";

    private static final String PROTECTED_RESOURCE_OID_CACHE_NAME = "com.ibm.wps.ac.ProtectedResourceCache";
    private static final String OWNED_RESOURCE_CACHE_NAME = "com.ibm.wps.ac.OwnedResourcesCache";
    private static final String ROLES_FOR_PRINCIPAL_AND_TYPE_CACHE_NAME = "com.ibm.wps.ac.RolesCache";
    private static final String ROLE_MAPPING_CACHE_NAME = "com.ibm.wps.ac.RoleMappingCache";
    private static final String EXPLICIT_ENTITLEMENTS_CACHE_NAME = "com.ibm.wps.ac.ExplicitEntitlementsCache";
    private static final String CHILD_ENTITLEMENTS_CACHE_NAME = "com.ibm.wps.ac.ChildEntitlementsCache";
    private static final String CACHEINSTANCE_PREFIX = "cacheinstance.";
    /**
     * Concatenates to "cacheinstance." plus the explicit entitlements cache name and a dot;
     * buildCaches treats every configuration key that starts with it as part of a per-type cache
     * definition.
     */
    private static final String CACHE_NAME_PREFIX = CACHEINSTANCE_PREFIX + EXPLICIT_ENTITLEMENTS_CACHE_NAME + ".";

    private static final String EXTERNAL_OID_CACHE_NAME = "com.ibm.wps.ac.ExternalOIDCache";
    private static final String CHILDRESOURCES_OID_CACHE_NAME = "com.ibm.wps.ac.ChildResourcesCache";
    private static final String RESOUCE_ROLE_MAPPING_CACHE_NAME = "com.ibm.wps.ac.ResourceRoleMappingCache";
    private static final String PARENT_RESOURCE_ROLE_MAPPING_CACHE_NAME = "com.ibm.wps.ac.ParentResourceRoleMappingCache";
    
    private static final String SINGLE_ENTITLEMENTS_CACHE_NAME = "com.ibm.wps.ac.SingleEntitlementsCache";

    /**
     * Static lists of every distinct entitlement cache of each kind, configured ones plus the
     * default. The clear-all methods walk them, and the constructor replaces them with fresh
     * lists.
     */
    private static List explicitEntitlementsCaches;
    private static List childEntitlementsCaches;
    /**
     * Types whose entitlements are cached per principal, type and parent. Wherever a type is
     * classified, this collection is checked before singleEntitlementsResourceTypes, so a type
     * listed in both counts as child kind.
     */
    private Collection childEntitlementsResourceTypes;
    private static List singleEntitlementsCaches;
    /**
     * Types whose entitlements are cached per principal and single resource.
     */
    private Collection singleEntitlementsResourceTypes;
    private ResourceManager resourceManager;
    /**
     * Holds the last result of logger.isLogging(112). Several methods refresh it on entry, while
     * others read whatever value was stored last.
     */
    private boolean isLogging = false;
    /**
     * Marker values planted in rolesForPrincipalAndTypeCache on a miss and compared by identity
     * (==). There is one per key kind, so a role-map marker never matches a has-roles check.
     */
    private static final Object ROLES_CONCURRENT_INVALIDATION_MARKER = "RoleMarker";
    private static final Object HAS_ROLES_CONCURRENT_INVALIDATION_MARKER = "HasRolesMarker";
    
    /**
     * Classifies each protected type, plus USER, as full, child or single; it is filled once in
     * the constructor. The three Integer constants are compared with ==, which works because only
     * these same instances are stored here, returned by getCacheType and used as keys in
     * buildCaches.
     */
    private Map cacheTypes;
    private static final Integer CACHE_TYPE_FULL = new Integer(0);
    private static final Integer CACHE_TYPE_CHILD = new Integer(1);
    private static final Integer CACHE_TYPE_SINGLE = new Integer(2);
    
    /**
     * Modes for invalidateEntitlementsCache. Mode 0 drops the entries of every principal for the
     * affected resource, parent or type. Mode 1 drops one principal's entries for that resource or
     * parent. Mode 2 drops one principal's entries regardless of resource or parent.
     */
    private static final int INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS = 0;
    private static final int INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL = 1;
    private static final int INVALIDATION_MODE_GLOBAL_WITH_SINGLE_PRINCIPAL = 2;

    public ACCacheManager(boolean cacheMode, Collection protectedResourceTypes,
        Collection childEntitlementsResourceTypes, Collection singleEntitlementsResourceTypes, long timeoutMillis,
        boolean loadRolesParentBased) {

        super();
        this.isLogging = logger.isLogging(112);
        this.protectedResourceTypes = protectedResourceTypes;
        this.cacheMode = cacheMode;
        this.childEntitlementsResourceTypes = childEntitlementsResourceTypes;
        this.singleEntitlementsResourceTypes = singleEntitlementsResourceTypes;

        // Configuration is loaded first because assertCache and buildCaches both read per-cache
        // settings from it. A failed load yields empty properties, which leaves only the default
        // caches.
        Properties conf = loadProperties();

        // The lists are recreated before buildCaches fills the maps that the lists are later built
        // from.
        explicitEntitlementsCaches = new ArrayList(64);
        childEntitlementsCaches = new ArrayList(64);
        singleEntitlementsCaches = new ArrayList(64);
        CacheFactory factory = CacheManager.getCacheFactory();
        protectedResourceOIDCache = factory.getCache(PROTECTED_RESOURCE_OID_CACHE_NAME);
        ownedResourcesCache = factory.getCache(OWNED_RESOURCE_CACHE_NAME);
        rolesForPrincipalAndTypeCache = factory.getCache(ROLES_FOR_PRINCIPAL_AND_TYPE_CACHE_NAME);
        roleMappingCache = factory.getCache(ROLE_MAPPING_CACHE_NAME);
        explicitEntitlementsDefaultCache = factory.getCache(EXPLICIT_ENTITLEMENTS_CACHE_NAME);
        
        // Cast to DependencyCache because putChildEntitlements registers dependencies on every
        // entry. Unlike the single default, the factory result is taken as is, without an
        // assertCache fallback.
        childEntitlementsDefaultCache = (DependencyCache) factory.getCache(CHILD_ENTITLEMENTS_CACHE_NAME); 
                
        // Goes through assertCache with dependencies required and enabled set, so a factory cache
        // that cannot carry dependencies is replaced by a dynamically built one.
        Cache tempCache = factory.getCache(SINGLE_ENTITLEMENTS_CACHE_NAME);
        singleEntitlementsDefaultCache =
            (DependencyCache) assertCache(factory, tempCache, SINGLE_ENTITLEMENTS_CACHE_NAME, true, true, conf);
        
        externalOIDCache = factory.getCache(EXTERNAL_OID_CACHE_NAME);
        childResourcesCache = factory.getCache(CHILDRESOURCES_OID_CACHE_NAME);
        
        // Per-type caches go into the three maps, and into the lists that the clear-all methods
        // walk. Types not named in the configuration fall back to the default caches chosen by
        // the getters.
        buildCaches(factory, resourceType2explicitEntitlementsCache, resourceType2childEntitlementsCache,
            resourceType2singleEntitlementsCache, conf);
        // The HashSet removes duplicates, because one configured cache can serve several types.
        // The default is appended afterwards, so each list holds every cache that a clear-all must
        // reach, each once.
        explicitEntitlementsCaches.addAll(new HashSet(resourceType2explicitEntitlementsCache.values()));
        childEntitlementsCaches.addAll(new HashSet(resourceType2childEntitlementsCache.values()));
        singleEntitlementsCaches.addAll(new HashSet(resourceType2singleEntitlementsCache.values()));
        explicitEntitlementsCaches.add(explicitEntitlementsDefaultCache);
        childEntitlementsCaches.add(childEntitlementsDefaultCache);
        singleEntitlementsCaches.add(singleEntitlementsDefaultCache);

        // The role mapping caches pass loadRolesParentBased as enabled. When it is false and the
        // factory cache is missing or lacks dependency support, assertCache returns a NullCache
        // instead of building a replacement.
        tempCache = factory.getCache(RESOUCE_ROLE_MAPPING_CACHE_NAME);
        resourceRoleMappingCache =
            (DependencyCache) assertCache(factory, tempCache, RESOUCE_ROLE_MAPPING_CACHE_NAME, true,
                loadRolesParentBased, conf);
        tempCache = factory.getCache(PARENT_RESOURCE_ROLE_MAPPING_CACHE_NAME);
        parentResourceTypeRoleMappingCache =
            (DependencyCache) assertCache(factory, tempCache, 
                PARENT_RESOURCE_ROLE_MAPPING_CACHE_NAME, true, loadRolesParentBased, conf);

        acResourceEvent =
            (ACResourceEventListener) EventBroker.getTrigger(ACResourceEventListener.class);
        acOwnerEvent =
            (ACOwnerEventListener) EventBroker.getTrigger(ACOwnerEventListener.class);
        acRoleBlockEvent =
            (ACRoleBlockEventListener) EventBroker.getTrigger(ACRoleBlockEventListener.class);
        acRoleMappingEvent =
            (ACRoleMappingEventListener) EventBroker.getTrigger(ACRoleMappingEventListener.class);
        acRoleMappingAuditEvent =
            (com.ibm.wps.ac.events.ACRoleMappingEventListener) EventBroker.getTrigger(
                com.ibm.wps.ac.events.ACRoleMappingEventListener.class);
        acExternalizationEvent =
             (ACExternalizationEventListener) EventBroker.getTrigger(ACExternalizationEventListener.class);

        EventBroker.addListener(this);
        if (logger.isLogging(112)) {
            this.isLogging = true;
            logger.text(112, "ACCacheManager", "EventBroker registration done.");
        }
        // Child takes precedence over single. For example, a type listed in both collections maps
        // to CACHE_TYPE_CHILD, and a type in neither maps to CACHE_TYPE_FULL. USER is then set to
        // full even if it is not among the protected types.
        cacheTypes = new HashMap(protectedResourceTypes.size()); 
        Iterator it = protectedResourceTypes.iterator();
        while(it.hasNext()) {
            ResourceType resType = (ResourceType) it.next();
            if (childEntitlementsResourceTypes.contains(resType)) {
                cacheTypes.put(resType, CACHE_TYPE_CHILD);
            } else if (singleEntitlementsResourceTypes.contains(resType)) {
                cacheTypes.put(resType, CACHE_TYPE_SINGLE);
            } else {
                cacheTypes.put(resType, CACHE_TYPE_FULL);
            }
        }
        cacheTypes.put(ResourceType.USER, CACHE_TYPE_FULL);
        
    }

    /**
     * Writes both directions of the ID mapping: internal ID to resource, and external ID to
     * internal ID for getInternalOID.
     */
    public void putProtectedResource(ProtectedResourceRO resource) {
        protectedResourceOIDCache.put(resource.getObjectID(), resource);
        externalOIDCache.put(resource.getExternalOID(), resource.getObjectID());
    }

    public void putChildResources(
        ObjectID internalParentOID,
        ResourceType resourceType,
        Collection childResources) {
        // Child lists are keyed by resource type and the parent's internal ID. The change handlers
        // drop the parent's key when a child under it is registered, removed, moved or changed.
        ChildResourcesCacheKey key = new ChildResourcesCacheKey(resourceType, internalParentOID);
        childResourcesCache.put(key, childResources);
    }

    public void setResourceManager(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * Stores the full owned list. getHasOwnership also derives its yes/no answer from this list
     * when it is present.
     */
    public void putOwnedResources(ObjectID principalID, ResourceType type, List resources) {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.text(110, "putOwnedResources", "putOwnedResources cache put");
        }
        ownedResourcesCache.put(new PrincipalResourceTypeKey(principalID, type), resources);
    }

    public void putHasOwnership(ObjectID principalID, ResourceType type, Boolean hasOwnership) {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.text(110, "putHasOwnership", 
                "putOwnedResources cache put"+hasOwnership);
        }
        ownedResourcesCache.put(new HasOwnershipKey(principalID, type), hasOwnership);
    }

    public void putLinkUserToRole(ObjectID principalID, Collection links) {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.text(110, "putLinkUserToRole", "cache put");
        }
        roleMappingCache.put(principalID, links);
    }
    
    /**
     * Stores the Boolean only while the HasRolesKey still holds the has-roles marker planted by
     * getHasRoles; the private overload does the check.
     */
    public void putHasRoles(ObjectID principalID, SuperType type, Boolean hasRoles) {
        HasRolesKey key = new HasRolesKey(principalID, type);
        putRolesForPrincipalAndType(principalID, type, HAS_ROLES_CONCURRENT_INVALIDATION_MARKER, key, hasRoles);
    }

    /**
     * Stores the role map only while the PrincipalResourceTypesKey still holds the roles marker
     * planted by getRolesForPrincipalAndType.
     */
    public void putRolesForPrincipalAndType(ObjectID principalID, SuperType type, Map roles) {
        PrincipalResourceTypesKey key = new PrincipalResourceTypesKey(principalID, type);
        putRolesForPrincipalAndType(principalID, type, ROLES_CONCURRENT_INVALIDATION_MARKER, key, roles);
    }
    
    /**
     * Handles the race between compute and invalidate. The getter planted the marker on a miss,
     * and the caller then computed the value. If an invalidation or clear ran in between, the slot
     * is empty, the identity check fails and the value is dropped. Example: a reader misses and
     * plants the marker, a role mapping change invalidates the key, and the reader's later put
     * finds null and discards its map.
     */
    private void putRolesForPrincipalAndType(ObjectID principalID, SuperType type, Object marker, Object key, Object value) {
        isLogging = logger.isLogging(112);
        if (marker == rolesForPrincipalAndTypeCache.get(key)) {
            rolesForPrincipalAndTypeCache.put(key, value);
            if (isLogging) {
                logger.text(
                    110,
                    "putRolesForPrincipalAndType",
                    "putRolesForPrincipalAndType Marker found. cache put. Details: "
                        + "principalID: "
                        + principalID
                        + " st: "
                        + type
                        + " marker: "
                        + marker);
            }
        } else {
            if (isLogging) {
                logger.text(
                    110,
                    "putRolesForPrincipalAndType",
                    "putRolesForPrincipalAndType Marker not found. Discarding entry. Details: "
                        + "principalID: "
                        + principalID
                        + " st: "
                        + type
                        + " marker: "
                        + marker);
            }
        }
    }
    

    public void putExplicitEntitlements(
        ObjectID principalID,
        ResourceType type,
        EntitlementsImpl explicitEntitlements) {
        isLogging = logger.isLogging(112);
        // Types of child kind are kept in the child cache, so for them this put does nothing. For
        // other types the value is stored only if the slot holds something that is not yet an
        // EntitlementsImpl, which is the Object planted by getExplicitEntitlements.
        if (!childEntitlementsResourceTypes.contains(type)) {
            PrincipalResourceTypeKey key = new PrincipalResourceTypeKey(principalID, type);
            Cache cache = getExplicitEntitlementsCache(type);
            Object value = cache.get(key);
            if (value != null && (!(value instanceof EntitlementsImpl))) {
                cache.put(key, explicitEntitlements);
                if (isLogging) {
                    logger.text(
                        110,
                        "putExplicitEntitlements",
                        "Marker found. cache put. Details: "
                            + "principalID: "
                            + principalID
                            + "type: "
                            + type);
                }
            } else {
                if (isLogging) {
                    logger.text(
                        110,
                        "putExplicitEntitlements",
                        "Marker not found. Discarding entry. Details: "
                            + "principalID: "
                            + principalID
                            + "type: "
                            + type);
                }
            }
        }
    }

    public void putChildEntitlements(
        ObjectID principalID,
        ResourceType type,
        ObjectID parentID,
        EntitlementsImpl explicitEntitlements) {
        isLogging = logger.isLogging(112);
        // The generic key has a null parent and covers one principal and type across every parent.
        // It is never stored itself and only serves as a dependency.
        ChildEntitlementsCacheKey key = new ChildEntitlementsCacheKey(principalID, type, parentID);
        ChildEntitlementsCacheKey genericKey = new ChildEntitlementsCacheKey(principalID, type, null);
        DependencyCache cache = getChildEntitlementsCache(type);
        Object value = cache.get(key);
        if (value != null && (!(value instanceof EntitlementsImpl))) {
            // Two dependencies are registered. Invalidating the generic key drops this principal's
            // entries under every parent, and invalidating parentID drops every principal's
            // entries under that parent.
            cache.put(key, explicitEntitlements, new Object[] { genericKey, parentID });
            if (isLogging) {
                logger.text(
                    110,
                    "putExplicitEntitlements",
                    "Marker found. cache put. Details: "
                        + "principalID: "
                        + principalID
                        + "type: "
                        + type);
            } 
        } else {
            if (isLogging) {
                logger.text(
                    110,
                    "putExplicitEntitlements",
                    "Marker not found. Discarding entry. Details: "
                        + "principalID: "
                        + principalID
                        + "type: "
                        + type);
            } 
        }
    }

    public void putSingleEntitlements(
        ObjectID principalID,
        ObjectID resourceID,
        EntitlementsImpl singleEntitlements) {
        isLogging = logger.isLogging(112);
        PrincipalObjectIDKey key = new PrincipalObjectIDKey(principalID, resourceID);
        // The cache is chosen by the type carried in resourceID, as in getSingleEntitlements, so
        // the marker and the value land in the same cache.
        DependencyCache cache = getSingleEntitlementsCache(resourceID.getResourceType());
        Object value = cache.get(key);
        if (value != null && (!(value instanceof EntitlementsImpl))) {
            // Registers the principal and resource IDs as dependencies. invalidate(userID) then
            // drops all of one user's single entries, and invalidate(resourceID) drops every
            // principal's entry for that resource.
            cache.put(key, singleEntitlements, new Object[] { principalID, resourceID });
            if (isLogging) {
                logger.text(
                    110,
                    "putSingleEntitlements",
                    "Marker found. cache put. Details: "
                        + "principalID: "
                        + principalID
                        + "resourceID: "
                        + resourceID);
            } 
        } else {
            if (isLogging) {
                logger.text(
                    110,
                    "putExplicitEntitlements",
                    "Marker not found. Discarding entry. Details: "
                        + "principalID: "
                        + principalID
                        + "resourceID: "
                        + resourceID);
            }
        }
    }

    public void putRolesForPrincipalAndResource(
        ObjectID principalID,
        ObjectID resourceOID,
        Collection roles) {

        PrincipalObjectIDKey key = new PrincipalObjectIDKey(principalID, resourceOID);
        // No marker check: the roles are stored unconditionally, with the resource OID as
        // dependency so that one invalidate on it removes the entries of every principal.
        resourceRoleMappingCache.put(key, roles, new Object[] { resourceOID });
        if (isLogging) {
            logger.text(
                 110,
                 "putRolesForPrincipalAndResource",
                 "cache put. Details: "
                     + "principalID: "
                     + principalID
                     + "reourceOID: "
                     + resourceOID
                     + " roles: "
                     + roles);
        }
    }
    
    public void putRolesForPrincipalAndParentResourceAndType(
        ObjectID principalID,
        ObjectID resourceOID,
        ResourceType resourceType,
        List roles) {

        PrincipalObjectIDResourceTypeKey key = new PrincipalObjectIDResourceTypeKey(principalID, resourceOID, resourceType);
        // The dependency pairs the parent OID with the child type, which is the same
        // TypeResourceKey that roleMappingModified invalidates when no principals are given.
        parentResourceTypeRoleMappingCache.put(key, roles, new Object[] { new TypeResourceKey(resourceOID, resourceType) });
        if (isLogging) {
            logger.text(
                 110,
                 "putRolesForPrincipalAndParentResourceAndType",
                 "cache put. Details: "
                     + "principalID: "
                     + principalID
                     + "reourceOID: "
                     + resourceOID
                     + " roles: "
                     + roles);
        }
    }    

    public ProtectedResourceRO getProtectedResourceByOID(ObjectID resourceID) {
        ProtectedResourceRO result = null; 
        // With caching off the lookup is skipped and null is reported as a miss.
        if (cacheMode) {
            result = (ProtectedResourceRO) protectedResourceOIDCache.get(resourceID);
        }
        if (isLogging) {
            if (result != null) {
                logger.exit(110, "getProtectedResourceByOID", "cache hit");
            } else {
                logger.exit(110, "getProtectedResourceByOID", "cache miss");
            }
        }
        return result;
    }

    public List getOwnedResources(ObjectID ownerID, ResourceType type) {
        List result = null; 
        if (cacheMode) {
            result = 
                (List) ownedResourcesCache.get(CacheKeyManager.getPrincipalResourceTypeKey(ownerID, type));
        }
        if (isLogging) {
            if (result != null) {
                logger.exit(110, "getOwnedResources", "cache hit");
            } else {
                logger.exit(110, "getOwnedResources", "cache miss");
            }
        }
        return result;
    }
    
    public Boolean getHasOwnership(ObjectID ownerID, ResourceType type) {
        Boolean result = null;
        
        if (cacheMode) {
            List ownedResources = getOwnedResources(ownerID, type);
            // A cached owned list decides the answer: an empty list gives FALSE and any other
            // gives TRUE. This early return skips the logging below, and the separate Boolean
            // entry is read only when no list is cached.
            if (ownedResources != null) {
                if (ownedResources.size() == 0) {
                    return Boolean.FALSE;
                } else {
                    return Boolean.TRUE;
                }
            }
  
            result = (Boolean) ownedResourcesCache.get(CacheKeyManager.getHasOwnershipKey(ownerID, type));
        }
        
        if (isLogging) {
            if (result != null) {
                logger.exit(110, "getOwnedResources", "cache hit: " + result);
            } else {
                logger.exit(110, "getOwnedResources", "cache miss");
            }
        }
        return result;
    }
    
    public Boolean getHasRoles(ObjectID principalID, SuperType st) {
        Object obj = CacheKeyManager.getPrincipalResourceTypesKey(principalID, st);
        // This first lookup ignores cacheMode. A cached role map answers directly: a map with two
        // entries gives TRUE and an empty map gives FALSE. A marker or null falls through to the
        // Boolean entry.
        obj = rolesForPrincipalAndTypeCache.get(obj);
        if (obj instanceof Map) {
            if (((Map) obj).size() > 0) {
                if (isLogging) {
                    logger.exit(112, "getHasRoles", 
                        "getHasRoles cache hit. true (non-empty role map available)");
                }
                return Boolean.TRUE;
            } else {
                if (isLogging) {
                    logger.exit(112, "getHasRoles", 
                        "getHasRoles cache hit. false (empty role map available)");
                }
                return Boolean.FALSE;
            }
        }
        
        Object key = CacheKeyManager.getHasRolesKey(principalID, st);
        // Uses the marker protocol on the HasRolesKey, so a miss plants the has-roles marker that
        // putHasRoles later checks for.
        Object result = getRolesForPrincipalAndType(principalID, st, HAS_ROLES_CONCURRENT_INVALIDATION_MARKER, key);
        if (result != null) {
            if (isLogging) {
                logger.exit(112, "getHasRoles", "getHasRoles cache hit: " + result);
            }
            return (Boolean) result;
        }
        if (isLogging) {
            logger.exit(112, "getHasRoles", "getHasRoles cache miss. ");
        }
        return null;
    }
    
    public Map getRolesForPrincipalAndType(ObjectID principalID, SuperType st) {
        Object key = CacheKeyManager.getPrincipalResourceTypesKey(principalID, st);
        return (Map) getRolesForPrincipalAndType(principalID, st, ROLES_CONCURRENT_INVALIDATION_MARKER, key);
    }

    private Object getRolesForPrincipalAndType(ObjectID principalID, SuperType st, Object marker, Object key) {
        
        // Returns null in three cases: caching is off, the key is missing (the marker is then
        // planted), or a marker is already there. Only a stored value is returned as a hit.
        if (cacheMode) {
            Object res = rolesForPrincipalAndTypeCache.get(key);
            if (res == null) {
                // The marker chooses which key kind is planted. The stored key is built fresh from
                // the same principal and super type, not taken from the lookup key.
                if (marker == ROLES_CONCURRENT_INVALIDATION_MARKER) {
                    rolesForPrincipalAndTypeCache.put(
                        new PrincipalResourceTypesKey(principalID, st), marker);
                } else {
                    rolesForPrincipalAndTypeCache.put(
                            new HasRolesKey(principalID, st), marker);
                }
                if (isLogging) {
                    logger.text(
                        110,
                        "getRolesForPrincipalAndType",
                        "principalID: "
                            + principalID
                            + " ST: "
                            + st.getTypes()
                            + " getRolesForPrincipalAndType cache miss. Putting Marker");
                }
                return null;
            } else if (res == marker) {
                if (isLogging) {
                    logger.exit(
                        110,
                        "getRolesForPrincipalAndType",
                        "principalID: "
                            + principalID
                            + " ST: "
                            + st.getTypes()
                            + " marker: "
                            + res
                            + " getRolesForPrincipalAndType cache miss. Marker Found. Returning null instead");
                }
                return null;
            } else {
                if (isLogging) {
                    logger.exit(
                        110,
                        "getRolesForPrincipalAndType",
                        "principalID: "
                            + principalID
                            + " ST: "
                            + st.getTypes()
                            + " getRolesForPrincipalAndType cache hit");
                }
                return res;
            }
        } else {
            return null;
        }
    }

    public Collection getLinkUserToRole(ObjectID principalID) {
        Collection result = null;
        if (cacheMode) {
            result = (Collection) roleMappingCache.get(principalID);  
        }
        if (isLogging) {
            if (result != null) {
                logger.exit(110, "getLinkUserToRole", "cache hit");
            } else {
                logger.exit(110, "getLinkUserToRole", "cache miss");
            }
        }
        return result;
    }

    public Object getExplicitEntitlements(ObjectID principalID, ResourceType type) {
        if (cacheMode) {
            Object res = getExplicitEntitlementsCache(type).get(CacheKeyManager.getPrincipalResourceTypeKey(principalID, type));
            // On a miss a fresh Object is stored as the marker and returned.
            // putExplicitEntitlements accepts a result only while such a non-EntitlementsImpl
            // value is still in the slot.
            if (res == null) {
                res = new Object();
                getExplicitEntitlementsCache(type).put(
                        new PrincipalResourceTypeKey(principalID, type), res);
                    if (isLogging) {
                        logger.text(
                            110,
                            "getExplicitEntitlements",
                            "principalID: "
                                + principalID
                                + " type: "
                                + type
                                + " Putting Marker");
                    }
                return res;
            }
            if (isLogging) {
                if (res instanceof EntitlementsImpl) {
                    logger.text(
                        110,
                        "getExplicitEntitlements",
                        "principalID: "
                            + principalID
                            + " type: "
                            + type
                            + " cache hit");
                } else {
                    logger.text(
                        110,
                        "getExplicitEntitlements",
                        "principalID: "
                            + principalID
                            + " type: "
                            + type
                            + "Concurrent get: Marker Found");
                }
            }
            // The result is either an EntitlementsImpl (a hit) or a marker left by an earlier
            // miss. Both come back as Object, so callers distinguish them with instanceof.
            return res;
        } else {
            // With caching off a new Object is returned, which looks like a marker but is stored
            // nowhere, so the matching put finds no marker and stores nothing.
            return new Object();
        }
    }

    private Cache getEntitlementsCache(ResourceType rt){
        // Dispatches through getCacheType, which reads the type collections rather than
        // cacheTypes, so types outside protectedResourceTypes are handled as well and fall to the
        // full-kind caches.
        Integer i = getCacheType(rt);
        if (i == CACHE_TYPE_CHILD) {
            return getChildEntitlementsCache(rt);
        } else if (i == CACHE_TYPE_SINGLE) {
            return getSingleEntitlementsCache(rt);
        } else {
            return getExplicitEntitlementsCache(rt);
        }   
    }
    
    /**
     * Classifies a type directly from the collections, checking child before single as the
     * constructor does; anything else is full.
     */
    private Integer getCacheType(ResourceType rt) {
        if (childEntitlementsResourceTypes.contains(rt)) {
            return CACHE_TYPE_CHILD;
        } else if (singleEntitlementsResourceTypes.contains(rt)) {
            return CACHE_TYPE_SINGLE; 
        } else {
            return CACHE_TYPE_FULL;
        }
    }
    
    public Object getChildEntitlements(ObjectID principalID, ResourceType type, ObjectID parentOID) {
        if (cacheMode) {
            ChildEntitlementsCacheKey key = CacheKeyManager.getChildEntitlementsKey(principalID, type, parentOID);
            Object res = getChildEntitlementsCache(type).get(key);
            // Same marker protocol as the explicit getter, keyed by principal, type and parent.
            // The planted key is the one putChildEntitlements later checks.
            if (res == null) {
                res = new Object();
                getChildEntitlementsCache(type).put(
                    new ChildEntitlementsCacheKey(principalID, type, parentOID), res);
                    if (isLogging) {
                        logger.text(
                            110,
                            "getChildEntitlements",
                            "principalID: "
                                + principalID
                                + " type: "
                                + type
                                + " parent: "
                                + parentOID
                                + " Putting Marker");
                    }
                return res;
            }
            if (isLogging) {
                if (res instanceof EntitlementsImpl) {
                    logger.text(
                        110,
                        "getChildEntitlements",
                        "principalID: "
                            +principalID
                            + " type: "
                            +type
                            + " parent: "
                            +parentOID
                            + " cache hit");
                } else {
                    logger.text(
                        110,
                        "getChildEntitlements",
                        "principalID: "
                            +principalID
                            + " type: "
                            +type
                            + " parent: "
                            +parentOID
                            + "Concurrent get: Marker Found");
                }
            }
            return res;
        } else {
            return new Object();
        }
    }
    
    private DependencyCache getSingleEntitlementsCache(ResourceType rt) {
        // The type's configured single cache if there is one, otherwise the single default.
        Object res = resourceType2singleEntitlementsCache.get(rt);
        if (res != null) {
            return (DependencyCache) res;
        } 
        return singleEntitlementsDefaultCache;
    }
    
    public Object getSingleEntitlements(ObjectID principalID, ObjectID resourceID) {
        if (cacheMode) {
            // The type is taken from resourceID itself, so the same cache is chosen as in
            // putSingleEntitlements. A miss plants a marker exactly as the other entitlement
            // getters do.
            ResourceType type = resourceID.getResourceType(); 
            PrincipalObjectIDKey key = CacheKeyManager.getPrincipalObjectIDKey(principalID, resourceID); 
            Object res = getSingleEntitlementsCache(type).get(key);
            if (res == null) {
                if (isLogging) {
                    logger.text(
                            112,
                            "getSingleEntitlements",
                            "SingleEntitlements cache miss");
                }
                res = new Object();
                getSingleEntitlementsCache(type).put(
                        new PrincipalObjectIDKey(principalID, resourceID), res);
                return res;
            }
            
            if (isLogging) {
                logger.text(
                    112,
                    "getSingleEntitlements",
                    "SingleEntitlements cache hit");
            }
            return res;
        } else {
            return new Object();
        }
    }
    
    public ObjectID getInternalOID(ObjectID externalID) {
        if (cacheMode) {
            // Reads the external-to-internal mapping written by putProtectedResource. The result
            // is null when the mapping is absent or caching is off.
            return (ObjectID) externalOIDCache.get(externalID);
        } else {
            return null;
        }
    }

    public Collection getChildResources(ObjectID internalParentOID, ResourceType resourceType) {
        if (cacheMode) {
            ChildResourcesCacheKey key =
                new ChildResourcesCacheKey(resourceType, internalParentOID);
            // Returns the list stored by putChildResources for this type and parent, or null.
            return (Collection) childResourcesCache.get(key);
        } else {
            return null;
        }
    }

    public List getRolesForPrincipalAndResource(ObjectID resourceID, ObjectID principalID) {
        if (cacheMode) {
            // The parameters come resource first and principal second, while the key builder takes
            // principal first.
            PrincipalObjectIDKey key = CacheKeyManager.getPrincipalObjectIDKey(principalID, resourceID);
            return (List) resourceRoleMappingCache.get(key);
        } else {
            return null;
        }
    }
        
    public List getRolesForPrincipalAndParentResourceAndType(ObjectID parentResourceID, ObjectID principalID, ResourceType resourceType) {
        if (cacheMode) {
            // The key is principal, parent resource and child type, matching
            // putRolesForPrincipalAndParentResourceAndType.
            PrincipalObjectIDResourceTypeKey key = CacheKeyManager.getPrincipalObjectIDResourceTypeKey(
                principalID, parentResourceID, resourceType);
            return (List) parentResourceTypeRoleMappingCache.get(key);
        } else {
            return null;
        }
    }

    // SilentProtectedResourceCreationListener interface implementation

    /**
     * The ownership of the resource has changed.
     */
    public void ownerChanged(
        ProtectedResourceRO resource,
        ObjectID oldOwnerID,
        ObjectID newOwnerID) throws AuthorizationDataException {
                
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(
                112,
                "ownerChanged",
                new Object[] { resource, oldOwnerID, newOwnerID });
        }
        
        // The full default cache serves every full-kind type without its own cache. Each change
        // handler wipes it outright rather than tracking its entries per key.
        clearDefaultFullEntitlementsCache();

        protectedResourceOIDCache.invalidate(resource.getObjectID());
        // Each owner is handled separately because either can be null. For example, when a
        // resource gains its first owner, oldOwnerID is null and only the new owner's ownership
        // and entitlement entries are invalidated, in mode 1.
        if (oldOwnerID != null) {
            invalidateOwnershipCache(oldOwnerID, resource.getResourceType(), false);
            invalidateEntitlementsCache(resource.getExternalOID(), oldOwnerID, resource.getParentOID(), false, INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL);
        }
        if (newOwnerID != null) {
            invalidateOwnershipCache(newOwnerID, resource.getResourceType(), false);
            invalidateEntitlementsCache(resource.getExternalOID(), newOwnerID, resource.getParentOID(), false, INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL);
        }
        ChildResourcesCacheKey key =
            new ChildResourcesCacheKey(resource.getResourceType(), resource.getParentOID());
        // Also drops the cached child list under the resource's parent.
        childResourcesCache.invalidate(key);
        acOwnerEvent.ownerChanged(resource.getExternalOID(), oldOwnerID, newOwnerID);
        // Resetting the user contexts comes last, after all invalidations and the trigger call.
        AccessControlUserContextManager.reset();
    }

    /**
     * Propagation or inheritance block status changed.
     */
    public void blockChanged(
        ProtectedResourceRO resource,
        boolean changePropagation,
        boolean changeInheritance)
        throws AuthorizationDataException {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(
                112,
                "blockChanged",
                new Object[] {
                    resource,
                    new Boolean(changePropagation),
                    new Boolean(changeInheritance)});
        }
        
        clearDefaultFullEntitlementsCache();
        protectedResourceOIDCache.invalidate(resource.getObjectID());
        ResourceType resourceType = resource.getResourceType();
        // For a leaf resource of child kind, work is needed only when inheritance changed. In that
        // case every principal's child entries under the parent are invalidated in mode 0.
        if (isLeaf(resource.getExternalOID(), resource.getObjectID()) 
                && childEntitlementsResourceTypes.contains(resourceType)) {
            if (changeInheritance) {
                invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), false,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
            }
        } else if ((!isLeaf(resource.getExternalOID(), resource.getObjectID()))
                        && (AccessControlDataManagement.getPACEnvironment().isNestableResourceType(resourceType)) 
                        || !singleEntitlementsResourceTypes.contains(resourceType)) {
            // Reached for a non-leaf of a nestable type and for every type outside the single
            // kind. Entitlement caches are cleared for every type of the resource's super type.
            clearEntitlementsCachesForSuperType(resource.getResourceType(), resource.getExternalOID());
        } else {
            // Reached for single-kind types whose resource is a leaf or whose type is not
            // nestable. Each type of the super type is invalidated in mode 0.
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), true, INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        }
        
        ChildResourcesCacheKey key =
            new ChildResourcesCacheKey(resource.getResourceType(), resource.getParentOID());
        childResourcesCache.invalidate(key);
        // A trigger fires only for each flag that changed.
        if (changePropagation) {
            acRoleBlockEvent.propagationBlockChanged(resource.getExternalOID());
        }
        if (changeInheritance) {
            acRoleBlockEvent.inheritanceBlockChanged(resource.getExternalOID());
        }
        AccessControlUserContextManager.reset();
    }

    public void roleMappingCreated(
        ObjectID externalOID,
        ActionSet actionSet,
        Collection affectedPrincipals) {
        // Creating or deleting a mapping only fires the audit trigger and resets user contexts; no
        // cache is invalidated here.
        acRoleMappingAuditEvent.roleMappingCreated(externalOID, actionSet, affectedPrincipals);
        AccessControlUserContextManager.reset();
    }

    public void roleMappingDeleted(
        ObjectID externalOID,
        ActionSet actionSet,
        Collection affectedPrincipals) {
        acRoleMappingAuditEvent.roleMappingDeleted(externalOID, actionSet, affectedPrincipals);
        AccessControlUserContextManager.reset();
    }

    public void roleMappingModified(
            ObjectID externalOID,
            ActionSet actionSet,
            Collection affectedPrincipals)
            throws AuthorizationDataException {
      isLogging = logger.isLogging(112);
      if (isLogging) {
        logger.entry(
          112,
          "roleMappingModified",
          new Object[] { externalOID, actionSet, affectedPrincipals });
      }
      
      clearDefaultFullEntitlementsCache();
      // The resource is looked up once to get its internal and parent IDs, which serve below as
      // keys and dependencies.
      ProtectedResourceRO res = resourceManager.getResourceByExternalID(externalOID);
      ObjectID internalOID = res.getObjectID();
      ObjectID parentOID = res.getParentOID();
      // With a principal list, only those principals are invalidated. A VIRTUAL resource drops the
      // principal's role maps for every super type; any other drops only the resource type's super
      // type.
      if (affectedPrincipals != null) {
          ResourceType rt = externalOID.getResourceType();
          SuperType st = AccessControlDataManagement.getPACEnvironment().getSuperType(rt);
          boolean isVirtual = ResourceType.VIRTUAL.equals(rt);
        for (Iterator i = affectedPrincipals.iterator(); i.hasNext();) {
          ObjectID principalID = ((ACPrincipal) i.next()).getObjectID();
          if (isVirtual) {
              invalidateRoleMappingsCacheForUser(principalID, false);
          } else {
              invalidateRolesForPrincipalAndTypeCache(principalID, st, false);
          }
          roleMappingCache.invalidate(principalID);
          // Mode 2 with the super type flag: for each type in the super type, the principal's full
          // key, generic child key or single-kind user dependency is invalidated.
          invalidateEntitlementsCache(externalOID, principalID, null, true, 
              INVALIDATION_MODE_GLOBAL_WITH_SINGLE_PRINCIPAL);
          resourceRoleMappingCache.invalidate(new PrincipalObjectIDKey(principalID, internalOID));
          parentResourceTypeRoleMappingCache.invalidate(new PrincipalObjectIDResourceTypeKey(principalID, parentOID, externalOID.getResourceType()));
        }
      } else {
          clearRolesForPrincipalAndTypeCache();
          clearRoleMappingCache();
          clearEntitlementsCachesForSuperType(externalOID.getResourceType(), externalOID);
          resourceRoleMappingCache.invalidate(internalOID);
          parentResourceTypeRoleMappingCache.invalidate(new TypeResourceKey(parentOID, externalOID.getResourceType()));
      }
      acRoleMappingEvent.roleMappingModified(externalOID, actionSet, affectedPrincipals);
      AccessControlUserContextManager.reset();
    }


    public void resourceDeregistered(ProtectedResourceRO resource, boolean isLeaf)
        throws AuthorizationDataException {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "resourceDeregistered", resource);
        }
        
        clearDefaultFullEntitlementsCache();
        ResourceType resourceType = resource.getResourceType();
        // The same classification as blockChanged. A leaf of child kind drops every principal's
        // child entries under the parent; the other two branches clear or invalidate across the
        // super type.
        if (isLeaf && childEntitlementsResourceTypes.contains(resourceType)) { 
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), false,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        } else if (!isLeaf && (AccessControlDataManagement.getPACEnvironment().
                isNestableResourceType(resourceType)) || (!singleEntitlementsResourceTypes.contains(resourceType))) { 
            clearEntitlementsCachesForSuperType(resource.getResourceType(), resource.getExternalOID());
        } else {
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), true,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        }
        
        
        // A leaf touches only its own entries, its owner's ownership and the child lists. For a
        // non-leaf, every resource, role, owner, ID and child-list cache is cleared whole instead.
        if (isLeaf) {
            protectedResourceOIDCache.invalidate(resource.getObjectID());
            externalOIDCache.invalidate(resource.getExternalOID());
            clearRolesForPrincipalAndTypeCache();
            clearRoleMappingCache();
            if (resource.getOwnerOID() != null) {
                invalidateOwnershipCache(resource.getOwnerOID(), resourceType, false);
            }
            // Drops both the list under the resource itself as a parent and the list under its own
            // parent.
            ChildResourcesCacheKey key =
                               new ChildResourcesCacheKey(resourceType, resource.getObjectID());
            childResourcesCache.invalidate(key);
            key = new ChildResourcesCacheKey(resourceType, resource.getParentOID());
            childResourcesCache.invalidate(key);
            resourceRoleMappingCache.invalidate(resource.getObjectID());
            parentResourceTypeRoleMappingCache.invalidate(resource.getParentOID());
        } else {
            clearProtectedResourceOIDCache();
            clearRolesForPrincipalAndTypeCache();
            clearRoleMappingCache();
            clearOwnerCache();
            clearExternalOIDCache();
            clearChildResourcesCache();
            clearResourceRoleMappingsCache();
    	    clearParentResourceRoleMappingsCache();
        }
        acResourceEvent.resourceDeregistered(resource.getExternalOID());
        AccessControlUserContextManager.reset();
    }

    public void resourceRegistered(ProtectedResourceRO resource)
        throws AuthorizationDataException {
		isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "resourceRegistered", resource);
        }
        
        clearDefaultFullEntitlementsCache();
        if (resource.isPrivate() && resource.getOwnerOID() != null) {
            invalidateEntitlementsCache(resource.getExternalOID(), resource.getOwnerOID(), resource.getParentOID(), false,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        } else {
            invalidateEntitlementsCache(resource.getExternalOID(), resource.getOwnerOID(), resource.getParentOID(), false,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        }
        // The owner's owned list and Boolean are invalidated so that the next lookup is recomputed
        // with the new resource included.
        if (resource.getOwnerOID() != null) {
            invalidateOwnershipCache(resource.getOwnerOID(), resource.getResourceType(), false);
        }
        ChildResourcesCacheKey key =
                           new ChildResourcesCacheKey(resource.getResourceType(), resource.getParentOID());
        childResourcesCache.invalidate(key);
        acResourceEvent.resourceRegistered(resource.getExternalOID());
        AccessControlUserContextManager.reset();
    }

    public void sharedUnownedProtectedResourceCreated(ObjectID resourceID) {
        if (isLogging) {
            logger.entry(
                112,
                "sharedUnownedProtectedResourceCreated",
                ObjectIDUtils.dump(resourceID));
        }
        // resourceRegistered needs the full resource record. If the lookup fails, the handler
        // clears the child lists and the entitlement cache for the type, then still fires the
        // registration trigger and resets the contexts itself.
        try {
            ProtectedResourceRO resource = resourceManager.getResourceByExternalID(resourceID);
            resourceRegistered(resource);
        } catch (AuthorizationDataException e) {
            logger.text(
                101,
                "sharedUnownedProtectedResourceCreated",
                "parent determination error. using clear() instead",
                e);
            clearChildResourcesCache();
            clearExplicitEntitlementsCache(resourceID.getResourceType());
            acResourceEvent.resourceRegistered(resourceID);
            AccessControlUserContextManager.reset();

        }
    }

    public void resourceStateChanged(
        ProtectedResourceRO resource,
        boolean toPrivate,
        ObjectID oldOwnerID) throws AuthorizationDataException {

        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(
                 112,
                 "resourceStateChanged",
                 new Object[] { resource, new Boolean(toPrivate), ObjectIDUtils.dump(oldOwnerID)});
        }
        clearDefaultFullEntitlementsCache();
        // Going private is handled as an owner change, which also invalidates the resource entry.
        // Going public only invalidates the resource entry.
        if (toPrivate) {
            ownerChanged(resource, oldOwnerID, resource.getOwnerOID());
        } else {
            protectedResourceOIDCache.invalidate(resource.getObjectID());
        }
        // Child-kind types drop every principal's entries under the parent in mode 0. Every other
        // type has its cache cleared whole through clearExplicitEntitlementsCache.
        Object num = cacheTypes.get(resource.getResourceType());
        if (num == CACHE_TYPE_CHILD) {
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), false,
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        } else {
            clearExplicitEntitlementsCache(resource.getResourceType());
        }
        ChildResourcesCacheKey key =
            new ChildResourcesCacheKey(resource.getResourceType(), resource.getParentOID());
        childResourcesCache.invalidate(key);
        acResourceEvent.resourceStateChanged(resource.getExternalOID(), toPrivate);
        AccessControlUserContextManager.reset();
    }
    
    public void resourceMoved(ObjectID oldParentInternalObjectID, ProtectedResourceRO resource, ProtectedResourceRO newParent)  
            throws AuthorizationDataException
    {
        isLogging = logger.isLogging(112);
        if (isLogging) {
            logger.entry(112, "resourceMoved", resource, newParent);
        }         
        clearDefaultFullEntitlementsCache();
        protectedResourceOIDCache.invalidate(resource.getObjectID());
        ResourceType resourceType = resource.getResourceType();
        // The narrow path requires the resource, the new parent and the old parent all to be of
        // child kind. It invalidates by the resource's recorded parent, by the parent of the new
        // parent (looked up because parentOID is null), and by the old parent ID as a dependency.
        if (isLeaf(resource.getExternalOID(), null) && 
                childEntitlementsResourceTypes.contains(resourceType) && 
                childEntitlementsResourceTypes.contains(newParent.getResourceType()) && 
                childEntitlementsResourceTypes.contains(oldParentInternalObjectID.getResourceType())) {
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), false, 
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
            invalidateEntitlementsCache(newParent.getExternalOID(), null, null, false, 
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
            getChildEntitlementsCache(resource.getResourceType()).invalidate(oldParentInternalObjectID);
        } else if (isLeaf(resource.getExternalOID(), null) && 
                singleEntitlementsResourceTypes.contains(resourceType) && 
                singleEntitlementsResourceTypes.contains(newParent.getResourceType())) {
            invalidateEntitlementsCache(resource.getExternalOID(), null, resource.getParentOID(), true, 
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
            invalidateEntitlementsCache(newParent.getExternalOID(), null, null, true, 
                    INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS);
        } else {
            clearEntitlementsCachesForSuperType(resource.getExternalOID().getResourceType(), resource.getExternalOID());
        }
        ChildResourcesCacheKey key =
            new ChildResourcesCacheKey(resource.getResourceType(), oldParentInternalObjectID);
        childResourcesCache.invalidate(key);
        key = 
            new ChildResourcesCacheKey(resource.getResourceType(), newParent.getObjectID());
        childResourcesCache.invalidate(key);
        // Listeners see a move as a deregistration followed by a registration of the same external
        // ID.
        acResourceEvent.resourceDeregistered(resource.getExternalOID());
        acResourceEvent.resourceRegistered(resource.getExternalOID());
        AccessControlUserContextManager.reset();
    }
    
    private void executeResourceExternalizationCommonCode(ObjectID resourceID) 
        throws AuthorizationDataException 
    {
        // Shared by externalization and internalization: the super type's entitlement caches are
        // cleared, then every role, resource, child-list and role-mapping cache is cleared whole.
        clearEntitlementsCachesForSuperType(resourceID.getResourceType(), resourceID);
        clearRolesForPrincipalAndTypeCache();
        clearRoleMappingCache();
        clearProtectedResourceOIDCache();
        clearChildResourcesCache();
        clearResourceRoleMappingsCache();
        clearParentResourceRoleMappingsCache();
    }

    public void resourceExternalized(ObjectID resourceID)
        throws AuthorizationDataException {

        if (isLogging) {
            logger.entry(
                112,
                "resourceExternalized",
                ObjectIDUtils.dump(resourceID));
        }
        clearDefaultFullEntitlementsCache();
        executeResourceExternalizationCommonCode(resourceID);
        acExternalizationEvent.resourceExternalized(resourceID); 
        AccessControlUserContextManager.reset();

    }

    public void resourceInternalized(ObjectID resourceID) throws AuthorizationDataException {
        if (isLogging) {
            logger.entry(
                 112, 
                 "resourceInternalized", 
                 ObjectIDUtils.dump(resourceID));
        }
        clearDefaultFullEntitlementsCache();
        executeResourceExternalizationCommonCode(resourceID);
        acExternalizationEvent.resourceInternalized(resourceID);
        AccessControlUserContextManager.reset();
    }

    /**
     * @see com.ibm.portal.events.GroupInGroupChangedEventListener#modified(com.ibm.portal.puma.Group, com.ibm.portal.ObjectID)
     */
    public void modified(Group subject, ObjectID objectID) {
        // Any nested-group change clears the entitlement caches of every type in the USER_GROUP
        // super type, or of all types if that super type is unspecified; there is no per-group
        // invalidation.
        clearEntitlementsCachesForSuperType(ResourceType.USER_GROUP);
        AccessControlUserContextManager.reset();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#end(javax.servlet.http.HttpServletRequest)
     */
    public void end(HttpServletRequest request) {
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#loginFailed(javax.servlet.http.HttpServletRequest, int)
     */
    public void loginFailed(HttpServletRequest request, int errorCode) {
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#start(javax.servlet.http.HttpServletRequest)
     */
    public void start(HttpServletRequest request) {
        // At session start the user's cached entitlements, ownership and roles are invalidated, so
        // they are rebuilt for the new session.
        invalidateUserFromRequest(request, "start");
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.UserSessionEventListener#timedOut(javax.servlet.http.HttpSession)
     */
    public void timedOut(HttpSession session) {
        if (isLogging) {
            logger.entry(112, "timedOut", "SessionTimeOut event");
        }
        // The session user is read only for the exit log. A timeout invalidates no cache entry and
        // only resets the user contexts.
        User user = (User) session.getAttribute("com.ibm.wps.util.session_user");
        AccessControlUserContextManager.reset();
        if (logger.isLogging(112)) {
            logger.exit(112, "end", user);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.events.GroupManagementEventListener#created(com.ibm.portal.puma.Group)
     */
    public void created(Group group) {
    }

    public void deleted(ObjectID groupID) {
    }

    public void modified(Group group) {
        // A group change resets user contexts but leaves every cache intact.
        AccessControlUserContextManager.reset();
    }

    // Convenience methods
    public void clearProtectedResourceOIDCache() {
        protectedResourceOIDCache.clear();
        AccessControlUserContextManager.reset();
        if (isLogging) {
            logger.text(112, "clearProtectedResourceOIDCache", "called");
        }
    }

    public void clearOwnerCache() {
        ownedResourcesCache.clear();
        AccessControlUserContextManager.reset();
        if (isLogging) {
            logger.text(112, "clearOwnerCache", "called");
        }
    }

    public void clearRolesForPrincipalAndTypeCache() {
        rolesForPrincipalAndTypeCache.clear();
        AccessControlUserContextManager.reset();
        if (isLogging) {
            logger.text(112, "clearRolesForPrincipalAndTypeCache", "called");
        }
    }

    public void clearRoleMappingCache() {
        roleMappingCache.clear();
        AccessControlUserContextManager.reset();
        if (isLogging) {
            logger.text(112, "clearRoleMappingCache", "called");
        }
    }

    public void clearExplicitEntitlementsCache(ResourceType rt) {
        if (isLogging) {
            logger.entry(112, "clearExplicitEntitlementsCache", rt);
        }
        // Uses cacheTypes, so a type outside protectedResourceTypes (other than USER) gets null
        // and goes to the explicit cache. A child type clears its child cache, and a single type
        // also goes to getExplicitEntitlementsCache.
        Object num = cacheTypes.get(rt);
        if (num == CACHE_TYPE_CHILD) {
            getChildEntitlementsCache(rt).clear();  
        } else {
            getExplicitEntitlementsCache(rt).clear();
        }
        AccessControlUserContextManager.reset();
    }
    
    public void clearEntitlementsCachesForSuperType(ResourceType type) {
        clearEntitlementsCachesForSuperType(type, null);
    }

    public void clearEntitlementsCachesForSuperType(ResourceType type, ObjectID objectID) {
        if (isLogging) {
            logger.entry(112, "clearExplicitEntitlementsCachesForSuperType", new Object[] {type, objectID});
        }
        // VIRTUAL with no ID clears every entitlement cache of all three kinds. With an ID, only
        // the types whose super type contains that ID, plus VIRTUAL itself, are cleared.
        if (ResourceType.VIRTUAL.equals(type)) {
            if (objectID == null) {
                clearAllExplicitEntitlementsCaches();
                clearAllChildEntitlementsCaches();
                clearAllSingleEntitlementsCaches();    
            } else {
                Iterator i = protectedResourceTypes.iterator();
                while (i.hasNext()) {
                    ResourceType curType = (ResourceType) i.next();
                    if (AccessControlDataManagement.getPACEnvironment().getSuperType(curType).contains(objectID) ||
                        ResourceType.VIRTUAL.equals(curType)) {
                        clearEntitlementsCache(curType);
                    }
                }
            }
            return;
        }
        SuperType st = AccessControlDataManagement.getPACEnvironment().getSuperType(type);
        // An UNSPECIFIED super type clears every entitlement cache of all three kinds.
        if (SuperType.UNSPECIFIED.equals(st)) {
            clearAllExplicitEntitlementsCaches();
            clearAllChildEntitlementsCaches();
            clearAllSingleEntitlementsCaches();
        } else {
            for (Iterator i = st.getTypes().iterator(); i.hasNext(); ) {
                ResourceType curType = (ResourceType) i.next();
                // The VIRTUAL type of the super type is skipped.
                if (!ResourceType.VIRTUAL.equals(curType)) {
                    clearEntitlementsCache(curType);                    
                }
            }
        }
    }
    
    public void clearEntitlementsCache(ResourceType rt) {
        if (isLogging) {
            logger.entry(112, "clearExplicitEntitlementsCache", "cache clear: "+rt);
        }
        // Clears the whole cache that serves rt. That cache may be shared with other configured
        // types or be a default, and their entries go too.
        getEntitlementsCache(rt).clear();
    }

    public void clearAllExplicitEntitlementsCaches() {
        if (isLogging) {
            logger.entry(112, "clearAllExplicitEntitlementsCaches");
        }
        for (Iterator i = explicitEntitlementsCaches.iterator(); i.hasNext();) {
            Cache cache = (Cache) i.next();
            cache.clear();
            if (logger.isLogging(112)) {
                logger.entry(112, "clearAllExplicitEntitlementsCaches", "clear: "+cache);
            }
        }
        AccessControlUserContextManager.reset();
    }

    /**
     * Besides the single caches, the full default cache is wiped as well.
     */
    public void clearAllSingleEntitlementsCaches() {
        if (isLogging) {
            logger.entry(112, "clearAllSingleEntitlementsCaches");
        }
        for (Iterator i = singleEntitlementsCaches.iterator(); i.hasNext();) {
            Cache cache = (Cache) i.next();
            cache.clear();
            if (isLogging) {
                logger.entry(112, "clearAllSingleEntitlementsCaches", "cache clear: "+ cache);
            }
        }
        explicitEntitlementsDefaultCache.clear();
        AccessControlUserContextManager.reset();
    }

    /**
     * Unlike most clear methods it does not reset user contexts; the handlers that call it do
     * their reset at the end.
     */
    public void clearDefaultFullEntitlementsCache() {
        if (isLogging) {
            logger.entry(112, "clearExplicitEntitlementsCachesForSuperType");
        }
        explicitEntitlementsDefaultCache.clear();
    }
    
    public void clearAllChildEntitlementsCaches() {
        if (isLogging) {
            logger.entry(112, "clearAllChildEntitlementsCaches");
        }
        for (Iterator i = childEntitlementsCaches.iterator(); i.hasNext();) {
            Cache cache = (Cache) i.next();
            cache.clear();
            if (logger.isLogging(112)) {
                logger.entry(112, "clearAllChildEntitlementsCaches", "clear: "+ cache);
            }
        }
        // The full default cache is wiped here too, even though the loop covers only child caches.
        explicitEntitlementsDefaultCache.clear();
        AccessControlUserContextManager.reset();
    }
    

    public void clearExternalOIDCache() {
        externalOIDCache.clear();
        if (logger.isLogging(112)) {
            logger.text(112, "clearExternalOIDCache", "called");
        }
        AccessControlUserContextManager.reset();
    }

    public void clearChildResourcesCache() {
        childResourcesCache.clear();
        if (isLogging) {
            logger.text(112, "clearChildResourcesCache", "called");
        }
        AccessControlUserContextManager.reset();
    }

    public void clearResourceRoleMappingsCache() {
        // Clears the role mapping entries of every principal and resource; no user context reset
        // follows here.
        resourceRoleMappingCache.clear();
        if (isLogging) {
            logger.text(112, "clearResourceRoleMappingsCache", "cache clear");
        }
    }

    public void clearParentResourceRoleMappingsCache() {
        parentResourceTypeRoleMappingCache.clear();
        if (isLogging) {
            logger.text(112, "clearResourceRoleMappingsCache", "cache clear");
        }
    }

    private void invalidateEntitlementsCache(
        ObjectID externalOID,
        ObjectID userID,
        ObjectID parentOID,
        boolean invalidateSuperType,
        int invalidateMode) throws AuthorizationDataException {
        
        if (isLogging) {
            logger.entry(112, "invalidateEntitlementsCache", new Object[] {externalOID, userID, parentOID, new Boolean(invalidateSuperType), new Integer(invalidateMode)});
        }
        
        ResourceType rt = externalOID.getResourceType();
        // The full default cache is cleared on every call, whatever the mode or type.
        explicitEntitlementsDefaultCache.clear();
        
        // Three paths: the whole super type when invalidateSuperType is set and the type is not
        // VIRTUAL; every protected type related to a VIRTUAL resource; or only the resource's own
        // type.
        if ((invalidateSuperType) && (!ResourceType.VIRTUAL.equals(rt))) {
        	SuperType st = null;
        	st = AccessControlDataManagement.getPACEnvironment().getSuperType(rt);
            for (Iterator i = st.getTypes().iterator(); i.hasNext();) {
                ResourceType currentType = (ResourceType) i.next();
                if (ResourceType.VIRTUAL.equals(currentType)) {
                    continue;
                }
                    
                Object num = cacheTypes.get(currentType);
                // Types without a classification in cacheTypes are skipped.
                if (num != null) {
                    if (num == CACHE_TYPE_CHILD) {
                        if (invalidateMode == INVALIDATION_MODE_GLOBAL_WITH_SINGLE_PRINCIPAL) {
                            if (isLogging) {
                                logger.text(112, "invalidateEntitlementsCache1", "currType: " + currentType);
                            }
                            getChildEntitlementsCache(currentType)
                                .invalidate(new ChildEntitlementsCacheKey(userID, currentType, null));
                        } else {
                            // The parent is looked up only when the caller passed none. Once found
                            // it is reused for the later types in the loop.
                            if (parentOID == null) {
                                parentOID = resourceManager.getParentResourceByExternalChildID(externalOID);
                            }
                            if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                                getChildEntitlementsCache(currentType)
                                    .invalidate(new ChildEntitlementsCacheKey(userID, currentType, parentOID));
                            } else {
                                // In mode 0 the super type path clears the type's whole child
                                // cache, while the single-type path only invalidates the parent
                                // dependency.
                                clearEntitlementsCache(currentType);
                            }
                        }
                    } else if (num == CACHE_TYPE_SINGLE) {
                        if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                            // Single entries are keyed by resource, so in modes 1 and 0 only the
                            // resource's own type is touched, and other single-kind types in the
                            // super type keep their entries.
                            if (rt.equals(currentType)) {
                                getSingleEntitlementsCache(currentType).invalidate(
                                    new PrincipalObjectIDKey(userID, externalOID));
                            } 
                        } else if (invalidateMode == INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS) {
                            if (rt.equals(currentType)) {
                                // For a non-leaf of a nestable type the whole cache is cleared.
                                // Otherwise the resource's dependency drops every principal's
                                // entry for that resource.
                                if (!isLeaf(externalOID, null) && (AccessControlDataManagement.getPACEnvironment().isNestableResourceType(rt))) {
                                    clearEntitlementsCache(currentType);
                                } else {
                                    getSingleEntitlementsCache(currentType).invalidate(externalOID);
                                }                            
                            } 
                        } else {//global
                            // Mode 2 drops all of the user's single entries in this type's cache
                            // through the user ID dependency.
                            getSingleEntitlementsCache(currentType).invalidate(userID);
                            
                        }
                    } else { //full
                        // Modes 1 and 2 behave alike for full kind and drop one principal's key
                        // for the type. Mode 0 clears the whole cache of the type.
                        if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                            getExplicitEntitlementsCache(currentType).invalidate(
                                new PrincipalResourceTypeKey(userID, currentType));
                        } else if (invalidateMode == INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS) {
                            clearEntitlementsCache(currentType);
                        } else { //global
                            getExplicitEntitlementsCache(currentType).invalidate(
                                new PrincipalResourceTypeKey(userID, currentType));
                        }
                        
                    }
                }
            }
        } else if (ResourceType.VIRTUAL.equals(rt)) {
            // For a VIRTUAL resource each related type drops the principal's generic child key or
            // full key, while single caches are cleared whole. The mode and the parent are not
            // used on this path.
            Iterator i = protectedResourceTypes.iterator();
            while (i.hasNext()) {
                ResourceType curType = (ResourceType) i.next();
                if (AccessControlDataManagement.getPACEnvironment().getSuperType(curType).contains(externalOID) ||
                    ResourceType.VIRTUAL.equals(curType)) {
                    
                    Object num = cacheTypes.get(curType);
                    if (num != null) {
                        if (num == CACHE_TYPE_CHILD) {
                            getChildEntitlementsCache(curType)
                                .invalidate(new ChildEntitlementsCacheKey(userID, curType, null));
                        } else if (num == CACHE_TYPE_SINGLE) {
                            getSingleEntitlementsCache(curType).clear();
                        } else {
                            getExplicitEntitlementsCache(curType).invalidate(
                                new PrincipalResourceTypeKey(userID, curType));
                        }
                        
                    }
                }
            }
        } else {
            // Example: with parent P in mode 0, a child-kind resource invalidates dependency P and
            // drops every principal's child entries for P. Mode 1 drops only key (userID, rt, P).
            // Mode 2 drops generic key (userID, rt, null), which reaches the user's entries under
            // all parents.
            Object num = cacheTypes.get(rt);
            if (num == CACHE_TYPE_CHILD) {
                if (invalidateMode == INVALIDATION_MODE_GLOBAL_WITH_SINGLE_PRINCIPAL) {
                    getChildEntitlementsCache(rt)
                        .invalidate(new ChildEntitlementsCacheKey(userID, rt, null));
                } else {
                    if (parentOID == null) {
                        parentOID = resourceManager.getParentResourceByExternalChildID(externalOID);
                    }
                    if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                        getChildEntitlementsCache(rt)
                            .invalidate(new ChildEntitlementsCacheKey(userID, rt, parentOID));
                    } else {
                        getChildEntitlementsCache(rt).invalidate(parentOID);    
                    }
                }
            } else if (num == CACHE_TYPE_SINGLE) {
                if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                    getSingleEntitlementsCache(rt).invalidate(
                        new PrincipalObjectIDKey(userID, externalOID));
                } else if (invalidateMode == INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS) {
                    getSingleEntitlementsCache(rt).invalidate(externalOID);
                } else { //global
                    getSingleEntitlementsCache(rt).invalidate(userID);
                }
            } else { //full
                if (invalidateMode == INVALIDATION_MODE_LOCAL_SINGLE_PRINCIPAL) {
                    getExplicitEntitlementsCache(rt).invalidate(
                        new PrincipalResourceTypeKey(userID, rt));
                } else if (invalidateMode == INVALIDATION_MODE_LOCAL_FOR_THIS_RT_WITH_MULTIPLE_PRINCIPALS) {
                    clearEntitlementsCache(rt);
                } else {
                    getExplicitEntitlementsCache(rt).invalidate(
                        new PrincipalResourceTypeKey(userID, rt));
                }
            }
        }
    }

    private Cache getExplicitEntitlementsCache(ResourceType rt) {
        Object res = resourceType2explicitEntitlementsCache.get(rt);
        // A type with no configured full cache uses the shared full default.
        if (res == null) {
            if (isLogging) {
                logger.text(112, "getExplicitEntitlementsCache", "using default");
            }
            res = explicitEntitlementsDefaultCache;
        }
        if (isLogging) {
            logger.exit(112, "getExplicitEntitlementsCache", res);
        }
        return (Cache) res;
    }

    private DependencyCache getChildEntitlementsCache(ResourceType rt) {
        // A type with no configured child cache uses the shared child default.
        Object res = resourceType2childEntitlementsCache.get(rt);
        if (res == null) {
            if (isLogging) {
                logger.text(112, "getChildEntitlementsCache", "using default");
            }
            res = childEntitlementsDefaultCache;    
        }
        if (isLogging) {
            logger.exit(112, "getChildEntitlementsCache", res);
        }
        return (DependencyCache) res;
    }

    private void buildCaches(
    CacheFactory factory,
    Map explicitMap,
    Map childMap,
    Map singleMap,
    Properties conf) {
        
        DependencyCache dependencyCache = null;
        Cache fullEntsCache = null;
        Cache singleEntsCache = null;
        Set alreadyCreatedCaches = new HashSet(128); 

        // Example key: "cacheinstance.com.ibm.wps.ac.ExplicitEntitlementsCache.A*B.size". The
        // cache name becomes "com.ibm.wps.ac.ExplicitEntitlementsCache.A*B", and the type list
        // "A*B" yields types A and B.
        Iterator i = conf.keys();
        while (i.hasNext()) {
            String key = (String) i.next();
            if (key.startsWith(CACHE_NAME_PREFIX)) {
                // indexOf finds the first dot after the prefix, which ends the type list. A key
                // with no property part has no such dot and is skipped.
                int lastDot = key.indexOf(".", CACHE_NAME_PREFIX.length());
                if (lastDot == -1) {
                    continue;
                }
                String cacheName = key.substring(CACHEINSTANCE_PREFIX.length(), lastDot);
                // A definition has several property keys (size, lifetime and so on), so each name
                // is processed only on the first of its keys.
                if (alreadyCreatedCaches.contains(cacheName)) {
                    continue;
                }
                alreadyCreatedCaches.add(cacheName);
    
                dependencyCache = null;
                fullEntsCache = null;
                singleEntsCache = null;
                // Created fresh for each definition, so within one definition all types of the
                // same kind share one cache instance.
                Map cacheType2cacheMap = new HashMap(8);
                
                String typeString = cacheName.substring(EXPLICIT_ENTITLEMENTS_CACHE_NAME.length() + 1);
                StringTokenizer tok = new StringTokenizer(typeString, "*", false);
                while (tok.hasMoreTokens()) {
                    String token = tok.nextToken();
                    // Names that resolve to no type give null and are ignored.
                    ResourceType rt = ResourceType.fromString(token);
                    if (isLogging) {
                        logger.text(112, "buildCaches", "createMapping:" + rt + ":" + "cache");
                    }
                    
                    if (rt != null) {
                        
                        if (childEntitlementsResourceTypes.contains(rt)) {
                            dependencyCache = (DependencyCache) getCacheToBeMapped(CACHE_TYPE_CHILD, cacheType2cacheMap, factory,
                                cacheName, CACHEINSTANCE_PREFIX + cacheName, conf);
                            childMap.put(rt, dependencyCache);
                        } else if (singleEntitlementsResourceTypes.contains(rt)) {
                            singleEntsCache = (DependencyCache) getCacheToBeMapped(CACHE_TYPE_SINGLE, cacheType2cacheMap, factory,
                                cacheName, CACHEINSTANCE_PREFIX + cacheName, conf);
                            singleMap.put(rt, singleEntsCache);
                        } else {
                            fullEntsCache = (Cache) getCacheToBeMapped(CACHE_TYPE_FULL, cacheType2cacheMap, factory,
                                cacheName, CACHEINSTANCE_PREFIX + cacheName, conf);
                            explicitMap.put(rt, fullEntsCache);
                        } 
                    }
                }       
            }
        }

        if (isLogging) {
            logger.exit(112, "buildCaches", new Object[] {explicitMap, childMap, singleMap});
        }
    }
    
    private void invalidateRoleMappingsCacheForUser(ObjectID userID, boolean onlyIfPresent) {
        // With onlyIfPresent false the role-mapping entry is left alone here; roleMappingModified
        // invalidates it separately.
        if (onlyIfPresent) {
            if (roleMappingCache.get(userID) != null) {
                roleMappingCache.invalidate(userID);
            }
        }
        
        // Role maps and has-roles entries are dropped for the user under every known super type.
        for (Iterator i = AccessControlDataManagement.getPACEnvironment().getSuperTypes().iterator(); i.hasNext(); ) {
            invalidateRolesForPrincipalAndTypeCache(userID, (SuperType) i.next(), onlyIfPresent);            
        }
    }
    
    private void invalidateRolesForPrincipalAndTypeCache(ObjectID userID, SuperType st, boolean onlyIfPresent) {
        if (isLogging) {
            logger.entry(112, "invalidateRolesForPrincipalAndTypeCache", new Object[] {userID, st, Boolean.valueOf(onlyIfPresent)});
        }
        
        // onlyIfPresent invalidates only non-null entries. A planted marker counts as present, so
        // a pending computation's later put is discarded.
        if (onlyIfPresent) {
            Object key = new PrincipalResourceTypesKey(userID, st);
            if (rolesForPrincipalAndTypeCache.get(key) != null) {
                rolesForPrincipalAndTypeCache.invalidate(key);
            }
            // HasRolesKey entries are dropped only when the fast has-roles heuristics apply to the
            // user.
            if (AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(userID, null)) {
                Object heuristicsKey = new HasRolesKey(userID, st);
                if (rolesForPrincipalAndTypeCache.get(heuristicsKey) != null) {
                    rolesForPrincipalAndTypeCache.invalidate(new HasRolesKey(userID, st));
                }
            }
        } else {
            rolesForPrincipalAndTypeCache.invalidate(new PrincipalResourceTypesKey(userID, st));
            if (AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(userID, null)) {
                rolesForPrincipalAndTypeCache.invalidate(new HasRolesKey(userID, st));
            }
        }
    }

    private void invalidateOwnershipCache(ObjectID principalID, ResourceType resourceType, boolean onlyIfPresent) {
        if (isLogging) {
            logger.entry(112, "invalidateOwnershipCache", principalID, resourceType);
        }
        
        if (onlyIfPresent) {
            Object key = new PrincipalResourceTypeKey(principalID, resourceType);
            if (ownedResourcesCache.get(key) != null) {
                ownedResourcesCache.invalidate(key);
            }
            // The HasOwnershipKey entry is dropped only when the heuristics apply to this
            // principal and type.
            if (AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(principalID, resourceType)) {
                Object hueristicsKey = new HasOwnershipKey(principalID, resourceType);
                if (ownedResourcesCache.get(hueristicsKey) != null) {
                    ownedResourcesCache.invalidate(new HasOwnershipKey(principalID, resourceType));
                }
            }
        } else {
            ownedResourcesCache.invalidate(new PrincipalResourceTypeKey(principalID, resourceType));
            if (AccessControlDataManagement.isFastHasRolesHeuristicsEnabled(principalID, resourceType)) {
                ownedResourcesCache.invalidate(new HasOwnershipKey(principalID, resourceType));
            }
        }
    }

    private void invalidateUserFromRequest(HttpServletRequest request, String detail) {
        if (logger.isLogging(112)) {
            isLogging = true;
            logger.entry(112, "invalidateUserFromRequest", detail);
        } else {
            isLogging = false;
        }
        
        User pumaUser = null;
        // getSession(false) avoids creating a session. The session user is preferred, with the
        // request attribute as fallback.
        HttpSession httpSession = request.getSession(false);
        if (httpSession != null) {
            // getAttribute can throw on an invalidated session; the exception is logged and the
            // request attribute is tried next.
            try {
                pumaUser = (User) httpSession.getAttribute("com.ibm.wps.util.session_user");
            } catch (Exception ex) {
                if (isLogging) {
                    logger.message(112, "invalidateUserFromRequest", GeneralMessages.EXCEPTION_0, ex);
                }
            }
        }
        if (pumaUser == null) {
            pumaUser = (User) request.getAttribute("com.ibm.portal.puma.request-user");
        }
        if (pumaUser != null) {
            invalidateCacheForUser(pumaUser.getObjectID());
        } else {
            if (isLogging) {
                logger.text(112, "invalidateUserFromRequest", "no user found!");
            }
        }
        AccessControlUserContextManager.reset();
        if (logger.isLogging(112)) {
            logger.exit(112, "invalidateUserFromRequest");
        }
    }
    

    /**
     * For each protected type, drops one user's full-cache key and generic child key (whose
     * dependency takes all parent-specific entries), plus the user's ownership. Then the roles for
     * all supertypes are dropped. Full-cache entries are invalidated only when found present.
     */
    public void invalidateCacheForUser(ObjectID userID) {
        if (isLogging) {
            logger.entry(
                112,
                "invalidateCacheForUser",
                ObjectIDUtils.dump(userID));
        }
        
        for (Iterator i = protectedResourceTypes.iterator(); i.hasNext(); ) {
            ResourceType rt = (ResourceType) i.next();
            PrincipalResourceTypeKey principalResourceTypeKey = 
                new PrincipalResourceTypeKey(userID, rt);
            Object num = cacheTypes.get(rt);
            
            if (num == CACHE_TYPE_FULL) {
                Cache cache = getExplicitEntitlementsCache(rt);
                if (cache.get(principalResourceTypeKey) != null) {
                    cache.invalidate(principalResourceTypeKey);
                } 
            } else if (num == CACHE_TYPE_CHILD) {
                Cache cache = getChildEntitlementsCache(rt);
                Object key = new ChildEntitlementsCacheKey(userID, rt, null);
                cache.invalidate(key);
            } else {
                Cache cache = getSingleEntitlementsCache(rt);
                cache.invalidate(userID);
            }            
            invalidateOwnershipCache(userID, rt, true);
        }
        // Role maps and has-roles entries for every super type are dropped only where present.
        invalidateRoleMappingsCacheForUser(userID, true);
        if (logger.isLogging(112)) {
            logger.exit(
                112,
                "invalidateCacheForUser",
                ObjectIDUtils.dump(userID));
        }
    }

    private Object getCacheToBeMapped(
    Integer cacheType,
    Map cacheType2cacheMap,
    CacheFactory factory,
    String cacheName,
    String keyPrefix,
    Properties conf) {
        
    	if (logger.isLogging(112)) {
    	    logger.entry(
    	        112, 
    	        "getCacheToBeMapped",
    	        new Object[] {
    	            cacheType, 
    	            cacheType2cacheMap, 
    	            cacheName, 
    	            keyPrefix});
    	}
    	
        // Returns the cache already built for this kind within the current definition.
        Object res = cacheType2cacheMap.get(cacheType);
        if (res != null) {
        	return res;
        }
        
        if (CACHE_TYPE_CHILD.equals(cacheType) || CACHE_TYPE_SINGLE.equals(cacheType)) {
            cacheName += ".dyn";
            MetaData metaData = new MetaDataImpl(getMetaMap(keyPrefix, conf));
            // The suffix is the number of kinds already built for the definition, which keeps
            // names distinct. For definition N with child type A, then full type B, then single
            // type C: A gets N.dyn, B gets N.1 and C gets N.dyn.2.
            if (cacheType2cacheMap.size() > 0) {
                cacheName += "."+cacheType2cacheMap.size();   
            }
            res = factory.getCache(cacheName, metaData);
        } else {
        	if (cacheType2cacheMap.size() > 0) {
        		cacheName += "." + cacheType2cacheMap.size();
        	}
            // Full-kind caches are fetched by name alone, without the definition's metadata.
            res = factory.getCache(cacheName);
        }
        cacheType2cacheMap.put(cacheType, res);
        
        if (logger.isLogging(112)) {
            logger.exit(112, "getCacheToBeMapped", res);
        }
        return res;
    }

    private Map getMetaMap(String keyPrefix, Properties conf) {
        // Reads five optional settings under the definition's prefix, for example
        // "cacheinstance.N.size", and copies only those that are present.
        String size = conf.getString(keyPrefix + ".size", null);
        String lifetime = conf.getString(keyPrefix + ".lifetime", null);
        String transactionaware = conf.getString(keyPrefix + ".transactionaware", null);        
        String enabled = conf.getString(keyPrefix + ".enabled", null);
        String shared = conf.getString(keyPrefix + ".shared", null);

        HashMap map = new HashMap();
        
        if(size != null){
            map.put("size", size);
        }
        if(lifetime != null){
        	map.put("lifetime", lifetime);
        }
        if (transactionaware != null) {
            map.put("transactionaware", transactionaware);
        }
        if (enabled != null) {
            map.put("enabled", enabled);
        }
        if (shared != null) {
            map.put("shared", shared);
        }
        // Forced on because child and single caches are cast to DependencyCache and written with
        // dependencies.
        map.put("supportsDependencies", "true");
        
        if (isLogging) {
            logger.exit(112, "getMetaMap", map);
        }
        return map;
    }

    private Properties loadProperties() {
        Properties conf = new Properties();

        // try-with-resources closes the stream whether or not loading succeeds.
        try (InputStream is =
                this.getClass().getResourceAsStream(CACHE_MANAGER_SERVICE_PROPERTIES_FILE_NAME)) {
            conf.load(is);
        } catch (IOException e) {
            e.printStackTrace();
            logger.message(
                100,
                "buildCaches",
                GeneralMessages.EXCEPTION_IN_1,
                new String[] { "CacheManagerService configuration not found. Using default cache only" },
                e);
            // An empty Properties leaves buildCaches with no keys, so every type uses the default
            // caches.
            return new Properties();
        }
        if (isLogging) {
            logger.exit(112, "CacheManagerService.properties", conf);
        }
        return conf;
    }

    private Cache assertCache(
    CacheFactory factory,
    Cache cache,
    String cacheName,
    boolean supportsDependencies,
    boolean enabled,
    Properties conf) {

        if (isLogging) {
            logger.entry(
                112,
                "assertCache",
                new Object[] {
                    factory,
                    cache,
                    cacheName,
                    new Boolean(supportsDependencies),
                    new Boolean(enabled),
                    conf });
        }
        
        // An existing cache is kept when it is not a NullCache and either supports dependencies or
        // none are required.
        if (cache != null) {
            if (!(cache instanceof NullCache)) {
                if (!(cache instanceof DependencyCache) && supportsDependencies) {
                    // fall through
                } else {
                    return cache;
                }
            }

        }

        // Consulted only when the factory cache was missing or unusable; a missing
        // "cacheinstance.<name>.enabled" key counts as true.
        boolean configured =
            conf.getBoolean(CACHEINSTANCE_PREFIX + cacheName + ".enabled", true);

        if (isLogging) {
            logger.text(112, "assertCache", "configured: " + configured);
        }
        
        // When disabled by configuration, the factory result is kept, or replaced by a NullCache
        // if dependencies are required and it cannot carry them.
        if (!configured && cache != null) {
            if (!(cache instanceof DependencyCache) && supportsDependencies) {
                return new NullCache(null);
            } else {
                return cache;
            }
        }

        // The caller's flag stops a replacement from being built, as for the role mapping caches
        // when loadRolesParentBased is false.
        if (!enabled) {
            return new NullCache(null);
        }

        // Builds a replacement named "dynamiccacheinstance.<name>" that is shared and enabled,
        // with size 8000, lifetime 1800 and dependency support as requested.
        HashMap configMappingMap = new HashMap();
        if (supportsDependencies) {
            configMappingMap.put("supportsDependencies", "true");
        } else {
            configMappingMap.put("supportsDependencies", "false");
        }
        configMappingMap.put("enabled", "true");
        configMappingMap.put("shared", "true");
        configMappingMap.put("lifetime", "1800");
        configMappingMap.put("size", "8000");
        MetaData configMappingMetaData = new MetaDataImpl(configMappingMap);
        
        Cache result = 
            factory.getCache("dynamiccacheinstance." + cacheName, configMappingMetaData);

        if (isLogging) {
            logger.text(
                112,
                "assertCache",
                "dynamic cache: " + cacheName + " constructed: " + result);
        }
        
        return result;
    }

    private boolean isLeaf(ObjectID externalOID, ObjectID internalOID) {
        // Delegates to ResourceManager with the types of the resource's super type. internalOID
        // may be null, as in resourceMoved and invalidateEntitlementsCache.
        return resourceManager.isLeaf(
                externalOID,
                internalOID,
                AccessControlDataManagement.getPACEnvironment().getSuperType(externalOID.getResourceType()).getTypes());
    }
}
