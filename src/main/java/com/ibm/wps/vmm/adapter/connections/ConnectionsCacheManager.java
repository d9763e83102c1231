/*
 * Keeps four distributed object caches per repository: communities keyed by user unique ID,
 * members keyed by community unique ID, entities keyed by unique ID, and search results keyed by
 * the request string. The caches are built lazily. The first get call on a fresh manager creates
 * all four and reports a miss, and put calls made before that store nothing. Cache sizes and
 * lifetimes are read from the properties map, under keys formed from the cache-name constants.
 */
package com.ibm.wps.vmm.adapter.connections;

import com.ibm.websphere.cache.DistributedObjectCache;
import com.ibm.wps.vmm.adapter.generic.Identifier;
import com.ibm.wps.vmm.adapter.generic.RepositoryEntity;
import com.ibm.wps.vmm.adapter.util.IdentifierImpl;
import com.ibm.wps.vmm.adapter.util.LogManager;
import com.ibm.wps.vmm.adapter.util.Logger;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

/**
 * Manages wcm cache usage for Blue box groups / communities.
 * 
 * 
 */
public class ConnectionsCacheManager {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
            + "by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(ConnectionsCacheManager.class);
    /**
     * Each name is the prefix of its cache's map name (followed by '_' and the repository id) and
     * of its ".size" and ".lifetime" property keys, e.g. "membersCache.size".
     */
    public static final String COMMUNITIES_CACHE = "communitiesCache";
    public static final String MEMBERS_CACHE = "membersCache";
    public static final String ENTITIES_CACHE = "entitiesCache";

    public static final String SEARCH_CACHE = "searchCache";

    /**
     * Apart from holding groups, this field being null is what marks the manager as not yet
     * initialised.
     */
    private DistributedObjectCache groupsByIdentifierCache;

    private int groupLifetime = 3600; // Default the cache lifetime to 1 hour
                                      // (3600 seconds)

    private DistributedObjectCache membersByCommIdentifierCache;

    private int membersLifetime = 3600; // Default the cache lifetime to 1 hour
                                        // (3600 seconds)

    private DistributedObjectCache entitiesBySearchRequestCache;

    private int searchLifetime = 3600; // Default the cache lifetime to 1 hour
                                       // (3600 seconds)

    private DistributedObjectCache entityByIdentifierCache;

    private int entityIdentifierLifetime = 86400; // Default the cache lifetime
                                                  // to 24 hours (86400
                                                  // seconds)
    private String repositoryId;
    /**
     * Read only during initialisation, for the ".size" and ".lifetime" keys of each cache.
     */
    private Map<String, String> properties;

    /**
     * Kept as a string because it is placed directly into the cache Properties.
     */
    private static final String DEFAULT_CACHE_SIZE = "1021";

    /**
     * A placeholder entity with no attributes and the type "PersonAccount". Its identifier is a
     * new "dummy" object on every call.
     */
    static RepositoryEntity NULL_VALUE_MARKER = new RepositoryEntity() {

        @Override
        public Map<String, ? extends Object> getAttributes() {
            return Collections.emptyMap();
        }

        @Override
        public String getEntityType() {
            return "PersonAccount";
        }

        @Override
        public Identifier getIdentifier() {
            return new IdentifierImpl("dummy", "dummy");
        }
    };

    /**
     * No caches are created here; the first get call creates them.
     */
    ConnectionsCacheManager(String repositoryId, Map<String, String> properties) {
        this.repositoryId = repositoryId;
        this.properties = properties;

    }

    /**
     * Returns null when the user has no unique ID, when nothing is cached, or when the caches were
     * not yet built.
     */
    Collection<Community> getGroupsFromCache(Identifier userIdentifier) {
        Collection<Community> result = null;
        if (this.groupsByIdentifierCache != null) {
            String extID = userIdentifier.getUniqueID();
            if (extID != null) {
                result = (Collection<Community>) this.groupsByIdentifierCache.get(extID);
            }
        } else {
            // This call builds the caches but still returns null, so the caller treats it as a
            // miss.
            initCaches();
        }
        return result;
    }

    void putGroupsIntoCache(Identifier userIdentifier, Collection<Community> groups) {
        if (this.groupsByIdentifierCache != null) {
            if (userIdentifier.getUniqueID() != null) {
                // Entries expire after groupLifetime, which is either the default or the
                // configured value. An identifier without a unique ID is not cached.
                this.groupsByIdentifierCache.put(userIdentifier.getUniqueID(), groups, 1, this.groupLifetime, 4, null);
            }
        }
    }

    /**
     * Works like getGroupsFromCache, but on the members cache, keyed by the community's unique ID.
     */
    Collection<Person> getMembersFromCache(Identifier communityIdentifier) {
        Collection<Person> result = null;
        if (this.membersByCommIdentifierCache != null) {
            String extID = communityIdentifier.getUniqueID();
            if (extID != null) {
                result = (Collection<Person>) this.membersByCommIdentifierCache.get(extID);
            }
        } else {
            initCaches();
        }
        return result;
    }

    void putMembersIntoCache(Identifier communityIdentifier, Collection<Person> members) {
        if (this.membersByCommIdentifierCache != null) {
            if (communityIdentifier.getUniqueID() != null) {
                this.membersByCommIdentifierCache.put(communityIdentifier.getUniqueID(), members, 1, this.membersLifetime, 4, null);
            }
        }
    }


    /**
     * Synchronized, and it checks the groups cache again inside, so concurrent first calls create
     * the maps only once. Later calls return without doing anything.
     */
    private synchronized void initCaches() {

        if (this.groupsByIdentifierCache == null) {
            if (logger.isLogging(112)) {
                logger.entry(112, "initCaches");
            }

            // For example, repository id "conn1" gives the map name "communitiesCache_conn1", so
            // each repository gets its own maps.
            String cacheName= COMMUNITIES_CACHE + '_' + this.repositoryId;

            // A result of -2 means no usable value was configured, so the default lifetime is
            // kept. For example, "communitiesCache.lifetime" = "600" sets 600, while "abc" or no
            // key keeps 3600.
            int tmp = getCacheLifetime(COMMUNITIES_CACHE);
            if (tmp != -2) {
                this.groupLifetime = tmp;
            }

            Properties p = getCacheProperties(COMMUNITIES_CACHE);
            // The factory returns the map registered under this name, with the size taken from p.
            this.groupsByIdentifierCache = DistributedObjectCacheFactory.getMap(cacheName, p);

            cacheName= MEMBERS_CACHE + '_' + this.repositoryId;

            tmp = getCacheLifetime(MEMBERS_CACHE);
            if (tmp != -2) {
                this.membersLifetime = tmp;
            }
            p = getCacheProperties(MEMBERS_CACHE);
            this.membersByCommIdentifierCache = DistributedObjectCacheFactory.getMap(cacheName, p);

            cacheName = ENTITIES_CACHE + '_' + this.repositoryId;

            tmp = getCacheLifetime(ENTITIES_CACHE);
            if (tmp != -2) {
                this.entityIdentifierLifetime = tmp;
            }
            p = getCacheProperties(ENTITIES_CACHE);
            this.entityByIdentifierCache = DistributedObjectCacheFactory.getMap(cacheName, p);

            cacheName = SEARCH_CACHE + '_' + this.repositoryId;

            tmp = getCacheLifetime(SEARCH_CACHE);
            if (tmp != -2) {
                this.searchLifetime = tmp;
            }
            p = getCacheProperties(SEARCH_CACHE);
            
            this.entitiesBySearchRequestCache = DistributedObjectCacheFactory.getMap(cacheName, p);

            if (logger.isLogging(112)) {
                logger.exit(112, "initCaches");
            }
        }
    }

    /**
     * Entities are keyed by unique ID alone, so a lookup needs only the identifier's unique ID.
     */
    RepositoryEntity getEntityFromCache(Identifier entityIdentifier) {
        RepositoryEntity result = null;
        if (this.entityByIdentifierCache != null) {
            String extID = entityIdentifier.getUniqueID();
            if (extID != null) {
                result = (RepositoryEntity) this.entityByIdentifierCache.get(extID);
            }
        } else {
            initCaches();
        }
        return result;
    }

    void putEntityIntoCache(Identifier entityIdentifier, RepositoryEntity entity) {
        if (this.entityByIdentifierCache != null) {
            if (entityIdentifier.getUniqueID() != null) {
                // Uses entityIdentifierLifetime, which defaults to longer than the other three
                // caches.
                this.entityByIdentifierCache.put(entityIdentifier.getUniqueID(), entity, 1, this.entityIdentifierLifetime, 4, null);
            }
        }
    }

    /**
     * The request string is the key as is, so two requests hit the same entry only when their
     * strings are equal.
     */
    Collection<? extends RepositoryEntity> getSearchResultFromCache(String searchRequest) {
        Collection<RepositoryEntity> result = null;
        if (this.entitiesBySearchRequestCache != null) {
            result = (Collection<RepositoryEntity>) this.entitiesBySearchRequestCache.get(searchRequest);
        } else {
            initCaches();
        }
        return result;
    }

    void putSearchResultIntoCache(String searchRequest, Collection<? extends RepositoryEntity> entities) {
        if (this.entitiesBySearchRequestCache != null) {
            // There is no key check here, unlike the identifier-based put methods.
            this.entitiesBySearchRequestCache.put(searchRequest, entities, 1, this.searchLifetime, 4, null);
        }
    }

    /**
     * Returns the configured size text when it parses as an int, and "1021" otherwise. For
     * example, "entitiesCache.size" = "5000" gives "5000", while "big" or no key gives "1021".
     */
    private String getCacheSize(String cacheName) {
        String propName = cacheName + ".size";

        String tmp = this.properties.get(propName);
        String cacheSize = DEFAULT_CACHE_SIZE;
        if (tmp != null) {
            try {
                // The parse only validates the value. The original string is what is returned.
                Integer.parseInt(tmp);
                cacheSize = tmp;

                if (logger.isLogging(112)) {
                    logger.text(112, "getCacheSize", cacheName + ": " + cacheSize);
                }
            } catch (NumberFormatException e) {
                if (logger.isLogging(112)) {
                    logger.text(112, "getCacheSize", "Invalid property value for: " + propName);
                }
            }
        }

        return cacheSize;
    }

    private int getCacheLifetime(String cacheName) {
        // Reads its own ".lifetime" key, so lifetime is set apart from the size.
        String propName = cacheName + ".lifetime";

        String tmp = this.properties.get(propName);
        // -2 is the "not configured" result that initCaches checks for. It is also what an
        // unparsable value returns.
        int cacheLifeTime = -2;

        if (tmp != null) {
            try {
                cacheLifeTime = Integer.parseInt(tmp);
                if (logger.isLogging(112)) {
                    logger.text(112, "getCacheLifetime", cacheName + ": " + cacheLifeTime);
                }
            } catch (NumberFormatException e) {
                if (logger.isLogging(112)) {
                    logger.text(112, "getCacheLifetime", "Invalid property value for: " + propName);
                }
            }
        }

        return cacheLifeTime;
    }

    /**
     * The configured size is the only setting placed into the Properties.
     */
    private Properties getCacheProperties(String cacheName) {
        final String METHODNAME = "getCacheProperties";
        if (logger.isLogging(112)) {
            logger.entry(112, METHODNAME, cacheName);
        }

        Properties p = new Properties();
        p.put("com.ibm.ws.cache.CacheConfig.cacheSize", getCacheSize(cacheName));
        if (logger.isLogging(112)) {
            logger.exit(112, METHODNAME, p);
        }
        return p;
    }

    /**
     * Empties all four caches of this repository.
     */
    void clearCaches() {
        this.entitiesBySearchRequestCache.clear();
        this.entityByIdentifierCache.clear();
        this.groupsByIdentifierCache.clear();
        this.membersByCommIdentifierCache.clear();

    }

    /**
     * Removes the unique ID from the three ID-keyed caches. Search results are keyed by request
     * strings, so they are not touched here.
     */
    void invalidate(String uniqueID) {
        this.entityByIdentifierCache.invalidate(uniqueID);
        this.groupsByIdentifierCache.invalidate(uniqueID);
        this.membersByCommIdentifierCache.invalidate(uniqueID);

    }
}
