package com.ibm.wps.datastore.domains;

import com.ibm.portal.ObjectType;
import com.ibm.portal.cache.InvalidationStrategy;
import com.ibm.wps.datastore.DataStoreMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.services.workmanager.WorkException;
import com.ibm.wps.services.workmanager.WorkManagerFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is a factory class for database domains, and represents the
 * public API to the DatabaseDomains. The internal implementation is loaded
 * by reflection.
 */

abstract public class DatabaseDomainFactory
{
    /**
     *  Message logger of this class.
     */
    private final static Logger logger = LogManager.getLogManager().getLogger(DatabaseDomainFactory.class);

    /**
     * Loaded by name through reflection, so renaming or moving that class gives no compile error.
     * init() only logs the failure and leaves the factory uninitialized.
     */
    private final static String databaseDomainFactoryClass = "com.ibm.wps.datastore.domains.impl.DatabaseDomainFactoryInternal";
    /**
     * The class must expose a constructor taking (DatabaseDomain, long), as looked up in
     * initDomainTracker.
     */
    private static final String domainTrackerClass = "com.ibm.wps.datastore.domains.impl.DomainTrackerImpl";

    /**
     * Delay in milliseconds passed to the work manager when starting a {@link DomainTracker}
     */
    private static final long MAX_START_DELAY = 500;
    
    /**
     * The loaded internal implementation.
     */
    static DatabaseDomainFactory databaseDomainFactoryInternal;
    
    /**
     * Set to <code>true</code> if initialization succeeded.
     */
    private static boolean initialized = false;
    
    /**
     * Maps database domain IDs to the known database domains. Filled by <code>init()</code>.
     */
    private static Map<String, DatabaseDomain> databaseDomains = null;

    /**
     * All of the known database domains. Filled by <code>init()</code>.
     */
    private static Collection<DatabaseDomain> databaseDomainsAsUnmodifiableCollection = null;

    /**
     * This attribute holds the unavailability status for all database domains
     */
    static Set<DatabaseDomain> unavailableDomains = new HashSet<DatabaseDomain>(4);

    /**
     * This attribute holds the Map where key is a DatabaseDomain and value is a DomainTracker
     */
    private static Map<DatabaseDomain, DomainTracker> trackers = new HashMap<DatabaseDomain, DomainTracker>(4);

    /**
     * Wait time passed to each created domain tracker
     */
    static Long daemonWait;

    /**
     * The map between resource home class and database domain
     */
    private static Map<Class, Collection<DatabaseDomain>> databaseDomainsForResourceHomeClass;
    
    /**
     *  Load the internal implementation.
     */
    private static void init() {
    	
    	// Defaults set before loading, so if the reflective load fails, lookups find an empty map
    	// and return null instead of failing on a null map.
    	databaseDomains = new HashMap<String, DatabaseDomain>(1);
    	databaseDomainsAsUnmodifiableCollection = Collections.unmodifiableCollection(new ArrayList<DatabaseDomain>(0));
        try
        {          
            // Needs a public no-argument constructor. Any exception here or below is caught and
            // logged, and initialized stays false unless it was already set, so the next accessor
            // call runs init() again.
            databaseDomainFactoryInternal = (DatabaseDomainFactory)Class.forName(databaseDomainFactoryClass).newInstance();
            databaseDomains = databaseDomainFactoryInternal.getDatabaseDomainMap();
            // A read-only view over the values of the loaded map, so callers of
            // getAllDatabaseDomains cannot add or remove domains through it.
            databaseDomainsAsUnmodifiableCollection = Collections.unmodifiableCollection(databaseDomains.values());
            databaseDomainsForResourceHomeClass = databaseDomainFactoryInternal.getDatabaseDomainsForResourceHomeClass();
            // Set before initObjectTypeDomainMapping, so static lookups made during that step use
            // the maps already loaded instead of entering init() again. If that step throws, the
            // flag stays true and init() is not repeated.
            initialized = true;
            databaseDomainFactoryInternal.initObjectTypeDomainMapping();
            
        } catch (Exception e)
        {
            // Covers every failure of the reflective load. DatabaseDomain builds its constants
            // through this class, so after such a failure those constants are null.
            logger.message(100, "init", DataStoreMessages.INIT_OF_DOMAIN_FACTORY_CAUSED_ERROR_0, e);
        }
    }

    /**
     * Creates a tracker for the given DatabaseDomain
     * @param databaseDomain the domain to track
     * @return DomainTracker (can be null)
     */
    private static synchronized  DomainTracker initDomainTracker(DatabaseDomain databaseDomain)
    {
        // Stays null on every caught failure. The caller treats null as "no tracker" and resets
        // the domain's status.
        DomainTracker tracker = null;
        try
        {
            // Long.TYPE selects a primitive long parameter, so daemonWait is unboxed here. It is
            // expected to be set through setDaemonWaitInternal before the first tracker is
            // created.
            tracker = (DomainTracker)Class.forName(domainTrackerClass).getConstructor(
                    new Class[] { DatabaseDomain.class, Long.TYPE} ).newInstance(
                    			   new Object[] { databaseDomain, daemonWait} );
        }
        catch (ClassNotFoundException e)
        {
            if (logger.isLogging(100))
                logger.message(100, "initDomainTracker", DataStoreMessages.CANNOT_LOAD_DOMAIN_TRACKER_CLASS_0, e);
        }
        catch (InstantiationException e)
        {
            if (logger.isLogging(100))
                logger.message(100, "initDomainTracker", DataStoreMessages.CANNOT_INSTANTIATE_DOMAIN_TRACKER_1, new Object[] {
                        databaseDomain }, e);
        }
        catch (IllegalAccessException e)
        {
            if (logger.isLogging(100))
                logger.message(100, "initDomainTracker", DataStoreMessages.CANNOT_ACCESS_DOMAIN_TRACKER_1, new Object[] {
                        databaseDomain }, e);
        }
        catch (SecurityException e)
        {
            logger.message(100, "initDomainTracker", DataStoreMessages.CANNOT_ACCESS_DOMAIN_TRACKER_1, new Object[] { databaseDomain }, e);
        }
        catch (NoSuchMethodException e)
        {
            // Raised when the tracker class has no (DatabaseDomain, long) constructor.
            logger.message(100, "initDomainTracker", DataStoreMessages.INTERNAL_ERROR_0, e);
        }
        catch (InvocationTargetException e)
        {
            // Wraps an exception thrown by the tracker constructor itself.
            logger.message(100, "initDomainTracker", DataStoreMessages.ERROR_OCCURRED_WHEN_CREATING_DOMAIN_TRACKER_1, new Object[] {
                    databaseDomain }, e);
        }
        return tracker;
    }
    
    /**
     * Initializes the mapping of object types to database domains.
     */
    protected abstract void initObjectTypeDomainMapping();

    /**
     * Returns the <code>DatabaseDomain</code> for the passed <code>id</code>.
     *
     * @param id The databasedomain ID as returned by {@link DatabaseDomain#getDatabaseDomainID()}. 
     * @return The <code>DatabaseDomain</code> for <code>id</code>. 
     */
    public static DatabaseDomain getDatabaseDomain(String id) {
        if (!initialized)
            init();
        // Null for an unknown id, or when loading the implementation failed.
        return databaseDomains.get(id);
    }
    
    /**
     * All database Domains in an unmodifiable Colleciton.
     * @return All defined database domains.
     */
    public static Collection<DatabaseDomain> getAllDatabaseDomains() {
        if (!initialized)
            init();
        
        // The same view is returned on every call. It is never a copy.
        return databaseDomainsAsUnmodifiableCollection;
    }
    
    /**
     * Database Domains in the order of their hierarchy.
     * @return The database domain hierarchy.
     */
    public abstract List<DatabaseDomain> getDatabaseDomainHierarchy();

    /**
     * Retruns a <code>Collection</code> of <code>DatabaseDomain</code>s depending on 
     * the resource home class. 
     * @param resHomeIntf resource home interface class
     * @return Collection
     */
    public static Collection<DatabaseDomain> getDatabaseDomains(Class resHomeIntf)
    {
        if (logger.isLogging(112))
            logger.entry(112, "getDatabaseDomains(Class)", resHomeIntf);
        
        if (!initialized)
            init();

        Collection<DatabaseDomain> dds = databaseDomainsForResourceHomeClass.get(resHomeIntf);
        
        if ( dds == null )
        {
            // An unmapped home class falls back to all domains, and the fallback is logged.
            dds = getAllDatabaseDomains(); // return all database domains if not found
            logger.message(100, "getDatabaseDomains(Class)", DataStoreMessages.COULD_NOT_DETERMINE_RES_HOME_INTERFACE_1, new Object[] {resHomeIntf});
        }

        if (logger.isLogging(112))
            logger.exit(112, "getDatabaseDomains(Class)", dds);

        return dds;
    }
    
    /**
     * Returns a <code>Collection</code> of <code>DatabaseDomain</code>s for a 
     * <code>ObjectType</code>. 
     * @param objectType the <code>ObjectType</code> to retrieve the <code>DatabaseDomain</code>s for
     * @return Collection<DatabaseDomain>
     */
    public static Collection<DatabaseDomain> getDatabaseDomains(ObjectType objectType)
    {
        if (!initialized) init();

        return databaseDomainFactoryInternal.getDatabaseDomainsInternal(objectType);
    }
    
    /**
     * Returns the database domains of the object type, starting at <code>startDomain</code>
     * in the domain hierarchy. All domains of the object type are returned if
     * <code>startDomain</code> is <code>null</code>.
     * @param objectType the object type
     * @param startDomain the first domain in the hierarchy to consider, may be <code>null</code>
     * @return the matching domains in hierarchy order
     */
    public static Collection<DatabaseDomain> getDatabaseDomains(ObjectType objectType, DatabaseDomain startDomain) {
        if (logger.isLogging(112))
            logger.entry(112, "getDatabaseDomains", objectType, startDomain);
        
        Collection<DatabaseDomain> result = null;
        
        Collection<DatabaseDomain> allDomains = getDatabaseDomains(objectType);
        // With no start domain, the domain collection of the object type is returned unchanged.
        if (startDomain == null) {
            result = allDomains;
        } else {
            // Walk the hierarchy from startDomain onwards and keep the domains of the object type
            List<DatabaseDomain> sorted = databaseDomainFactoryInternal.getDatabaseDomainHierarchy();
            // startDomain is expected to be part of the hierarchy. For -1 the first get throws
            // IndexOutOfBoundsException.
            int startDomainIndex = sorted.indexOf(startDomain);
            result = new ArrayList<DatabaseDomain>(allDomains.size());
            // Example: for hierarchy [A, B, C, D], an object type in {A, C, D} and start domain B,
            // the result is [C, D].
            for (int i = startDomainIndex; i < sorted.size() ; i++) {
                DatabaseDomain domain = sorted.get(i);
                if (allDomains.contains(domain)) {
                    if (logger.isLogging(112))
                        logger.text(112, "getDatabaseDomains", "Adding domain {0} to the result list.", new Object[] {domain});
                    result.add(domain);
                }
            }
        }

        if (logger.isLogging(112))
            logger.exit(112, "getDatabaseDomains", result);

        return result;

    }

    /**
     * Checks if the given database domain is functional, i.e. not marked unavailable
     * 
     * @param databaseDomain Database domain to be checked
     * 
     * @return Returns <code>true</code> if the given database domain is functional, i.e. not marked unavailable
     */
    public static boolean isDatabaseDomainFunctional(DatabaseDomain databaseDomain)
    {
        if (!initialized)
            init();
            
        // A domain counts as functional exactly while it is absent from unavailableDomains,
        // including domains this factory does not know.
        return !unavailableDomains.contains(databaseDomain);           
    }

    /**
     * Get list of database domains currently marked unavailable
     * 
     * @return Collection of unavailable database domains
     */
    public static Collection getUnavailableDatabaseDomains()
    {
        if (!initialized)
            init();
            
        // Returns the live set, not a copy. Changes made by notifyDatabaseDomainNotResponding show
        // through it, and changes to it alter the availability status.
        return unavailableDomains;           
    }
    
    /**
     * Notifies about unavailable DatabaseDomain.
     *   
     * @param databaseDomain DatabaseDomain not responding
     */
    public static void notifyDatabaseDomainNotResponding(DatabaseDomain databaseDomain)
    {
        if (logger.isLogging(111))
            logger.entry(111, "notifyDatabaseDomainNotResponding", databaseDomain);
            
        if (!initialized)
            init();
            
        // Only a domain not yet marked unavailable is processed, so repeated notifications during
        // one outage do nothing.
        if (isDatabaseDomainFunctional(databaseDomain))
        {
            if (logger.isLogging(111))
                logger.text(111,
                            "notifyDatabaseDomainNotResponding",
                            "The database domain {0} was functional until now.",
                            new Object[] {databaseDomain});
            unavailableDomains.add(databaseDomain);
            // At most one tracker per domain is kept and reused for later outages.
            DomainTracker domainTracker = trackers.get(databaseDomain);
            if (domainTracker == null)
            {
                domainTracker = initDomainTracker(databaseDomain);
                if (domainTracker == null)
                {
                    if (logger.isLogging(100))
                        logger.message(100, "notifyDatabaseDomainNotResponding", 
                                DataStoreMessages.DOMAIN_TRACKER_INIT_FAILED_1, new Object[] { databaseDomain });
                    // Without a tracker the mark is undone, and the method returns before logging
                    // its exit.
                    unavailableDomains.remove(databaseDomain);
                    if (logger.isLogging(111))
                        logger.text(111,
                                    "notifyDatabaseDomainNotResponding",
                                    "Exception occured during initialization of daemon for domain {0}. Domain status reseted.",
                                    new Object[] {databaseDomain});
                    return;
                }
                // Listeners are told of unavailability only here, when the tracker is first
                // created. Later outages that reuse a stored tracker do not notify them in this
                // method.
                trackers.put(databaseDomain, domainTracker);
                
                databaseDomainFactoryInternal.notifyDatabaseDomainAvailabilityListeners(databaseDomain, false);
            }
            if (!domainTracker.isRunning())
            {
                if (logger.isLogging(111))
                    logger.text(111,
                                "notifyDatabaseDomainNotResponding",
                                "Daemon for domain {0} was not started yet. Starting now...",
                                new Object[] {databaseDomain});
                try
                {
                    // The tracker runs as Work on the work manager, started with MAX_START_DELAY
                    // (500 ms).
                    WorkManagerFactory.getWorkManager().startWork(domainTracker, MAX_START_DELAY, null);  
                    if (logger.isLogging(111))
                        logger.text(111,
                                    "notifyDatabaseDomainNotResponding",
                                    "Daemon for domain {0} is started.",
                                    new Object[] {databaseDomain});
                }
                catch (WorkException e)
                {    
                    if (logger.isLogging(100))
                        logger.message(100, "notifyDatabaseDomainNotResponding", 
                                DataStoreMessages.DOMAIN_TRACKER_CANNOT_BE_STARTED_1, new Object[] { databaseDomain }, e);
                    // The mark is undone and listeners are told the domain is available again, but
                    // the tracker stays in the trackers map.
                    unavailableDomains.remove(databaseDomain);
                    databaseDomainFactoryInternal.notifyDatabaseDomainAvailabilityListeners(databaseDomain, true);
                    if (logger.isLogging(111))
                        logger.text(111,
                                    "notifyDatabaseDomainNotResponding",
                                    "Exception occured during initialization of daemon for domain {0}. Domain status reseted.",
                                    new Object[] {databaseDomain});
                    
                }
            }
        }
        if (logger.isLogging(111))
            logger.exit(111, "notifyDatabaseDomainNotResponding");
    }
    
    /**
     * Register a database domain availability listener to be notified of the availability/unavailability of a database domain
     *  
     * @param dl The database domain availability listener to register
     */
    public static void addDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener dl)
    {
        // Unlike the static lookups, this does not call init(). It relies on
        // databaseDomainFactoryInternal having been loaded already.
        databaseDomainFactoryInternal.registerDatabaseDomainAvailabilityListener(dl);
    }
    
    /**
     * Deregister a database domain availability listener 
     *  
     * @param dl The database domain availability listener to remove
     */
    public static void removeDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener dl)
    {
        // Like registration, this relies on the implementation already being loaded.
        databaseDomainFactoryInternal.deregisterDatabaseDomainAvailabilityListener(dl);
    }

    /**
     * Registers the given database domain availability listener. Called by
     * <code>addDatabaseDomainAvailabilityListener</code>
     *  
     * @param databaseDomainAvailabilityListener The database domain availability listener to register
     */
    protected abstract void registerDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener databaseDomainAvailabilityListener);

    /**
     * Deregisters the given database domain availability listener. Called by
     * <code>removeDatabaseDomainAvailabilityListener</code>
     *  
     * @param databaseDomainAvailabilityListener The database domain availability listener to remove
     */
    protected abstract void deregisterDatabaseDomainAvailabilityListener(DatabaseDomainAvailabilityListener databaseDomainAvailabilityListener);

    /**
     * Send an event to the database domain availability listeners that the database domain has became
     * available or unavailable. 
     * 
     * @param databaseDomain The database domain has become available or unavailable
     * @param isAvailable If the database domain has became available or unavailable
     */
    protected abstract void notifyDatabaseDomainAvailabilityListeners(DatabaseDomain databaseDomain, boolean isAvailable);
    
    /**
     * This method will return a map from databasedomain id to the database domain objects
     * @return Map
     */
    protected abstract Map<String, DatabaseDomain> getDatabaseDomainMap();



    /**
     * This method will return the map from resource home class to the database domain
     * @return Map
     */
    protected abstract Map<Class, Collection<DatabaseDomain>> getDatabaseDomainsForResourceHomeClass();

    /**
     * Returns the database domains of the given object type.
     * @param objectType the object type
     */
    protected abstract Collection<DatabaseDomain> getDatabaseDomainsInternal(ObjectType objectType);

    /**
     * Gets the invalidation strategy for the database domain of the given
     * provider, depending on the DBMS of its datastore.
     * 
     * @return The invalidation strategy for the provider's database domain.
     */
    public static InvalidationStrategy getInvalidationStrategy(DatabaseDomainProvider databaseDomainProvider)
    {
        // By default we go for early invalidation
        InvalidationStrategy invalidationStrategy = InvalidationStrategy.EARLY;

        // DBMS type 1002 uses late invalidation
        DomainDataStore datastore = DataStore.getDomainDataStore(databaseDomainProvider.getDatabaseDomain());
        // Each provider's datastore is looked up by its own domain, so domains can get different
        // strategies.
        int dbms = datastore.getDBMS();
        if (dbms == 1002)
        {
            invalidationStrategy = InvalidationStrategy.LATE;
        }

        return invalidationStrategy;
    }
    
    protected static DatabaseDomainFactory getDatabaseDomainFactoryInternal() {
        return databaseDomainFactoryInternal;
    }
    /**
     * Affects only trackers created after the call. Trackers that already exist keep the wait they
     * were constructed with.
     */
    protected static void setDaemonWaitInternal(long daemonWait) {
        DatabaseDomainFactory.daemonWait = new Long(daemonWait);
    }
}
