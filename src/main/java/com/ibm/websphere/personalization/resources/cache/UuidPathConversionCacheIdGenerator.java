package com.ibm.websphere.personalization.resources.cache;

/**
 * Makes the cache keys of the uuid/path conversion cache: the kind of key ("u" for a uuid whose path
 * is cached, "p" for a path whose uuid is cached) keeps the two directions apart in one cache.
 */
public class UuidPathConversionCacheIdGenerator {

    private UuidPathConversionCacheIdGenerator() {
    }

    public static String getId(String kind, String value) {
        return "ibmpzn/ibmpznnt:uuidPathConversion/" + kind + "/" + value;
    }
}
