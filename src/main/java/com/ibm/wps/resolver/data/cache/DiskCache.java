package com.ibm.wps.resolver.data.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.websphere.cache.ChangeEvent;
import com.ibm.websphere.cache.ChangeListener;
import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.util.Properties;

/**
 * Wraps a DistributedMap under the given name. If the map cannot be created, every operation is a
 * no-op and get always returns null, so callers never see the creation failure.
 */
public class DiskCache implements Cache, InvalidationListener, ChangeListener
{

  // +--------------------------------------+
  // | Variables -> Constants               | 
  // +--------------------------------------+
  
  public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * In-memory entry count passed as cacheSize; entries beyond it can go to disk because offload is
   * enabled.
   */
  public static final int DEFAULT_CACHE_SIZE = 100;

  /**
   * Disk limit in gigabytes, passed as diskCacheSizeInGB.
   */
  public static final int DEFAULT_CACHE_SIZE_GB = 5;

  public static final String FALSE = "false";

  protected static final int LOG_LEVEL = 111;

  protected static final Logger LOGGER = LogManager
      .getLogManager()

      .getLogger(DiskCache.class);

  public static final String TRUE = "true";

  private DistributedMap cache;

  private final ObjectID oid;

  // +--------------------------------------+
  // | Functions -> Public | Object         | 
  // +--------------------------------------+

  public static final Properties getDefaultProperties() {
    // Built fresh on every call, so a caller may change the returned set without affecting other
    // instances. Replication and dependency IDs are off, disk offload and flush on stop are on,
    // and LRU and timeout invalidations are filtered.
    Properties p = new Properties();

    p.setProperty( "com.ibm.ws.cache.CacheConfig.filterLRUInvalidation",
        TRUE );
    p.setProperty(
        "com.ibm.ws.cache.CacheConfig.filterTimeOutInvalidation", TRUE );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.enableDiskOffload", TRUE );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.flushToDiskOnStop", TRUE );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.cacheSize", String
        .valueOf( DEFAULT_CACHE_SIZE ) );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.disableDependencyId",
        TRUE );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.enableCacheReplication",
        FALSE );

    p.setProperty(
        "com.ibm.ws.cache.CacheConfig.diskCacheEvictionPolicy", String
            .valueOf( 1 ) );

    p.setProperty( "com.ibm.ws.cache.CacheConfig.diskCacheSizeInGB",
        String.valueOf( DEFAULT_CACHE_SIZE_GB ) );
    
    return p;
  }

  // +--------------------------------------+
  // | Functions -> Public | Constructors   | 
  // +--------------------------------------+

  /**
   * <p>
   * Creates a new disk cache instance with a name and default props.
   * </p>
   * 
   * @see #DiskCache(String, Properties)
   * @param aName name for the disk cache instance
   */
  public DiskCache(String aName) {
    this(aName, getDefaultProperties());
  }

  /**
   * Creates a new disk cache instance with a name and a list of properties. If the internal
   * cache cannot be created, the failure is logged and the instance works without a cache.
   * 
   * @param aName name for the disk cache instance
   * @param aProps list of properties
   */
  public DiskCache(String aName, Properties aProps) {
    super();

    // Read once so the entry and exit traces are either both written or both skipped.
    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if (bLog) LOGGER.entry(LOG_LEVEL, "DiskCache(aName, aProps)", new Object[] { aName, aProps });

    // +-- Setup object ID
    oid = IdentificationMgr
        .getIdentification()
        .createObjectID(ObjectTypeConstants.CACHE.getType(),
            DatabaseDomain.DOMAIN_RELEASE, aName);

    // Any exception from the factory is caught, so construction itself never fails because of the
    // map.
    try {
      cache = DistributedObjectCacheFactory.getMap(aName, aProps);
    } catch (Exception e) {
      // + --- log exception and continue without internal cache
      if (LOGGER.isLogging(101)) {
        LOGGER.text(101, "DiskCache(aName, aProps)",
            "Could not create internal cache!", e);
      }
      // A null map is what turns the guarded methods below into no-ops.
      cache = null;
    }

    // Listeners are registered only on a real map. Both callbacks go to this instance.
    if (cache != null) {
      cache.addChangeListener(this);
      cache.addInvalidationListener(this);
    }

    if (bLog) LOGGER.exit(LOG_LEVEL, "DiskCache(aName, aProps)", cache);
  }

  /**
   * Traces when a cache entry changes
   * 
   * @param event change event
   * @see com.ibm.websphere.cache.ChangeListener#cacheEntryChanged(com.ibm.websphere.cache.ChangeEvent)
   */
  public void cacheEntryChanged(ChangeEvent event) {
    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if (bLog) LOGGER.entry(LOG_LEVEL, "cacheEntryChanged(event)", new Object[] { event });

    System.out.println(event.getCauseOfChange());

    if (bLog) LOGGER.exit(LOG_LEVEL, "cacheEntryChanged(event)");
  }

  /**
   * Empties the internal map
   * 
   */
  @Override
  public void clear() {
    if (cache != null) {
      cache.clear();
    }
  }

  /**
   * Traces when an object is invalidated
   * 
   * @param event
   * @see com.ibm.websphere.cache.InvalidationListener#fireEvent(com.ibm.websphere.cache.InvalidationEvent)
   */
  public void fireEvent(InvalidationEvent event) {
    boolean bLog = LOGGER.isLogging(LOG_LEVEL);
    if (bLog) LOGGER.entry(LOG_LEVEL, "fireEvent(event)", new Object[] { event });

    System.out.println(event.getCauseOfInvalidation());

    if (bLog) LOGGER.exit(LOG_LEVEL, "fireEvent(event)");
  }

  /**
   * Returns the object for the given key or <code>null</code> if it does not exist.
   * 
   * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
   */
  @Override
  public Object get(Object aKey) {
    // Null means either a missing key or no map; callers cannot tell the two apart.
    if (cache != null) {
      return cache.get(aKey);
    }

    return null;
  }

  /**
   * Getter for object ID
   * 
   * @see com.ibm.portal.Identifiable#getObjectID()
   */
  @Override
  public ObjectID getObjectID() {
    return oid;
  }

  /**
   * Invalidates an object in cache.
   * <p>
   * Invalidation is accomplished by removing the object from the internal map.
   * </p>
   * 
   * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
   */
  @Override
  public void invalidate(Object aKey) {
    // Removing the entry is the whole invalidation. Without a map there is nothing to remove.
    if (cache != null) {
      cache.remove(aKey);
    }
  }

  /**
   * Puts a value into the cache.
   * 
   * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
   */
  @Override
  public void put(Object aKey, Object aValue) {
    if (cache != null) {
      cache.put(aKey, aValue);
    }
  }
}
