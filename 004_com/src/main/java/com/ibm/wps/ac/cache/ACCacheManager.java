/*
 * Caches access-control lookups (protected resources by ID, external-to-internal ID mappings,
 * owned resources and explicit entitlements per principal and type, role instances per principal
 * and super type) and invalidates them when access-control data changes. Lookups return null when
 * caching is off or on a miss. On a roles or entitlements miss a marker is planted, so the
 * following put commits only if no invalidation cleared it in between. Each change method drops
 * affected entries or whole caches, then publishes an event when its AccessControlConfig switch is
 * on. Logout drops the user's entries.
 */
package com.ibm.wps.ac.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.events.ACOwnerEventListener;
import com.ibm.portal.events.ACResourceEventListener;
import com.ibm.portal.events.ACRoleBlockEventListener;
import com.ibm.portal.events.ACRoleMappingEventListener;
import com.ibm.portal.events.UserSessionEventListener;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.ActionSet;
import com.ibm.wps.ac.impl.EntitlementsImpl;
import com.ibm.wps.ac.impl.SuperType;
import com.ibm.wps.ac.internal.AccessControlConfig;
import com.ibm.wps.cache.PerRequestCacheInvalidatorHelper;
import com.ibm.wps.datastore.ac.ProtectedResourceBaseRO;
import com.ibm.wps.datastore.ac.ProtectedResourceRO;
import com.ibm.wps.datastore.ac.RoleInstanceRO;
import com.ibm.wps.datastore.ac.SilentProtectedResourceCreationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.util.GeneralMessages;
import com.ibm.wps.util.ObjectIDUtils;
import com.ibm.wps.util.Properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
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
 * Cache manager for the access control.
 * </p><p>
 * Uses either internal caches or the portal caches, depending on the
 * <code>useInternalCache</code> flag passed to the constructor.
 * </p>
 */
public class ACCacheManager
       implements SilentProtectedResourceCreationListener, UserSessionEventListener
{
    /**
     * The class literal is resolved once through classForName and kept in acCacheManagerClass, so
     * later uses skip the lookup.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(ACCacheManager.acCacheManagerClass != null ? ACCacheManager.acCacheManagerClass : (ACCacheManager.acCacheManagerClass = classForName("com.ibm.wps.ac.cache.ACCacheManager")));

    /**
     * Maps a resource's internal ObjectID to its ProtectedResourceRO; filled by
     * putProtectedResource together with externalOIDCache.
     */
    private Cache protectedResourceOIDCache;
    /**
     * Maps a PrincipalResourceTypeKey (owner and resource type) to the array of resources that
     * principal owns.
     */
    private Cache ownedResourcesCache;
    /**
     * Maps a PrincipalResourceTypesKey (principal and super type) to role instances, or to
     * ROLES_CONCURRENT_INVALIDATION_MARKER while a load is pending.
     */
    private Cache rolesForPrincipalAndTypeCache;
    /**
     * Holds explicit entitlements for every resource type that buildCaches did not map to a
     * dedicated cache; it is the only entitlements cache when internal caches are used.
     */
    private Cache explicitEntitlementsDefaultCache;
    /**
     * Resource type to dedicated entitlements Cache; several types may share one Cache, and with
     * internal caches the map is empty.
     */
    private Map resourceType2explicitEntitlementsCache;
    /**
     * Maps a resource's external ObjectID to its internal ObjectID.
     */
    private Cache externalOIDCache;

    /**
     * When false, every lookup returns null so callers always load from the source; the put
     * methods do not check it and still store entries.
     */
    private boolean cacheMode;

    // triggers used to fire access control events
    private ACResourceEventListener acResourceEvent = null;
    private ACOwnerEventListener acOwnerEvent = null;
    private ACRoleBlockEventListener acRoleBlockEvent = null;
    private ACRoleMappingEventListener acRoleMappingEvent = null;
    /**
     * Resource types whose entitlements and owned-resources entries are dropped per user at
     * logout, and per type when a virtual resource's entitlements are invalidated.
     */
    private Collection protectedResourceTypes;

    private long timeoutMillis;

    /**
     * Created for every instance, but given caches to clear at request end only when the timeout
     * is positive.
     */
    private final PerRequestCacheInvalidatorHelper perRequestCacheInvalidator;

    // per-thread cache keys that are reused for lookups and invalidations
    private static final ThreadLocal masterPrincipalResourceTypeKey = new ThreadLocal();
    /**
     * Like the key above, one PrincipalResourceTypesKey per thread, shared by all instances and
     * overwritten on each call; only freshly built keys are ever stored in a cache.
     */
    private static final ThreadLocal masterPrincipalResourceTypesKey = new ThreadLocal();

    // property file containing cache configuration
    private static final String CACHE_MANAGER_SERVICE_PROPERTIES_FILE_NAME = "/config/services/CacheManagerService.properties";

    // cache names and configuration key prefixes
    private static final String PROTECTED_RESOURCE_OID_CACHE_NAME = "com.ibm.wps.ac.ProtectedResourceCache";
    private static final String OWNED_RESOURCE_CACHE_NAME = "com.ibm.wps.ac.OwnedResourcesCache";
    private static final String ROLES_FOR_PRINCIPAL_AND_TYPE_CACHE_NAME = "com.ibm.wps.ac.RolesCache";
    private static final String EXPLICIT_ENTITLEMENTS_CACHE_NAME = "com.ibm.wps.ac.ExplicitEntitlementsCache";
    /**
     * CACHE_NAME_PREFIX is this prefix plus the entitlements cache name and a dot; buildCaches
     * strips only this shorter prefix to obtain the cache name.
     */
    private static final String CACHEINSTANCE_PREFIX = "cacheinstance.";
    private static final String CACHE_NAME_PREFIX = "cacheinstance.com.ibm.wps.ac.ExplicitEntitlementsCache.";
    private static final String EXTERNAL_OID_CACHE_NAME = "com.ibm.wps.ac.ExternalOIDCache";

    /**
     * Static list of all entitlements caches, set only by a constructor run with a positive
     * timeout; a cache shared by several types appears once per type. While it is null,
     * clearAllExplicitEntitlementsCaches builds the list from instance fields.
     */
    private static List explicitEntitlementsCaches;

    /**
     * Sentinels stored under an entitlements or roles key on a cache miss and compared by
     * identity. A put commits only while its marker is still in place, so a clear between the
     * lookup and the put discards a value loaded from data that has since changed.
     */
    private static final Object ENTITLEMENTS_CONCURRENT_INVALIDATION_MARKER = new Object();
    private static final Object ROLES_CONCURRENT_INVALIDATION_MARKER = new Object();

    /**
     * Constructs the cache manager for access control.
     * 
     * @param cacheMode true, if caching should be enabled
     * @param useInternalCache if true, the internal cache implementation is used, otherwise the portals internal caches get used
     * @param protectedResourceTypes the types of protected resources we intend to cache
     * @param timeoutMillis request timeout; if positive, the caches are registered for per-request invalidation
     */
    public ACCacheManager(boolean cacheMode, boolean useInternalCache, Collection protectedResourceTypes, long timeoutMillis)
    {
        // Internal mode builds TempCache instances and passes a null factory, so buildCaches
        // returns an empty map and every type uses the default entitlements cache.
        if (useInternalCache)
        {
            if (logger.isLogging(112))
                logger.text(112, "ACCacheManager", "using internal caches");

            this.protectedResourceOIDCache = new TempCache(PROTECTED_RESOURCE_OID_CACHE_NAME);
            this.ownedResourcesCache = new TempCache(OWNED_RESOURCE_CACHE_NAME);
            this.rolesForPrincipalAndTypeCache = new TempCache(ROLES_FOR_PRINCIPAL_AND_TYPE_CACHE_NAME);
            this.explicitEntitlementsDefaultCache = new TempCache(EXPLICIT_ENTITLEMENTS_CACHE_NAME);
            this.externalOIDCache = new TempCache(EXTERNAL_OID_CACHE_NAME);
            this.resourceType2explicitEntitlementsCache = buildCaches(null);
        }
        else
        {
            if (logger.isLogging(112))
                logger.text(112, "ACCacheManager", "using portal caches");

            // Portal mode takes named caches from the portal cache factory and reads the per-type
            // entitlements caches from the service properties file.
            CacheFactory factory = CacheManager.getCacheFactory();
            this.protectedResourceOIDCache = factory.getCache(PROTECTED_RESOURCE_OID_CACHE_NAME);
            this.ownedResourcesCache = factory.getCache(OWNED_RESOURCE_CACHE_NAME);
            this.rolesForPrincipalAndTypeCache = factory.getCache(ROLES_FOR_PRINCIPAL_AND_TYPE_CACHE_NAME);
            this.explicitEntitlementsDefaultCache = factory.getCache(EXPLICIT_ENTITLEMENTS_CACHE_NAME);
            this.externalOIDCache = factory.getCache(EXTERNAL_OID_CACHE_NAME);
            this.resourceType2explicitEntitlementsCache = buildCaches(factory);
        }

        this.protectedResourceTypes = protectedResourceTypes;
        this.cacheMode = cacheMode;

        // Each trigger's interface class is resolved once and kept in a static field; the triggers
        // are what the change methods call to publish events.
        this.acResourceEvent = (ACResourceEventListener) EventBroker.getTrigger(resourceEventListenerClass != null ? resourceEventListenerClass : (resourceEventListenerClass = classForName("com.ibm.portal.events.ACResourceEventListener")));
        this.acOwnerEvent = (ACOwnerEventListener) EventBroker.getTrigger(ownerEventListenerClass != null ? ownerEventListenerClass : (ownerEventListenerClass = classForName("com.ibm.portal.events.ACOwnerEventListener")));
        this.acRoleBlockEvent = (ACRoleBlockEventListener) EventBroker.getTrigger(roleBlockEventListenerClass != null ? roleBlockEventListenerClass : (roleBlockEventListenerClass = classForName("com.ibm.portal.events.ACRoleBlockEventListener")));
        this.acRoleMappingEvent = (ACRoleMappingEventListener) EventBroker.getTrigger(roleMappingEventListenerClass != null ? roleMappingEventListenerClass : (roleMappingEventListenerClass = classForName("com.ibm.portal.events.ACRoleMappingEventListener")));

        // Registers this instance with EventBroker; the UserSessionEventListener methods below are
        // the callbacks it implements.
        EventBroker.addListener(this);
        if (logger.isLogging(112))
            logger.text(112, "ACCacheManager", "EventBroker registration done.");

        // With a positive request timeout, all caches are registered with the
        // invalidator helper class so that "end of request" invalidation
        // will be done. The explicit entitlements caches are also remembered
        // separately so they can be cleared together.
        this.perRequestCacheInvalidator = new PerRequestCacheInvalidatorHelper();
        if (timeoutMillis > 0)
        {
            // Entitlements caches go in first so the static list can be copied from the same
            // collection before the other four caches are appended.
            List cacheList = new ArrayList(64);
            cacheList.addAll(this.resourceType2explicitEntitlementsCache.values());
            cacheList.add(this.explicitEntitlementsDefaultCache);

            ACCacheManager.explicitEntitlementsCaches = new ArrayList(cacheList.size());
            ACCacheManager.explicitEntitlementsCaches.addAll(cacheList);

            cacheList.addAll(Arrays.asList(new Cache[] {
                this.protectedResourceOIDCache, this.ownedResourcesCache,
                this.rolesForPrincipalAndTypeCache, this.externalOIDCache }));

            this.perRequestCacheInvalidator.register(timeoutMillis, cacheList);
        }
    }

    //
    // CACHE POPULATION METHODS
    //
    public void putProtectedResource(ProtectedResourceRO resource)
    {
        // Indexes the resource twice: by internal ID, and external ID to internal ID for
        // getInternalOID. No marker check is made here.
        this.protectedResourceOIDCache.put(resource.getObjectID(), resource);
        this.externalOIDCache.put(resource.getExternalOID(), resource.getObjectID());
    }

    public void putOwnedResources(ObjectID principalID, ResourceType type, ProtectedResourceBaseRO[] resources)
    {
        // Stored under a new key, since the thread's reusable lookup key is overwritten on later
        // calls.
        this.ownedResourcesCache.put(new PrincipalResourceTypeKey(principalID, type), resources);
    }

    public void putRolesForPrincipalAndType(ObjectID principalID, SuperType type, RoleInstanceRO[] roles)
    {
        // A fresh key is built because it will be kept inside the cache, which the per-thread key
        // must never be.
        PrincipalResourceTypesKey key = new PrincipalResourceTypesKey(principalID, type);
        // Commits only if the marker planted by a getRolesForPrincipalAndType miss is still there.
        // Example: thread A misses and plants the marker, a role mapping change clears the cache,
        // A's put then finds null and drops its roles. If two threads miss together, the first put
        // replaces the marker and the second finds roles and discards its own.
        if (this.ROLES_CONCURRENT_INVALIDATION_MARKER == this.rolesForPrincipalAndTypeCache.get(key))
        {
            this.rolesForPrincipalAndTypeCache.put(key, roles);

            if (logger.isLogging(112))
                logger.text(110, "putRolesForPrincipalAndType", "Marker found. Putting entry in cache. Details: " + "principalID: " + principalID + "st: " + type);
        }
        else
        {
            // A concurrent invalidation has cleared the roles cache, do not commit these entries.
            if (logger.isLogging(112))
                logger.text(110, "putRolesForPrincipalAndType", "Marker not found. Discarding entry. Details: " + "principalID: " + principalID + "type: " + type);
        }
    }

    public void putExplicitEntitlements(ObjectID principalID, ResourceType type, EntitlementsImpl explicitEntitlements)
    {
        PrincipalResourceTypeKey key = new PrincipalResourceTypeKey(principalID, type);
        // Same marker protocol as the roles put, on whichever cache getExplicitEntitlementsCache
        // selects; the preceding lookup must have used the same type to reach the same cache.
        Cache cache = getExplicitEntitlementsCache(type);
        if (this.ENTITLEMENTS_CONCURRENT_INVALIDATION_MARKER == cache.get(key))
        {
            cache.put(key, explicitEntitlements);

            if (logger.isLogging(112))
                logger.text(110, "putExplicitEntitlements", "Marker found. Putting entry in cache. Details: " + "principalID: " + principalID + "type: " + type);
        }
        else
        {
            // A concurrent invalidation has cleared the entitlements cache, do not commit these entries.
            if (logger.isLogging(112))
                logger.text(110, "putExplicitEntitlements", "Marker not found. Discarding entry. Details: " + "principalID: " + principalID + "type: " + type);
        }
    }

    //
    // CACHE LOOKUP METHODS
    //

    /**
     * Looks up the protected resource denoted by the given oid from the cache.
     * 
     * @param resourceID oid of the protected resource we want to look up from the cache
     * @return the protected resource for the id denoted by resourceID or null, if not found in the cache
     */
    public ProtectedResourceRO getProtectedResourceByOID(ObjectID resourceID)
    {
        if (this.cacheMode)
            return (ProtectedResourceRO) this.protectedResourceOIDCache.get(resourceID);
        else
            return null;
    }

    public ProtectedResourceBaseRO[] getOwnedResources(ObjectID ownerID, ResourceType type)
    {
        // A lookup only compares keys, so the thread's reusable key avoids allocating one per
        // call.
        if (this.cacheMode)
            return (ProtectedResourceBaseRO[]) this.ownedResourcesCache.get(getPrincipalResourceTypeKeyFromMaster(ownerID, type));
        else
            return null;
    }

    public RoleInstanceRO[] getRolesForPrincipalAndType(ObjectID principalID, SuperType st)
    {
        if (logger.isLogging(110))
            logger.text(110, "getRolesForPrincipalAndType", "principalID: " + principalID + "ST: " + st);

        if (this.cacheMode)
        {
            // A miss plants the marker under a fresh key so the caller's later
            // putRolesForPrincipalAndType can commit. Finding the marker means another load is
            // pending; null is returned so this caller loads too. In both cases the caller sees
            // null and must load the roles itself.
            Object res = this.rolesForPrincipalAndTypeCache.get(getPrincipalResourceTypesKeyFromMaster(principalID, st));
            if (res == null)
                this.rolesForPrincipalAndTypeCache.put(new PrincipalResourceTypesKey(principalID, st), this.ROLES_CONCURRENT_INVALIDATION_MARKER);
            else if (res == this.ROLES_CONCURRENT_INVALIDATION_MARKER)
                res = null;

            return (RoleInstanceRO[]) res;
        }
        else
            return null;
    }

    public EntitlementsImpl getExplicitEntitlements(ObjectID principalID, ResourceType type)
    {
        if (this.cacheMode)
        {
            // Same miss handling as getRolesForPrincipalAndType, on the entitlements cache chosen
            // for the type; the cache is looked up again for the put and resolves to the same one.
            Object res = getExplicitEntitlementsCache(type).get(getPrincipalResourceTypeKeyFromMaster(principalID, type));
            if (res == null)
                getExplicitEntitlementsCache(type).put(new PrincipalResourceTypeKey(principalID, type), this.ENTITLEMENTS_CONCURRENT_INVALIDATION_MARKER);
            else if (res == this.ENTITLEMENTS_CONCURRENT_INVALIDATION_MARKER)
                res = null;

            return (EntitlementsImpl) res;
        }
        else
            return null;
    }

    public ObjectID getInternalOID(ObjectID externalID)
    {
        if (this.cacheMode)
            return (ObjectID) this.externalOIDCache.get(externalID);
        else
            return null;
    }

    //
    // OWNER CHANGES
    //
    public void ownerChanged(ProtectedResourceRO resource, ObjectID oldOwnerID, ObjectID newOwnerID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "ownerChanged", new Object[] { resource, oldOwnerID, newOwnerID });

        // The cached resource carries its owner, so it is dropped by internal ID.
        this.protectedResourceOIDCache.invalidate(resource.getObjectID());

        // Either owner may be null; only non-null owners have their owned-resources entry and
        // their entitlements for this exact type dropped, since the flag passed is false.
        if (oldOwnerID != null)
        {
            this.ownedResourcesCache.invalidate(getPrincipalResourceTypeKeyFromMaster(oldOwnerID, resource.getResourceType()));
            invalidateExplicitEntitlementsCache(resource.getExternalOID(), oldOwnerID, false);
        }
        if (newOwnerID != null)
        {
            this.ownedResourcesCache.invalidate(getPrincipalResourceTypeKeyFromMaster(newOwnerID, resource.getResourceType()));
            invalidateExplicitEntitlementsCache(resource.getExternalOID(), newOwnerID, false);
        }

        // Events are published only after the cache entries are gone and only when the matching
        // AccessControlConfig switch is on; every change method below follows this order.
        if (AccessControlConfig.ownerEventsEnabled())
        {
            this.acOwnerEvent.ownerChanged(resource.getExternalOID(), oldOwnerID, newOwnerID);
        }
    }

    //
    // ROLE BLOCK CHANGES
    //
    public void blockChanged(ProtectedResourceRO resource, boolean changePropagation, boolean changeInheritance)
    {
        if (logger.isLogging(112))
            logger.entry(112, "blockChanged", new Object[] { resource, new Boolean(changePropagation), new Boolean(changeInheritance) });

        // No principal is given, so entitlements are cleared for the whole super type of the
        // resource's type rather than per key.
        this.protectedResourceOIDCache.invalidate(resource.getObjectID());
        clearExplicitEntitlementsCachesForSuperType(resource.getResourceType());

        if (AccessControlConfig.roleBlockEventsEnabled())
        {
            if (changePropagation)
            {
                this.acRoleBlockEvent.propagationBlockChanged(resource.getExternalOID());
            }
            if (changeInheritance)
            {
                this.acRoleBlockEvent.inheritanceBlockChanged(resource.getExternalOID());
            }
        }
    }

    //
    // ROLE MAPPING CHANGES
    //
    public void roleMappingModified(ObjectID externalOID, ActionSet actionSet, Collection affectedPrincipals)
    {
        if (logger.isLogging(112))
            logger.entry(112, "roleMappingModified", new Object[] { externalOID, actionSet, affectedPrincipals });

        SuperType st = SuperType.getSuperType(externalOID.getResourceType());

        // With a principal list, the whole roles cache is still cleared (once per principal),
        // while entitlements are invalidated only for each principal's keys across the super type.
        // Without a list, roles and the super type's entitlements caches are cleared entirely.
        if (affectedPrincipals != null)
        {
            for (Iterator i = affectedPrincipals.iterator(); i.hasNext();)
            {
                ObjectID principalID = ((ACPrincipal) i.next()).getObjectID();
                // clear roles for principal and type cache
                clearRolesForPrincipalAndTypeCache();
                // clear explicit entitlements cache for principal and type where current resource is contained
                invalidateExplicitEntitlementsCache(externalOID, principalID, true);
            }
        }
        else
        {
            clearRolesForPrincipalAndTypeCache();
            clearExplicitEntitlementsCachesForSuperType(externalOID.getResourceType());
        }

        if (AccessControlConfig.roleMappingEventsEnabled())
        {
            this.acRoleMappingEvent.roleMappingModified(externalOID, actionSet, affectedPrincipals);
        }
    }

    /**
     * In case we know exactly which resource type of an externalOID we need to invalidate
     * we use the flag invalidateSuperType set to false. If it's set to true, we have to invalidate
     * all the entitlements for the super type of the type registered in externalOID
     */
    private void invalidateExplicitEntitlementsCache(ObjectID externalOID, ObjectID userID, boolean invalidateSuperType)
    {
        // Three cases: flag set and non-virtual type gives one key per non-virtual type of the
        // super type; a virtual type gives one key per protected resource type; otherwise one key
        // for the exact type. Example: flag set, super type with types A, B and VIRTUAL
        // invalidates (user,A) and (user,B).
        ResourceType rt = externalOID.getResourceType();
        if (invalidateSuperType && !ResourceType.VIRTUAL.equals(rt))
        {
            SuperType st = SuperType.getSuperType(externalOID.getResourceType());
            for (Iterator i = st.getTypes().iterator(); i.hasNext();)
            {
                rt = (ResourceType) i.next();
                if (ResourceType.VIRTUAL.equals(rt))
                    continue;

                // The thread's key is overwritten each iteration; invalidate needs it only for the
                // duration of the call.
                getExplicitEntitlementsCache(rt).invalidate(getPrincipalResourceTypeKeyFromMaster(userID, rt));
            }
        }
        else
        {
            // for the virtual type, invalidate the entries of all protected resource types
            if (ResourceType.VIRTUAL.equals(rt))
            {
                for (Iterator i = this.protectedResourceTypes.iterator(); i.hasNext();)
                {
                    ResourceType curType = (ResourceType) i.next();
                    getExplicitEntitlementsCache(curType).invalidate(getPrincipalResourceTypeKeyFromMaster(userID, curType));
                }
            }
            else
            {
                getExplicitEntitlementsCache(rt).invalidate(getPrincipalResourceTypeKeyFromMaster(userID, rt));
            }
        }
    }

    //
    // RESOURCE LIFECYCLE CHANGES
    //
    public void resourceDeregistered(ProtectedResourceRO resource)
    {
        if (logger.isLogging(112))
            logger.entry(112, "resourceDeregistered", resource);

        // Deregistration clears whole caches: resources, roles, owners and external ID mappings
        // entirely, and entitlements for the resource's super type.
        clearProtectedResourceOIDCache();
        clearRolesForPrincipalAndTypeCache();
        clearExplicitEntitlementsCachesForSuperType(resource.getResourceType());
        clearOwnerCache();
        clearExternalOIDCache();

        if (AccessControlConfig.resourceEventsEnabled())
        {
            this.acResourceEvent.resourceDeregistered(resource.getExternalOID());
        }
    }

    public void resourceRegistered(ProtectedResourceRO resource)
    {
        if (logger.isLogging(112))
            logger.entry(112, "resourceRegistered", resource);

        // if resource isPrivate and an OwnerOID exists we only need to
        // invalidate the one user as owner ...
        if (resource.isPrivate() && resource.getOwnerOID() != null)
            invalidateExplicitEntitlementsCache(resource.getExternalOID(), resource.getOwnerOID(), false);
        else
            clearExplicitEntitlementsCache(resource.getResourceType());

        // Owned-resources lists are keyed by owner and type, so only the owner's entry for this
        // type is dropped.
        if (resource.getOwnerOID() != null)
            this.ownedResourcesCache.invalidate(getPrincipalResourceTypeKeyFromMaster(resource.getOwnerOID(), resource.getResourceType()));

        if (AccessControlConfig.resourceEventsEnabled())
        {
            this.acResourceEvent.resourceRegistered(resource.getExternalOID());
        }
    }

    public void resourceStateChanged(ProtectedResourceRO resource, boolean toPrivate, ObjectID oldOwnerID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "resourceStateChanged", new Object[] { resource, new Boolean(toPrivate), ObjectIDUtils.dump(oldOwnerID) });

        if (toPrivate)
        {
            /**
             * Now the new state is private. Behave as if the owner changed.
             */
            ownerChanged(resource, oldOwnerID, resource.getOwnerOID());
        }
        else
        {
            /**
             * Now this resource is public. Only the cached resource itself
             * is invalidated.
             */
            this.protectedResourceOIDCache.invalidate(resource.getObjectID());
        }

        // Runs in both branches, after ownerChanged in the private case, so the whole entitlements
        // cache for the type is cleared regardless of owner.
        clearExplicitEntitlementsCache(resource.getResourceType());

        if (AccessControlConfig.resourceEventsEnabled())
        {
            this.acResourceEvent.resourceStateChanged(resource.getExternalOID(), toPrivate);
        }
    }

    public void resourceMoved(ProtectedResourceRO resource, ProtectedResourceRO newParent)
    {
        if (logger.isLogging(112))
            logger.entry(112, "resourceMoved", resource, newParent);

        // Every entitlements cache is cleared here, not just those of the resource's super type.
        this.protectedResourceOIDCache.invalidate(resource.getObjectID());
        clearAllExplicitEntitlementsCaches();

        if (AccessControlConfig.resourceEventsEnabled())
        {
            // a move is reported as a deregistration followed by a registration
            this.acResourceEvent.resourceDeregistered(resource.getExternalOID());
            this.acResourceEvent.resourceRegistered(resource.getExternalOID());
        }
    }

    public void resourceExternalized(ObjectID resourceID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "resourceExternalized", ObjectIDUtils.dump(resourceID));

        // Handled like a role mapping change without principals: super-type entitlements, roles
        // and resources are cleared, and the event carries a null action set and principal list.
        clearExplicitEntitlementsCachesForSuperType(resourceID.getResourceType());

        clearRolesForPrincipalAndTypeCache();
        clearProtectedResourceOIDCache();

        if (AccessControlConfig.roleMappingEventsEnabled())
        {
            this.acRoleMappingEvent.roleMappingModified(resourceID, null, null);
        }
    }

    /**
     * Invalidates the protected resources cache.
     */
    public void clearProtectedResourceOIDCache()
    {
        this.protectedResourceOIDCache.clear();
        if (logger.isLogging(112))
        {
            logger.text(112, "clearProtectedResourceOIDCache", "called");
        }
    }

    /**
     * Invalidates the owner cache.
     */
    public void clearOwnerCache()
    {
        this.ownedResourcesCache.clear();
        if (logger.isLogging(112))
        {
            logger.text(112, "clearOwnerCache", "called");
        }
    }

    /**
     * Invalidates the roles cache.
     */
    public void clearRolesForPrincipalAndTypeCache()
    {
        // Clearing also removes pending markers, so any roles load in progress is discarded when
        // it reaches putRolesForPrincipalAndType.
        this.rolesForPrincipalAndTypeCache.clear();
        if (logger.isLogging(112))
        {
            logger.text(112, "clearRolesForPrincipalAndTypeCache", "called");
        }
    }

    public void clearExplicitEntitlementsCache(ResourceType rt)
    {
        if (logger.isLogging(112))
            logger.entry(112, "clearExplicitEntitlementsCache", rt);
        // Clears the cache the type maps to; if that cache is shared with other types or is the
        // default cache, their entries go too.
        getExplicitEntitlementsCache(rt).clear();
    }

    /**
     * Invalidates the explicit entitlements cache for the super type corresponding
     * to <CODE>type</CODE>.
     */
    public void clearExplicitEntitlementsCachesForSuperType(ResourceType type)
    {
        if (logger.isLogging(112))
            logger.entry(112, "clearAllExplicitEntitlementsCaches", type);

        // Virtual types and an unspecified super type both clear every entitlements cache;
        // otherwise each non-virtual type of the super type has its cache cleared, so a shared
        // cache may be cleared more than once.
        if (ResourceType.VIRTUAL.equals(type))
        {
            clearAllExplicitEntitlementsCaches();
        }
        else
        {
            SuperType st = SuperType.getSuperType(type);
            if (!SuperType.UNSPECIFIED.equals(st))
            {
                for (Iterator i = st.getTypes().iterator(); i.hasNext();)
                {
                    ResourceType curType = (ResourceType) i.next();
                    if (!ResourceType.VIRTUAL.equals(curType))
                    {
                        getExplicitEntitlementsCache(curType).clear();
                    }
                }
            }
            else
            {
                // unspecified super type: clear all explicit entitlements caches
                clearAllExplicitEntitlementsCaches();
            }
        }
    }

    public void clearAllExplicitEntitlementsCaches()
    {
        if (logger.isLogging(112))
            logger.entry(112, "clearAllExplicitEntitlementsCaches");

        // Uses the static list when a constructor with a positive timeout set it; otherwise builds
        // one from this instance's map values plus the default cache.
        List caches = ACCacheManager.explicitEntitlementsCaches;
        if (caches == null)
        {
            caches = new ArrayList(this.resourceType2explicitEntitlementsCache.values());
            caches.add(this.explicitEntitlementsDefaultCache);
        }
        for (Iterator i = caches.iterator(); i.hasNext();)
        {
            ((Cache) i.next()).clear();
        }
    }

    /**
     * Invalidates the external-OID to internal OID mapping cache.
     */
    public void clearExternalOIDCache()
    {
        this.externalOIDCache.clear();
        if (logger.isLogging(112))
        {
            logger.text(112, "clearExternalOIDCache", "called");
        }
    }

    //
    // SILENTPROTECTEDRESOURCECREATIONLISTENER METHODS
    //
    public void sharedUnownedProtectedResourceCreated(ObjectID resourceID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "sharedUnownedProtectedResourceCreated", ObjectIDUtils.dump(resourceID));

        // No owner is given, so the whole entitlements cache for the type is cleared rather than
        // one principal's entry.
        clearExplicitEntitlementsCache(resourceID.getResourceType());
        if (AccessControlConfig.resourceEventsEnabled())
            this.acResourceEvent.resourceRegistered(resourceID);
    }

    //
    // THREAD LOCAL CACHE KEY HELPER
    //
    private PrincipalResourceTypeKey getPrincipalResourceTypeKeyFromMaster(ObjectID principalID, ResourceType type)
    {
        //{@link #masterPrincipalResourceTypeKey} is a ThreadLocal
        PrincipalResourceTypeKey tempPrtk = (PrincipalResourceTypeKey) this.masterPrincipalResourceTypeKey.get();
        // The first call on a thread creates and stores the key; later calls overwrite its fields.
        // The returned object is valid only until the next call on the same thread, so callers use
        // it at once and never store it in a cache.
        if (tempPrtk == null)
        {
            tempPrtk = new PrincipalResourceTypeKey(principalID, type);
            this.masterPrincipalResourceTypeKey.set(tempPrtk);
        }
        else
            tempPrtk.setData(principalID, type);
        return tempPrtk;
    }

    private PrincipalResourceTypesKey getPrincipalResourceTypesKeyFromMaster(ObjectID principalID, SuperType supertype)
    {
        //{@link #masterPrincipalResourceTypesKey} is a ThreadLocal
        PrincipalResourceTypesKey tempPrtsk = (PrincipalResourceTypesKey) this.masterPrincipalResourceTypesKey.get();
        // Same per-thread reuse as the single-type helper, for a principal and super type.
        if (tempPrtsk == null)
        {
            tempPrtsk = new PrincipalResourceTypesKey(principalID, supertype);
            this.masterPrincipalResourceTypesKey.set(tempPrtsk);
        }
        else
            tempPrtsk.setData(principalID, supertype);
        return tempPrtsk;
    }

    private Cache getExplicitEntitlementsCache(ResourceType rt)
    {
        // Types without a dedicated cache, including every type when internal caches are used,
        // fall back to the default entitlements cache.
        Object res = this.resourceType2explicitEntitlementsCache.get(rt);
        if (res != null)
        {
            return (Cache) res;
        }
        else
            return this.explicitEntitlementsDefaultCache;
    }

    private Map buildCaches(CacheFactory factory)
    {
        // without a factory only the default cache is used
        if (factory == null)
            return Collections.EMPTY_MAP;

        // Reads the service properties from the classpath; on an IOException only the default
        // cache is used.
        Properties conf = new Properties();
        InputStream is = null;
        try
        {
            is = getClass().getResourceAsStream(CACHE_MANAGER_SERVICE_PROPERTIES_FILE_NAME);
            conf.load(is);
        }
        catch (IOException e)
        {
            e.printStackTrace();

            logger.message(100, "buildCaches", GeneralMessages.EXCEPTION_IN_1, new String[] { "CacheManagerService configuration not found. Using default cache only" }, e);
            return Collections.EMPTY_MAP;
        }
        finally
        {
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        Map map = new HashMap(128);
        Set alreadyCreatedCaches = new HashSet(128);

        for (Iterator i = conf.keys(); i.hasNext();)
        {
            String key = (String) i.next();

            // Example: key cacheinstance.com.ibm.wps.ac.ExplicitEntitlementsCache.X*Y.attr passes
            // the prefix test; lastDot is the first dot after the prefix; cacheName becomes
            // com.ibm.wps.ac.ExplicitEntitlementsCache.X*Y, typeString X*Y, and tokens X and Y
            // both map to that one cache. Keys without a further dot are skipped.
            if (!key.startsWith(CACHE_NAME_PREFIX))
                continue;
            int lastDot = key.indexOf(".", CACHE_NAME_PREFIX.length());
            if (lastDot == -1)
                continue;
            String cacheName = key.substring(CACHEINSTANCE_PREFIX.length(), lastDot);
            // Several properties of one cache instance yield the same name, so each cache is
            // fetched and mapped only once.
            if (alreadyCreatedCaches.contains(cacheName))
            {
                continue;
            }
            alreadyCreatedCaches.add(cacheName);
            Cache cache = factory.getCache(cacheName);

            String typeString = cacheName.substring(EXPLICIT_ENTITLEMENTS_CACHE_NAME.length() + 1);
            // Types are separated by asterisks, and empty tokens between adjacent asterisks are
            // skipped by the tokenizer.
            StringTokenizer tok = new StringTokenizer(typeString, "*", false);
            while (tok.hasMoreTokens())
            {
                String token = tok.nextToken();
                // Tokens that do not resolve to a ResourceType are logged and skipped; a type
                // named by two caches ends up mapped to whichever is read last.
                ResourceType rt = ResourceType.fromString(token);

                if (logger.isLogging(112))
                {
                    logger.text(112, "buildCaches", new StringBuffer().append("createMapping:").append(rt).append(":").append("cache").toString());
                }
                if (rt != null)
                {
                    map.put(rt, cache);
                }
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "buildCaches", map);

        return map;
    }

    /**
     * Called when a session ends.
     * The cached entries of the session's user are invalidated.
     *
     * @see com.ibm.portal.events.UserSessionEventListener#end(javax.servlet.http.HttpServletRequest)
     */
    public void end(HttpServletRequest request)
    {
        if (logger.isLogging(112))
            logger.entry(112, "end", "Logout event");

        User pumaUser = null;
        // getSession(false) avoids creating a session during logout; with no session or no stored
        // user, nothing is invalidated.
        HttpSession httpSession = request.getSession(false);
        if (httpSession != null)
        {
            try
            {
                // Any exception while reading the attribute, including a failed cast, leaves the
                // user null.
                pumaUser = (User) httpSession.getAttribute("com.ibm.wps.util.session_user");
            }
            // for now we just don't care
            catch (Exception ex)
            {
            }
        }

        if (pumaUser != null)
            invalidateCacheForUser(((Principal) pumaUser).getObjectID());

        if (logger.isLogging(112))
            logger.exit(112, "end");
    }

    /**
     * Called when a session fails a login.
     * 
     * @see com.ibm.portal.events.UserSessionEventListener#loginFailed(javax.servlet.http.HttpServletRequest, int)
     */
    public void loginFailed(HttpServletRequest request, int errorCode)
    {}

    /**
     * Called when a session starts.
     * 
     * @see com.ibm.portal.events.UserSessionEventListener#start(javax.servlet.http.HttpServletRequest)
     */
    public void start(HttpServletRequest request)
    {}

    /**
     * Called when a session times out.
     * 
     * @see com.ibm.portal.events.UserSessionEventListener#timedOut(javax.servlet.http.HttpSession)
     */
    public void timedOut(HttpSession session)
    {}

    private void invalidateCacheForUser(ObjectID userID)
    {
        if (logger.isLogging(112))
            logger.entry(112, "invalidateCacheForUser", ObjectIDUtils.dump(userID));

        // One key serves both caches, since entitlements and owned resources are both keyed by
        // principal and resource type. Roles entries are then dropped for every super type; other
        // users' entries stay.
        for (Iterator i = this.protectedResourceTypes.iterator(); i.hasNext();)
        {
            ResourceType rt = (ResourceType) i.next();
            PrincipalResourceTypeKey principalResourceTypeKey = getPrincipalResourceTypeKeyFromMaster(userID, rt);
            getExplicitEntitlementsCache(rt).invalidate(principalResourceTypeKey);
            this.ownedResourcesCache.invalidate(principalResourceTypeKey);
        }
        for (Iterator i = SuperType.getSuperTypes().iterator(); i.hasNext();)
        {
            this.rolesForPrincipalAndTypeCache.invalidate(getPrincipalResourceTypesKeyFromMaster(userID, (SuperType) i.next()));
        }

        if (logger.isLogging(112))
            logger.exit(112, "invalidateCacheForUser", ObjectIDUtils.dump(userID));
    }

    /**
     * Resolves a class by name for the lazily filled class fields; a missing class is rethrown as
     * the unchecked NoClassDefFoundError, so the field initializer and constructor need no throws
     * clause.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Filled on first use by the conditional expressions in the logger initializer and the
     * constructor.
     */
    static Class acCacheManagerClass;
    static Class resourceEventListenerClass;
    static Class ownerEventListenerClass;
    static Class roleBlockEventListenerClass;
    static Class roleMappingEventListenerClass;
}
