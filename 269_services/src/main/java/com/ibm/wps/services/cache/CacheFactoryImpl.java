package com.ibm.wps.services.cache;

import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.datastore.util.TransactionHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.services.ServicesMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * @see com.ibm.portal.cache.CacheFactory CacheFactory
 *
 */
public class CacheFactoryImpl implements CacheFactory, Locator {
    private static final String COPYRIGHT = 
     "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
     "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public static final String KEY_INSTANCE          = "cacheinstance";
    public static final String KEY_GLOBAL            = "cacheglobal";
    public static final String KEY_ENABLED           = "enabled";
    public static final String KEY_SHARED            = "shared";
    public static final String KEY_SIZE              = "size";
    public static final String KEY_FACTORY           = "factory";
    public static final String KEY_MULTIPLE_INSTANCES= "multipleInstances";
    public static final String KEY_SUPPORTS_DEPENDENCIES= "supportsDependencies";
    public static final String KEY_SOFTREF           = "softref";
    public static final String KEY_TRANSACTIONAWARE  = "transactionaware";
    public static final String KEY_THREADSAFE        = "threadsafe";
    
    public static final String KEY_RANDOMIZE_PERCENT = "randomizePercent";
    
    public static final String KEY_FIRST_LEVEL_CACHE_SIZE = "firstLevelCacheSize";
    public static final String KEY_FIRST_LEVEL_CACHE_TYPE = "firstLevelCacheType";
    public static final String VAL_FIRST_LEVEL_CACHE_TYPE_FIXED_MEMORY = "fixed-memory";
    public static final String VAL_FIRST_LEVEL_CACHE_TYPE_ROUND_ROBIN = "round-robin";

    /**
     * a cache name for which an layered first level and second level cache will be created
     */
    public static final String KEY_FIRST_LEVEL_CACHE = "firstLevelCache";
    
    
    public static final String KEY_WRAPPED           = "wrapped";
    
    public static final String KEY_COMMON_INV        = "commonInvalidation";
    public static final String KEY_TRACE_INV         = "traceInvalidations";

    /**
     * Maps the object ID of a wrapped (lower) cache to the IDs of the wrappers built on it.
     * closeCache clears such a cache only once its set is empty, so a lower cache shared by
     * several wrappers keeps its contents until the last one is closed.
     */
    Map<ObjectID, Set<ObjectID>> wrappedToWrapperMap = new Hashtable<ObjectID, Set<ObjectID>>();

    /** the single instance flags */
    static private CacheFactory cacheFactory = null;

    /**
     * @return CacheFactory - the single instance
     */
    public static synchronized CacheFactory getCacheFactory() {
        // Lazily creates the one instance; the method is synchronized so concurrent first calls
        // cannot create two. The subclasses declare their own static field and method of the same
        // name, which hide these rather than share them.
        if (cacheFactory == null)
            cacheFactory = new CacheFactoryImpl();

        return cacheFactory;
    }

    /**
     * Gives the cacheName and the associated Cache.
     */
    private Map<ObjectID, Cache> cacheMap=null;

    /** dictionary for configuration properties */
    protected Properties properties = null;

    /** initialization flag */
    private boolean initialized = false;

    /** the entry used for selectively loading classes */
    private LogicEntry logic;

    /** logging instance */
    protected Logger logger = null;

    /**
     * Protected Constructor for CacheFactory.
     */
    protected CacheFactoryImpl() {
        // Registered caches keyed by ObjectID. Each single get, put and remove is atomic through
        // the synchronized wrapper; 40 is only the initial capacity.
        this.cacheMap = Collections.synchronizedMap(new HashMap<ObjectID, Cache>(40));
        this.logger = LogManager.getLogManager().getLogger(CacheFactoryImpl.class);
    }

    /**
     * Intializes the CacheFactory instance with the given properties.
     *
     * @param props - properties set
     * @exception Exception is thrown, if the given properties set has no/incomplete values
     */
    protected void init(Properties props) throws Exception {
        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.text(110, "init()", "entering - initialized = " + this.initialized + "  properties = " + props);

        // return if the given property set is null (because this should be
        // the normal case, because properties will be given through the config object in
        // the get() method)
        if (props == null)
            return;

        // Initialization happens once; later calls with a non-null set are ignored and the first
        // properties stay in use.
        if (!this.initialized) {
            this.properties = props;

            // check properties (be careful with side effects of or'ing boolean values)
            boolean params =  checkProperty(KEY_GLOBAL + "." + KEY_ENABLED);
            // Uses |= rather than || so every check runs and logs its own missing key.
            // Initialization fails only when all three global keys are missing; one present is
            // enough.
            params |= checkProperty(KEY_GLOBAL + "." + KEY_SIZE);
            params |= checkProperty(KEY_GLOBAL + "." + KEY_SHARED);

            if (!params)
                throw new WpsException(ServicesMessages.CACHE_INITIALIZATION_FAILED);

            // The flag is set only after LogicEntry is built, so if building it throws, the
            // factory stays uninitialized and a later init call tries again.
            logic = new LogicEntry(props);
            this.initialized = true;
        }
    }

    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(ObjectID)
     *
     * @param cacheID - the object id of the cache instance
     * @return Cache instance of the according type
     */
    public Cache getCache(ObjectID cacheID) {
        
        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "getCache(id)", cacheID);
        // No MetaData is passed, so only the instance and global properties configure a newly
        // created cache.
        Cache cache = getCache(cacheID, null);
        if (isLog)
            logger.exit(110, "getCache(id)", cache);
        return cache;
    }

    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(String)
     *
     * @param cacheName - the name of the requested cache
     * @return Cache instance of the according type
     */
    public Cache getCache(String cacheName) {
        
        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "getCache(name)", cacheName);
        Cache cache = getCache(cacheName, null);
        if (isLog)
            logger.exit(110, "getCache(name)", cache);
        return cache;
    }

    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(String, MetaData)
     *
     * @param pName - the name of the requested cache
     * @param config - configuration object for the cache
     * @return Cache instance of the according type
     */
    public Cache getCache(String pName, MetaData config) {

        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "getCache(name, config)", pName, config);

        // The name becomes a cache ObjectID in the release domain; the registry is keyed by that
        // ID, not by the name.
        ObjectID c_id = IdentificationMgr.getIdentification().createObjectID(ObjectTypeConstants.CACHE.getType(), DatabaseDomain.DOMAIN_RELEASE, pName);

        Cache cache = getCache(c_id, config);

        if (isLog)
            logger.exit(110, "getCache(name, config)", cache);
        return cache;
    }
    
    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(ObjectID, MetaData)
     *
     * @param cacheID - the id of the requested cache
     * @param config - configuration object for the cache
     * @return Cache instance of the according type
     */
    public Cache getCache(ObjectID cacheID, MetaData config) {

        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "getCache(id, config)", cacheID, config);

        if(cacheID == null)
           throw new IllegalArgumentException("Parameter id (Object ID of cache) must not be null.");
        
        // try to find cache
        Cache cache = null;
        synchronized (cacheMap) {
        Object obj = this.findByID(cacheID);
        // An existing cache is returned as is; config only takes effect when the cache is first
        // created.
        if(obj != null) {
        	cache = (Cache)obj;
        } else {
        	// create the cache from the configuration, if it does not already exist
                cache = createNewCache(cacheID, config);

                // cache desired to reside in the global cacheFactory
                if(!asBoolean(getProperty(config, KEY_MULTIPLE_INSTANCES, getCacheName(cacheID)), false )) {
                    // Only shared caches are registered. With multipleInstances true each call
                    // creates a fresh cache that findByID, iterator and closeCache never see. The
                    // same check applies to wrappers and to caches named as first level.
                    cacheMap.put(cacheID, cache);
                }
        }
        }
 
        if (isLog)
            logger.exit(110, "getCache(id, config)", cache);
        return cache;
    }

    
    /**
     * close the cache with the given cache name.
     * The cache must have been requested by using the getCache() method, otherwise it cannot be closed using this method.
     *
     * @param cacheName a unique name of the requested cache.
     */
    public void closeCache(String cacheName) {
        ObjectID c_id = IdentificationMgr.getIdentification().createObjectID(ObjectTypeConstants.CACHE.getType(), DatabaseDomain.DOMAIN_RELEASE, cacheName);
        
        closeCache(c_id);
    }
    
    /**
     * close the cache with the given cache name.
     * The cache must have been requested by using the getCache() method, otherwise it cannot be closed using this method.
     *
     * @param cacheId a unique ID of the requested cache.
     */
    public void closeCache(ObjectID cacheId) {
        
    	// leave steps, if input is null
        if(cacheId == null) {
        	return;
        }
        
        // Only registered caches can be closed; an unknown or unregistered ID is silently ignored.
        Cache cache = (Cache)cacheMap.get(cacheId);
        if(cache != null) {
        	// When the cache being closed is a wrapped lower cache, this finds the wrappers still
        	// using it.
        	Set<ObjectID> set = wrappedToWrapperMap.get(cache.getObjectID());
        	if(set != null) {
        		// Removing the caller's ID counts one user less; the registry entry goes either
        		// way, but the contents are cleared only for the last user.
        		set.remove(cacheId);
        		// closing of cache is only done,
        		// if there is no other wrapper based a the 
                // specific cacheId
        		if(set.isEmpty()) {
        			// there are no more wrapper dependent on this cache
        			// -> we can close the cache
        			cache.clear();
        		}
        		// and finally we remove the cache instance from the map
                cacheMap.remove(cacheId);
        	} else {
        		// there is no wrapper for that cache
        		// -> we can close the cache instance
        		// -> first close the instance and then remove it from the map
        		cache.clear();
                cacheMap.remove(cacheId);
        	}
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#getLocator()
     */
    public Locator getLocator() {
        return this;
    }

    
    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByID(java.lang.Object)
     */
    public Object findByID(ObjectID objId) {
    	
    	if(objId == null) {
    		// A null ID yields null rather than an exception, unlike getCache.
    		return null;
    	}
    	
        return cacheMap.get(objId);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#findByUniqueName(java.lang.String)
     */
    public Object findByUniqueName(String name) {

    	// Null or empty names yield null without creating an ObjectID.
    	if(name == null || name.length() < 1)
    	{
    		return null;
    	} 
    	
        ObjectID c_id = IdentificationMgr.getIdentification().createObjectID(ObjectTypeConstants.CACHE.getType(), DatabaseDomain.DOMAIN_RELEASE, name);

        return findByID(c_id);
    }

    
    /* (non-Javadoc)
     * @see com.ibm.portal.Locator#iterator()
     */
    public Iterator iterator() {
    	// Iterates over the registry entries, ObjectID keys with Cache values, through a
    	// ReadonlyIterator.
    	return new ReadonlyIterator(cacheMap.entrySet().iterator());
    }

    
    /**
     * gets the cache name from ObjcetID
     * 
     * @param id the cache name as ObjectID.
     * @return the name as string.
     */
    private String getCacheName(ObjectID id) {
        // Only ExtIDImpl IDs carry a name. Any other ObjectID, and null, which fails both
        // instanceof tests, is rejected with IllegalArgumentException.
        String name = null;
 
        // check if we have an ExtIDImpl instance
        if (id instanceof ExtIDImpl)
            name =((ExtIDImpl)id).getReference();
        else if (id instanceof ObjectID) {
        	// temporary exception the developer to unwrap this
        	throw new IllegalArgumentException("Unique names are no longer supported as identifier of cache instances. [" + id.getClass().getName() + "]");
        } else if (id == null) {
        	// name is null
        	throw new IllegalArgumentException("Parameter id must not be null.");
        }
        
        return name; 
    }
    
    /**
     * This method creates a new instance of a cache, based on the configuration
     * of the cache id and the supplied MetaData.  If there is no configuration
     * available based on the cache id, then the metadata is the sole source
     * of the configuration.
     *
     * @param cacheId - the id of the cache.
     * @param config - the metadata
     * @return Cache - new cache instance, a NullCache if the underlying factory returned none.
     */
    private Cache createNewCache(ObjectID cacheId, MetaData config) {
    	
        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "createNewCache()", cacheId, config);

        // check if the cache id was supplied correctly.
        String cacheName = getCacheName(cacheId);
        // log wrong usage of ObjectID parameter, when it is a string
        if ( cacheId != null && !(cacheId instanceof ExtIDImpl)) {
        	// temporary log the developer to find out where cache requests with string names are done
        	// as that should no longer be done
        	logger.text(100, "createNewCache", "Cache was not requested correctly, first request should use a string, which is portal scope unique name.", new Exception());
        }
    	
        // retrieve property info
        if (isLog) 
            logger.text(110, "createNewCache()", "cacheName = " + cacheName);

        // A non-null wrapped property makes this cache a view over another, named cache instead of
        // a cache of its own.
        String wrapped = getProperty(config, KEY_WRAPPED, cacheName);
        boolean traceInvalidations = Boolean.parseBoolean(getProperty(config, KEY_TRACE_INV, cacheName));

        // there is a wrapped cache
        // -> we need to locate or create the lower cache instance and wrap it
        if (wrapped != null) {
        	// use a cache instance over the portal scope namespace, find it "findByUniqueName"
        	DependencyCache lowerCache = (DependencyCache)findByUniqueName(wrapped);
        	// True when the lower cache was already registered before this wrapper existed. The
        	// cast above requires the wrapped cache to be a DependencyCache; any other type fails
        	// with ClassCastException.
        	boolean cacheNameFound = false;
        	if(lowerCache == null) {
        		// load this cache by recursive call to "getCache via name"
        		lowerCache = (DependencyCache) getCache(wrapped);
        	} else {
        		// the found instance can only be an instance createad by wrap(name)
        		// the cache isn't anymore added to the cache factory
        		cacheNameFound = true;
        	}
        	// commonInvalidation is read for the wrapper's name, not for the lower cache's.
        	boolean commonInvalidation = Boolean.parseBoolean(getProperty(config, KEY_COMMON_INV, cacheName));

        	// wrap the lower cache and return the wrapped cache
        	CombinedCachesWrapper commonCache = null;

        	commonCache = new CombinedCachesWrapper(lowerCache, cacheId, commonInvalidation);
        	
        	// fill the wrappedToWrapperMap
        	Set<ObjectID> set = wrappedToWrapperMap.get(lowerCache.getObjectID());
        	// The first wrapper on a lower cache creates its set. A lower cache that was
        	// registered before gets its own ID in the set, so closing all wrappers alone never
        	// empties the set and never clears it.
        	if(set == null) {
        		set = new HashSet<ObjectID>(4);
        		wrappedToWrapperMap.put(lowerCache.getObjectID(), set);
        		// because we already held an instance of that lowercaches
        		// we should remember to not close it
        		if(cacheNameFound) {
        			set.add(lowerCache.getObjectID());
        		}
        	}
        	
        	// add the cacheId we used to create the wrapper to the set
        	set.add(cacheId);
        	
        	// The early return means the transaction, soft-reference and first-level wrapping
        	// below never apply to a wrapper; the lower cache gets them only through its own
        	// configuration.
        	return commonCache;
        }

        // remove any wrapped information, so we don't try to add the wrapper to the MetaData
        Map metaMap = new HashMap();
        metaMap.put(KEY_FACTORY, getProperty(config, KEY_FACTORY, cacheName));
        metaMap.put(KEY_ENABLED, getProperty(config, KEY_ENABLED, cacheName));
        metaMap.put(KEY_SHARED, getProperty(config, KEY_SHARED, cacheName));
        metaMap.put(KEY_SUPPORTS_DEPENDENCIES, getProperty(config, KEY_SUPPORTS_DEPENDENCIES, cacheName));
        MetaDataImpl metaData = new MetaDataImpl(metaMap);

        // -- create cache instance --
        Cache cache = logic.getFactory(metaData).getCache(cacheId, config);
        // A factory returning null is replaced by a NullCache, so this method never returns null.
        // A NullCache also gets no tracing listener and no transaction wrapper.
        if (cache == null) {
            if (logger.isLogging(101))
                logger.message(101, "createNewCache()", ServicesMessages.CACHE_INITIALIZATION_FAILED_1, new Object[] {cacheName});
            cache = (Cache)(new NullCache(null));
        } else {
            // -- add tracing listener to each cache --
            // (issue: this means, that NullCache instances won't produce events,
            // which normally are accessed frequently.)
            if (traceInvalidations) {
            	// Only AbstractCache instances actually receive the listener.
            	addCacheListener(cache);
            }
        }

        // -- wrap the cache for enabling transaction-awareness --
        if (asBoolean(getProperty(config, KEY_TRANSACTIONAWARE, cacheName), true)) {
            // transactionaware defaults to true, but the wrapper is added only when
            // TransactionHelper reports a successful start; otherwise the cache stays unwrapped
            // and a warning is logged.
            if (TransactionHelper.successfullyStarted()) {
                // threadsafe defaults to false; its value is passed on unchanged as the
                // single-thread flag.
                boolean isSingleThread = asBoolean(getProperty(config, KEY_THREADSAFE, cacheName), false);
                
                // -- in case of NullCache: no wrapping needed --
                if (cache instanceof NullCache) {
                    if (logger.isLogging(111))
                        logger.text(111, "createNewCache()", "No need to create TxCache for NullCache: " + cacheName);
                }
                // -- wrap into dependency cache --
                else if (cache instanceof AbstractDependencyCache && asBoolean(getProperty(config, KEY_SUPPORTS_DEPENDENCIES, cacheName))) {
                    // The dependency wrapper needs both an AbstractDependencyCache and
                    // supportsDependencies set to true or yes; otherwise the following branches
                    // decide.
                    if (logger.isLogging(111))
                        logger.text(111, "createNewCache()", "create TxDependencyCache for " + cacheName);
                    cache = new TransactionAwareDependencyCache((AbstractDependencyCache)cache, cacheName, isSingleThread);
                }
                // -- wrap into regular cache --
                else if (cache instanceof AbstractCache) {
                    if (logger.isLogging(111))
                        logger.text(111, "createNewCache()", "create TxCache for " + cacheName);
                    cache = new TransactionAwareCache((AbstractCache)cache, cacheName, isSingleThread);
                } else {
                    logger.text(101, "createNewCache()", "Unhandled cache type, unable to create TxCache for " + cache.getClass().getName());
                }
            } else {
                logger.text(100, "createNewCache", "Could not create transaction-aware cache wrapper, running without it!");
            }
        }

        // The exit trace shows the cache before the soft-reference and level wrappers below are
        // added. Wrapping order, innermost first: factory cache, transaction wrapper, soft
        // wrapper, first-level cache, SecondLevelCache.
        if (isLog)
            logger.exit(110, "createNewCache()", cache);
        
        // -- wrap into soft cache --
        if (asBoolean(getProperty(config, KEY_SOFTREF, cacheName), false)) {
            // A DependencyCache keeps that interface through the soft wrapper, so callers casting
            // to DependencyCache still work.
            if (cache instanceof DependencyCache) {
                cache = new SoftDependencyCache((DependencyCache)cache, cacheName);
            } else {
                cache = new SoftCache(cache, cacheName);
            }
        }
        
        // -- wrap into first level cache --
        int firstLevelCacheSize = asInt(getProperty(config, KEY_FIRST_LEVEL_CACHE_SIZE, cacheName), 0);
        if (firstLevelCacheSize > 0) {
        	cache = createFirstLevelCache(cache, firstLevelCacheSize, config, cacheName);
        }
        
        // wrap into first level cache from cfg
        String firstLevelCacheCfgKey = getProperty(config, KEY_FIRST_LEVEL_CACHE, cacheName);
        if (StringUtils.isStringNonEmpty(firstLevelCacheCfgKey)) {
        	if (logger.isLogging(111)) {
        		logger.text(111, "createNewCache()", "use " + firstLevelCacheCfgKey + " as the first level cache for " + cacheName);    		
        	}
        	
        	Cache firstLevelCache = getCache(firstLevelCacheCfgKey,
        	        (config != null && config.getValue(KEY_FIRST_LEVEL_CACHE) != null) ? null : config);

        	// SecondLevelCache is the outermost layer, combining the named first-level cache with
        	// the fully wrapped cache built above.
        	cache = new SecondLevelCache(firstLevelCache, cache);
        }
        
        return cache;
    }
    
    /**
     * method creates the first level cache for managing cache entries up to the the configured size
     * @param secondLevel the second level cache, which the first level cache is wrapping
     * @param pFirstLevelSize the first level cache size
     * @return a new wrapped cache with a the specified size.
     */
    private Cache createFirstLevelCache(Cache secondLevel, int pFirstLevelSize, MetaData config, String cacheName) {
    	
        boolean isLog = logger.isLogging(112);
        if (isLog)
            logger.entry(112, "createFirstLevelCache", new Object[] {secondLevel, Integer.valueOf(pFirstLevelSize), config, cacheName} );
        
        // Defaults to fixed-memory. Any other value, round-robin or a misspelling alike, selects
        // ConcurrentHashMapCache.
        String firstLevelCacheType = asString(getProperty(config, KEY_FIRST_LEVEL_CACHE_TYPE, cacheName), VAL_FIRST_LEVEL_CACHE_TYPE_FIXED_MEMORY);
        Cache firstLevel = null;
    	if (VAL_FIRST_LEVEL_CACHE_TYPE_FIXED_MEMORY.equals(firstLevelCacheType)) {
    		firstLevel = new FirstLevelCache(secondLevel, pFirstLevelSize, cacheName);
    	} else {
    		firstLevel = new ConcurrentHashMapCache(secondLevel, pFirstLevelSize, cacheName);
    	}
    	
        if (isLog)
            logger.exit(112, "createFirstLevelCache", firstLevel);
    	
    	return firstLevel;
    }

    
    /**
     * This method registers an event listener on a cache instance, to track its invalidation events.
     *
     * @param cache the cache instance to watch
     */
    private void addCacheListener(Cache cache) {

        // check input parameter
        if (!(cache instanceof AbstractCache)) 
            return;

        // Other Cache types have already returned above without tracing.
        AbstractCache intCache = (AbstractCache)cache;

        // attach local event listener implementation
        intCache.addInvalidationListener(new InvalidationListener() {
            public void fireEvent(InvalidationEvent event) {
                // The log level is checked per event, so tracing output follows level changes at
                // runtime without recreating the cache.
                if(logger.isLogging(112)) {
                    String invReason;
                    // Codes outside the labelled cases are logged with their number.
                    switch (event.getCauseOfInvalidation()) {
                        case 1: invReason = "EXPLICIT"; break;
                        case 2: invReason = "LRU"; break;
                        case 3: invReason = "TIMEOUT"; break;
                        case 4: invReason = "DISK_TIMEOUT"; break;
                        case 5: invReason = "CLEAR_ALL"; break;
                        default: invReason = "unknown: " + event.getCauseOfInvalidation(); break;
                    }

                    logger.text(112, "fireEvent", "invalidated cache: " + event.getCacheName() + " " + invReason + " " + event.getSourceOfInvalidation() );
                }
            }
        });
    }

    /**
     * This method checks if property values are set in local property dictionary.
     *
     * @param property - the property name
     * @return boolean - true, if property is not null
     */
    private boolean checkProperty(String property) {
        // Only null counts as missing; an empty string passes. properties must already be set, as
        // init does before calling this.
        if (null == properties.getString(property)) {
            if (logger.isLogging(100)){
                logger.message(100, "checkProperty()", ServicesMessages.PARAM_MISSING_1, new Object[]{property});
            }
            return false;
        }
        return true;
    }


    /**
     * this method provides a universal getter for properties. Depending on the
     * given Properties and MetaData instances, the configuration parameter will
     * be retrieved. This method should be used by all private callers of
     * this factory.
     * <p>
     * Sideeffects are possible, when both objects config and properties specify
     * the same property to look for. In this case, the property in MetaData
     * object will have higher priority than the system property. Only this
     * method should be used for retrieving values, as it filters the correct one.
     *
     * @param config - the MetaData instance
     * @param key the name of the property
     * @return String - the value of the requested property
     *
     */
    protected String getProperty(MetaData config, String key, String cacheName) {

        boolean isLog = logger.isLogging(111);
        if (isLog)
            logger.entry(111, "getProperty()", new Object[] {config, key, cacheName});

        // Lookup order, first non-null wins: config.getValue with the bare key, then
        // cacheinstance.<cacheName>.<key>, then cacheglobal.<key>. Example: cache navCache and key
        // size try "cacheinstance.navCache.size", then "cacheglobal.size".
        String result = null;

        StringBuffer buffer = new StringBuffer(128);
        buffer.append(KEY_INSTANCE);
        buffer.append(".");
        buffer.append(cacheName);
        buffer.append(".");
        buffer.append(key);
        String instance = buffer.toString();

        // The buffer is emptied and reused for the global key.
        buffer.delete(0, buffer.length());
        buffer.append(KEY_GLOBAL);
        buffer.append(".");
        buffer.append(key);
        String global = buffer.toString();

        if (isLog) {
            logger.text(111, "getProperty()", "key       -> " + key);
            logger.text(111, "getProperty()", "fullKey   -> " + instance);
            logger.text(111, "getProperty()", "globalKey -> " + global);
        }

        if (config != null) {
            // The MetaData value must be a String; any other type fails the cast with
            // ClassCastException.
            result = (String)config.getValue(key);

            if (isLog)
                logger.text(111, "getProperty()", "config.getValue(" + key + ") -> " + result);
        }

        // Properties are consulted only when config has no value; before a successful init
        // properties is null and only config counts.
        if (properties != null && result == null) {

            // try the instance value
            if (result == null) {
                result = properties.getString(instance);
                if (isLog)
                    logger.text(111, "getProperty()", "properties.getString(" + instance + ") -> " + result);
            }

            // try the global value
            if (result == null) {
                result = properties.getString(global);
                if (isLog)
                    logger.text(111, "getProperty()", "properties.getString(" + global + ") -> " + result);
            }
        }

        if (isLog)
            logger.exit(111, "getProperty", result);
        return result;
    }


    /**
     * This method parses the given String, cast it to an integer, and returns it.
     * If the given String cannot be converted, or is null, the given default value
     * will be returned.
     *
     * @param value - the string to convert
     * @param defaultValue - the default value to return, if the string is null
     * @return the converted value as an integer
     */
    protected static int asInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            // Integer.parseInt accepts no surrounding blanks or decimals: " 12" or "12.5" gives
            // the default, as does a value beyond int range such as "3000000000".
            int i = Integer.parseInt(value);
            return i;
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }


    /**
     * This method parses the given String, cast it to an integer, and returns it.
     * If the given String cannot be converted, or is null, an IllegalArgumentException
     * will be thrown.
     *
     * @param value - the string to convert
     * @return the converted value as an integer
     * @exception IllegalArgumentException - thrown if value cannot be converted
     */
    protected static int asInt(String value) {
        if (value == null) {
            // Thrown without a message, so callers get no hint which value failed.
            throw new IllegalArgumentException();
        }
        try {
            int i = Integer.parseInt(value);
            return i;
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * This method parses the given String, cast it to a double, and returns it.
     * If the given String cannot be converted, or is null, the given default value
     * will be returned.
     *
     * @param value - the string to convert
     * @param defaultValue - the default value to return, if the string is null
     * @return the converted value as a double
     */
    protected static double asDouble(String value, double defaultValue) {
        if (value == null) return defaultValue;
        try {
            // Double.parseDouble ignores surrounding blanks and accepts forms like "1e3" or "NaN";
            // anything else gives the default.
            double i = Double.parseDouble(value);
            return i;
        } catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }


    /**
     * This method parses the given String, cast it to a double, and returns it.
     * If the given String cannot be converted, or is null, an IllegalArgumentException
     * will be thrown.
     *
     * @param value - the string to convert
     * @return the converted value as a double
     * @exception IllegalArgumentException - thrown if value cannot be converted
     */
    protected static double asDouble(String value) {
        if (value == null) {
            throw new IllegalArgumentException();
        }
        try {
            double i = Double.parseDouble(value);
            return i;
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException();
        }
    }


    /**
     * This method parses the given String, and returns the appropriate boolean
     * value. If the given String is null, the given default value
     * will be returned.
     *
     * @param value - the string to convert
     * @param defaultValue - the default value to return, if the string is null
     * @return the converted value as a boolean
     */
    protected static boolean asBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        // Only "true" or "yes", in any case, count as true. Any other non-null value, such as "1"
        // or "on", is false even when the default is true, so an unexpected value for
        // transactionaware turns the wrapper off.
        return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"));
    }


    /**
     * This method parses the given String, and returns the appropriate boolean
     * value. If the given String is null, false will be returned.
     *
     * @param value - the string to convert
     * @return the converted value as a boolean
     */
    protected static boolean asBoolean(String value) {
        if (value == null) return false;
        // Same rule as above, with false for null.
        return (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes"));
    }
    
    
    /**
     * convert a string object to a string value
     * 
     * @param value
     * @param defaultValue
     * @return returns value if not null, return defaultValue otherwise
     */
    protected static String asString(String value, String defaultValue) {
    	if (value == null) {
    		return defaultValue;
    	}
    	
    	return value;
    }
}
