package com.ibm.websphere.personalization.resources.cache;

/**
 * Makes the cache keys of the uuid to node type cache (CacheManager.UUID_NODE_TYPE_CACHE_NAME): one
 * key a node uuid.
 */
public class UuidNodeTypeCacheIdGenerator {

    private UuidNodeTypeCacheIdGenerator() {
    }

    public static String getId(String uuid) {
        return "ibmpzn/" + CacheManager.UUID_NODE_TYPE_COLLECTION_NAME + "/" + uuid;
    }
}
