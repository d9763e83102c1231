/*
 * Implements the softgroup service on top of a database persistence handler, a rules engine built
 * over that same handler, and a cache of softgroups keyed by name. Create, modify and delete check
 * their input and rule expression first, then write through the persistence handler, then drop any
 * affected cache entries. Lookups by name try the cache before the database. Cache keys are group
 * names lower-cased with the English locale, so callers must build keys in that form through
 * CaseInsensitiveCacheKey. The cache is a DynaCache distributed map when one can be obtained,
 * otherwise a synchronized hash map; when the database invalidation setting is on, cache removals
 * are also recorded through the time-based invalidation agent.
 */
package com.ibm.wps.vmm.adapter.softgroups.impl;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.cache.DistributedObjectCache;
import com.ibm.wps.cache.TimeBasedInvalidationAccessor;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.vmm.adapter.softgroups.SearchFilterCallback;
import com.ibm.wps.vmm.adapter.softgroups.Softgroup;
import com.ibm.wps.vmm.adapter.softgroups.SoftgroupService;
import com.ibm.wps.vmm.adapter.softgroups.SoftgroupServiceException;
import com.ibm.wsspi.cache.DistributedObjectCacheFactory;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;

public class SoftgroupServiceImpl implements SoftgroupService {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = SoftgroupServiceImpl.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Default log level
     */
    private static final Level DEFAULT_LEVEL = Level.FINEST;
    /**
     * Matched ignoring case against the constructor's dbType to choose the SQL Server persistence
     * handler.
     */
    private static final String SQLSERVER = "sqlserver";

    /**
     * Chosen once in the constructor and shared with the rules engine, so both read and write
     * through the same database access.
     */
    private SoftgroupPersistenceHandler persistenceHandler = null;
    private SoftgroupRulesEngine rulesEngine = null;
    /**
     * Holds softgroups under lower-cased group names; only getSoftgroup fills it, and modify and
     * delete remove entries one key at a time.
     */
    private final Cache nameToSoftgroupCache;
    /**
     * Serves both as the DynaCache instance name and as the name under which the map is registered
     * with the time-based invalidation agent.
     */
    private static final String NAME_TO_SOFTGROUP_CACHE = "com.ibm.wps.vmm.adapter.softgroups.Name_To_Softgroup_Cache";
    private static final String USE_DB_CACHE_INVALIDATION_TABLE = "use.db.cache.invalidation.table";
    /**
     * Read from configuration as each instance is created, defaulting to false; field initializers
     * run before the constructor body, so the value is already set when getCache reads it.
     */
    private boolean isDbCacheInvalidationUsed = Config.getParameters().getBoolean(USE_DB_CACHE_INVALIDATION_TABLE, false);

    /**
     * Create a new softgroup service implementation
     *
     * @param dataSourceJNDIName
     *            the jndi name of the datasource to look it up via jndi.
     * @param dbSchema
     *            the database schema.
     * @param aRulesCheckInterval
     *            the rules check interval handed to the rules engine.
     * @throws NamingException
     *             if the datasource could not be retrieved via jndi successfully
     */
    public SoftgroupServiceImpl(
            final String dataSourceJNDIName,
            final String dbSchema,
            final String dbType,
            final long aRulesCheckInterval,
            final int cacheSize,
            final int cacheLifeTime) throws NamingException {
        super();
        // The level is checked once so that argument arrays for entry and exit tracing are built
        // only when FINEST logging is on; every method here follows this pattern.
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "<init>"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                dataSourceJNDIName,
                dbSchema,
                dbType,
                aRulesCheckInterval
            });
        }
        // A null or any other dbType falls through to the generic handler, while "SQLServer" in
        // any letter case selects the SQL Server variant.
        if (dbType != null && dbType.equalsIgnoreCase(SQLSERVER)) {
            this.persistenceHandler = new SoftGroupPersistenceHandlerSQLServer(dataSourceJNDIName, dbSchema);
        } else {
            this.persistenceHandler = new SoftgroupPersistenceHandler(dataSourceJNDIName, dbSchema);
        }
        // The rules engine is given the handler just chosen, so it must be built after that
        // choice.
        this.rulesEngine = new SoftgroupRulesEngine(this.persistenceHandler, aRulesCheckInterval);
        // cacheSize caps the DynaCache entry count and cacheLifeTime becomes the time to live of
        // each entry; neither applies to the hash map fallback.
        this.nameToSoftgroupCache = getCache(NAME_TO_SOFTGROUP_CACHE, cacheSize, cacheLifeTime);
        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }

    private Cache getCache(String cacheName, int cacheSize, int objectLifeTime) {
        boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getCache";
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {cacheName , cacheSize, objectLifeTime});
        }
        // Filters LRU and timeout invalidation events, turns off dependency ids and disk offload,
        // turns on replication, and caps the size at cacheSize.
        Properties p = new Properties();
        p.put("com.ibm.ws.cache.CacheConfig.filterLRUInvalidation", "true");
        p.put("com.ibm.ws.cache.CacheConfig.filterTimeOutInvalidation", "true");
        p.put("com.ibm.ws.cache.CacheConfig.disableDependencyId", "true");
        p.put("com.ibm.ws.cache.CacheConfig.cacheSize", Integer.toString(cacheSize));
        p.put("com.ibm.ws.cache.CacheConfig.enableDiskOffload", String.valueOf(false));
        p.put("com.ibm.ws.cache.CacheConfig.enableCacheReplication", "true");
        if (isLogging) {
            LOGGER.logp(Level.FINEST, LOG_CLASS, METHOD, "Creating DistributedMap instance '" + cacheName + "' with properties " + p + ".");
        }
        // A null return means no DynaCache map could be made, which selects the fallback below.
        final DistributedObjectCache map = DistributedObjectCacheFactory.getMap(cacheName, p);
        final Cache cache;
        if (map == null) {
            LOGGER.logp(Level.SEVERE, LOG_CLASS, METHOD, "DynaCache instance named '" + cacheName + "' was not created! Using fallback with limited functionality.");
            // The fallback keeps entries until they are invalidated: it has no size limit, no time
            // to live, no replication and no registration with the invalidation agent.
            cache = new CacheImplHashMap();
        } else {
            if (isLogging) {
                LOGGER.logp(Level.FINEST, LOG_CLASS, METHOD, "Created DistributedMap instance.");
            }
            ((DistributedMap) map).setSharingPolicy(DistributedMap.NOT_SHARED);
            ((DistributedMap) map).setTimeToLive(objectLifeTime);
            // A false return is only logged; the map is still wrapped and used.
            if (!((DistributedMap) map).enableListener(true)) {
                LOGGER.severe("Could not enable listeners for distributed cache "  + cacheName + "!");
            }
            // Only a real distributed map is registered, together with the same properties used to
            // create it.
            if(map != null && isDbCacheInvalidationUsed) {
	            //Register the cache with the time based invalidation agent for database based invalidation
	            TimeBasedInvalidationAccessor.getTimeBasedInvalidation().addDynacacheToList(NAME_TO_SOFTGROUP_CACHE, (DistributedMap) map, p);
            }
            // The wrapper exposes the map through its distributedMap field so delete and modify
            // can pass it to the invalidation agent.
            cache = new CacheImplDistributedMap((DistributedMap) map);
        }
        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD, cache);
        }
        return cache;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void createSoftgroup(final Softgroup softgroup)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "createSoftgroup(Softgroup)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                softgroup
            });
        }

        // group name checks
        final String groupName = softgroup.getGroupName();
        // Names that are null, empty or padded are rejected; for example " Sales" fails the trim
        // check, while "Sales Team" passes because inner spaces are allowed.
        if (groupName == null) {
            throw new SoftgroupServiceException("Cannot create a softgroup without a name!");
        } else if (groupName.isEmpty()) {
            throw new SoftgroupServiceException("Cannot create a softgroup with an empty name!");
        } else if (!groupName.equals(groupName.trim())) {
            throw new SoftgroupServiceException("Cannot create softgroup '" + groupName + "' because of leading or trailing white spaces.");
        }

        // check rule validity before creating anything
        try {
            // The rule is validated before the insert, so an invalid rule leaves the database
            // unchanged.
            rulesEngine.validateRule(softgroup.getRuleExpression());
        } catch (final InvalidRuleException e) {
            throw new SoftgroupServiceException("Softgroup with name \"" + softgroup.getGroupName() + "\" could not be succesfully validated!", e);
        }

        try {
            // No cache entry is written or removed here; the group enters the cache only when it
            // is first read by name.
            this.persistenceHandler.createSoftgroup(softgroup);
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteSoftgroup(final String groupName)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "deleteSoftgroup(groupName)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                groupName
            });
        }

        if (groupName == null) {
            throw new SoftgroupServiceException("Required parameter groupName not specified, cannot delete a group with no name given");
        }
        try {
            // The database delete runs first; if it throws, the cache is left as it was.
            this.persistenceHandler.deleteSoftgroup(groupName);
            if (isLogging) {
                LOGGER.log(DEFAULT_LEVEL,"removing groupname from cache");
            }            
            CaseInsensitiveCacheKey cis_groupname = new CaseInsensitiveCacheKey(groupName);    
            // The entry is dropped only if this server's cache holds it under the lower-cased
            // name. The database invalidation message is written in every case.
            final Softgroup sg = (Softgroup) nameToSoftgroupCache.get(cis_groupname.getLowerCaseString());  
                    
            final String aKey = cis_groupname.getLowerCaseString();
            if(sg!=null){
                this.nameToSoftgroupCache.invalidate(aKey);   
            }
            // A message is only possible with the distributed map, because the hash map fallback
            // has no map to give the agent.
            if(isDbCacheInvalidationUsed && this.nameToSoftgroupCache instanceof CacheImplDistributedMap) {
            	// add invalidation to db
            	TimeBasedInvalidationAccessor.getTimeBasedInvalidation().addInvalidationMessage(((CacheImplDistributedMap) this.nameToSoftgroupCache).distributedMap, aKey);
            }
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getRelevantAttributes()
            throws SoftgroupServiceException {

        try {
            // The rules engine may read the database, hence the SQLException wrapping; nothing is
            // cached here.
            return this.rulesEngine.getRelevantAttributes();
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Softgroup getSoftgroup(final String groupName)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSoftgroup(String)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                groupName
            });
        }

        Softgroup result = null;
        if (groupName == null) {
            throw new SoftgroupServiceException("Required parameter groupName not specified, cannot get a softgroup with no given name!");
        }
        
        // For example "Sales" and "SALES" both become key "sales", so either spelling finds an
        // entry that the other one cached.
        CaseInsensitiveCacheKey cis_groupname = new CaseInsensitiveCacheKey(groupName);
        
        result = getSoftgroupFromCache(cis_groupname.getLowerCaseString());
        
        if(result == null) {
	        if (isLogging) {
	            LOGGER.log(DEFAULT_LEVEL,"no result found in cache, reading from datastore");
	        }
			try {
				
				// The database read gets the name as given, not the lower-cased key, so whether
				// that read ignores case depends on the handler.
				result = this.persistenceHandler.readSoftgroup(groupName);
				// Whatever the read returned is stored under the lower-cased key, so later lookups
				// in any letter case skip the database.
				this.nameToSoftgroupCache.put(cis_groupname.getLowerCaseString(), result); 
	        } catch (final SQLException e) {
	            throw new SoftgroupServiceException(e);
	        }
        } 
        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD, new Object[] {
                result
            });
        }
        return result;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public Softgroup getSoftgroupFromCache(final String groupName)
    		throws SoftgroupServiceException {
	    final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
	    final String METHOD = "getSoftgroupFromCache(String)"; //$NON-NLS-1$
	    if (isLogging) {
	        LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
	            groupName
	        });
	    }
	
	    Softgroup result = null;
	    if (groupName == null) {
	        throw new SoftgroupServiceException("Required parameter groupName not specified, cannot get a softgroup with no given name!");
	    }   
	    // The key is used exactly as given, with no lower-casing, so "Sales" misses an entry
	    // stored as "sales"; callers must pass the lower-cased form, as getSoftgroup does.
	    result = (Softgroup) this.nameToSoftgroupCache.get(groupName);
		if (isLogging) {
		LOGGER.exiting(LOG_CLASS, METHOD, new Object[] {
		    result
		});
		}
		return result;    	
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Softgroup getSoftgroupById(final long id)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSoftgroupById(long)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                id
            });
        }

        Softgroup result = null;
        // Zero counts as no id; any other value, negatives included, goes to the database, and the
        // result is never cached.
        if (id == 0) {
            throw new SoftgroupServiceException("Required parameter id not specified, cannot get a softgroup with no given name!");
        }
        try {
            result = this.persistenceHandler.readSoftgroupById(id);
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Softgroup> getSoftgroupsForUser(final Map<String, List<String>> attributeValues)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSoftgroupsForUser(attributeValues)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, attributeValues);
        }

        try {
            // Matching the user's attribute values against softgroup rules is left entirely to the
            // rules engine.
            final Set<Softgroup> result = this.rulesEngine.getSoftgroupsForAttributes(attributeValues);
            if (isLogging) {
                LOGGER.exiting(LOG_CLASS, METHOD, result);
            }
            return result;
        } catch (final SQLException e) {
            // Exit is logged on failure too, without a result, so the entry and exit traces still
            // pair up.
            if (isLogging) {
                LOGGER.exiting(LOG_CLASS, METHOD);
            }
            throw new SoftgroupServiceException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void modifySoftgroup(final String groupName, final Softgroup modifiedSoftgroup)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "modifySoftgroup(String, Softgroup)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                groupName
            });
        }

        // Both the old name and the new group's name must be non-null; unlike create, no empty or
        // whitespace check is made on the new name.
        if ((groupName != null) && (modifiedSoftgroup.getGroupName() != null)) {

            try {
                // The rule is validated before the update, so an invalid rule changes nothing in
                // the database or the cache.
                this.rulesEngine.validateRule(modifiedSoftgroup.getRuleExpression());
            } catch (final InvalidRuleException e) {
                throw new SoftgroupServiceException("Specified rule is not valid!", e);
            }

            try {
                this.persistenceHandler.updateSoftgroup(groupName, modifiedSoftgroup);
            } catch (final SQLException e) {
                throw new SoftgroupServiceException(e);
            }
            
            CaseInsensitiveCacheKey cis_groupname = new CaseInsensitiveCacheKey(groupName);
            // The old name's entry is removed unconditionally, unlike delete, which removes it
            // only after finding it in the cache.
            this.nameToSoftgroupCache.invalidate(cis_groupname.getLowerCaseString());
            if(isDbCacheInvalidationUsed && this.nameToSoftgroupCache instanceof CacheImplDistributedMap) {
            	// add invalidation to db
            	TimeBasedInvalidationAccessor.getTimeBasedInvalidation().addInvalidationMessage(((CacheImplDistributedMap) this.nameToSoftgroupCache).distributedMap, cis_groupname.getLowerCaseString());
            }
            // check if group was renamed
            if (!groupName.equals(modifiedSoftgroup.getGroupName())) {
                // The rename check is case-sensitive, so renaming "Sales" to "sales" counts as a
                // rename and invalidates key "sales" twice, which does no harm; removing the new
                // name's key drops any entry an earlier read cached under that name.
                final CaseInsensitiveCacheKey cis_groupnameMod = new CaseInsensitiveCacheKey(modifiedSoftgroup.getGroupName());
                this.nameToSoftgroupCache.invalidate(cis_groupnameMod.getLowerCaseString());
                if(isDbCacheInvalidationUsed && this.nameToSoftgroupCache instanceof CacheImplDistributedMap) {
                	// add invalidation to db
                	TimeBasedInvalidationAccessor.getTimeBasedInvalidation().addInvalidationMessage(((CacheImplDistributedMap) this.nameToSoftgroupCache).distributedMap, cis_groupnameMod.getLowerCaseString());
                }
            }

        } else {
            throw new SoftgroupServiceException("Required parameter groupName not specified (old group name = \"" + groupName + "\", new group name = \""
                    + modifiedSoftgroup.getGroupName() + "\")");
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Softgroup> getAllSoftgroups()
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getAllSoftgroups()"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD);
        }

        Set<Softgroup> result;
        try {
            // The full list always comes from the database; the name cache is neither read nor
            // filled.
            result = this.persistenceHandler.loadAllSoftGroups();
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getSearchAttributesForSoftgroup(final String groupName, final SearchFilterCallback callback, final boolean normalized)
            throws SoftgroupServiceException {
        final boolean isLogging = LOGGER.isLoggable(DEFAULT_LEVEL);
        final String METHOD = "getSearchAttributesForSoftgroup(String, SearchFilterCallback, boolean)"; //$NON-NLS-1$
        if (isLogging) {
            LOGGER.entering(LOG_CLASS, METHOD, new Object[] {
                groupName, normalized
            });
        }

        try {
            // Results reach the caller through the callback rather than a return value, and the
            // normalized flag is passed through unchanged.
            this.rulesEngine.getSearchAttributes(groupName, callback, normalized);
        } catch (final SQLException e) {
            throw new SoftgroupServiceException(e);
        }

        if (isLogging) {
            LOGGER.exiting(LOG_CLASS, METHOD);
        }
    }

    /**
     * Lets the service run against either DynaCache or a plain map through the same three
     * operations.
     */
    private interface Cache {
        public Object get(Object key);
        public void put(Object key, Object value);
        public void invalidate(Object key);
    }

    private static final class CacheImplDistributedMap implements Cache {
        /**
         * Package-visible so the outer class can hand the raw map to the invalidation agent.
         */
        final DistributedMap distributedMap;
        CacheImplDistributedMap(DistributedMap map) {
            this.distributedMap = map;
        }
        @Override
        public Object get(Object key) {
            return this.distributedMap.get(key);
        }
        @Override
        public void put(Object key, Object value) {
            this.distributedMap.put(key, value);
        }
        @Override
        public void invalidate(Object key) {
            this.distributedMap.invalidate(key);
        }
    }

    private static final class CacheImplHashMap implements Cache {
        /**
         * Wrapped with synchronizedMap so each single get, put and remove is atomic; 100 is the
         * initial capacity, not a limit.
         */
        final Map<Object,Object> hashMap = Collections.synchronizedMap(new HashMap<Object,Object>(100));
        CacheImplHashMap() {
            // nothing to do
        }
        @Override
        public Object get(Object key) {
            return this.hashMap.get(key);
        }
        @Override
        public void put(Object key, Object value) {
            this.hashMap.put(key, value);
        }
        @Override
        public void invalidate(Object key) {
            this.hashMap.remove(key);
        }
    }
    
    /**
     * Cache key that lower-cases the given name (English locale), so that
     * cache lookups by group name are case-insensitive.
     */
    public final class CaseInsensitiveCacheKey {
        /**
         * The lower-cased key.
         */
        private final String cis;

        /**
         * Initialize this instance with the given name.
         * @param cis The name to build the key from.
         * Mustn't be <code>null</code>.
         *
         */
        public CaseInsensitiveCacheKey(String cis) {
            super();
            this.cis = cis.toLowerCase(Locale.ENGLISH);
        }

        /**
         *
         * @return The lower-cased key, used for querying the cache.
         */
        public String getLowerCaseString() {
            return this.cis;
        }
    }
    
}
