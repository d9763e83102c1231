package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.util.Properties;

/**
 *
 * Cache factory implementation based on a distributed memory cache.
 *
 *
 * <ul>Supported properties per cache name
 * <li><tt>supportsDependencies</tt> - Whether this cache supports record dependencies,
 *                    meaning that it can remove all entries based on a dependency value;
 *                    defaults to <tt>true</tt>
 * <li><tt>softref</tt> - Whether the cache should use soft references to permit
 *                    the garbage collector to remove no hard-reference-reachable objects
 *                    during garbage collection; defaults to <tt>false</tt>
 * <li><tt>size</tt>        - Maximum number of record permitted in the cache;
 *                    defaults to <tt>128</tt>
 * <li><tt>lifetime</tt>    - Default lifetime of cache entries;
 *                    defaults to <tt>-1</tt>
 * <li><tt>randomizePercent</tt> - randomizes lifeTime parameter by the given percentage;
 *                    defaults to <tt>0</tt> (deactivated)
 * </ul>
 *
 */
final class CacheFactoryDistMap extends CacheFactoryImpl
{
    private static CacheFactory cacheFactory = null;

    public static final String KEY_LIFETIME                  = "lifetime";
    public static final String KEY_ENABLE_REMOTE_INVALIDATION = "enableRemoteInvalidation";
    public static final String KEY_AUTHORIZED_INVALIDATION = "enableAuthorizedInvalidation";
    public static final String KEY_ASYNC_INVALIDATES          = "asyncInvalidation";

    public static final String KEY_ENABLE_DISK_OFFLOAD        = "enableDiskOffload";
    public static final String KEY_FLUSH_DISK_ON_STOP         = "flushToDiskOnStop";
    public static final String KEY_DISK_CACHE_SIZE_GB         = "diskCacheSizeInGB";
    public static final String KEY_DISK_CACHE_PERFORMANCE_LEVEL = "diskCachePerformanceLevel";


    /**
     * Returns the singleton instance of CacheFactoryDistMap, creating it on the
     * first call.
     *
     * @return instance of the cache factory based on the DistributedMapCache class
     */
    public static synchronized CacheFactory getCacheFactory()
    {
        // The method is synchronized, so concurrent first callers all get the same single factory
        // instance.
        if ( cacheFactory == null ) {
            cacheFactory = new CacheFactoryDistMap();
        }

        return cacheFactory;
    }

    /**
     * Private constructor only invocable from the singleton instance method.
     */
    private CacheFactoryDistMap()
    {
    }

    /**
     * Stores the given properties for this factory.
     *
     * @param properties properties for this factory
     */
    protected void init(final Properties properties)
    {
        // Replaces whatever properties were stored before.
        this.properties = properties;
    }

    /**
     * Returns the Cache used for the given ObjectID and meta
     * information.
     *
     * @param  oid      ObjectID as the key for the cache association
     * @param  metaData meta information associated with the oid key
     * @return returns an instance of a cache for the ObjectID
     * @see CacheFactory
     */
    public Cache getCache(ObjectID oid, MetaData metaData)
    {
        // Instances are not reused: each call builds a new DistributedMapCache, even for a cache
        // name already seen.
        return createNewDistMapInstance(oid, metaData);
    }

    /**
     * Creates a new DistributedMapCache instance and returns it for the internal
     * implementation calls.
     *
     * @param  oid object id of a resource for which to create a cache
     * @param  metaData meta data associated with the object id
     * @return new distributed map cache instance, or null if no cache name is available
     */
    private Cache createNewDistMapInstance(ObjectID oid, MetaData metaData)
    {
        if (logger.isLogging(110) )
            logger.entry(110, "createNewDistMapInstance(ObjectID, MetaData)", oid, metaData);

        DistributedMapCache cache = null;
        String cacheName = null;

        // Only ExtIDImpl ids carry a cache name. Any other id, or null, leaves cacheName null, so
        // no cache is built and null is returned.
        if (oid != null && oid instanceof ExtIDImpl)
            cacheName = ( (ExtIDImpl)oid ).getReference();

        if (cacheName != null) {

            // The size stays a string and is handed to DistributedMapCache unparsed. 128 applies
            // when the property is absent.
            final String size = asString(
                getProperty(metaData, "size", cacheName),
                "128"
            );

            final boolean softref = asBoolean(
                getProperty(metaData, "softref", cacheName),
                false
            );

            // The default is -1, which AbstractCache.getLifeTime passes through without
            // randomizing.
            final int lifetime = asInt(
                getProperty(metaData, KEY_LIFETIME, cacheName),
                -1
            );

            // This is configured as a percentage but passed on as a non-negative fraction, the
            // form getLifeTime expects. "20" and "-20" both become 0.2, and the default 0 leaves
            // lifetimes unrandomized.
            final double randomizePercent = Math.abs( asDouble(
                getProperty(metaData, "randomizePercent", cacheName),
                0.0
            ) / 100.0 );

            final boolean supportsDependencies = asBoolean(
                getProperty(metaData, "supportsDependencies", cacheName),
                true
            );

            // Remote invalidation defaults to on, while authorized and asynchronous invalidation
            // below default to off.
            final boolean enableRemoteInvalidation = asBoolean(
                getProperty(metaData, KEY_ENABLE_REMOTE_INVALIDATION, cacheName),
                true
            );

            final boolean enableAuthorizedInvalidation = asBoolean(
                getProperty(metaData, KEY_AUTHORIZED_INVALIDATION, cacheName),
                false
            );

            final boolean asyncInvalidation = asBoolean(
                getProperty(metaData, KEY_ASYNC_INVALIDATES, cacheName),
                false
            );

            // disk-offload properties
            final boolean enableDiskOffload = asBoolean(
                getProperty(metaData, KEY_ENABLE_DISK_OFFLOAD, cacheName),
                false
            );

            // This defaults to true regardless of enableDiskOffload, which itself defaults to
            // false.
            final boolean flushToDiskOnStop = asBoolean(
                getProperty(metaData, KEY_FLUSH_DISK_ON_STOP, cacheName),
                true
            );

            // The disk cache size is kept as a string, default "5", and passed through unparsed
            // like size.
            final String diskCacheSizeInGB = asString(
                getProperty(metaData, KEY_DISK_CACHE_SIZE_GB, cacheName),
                "5"
            );

            final int diskCachePerformanceLevel = asInt(
                getProperty(metaData, KEY_DISK_CACHE_PERFORMANCE_LEVEL, cacheName),
                1
            );

            if (logger.isLogging(110)) {
                logger.text(110, "new DistMap: name: ", cacheName);
                logger.text(110, "new DistMap: size: ", size);
                logger.text(110, "new DistMap: randomizePercent: ", Double.toString( randomizePercent ));
                logger.text(110, "new DistMap: lifetime: ", Integer.toString(lifetime));
                logger.text(110, "new DistMap: softref: ", Boolean.toString(softref));
                logger.text(110, "new DistMap: maintainsDependencies: ", Boolean.toString(supportsDependencies));
                logger.text(110, "new DistMap: enableRemoteInvalidation", Boolean.toString( enableRemoteInvalidation ));
                logger.text(110, "new DistMap: enableAuthorizedInvalidation", Boolean.toString( enableAuthorizedInvalidation ));
                logger.text(110, "new DistMap: asyncInvalidation", Boolean.toString( asyncInvalidation ));
                logger.text(110, "new DistMap: enableDiskOffload", Boolean.toString( enableDiskOffload ));
                logger.text(110, "new DistMap: flushToDiskOnStop", Boolean.toString( flushToDiskOnStop ));
                logger.text(110, "new DistMap: diskCacheSizeInGB", diskCacheSizeInGB);
                logger.text(110, "new DistMap: diskCachePerformanceLevel", Integer.toString(diskCachePerformanceLevel));
            }
            // The arguments are positional, and several share the types boolean, String or int, so
            // their order must match the DistributedMapCache constructor exactly. A swap would
            // compile silently.
            cache = new DistributedMapCache(oid, cacheName, size, softref, lifetime, randomizePercent, supportsDependencies, enableRemoteInvalidation, enableAuthorizedInvalidation, asyncInvalidation, enableDiskOffload, flushToDiskOnStop, diskCacheSizeInGB, diskCachePerformanceLevel);
        }

        if (logger.isLogging(110) )
            logger.exit(110, "createNewDistMapInstance", cache);

        return cache;

    }
}
