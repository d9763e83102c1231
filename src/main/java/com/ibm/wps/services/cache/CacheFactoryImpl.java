package com.ibm.wps.services.cache;

import com.ibm.portal.Locator;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.WpsException;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.serialize.SerializerFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataImpl;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.services.serialize.SerializationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is a singleton implementation of a
 * <code>com.ibm.portal.cache.CacheFactory</code>.
 *
 * It acts as a global cache for all, well, caches.
 *
 */
public class CacheFactoryImpl implements CacheFactory, Locator {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Example Vendor 2001, 2003 - "
			+ "All Rights reserved. " + "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with Example Vendor.";

	public static final String KEY_INSTANCE = "cacheinstance";
	public static final String KEY_GLOBAL = "cacheglobal";

	public static final String KEY_ENABLED = "enabled";
	public static final String KEY_SHARED = "shared";
	public static final String KEY_SIZE = "size";
	public static final String KEY_FACTORY = "factory";
	public static final String KEY_SUPPORTS_DEPENDENCIES = "supportsDependencies";
	public static final String KEY_SOFTREF = "softref";

	private static volatile CacheFactory cacheFactory = null;

	/**
	 * Created lazily. init is not called here, so properties and logic stay unset until init
	 * succeeds.
	 */
	public static CacheFactory getCacheFactory() {
		if (cacheFactory == null) {
			Object o = CacheFactoryImpl.class;
			synchronized (o) {
				if (cacheFactory == null) {
					cacheFactory = new CacheFactoryImpl();
				}
			}
		}
		return cacheFactory;
	}

	/* the store for all initialized caches */
	private Map cacheMap = null;

	/* the ObjectIDs of the caches got by name */
	private final Map cacheIDs = Collections.synchronizedMap(new HashMap());

	/* the ObjectID of a cache got by name: its unique name is that name */
	private static final class CacheID extends ObjectIDImpl {
		private final String name;

		CacheID(String name) {
			super(ObjectTypeConstants.CACHE.getType(), DatabaseDomain.DOMAIN_RELEASE, (ObjectID) null);
			this.name = name;
		}

		public String getUniqueName() {
			return name;
		}
	}

	/* for storing the properties */
	protected Properties properties = null;

	/* to be set to true only if properties are correctly initialized */
	private boolean initialized = false;

	/*
	 * Decides which factory to use for instantiating cache instances Also caches the factories
	 * for later reuse.
	 */
	private LogicEntry logic;

	protected Logger logger = null;

	protected CacheFactoryImpl() {
		/* synchronized map for caching cache instances */
		cacheMap = Collections.synchronizedMap(new HashMap());

		logger = LogManager.getLogManager().getLogger(CacheFactoryImpl.class);
	}

	protected void init(Properties aProperties) throws Exception {
		if (logger.isLogging(110)) {
			logger.text(110, "init()", "entering - initialized = " + initialized + "  properties = " + aProperties);
		}
		// Only the first call with non-null properties takes effect. Once initialized, later calls
		// are ignored, and a null argument is ignored as well.
		if (aProperties != null && !initialized) {
			properties = aProperties;

			/* check for global parameters needed to function properly */
			boolean propOk = false;
			// Initialization fails only when all three of cacheglobal.enabled, cacheglobal.size
			// and cacheglobal.shared are missing; any one of them suffices. properties is already
			// set when the exception is thrown, but initialized stays false.
			propOk = checkProperty(KEY_GLOBAL + "." + KEY_ENABLED);
			propOk |= checkProperty(KEY_GLOBAL + "." + KEY_SIZE);
			propOk |= checkProperty(KEY_GLOBAL + "." + KEY_SHARED);

			if (!propOk) {
				throw new WpsException(CacheServiceMessages.INITIALIZATION_FAILED);
			}

			// createNewCache depends on logic, which exists only from this point on.
			logic = new LogicEntry(aProperties);
			initialized = true;
		}
	}

	/**
	 * Returns a reference to the cache with the specified id. If the cache does not exist, it will be
	 * created and initialized. The id may either be null, in which case a new ObjectID is created, or it
	 * is an existing ObjectID.
	 *
	 * Using this method is equivalent to invoking <code>getCache(id, null)</code>.
	 *
	 * @param id an ObjectID that identifies the cache
	 *
	 * @return cache a reference to the corresponding cache
	 */
	public Cache getCache(ObjectID id) {
		if (logger.isLogging(110)) {
			logger.entry(110, "getCache(id)", id);
		}
		Cache c = getCache(id, (MetaData) null);
		if (logger.isLogging(110)) {
			logger.exit(110, "getCache(id)", c);
		}
		return c;
	}

	/**
	 * Returns a reference to the cache with the specified name. If the cache does not exist, it will be
	 * created and initialized.
	 *
	 * Using this method is equivalent to invoking <code>getCache(name, null)</code>.
	 *
	 * @param name the unique name of the cache
	 *
	 * @return cache a reference to the corresponding cache
	 */
	public Cache getCache(String name) {
		if (logger.isLogging(110)) {
			logger.entry(110, "getCache(name)", name);
		}
		Cache c = getCache(name, (MetaData) null);
		if (logger.isLogging(110)) {
			logger.exit(110, "getCache(name)", c);
		}
		return c;
	}

	/**
	 * Returns a reference to the cache with the specified name. If the cache does not exist, it will be
	 * created and initialized with the supplied configuration. If the cache exists, the corresponding
	 * cache instance will be shared by all callers and the supplied configuration profile will not be
	 * used.
	 *
	 * @param name the unique name of the cache
	 * @param config a metadata configuration profile
	 *
	 * @return the cache with the specified name
	 */
	public Cache getCache(String name, MetaData config) {
		if (logger.isLogging(110)) {
			logger.entry(110, "getCache(name, config)", name, config);
		}
		// An unknown name gets a new cache ObjectID in the release domain that carries the name, kept
		// here by name (the identification service keeps its own unique names in caches of this
		// factory, so it is not asked).
		ObjectID id;
		synchronized (cacheIDs) {
			id = (ObjectID) cacheIDs.get(name);
			if (id == null) {
				id = new CacheID(name);
				cacheIDs.put(name, id);
			}
		}

		Cache c = getCache(id, config);
		if (logger.isLogging(110)) {
			logger.exit(110, "getCache(name, config)", c);
		}
		return c;
	}

	/**
	 * Returns a reference to the cache with the specified id. If the cache does not exist, it will be
	 * created and initialized with the supplied configuration. If the cache exists, the corresponding
	 * cache instance will be shared by all callers and the supplied configuration profile will not be
	 * used.
	 *
	 * The id may either be null, in which case a new ObjectID is created, or it is an existing ObjectID.
	 *
	 * @param id an ObjectID that identifies the cache
	 * @param config a metadata configuration profile
	 *
	 * @return the cache with the specified name
	 */
	public Cache getCache(ObjectID id, MetaData config) {
		if (logger.isLogging(110)) {
			logger.entry(110, "getCache(id, config)", id, config);
		}
		// A null id yields a fresh ObjectID, so each such call creates a new cache.
		if (id == null) {
			try {
				id = IdentificationMgr.getIdentification().createObjectID(ObjectTypeConstants.CACHE.getType(), DatabaseDomain.DOMAIN_RELEASE);
			} catch (DataBackendException dbe) {
				if (logger.isLogging(101)) {
					logger.message(101, "getCache()", CacheServiceMessages.DATA_BACKEND_EXCEPTION, dbe);
				}
				return new NullCache(null);
			}
		}

		// An existing cache is returned as is; config only affects a cache created here.
		Cache cache;
		synchronized (cacheMap) {
			cache = (Cache) findByID(id);
			if (cache == null) {
				cache = createNewCache(id, config);
				cacheMap.put(id, cache);
			}
		}
		if (logger.isLogging(110)) {
			logger.exit(110, "getCache(id, config)", cache);
		}
		return cache;
	}

	/**
	 * Equivalent to invoking <code>closeCache</code> with the ObjectID of the cache of that name.
	 * @param name will cause the cache with that name to clear its caches and will remove it from the
	 * internal cache table
	 */
	public void closeCache(String name) {
		closeCache((ObjectID) cacheIDs.get(name));
	}

	/**
	 * @param id the object ID of the cache that will be closed, will cause that cache to clear its caches
	 * and will remove it from the internal cache table
	 */
	public void closeCache(ObjectID id) {
		// A name that resolves to nothing arrives here as null, and the call does nothing.
		if (id == null) {
			return;
		}
		Cache cache = (Cache) cacheMap.get(id);
		if (cache != null) {
			// The cache is emptied before removal, so holders of the old reference see it cleared.
			cache.clear();
		}
		cacheMap.remove(id);
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.Locator#getLocator()
	 */
	public Locator getLocator() {
		return this;
	}

	public Object findByID(ObjectID id) {
		if (id == null) {
			return null;
		}
		return cacheMap.get(id);
	}

	public Object findByUniqueName(String name) {
		// Null or empty names return null.
		if (name == null || name.length() < 1) {
			return null;
		}
		return findByID((ObjectID) cacheIDs.get(name));
	}

	public Iterator iterator() {
		// Entries map ObjectID keys to Cache values.
		return new ReadonlyIterator(cacheMap.entrySet().iterator());
	}

	/* never returns null; falls back to a NullCache if the factory yields none */
	private Cache createNewCache(ObjectID id, MetaData config) {
		if (logger.isLogging(110)) {
			logger.entry(110, "createNewCache()", id, config);
		}

		/* find the cache name (id) of the cache to instantiate */
		String cacheName = id.getUniqueName();
		if (cacheName == null) {
			cacheName = objectID2String(id);
		}
		if (logger.isLogging(110)) {
			logger.text(110, "createNewCache()", "cacheName = " + cacheName);
		}

		/* create MetaData for cache factory */
		Map configDataMap = new HashMap();
		// Values resolved through getProperty are null when neither config nor properties define
		// them.
		configDataMap.put(KEY_FACTORY, getProperty(config, KEY_FACTORY, cacheName));
		configDataMap.put(KEY_ENABLED, getProperty(config, KEY_ENABLED, cacheName));
		configDataMap.put(KEY_SHARED, getProperty(config, KEY_SHARED, cacheName));
		configDataMap.put(KEY_SUPPORTS_DEPENDENCIES, getProperty(config, KEY_SUPPORTS_DEPENDENCIES, cacheName));
		// cfConfig only steers factory selection in logic. The chosen factory is given the
		// caller's original config.
		MetaData cfConfig = new MetaDataImpl(configDataMap);

		/*
		 * get the respective implementation of the CacheFactory
		 * together with the parameters for instantiation
		 */
		CacheFactory cf = logic.getFactory(cfConfig);

		// get reference to the new Cache from the factory
		Cache c = cf.getCache(id, config);

		if (c == null) {
			if (logger.isLogging(101)) {
				logger.message(101, "createNewCache()", CacheServiceMessages.INITIALIZATION_FAILED);
			}
			c = new NullCache(null);
		}

		if (logger.isLogging(110)) {
			logger.exit(110, "createNewCache()", c);
		}

		/*
		 * if a SoftCache has been requested, wrap the cache (c)
		 * in a SoftCache (c')
		 */
		if (asBoolean(getProperty(config, KEY_SOFTREF, cacheName), false)) {
			// Wrapping happens after the exit trace, so the logged value is the unwrapped cache.
			return (Cache) new SoftCache(c, cacheName);
		}
		return c;
	}

	private boolean checkProperty(String name) {
		String value = properties.getString(name);
		if (null == value) {
			if (logger.isLogging(100)) {
				logger.message(100, "checkProperty()", CacheServiceMessages.PARAM_MISSING_1, new Object[] { name });
			}
			return false;
		}
		return true;
	}

	String objectID2String(ObjectID obj) {
		StringBuffer sb = new StringBuffer(32);
		// The buffer grows past its initial 32 characters as needed. On a SerializationException
		// this returns null, and getProperty then appends "null", giving keys such as
		// cacheinstance.null.size.
		SerializerFactory factory = SerializationMgr.getSerialization().getStringBufferSerializerFactory(sb, false);
		ObjectID.Serializer ser = (ObjectID.Serializer) factory.getSerializer(ObjectID.Serializer.class);
		try {
			ser.writeObjectID(obj);
		} catch (SerializationException e) {
			return null;
		}
		return sb.toString();
	}

	/* looks the key up in the config, then as instance property, then as global property */
	protected String getProperty(MetaData config, String key, String cacheName) {
		if (logger.isLogging(111)) {
			logger.entry(111, "getProperty()", new Object[] { config, key, cacheName });
		}
		String obj = null;
		StringBuffer sb = new StringBuffer(128);
		// Lookup order is the plain key in config, then cacheinstance.<cacheName>.<key>, then
		// cacheglobal.<key>. For cacheName myCache and key size, that is size in config, then
		// cacheinstance.myCache.size, then cacheglobal.size.
		sb.append(KEY_INSTANCE);
		sb.append(".");
		sb.append(cacheName);
		sb.append(".");
		sb.append(key);
		String fullKey = sb.toString();
		sb.delete(0, sb.length());
		sb.append(KEY_GLOBAL);
		sb.append(".");
		sb.append(key);
		String globalKey = sb.toString();

		if (logger.isLogging(111)) {
			logger.text(111, "getProperty()", "key       -> " + key);
			logger.text(111, "getProperty()", "fullKey   -> " + fullKey);
			logger.text(111, "getProperty()", "globalKey -> " + globalKey);
		}

		if (config != null) {
			// A config value that is not a String throws ClassCastException.
			obj = (String) config.getValue(key);
			if (logger.isLogging(111)) {
				logger.text(111, "getProperty()", "config.getValue(" + key + ") -> " + obj);
			}
		}

		// Without properties, only config is consulted.
		if (properties != null && obj == null) {
			if (obj == null) {
				obj = properties.getString(fullKey);
				if (logger.isLogging(111)) {
					logger.text(111, "getProperty()", "properties.getString(" + fullKey + ") -> " + obj);
				}
			}

			if (obj == null) {
				obj = properties.getString(globalKey);
				if (logger.isLogging(111)) {
					logger.text(111, "getProperty()", "properties.getString(" + globalKey + ") -> " + obj);
				}
			}
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getProperty", obj);
		}

		return obj;

	}

	/* -- conversion helpers -- */
	static int asInt(String obj, int defaultValue) {
		int i;
		try {
			// parseInt throws NumberFormatException for null as well, so null, "" and "12a" all
			// yield defaultValue.
			i = Integer.parseInt(obj);
		} catch (NumberFormatException e) {
			i = defaultValue;
		}
		return i;
	}

	static int asInt(String obj) {
		try {
			return Integer.parseInt(obj);
		} catch (NumberFormatException e) {
			// The IllegalArgumentException carries no message or cause.
			throw new IllegalArgumentException();
		}
	}

	static boolean asBoolean(String obj, boolean defaultValue) {
		if (obj == null) {
			return defaultValue;
		} else if (obj.equalsIgnoreCase("true") || obj.equalsIgnoreCase("yes")) {
			return true;
		} else {
			return false;
		}
	}

	static boolean asBoolean(String obj) {
		// Same result as asBoolean(obj, false).
		if (obj == null) {
			return false;
		} else if (obj.equalsIgnoreCase("true") || obj.equalsIgnoreCase("yes")) {
			return true;
		} else {
			return false;
		}
	}

	static String asString(String obj, String defaultValue) {
		if (obj == null) {
			return defaultValue;
		} else {
			return obj;
		}
	}

} /* end CacheFactoryImpl class */
