package com.ibm.wps.datastore;

import com.ibm.portal.PortalContext;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.federation.FederatedResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.datastore.DomainDataStore;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for implementation dependent instances of ResourceHome classes.
 * <p/>
 * Homes can be obtained for a single {@link DatabaseDomain}, for a collection of
 * database domains (yielding a {@link FederatedResourceHome} if more than one domain
 * is involved), or for all database domains assigned to a resource home interface class.
 * The implementation class names are taken from the home class map of the internal
 * factory implementation.
 */
public abstract class ResourceHomeFactory {
    /**
     * Text constant only; nothing in this class reads it.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor. All Rights reserved."; //$NON-NLS-1$

    private static final Logger logger = LogManager.getLogManager().getLogger(ResourceHomeFactory.class);

    /**
     * Maps resource home interface class names to implementation class names, and also default
     * federation class names to replacement federation class names.
     */
    private static Map<String, String> homeClassMap;

    /**
     * One cached home per interface class; it may be a federated home or, when only one domain
     * applies, a plain per-domain home.
     */
    private static Map<Class, ResourceHome> federatedHomesMap;

    /**
     * Only domains returned by DatabaseDomainFactory at init time get an entry. A domain added
     * later has none, and getResourceHome answers it with an Error.
     */
    private static Map<DatabaseDomain, HashMap<Class, ResourceHome>> domainToHomesMap;

	/**
	 * Loaded by name in init(). It must subclass ResourceHomeFactory and have a public no-argument
	 * constructor.
	 */
	private static String resourceHomeFactoryClass = "com.ibm.wps.datastore.impl.ResourceHomeFactoryInternal"; //$NON-NLS-1$

    /**
     * Set once by init() and never reset. The public methods test it before calling init(), so
     * init() runs its body only once.
     */
    private static volatile boolean initialized = false;

    /**
     * Returns the map from resource home interface class names to the names
     * of their implementation classes.
     */
    public abstract Map<String, String> getHomeClassMap();

    /**
     * This method performs the one-time initialization of this class.
     */
    private synchronized static void init()
    {

        // another thread may have completed the initialization while this one was waiting
        if(initialized){
            return;
        }
       
        // Empty maps are assigned before the try, so a failed instantiation leaves empty maps
        // rather than nulls. Later lookups then end in the "unknown domain" or "no implementation"
        // Errors instead of a NullPointerException.
        homeClassMap = new HashMap<String, String>();
        federatedHomesMap = new HashMap<Class, ResourceHome>();
        domainToHomesMap = new HashMap<DatabaseDomain, HashMap<Class, ResourceHome>>(
                6);
        
        try
        {
            // the implementing subclass provides the home class map
            ResourceHomeFactory internal = (ResourceHomeFactory) Class.forName(
                    resourceHomeFactoryClass).newInstance();
            homeClassMap = internal.getHomeClassMap();
            // Sized at twice the entry count so the map does not rehash under the default 0.75
            // load factor. For example, 20 entries give a capacity of 40, above the 27 needed.
            federatedHomesMap = new HashMap<Class, ResourceHome>(homeClassMap
                    .size() * 2);
            // create entries in domainToHomesMap based on DatabaseDomainFactory.getAllDatabaseDomains() 
            for (DatabaseDomain currentDatabaseDomain : DatabaseDomainFactory.getAllDatabaseDomains()) {
                // Each domain starts with an empty map; homes are added lazily by
                // createResourceHome.
                HashMap newHome = new HashMap<Class, ResourceHome>(
                        homeClassMap.size() * 2);
                domainToHomesMap.put(currentDatabaseDomain, newHome);
            }
        }
        catch (Exception e)
        {
            final String METHOD_NAME = "<static initializer>"; //$NON-NLS-1$
            // The failure is only logged, not thrown. Callers see it later as an Error from
            // getResourceHome.
            logger.message(100, METHOD_NAME,
                    DataStoreMessages.CANNOT_INSTANTIATE_CLASS_1, new Object[] { resourceHomeFactoryClass },
                    e);
        }
        // the flag is set even if the initialization failed
        initialized = true;
    }

    /**
     * This method creates a ResourceHome for a given 
     * Resource home interface class, unless one already exists.
     * 
     * @param resourceHomeClass - the given resource home interface class
     * @param domainDataStore
     * @param domainResourceHomes
     * @throws IllegalArgumentException
     * @throws InstantiationException
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    private synchronized static ResourceHome createResourceHome(
            Class resourceHomeClass, Constructor resourceHomeConstructor,
            DomainDataStore domainDataStore, HashMap<Class, ResourceHome> domainResourceHomes)
            throws IllegalArgumentException, InstantiationException,
            IllegalAccessException, InvocationTargetException
    {
        // The check and the insert happen under the class lock. Concurrent callers that missed the
        // unlocked lookup in getResourceHome therefore get a single instance per class and domain.
        ResourceHome home = domainResourceHomes.get(resourceHomeClass);
        if (home == null)
        {
            // The implementation is built with its domain's DomainDataStore as the only argument.
            home = (ResourceHome) resourceHomeConstructor
                    .newInstance(new Object[] { domainDataStore });
            domainResourceHomes.put(resourceHomeClass, home);
        }
        return home;
    }

    /**
     * This method adds a federated ResourceHome for a given 
     * Resource home interface class to the given map, unless one is
     * already registered there.
     * 
     * @param federatedResourceHomeClass - the resource home interface class
     * @param federatedResourceHome - the ResourceHome
     * @param federatedHomes - map of federated ResourceHomes
     * @return the ResourceHome registered for the class
     */
    private synchronized static ResourceHome addFederatedResourceHome(
            Class federatedResourceHomeClass, 
            ResourceHome federatedResourceHome,
            Map<Class, ResourceHome> federatedHomes)
    {
        // The first home registered for a class wins. A later candidate is dropped and the caller
        // receives the registered one.
        ResourceHome home = federatedHomes.get(federatedResourceHomeClass);
        if(home == null){
            home = federatedResourceHome;
            federatedHomes.put(federatedResourceHomeClass, home);
        }
        return home;
    }

    /**
     * This method returns the ResourceHome for the specific interface 
     * class and DatabaseDomain. Created homes are kept per domain and
     * reused on later calls.
     *
     * @param resourceHomeClass the resource home interface class 
     * @param pExecutionContext the PortalContext 
     * @param databaseDomain the DatabaseDomain the corresponding ResourceHome
     * belongs to
     * @return the specific ResourceHome of type {@link ResourceHome}
     */
    public static ResourceHome getResourceHome(Class resourceHomeClass, PortalContext pExecutionContext,
            DatabaseDomain databaseDomain) {
    	
        if (logger.isLogging(112))
        	logger.entry(112, "getResourceHome(Class, PortalContext, DatabaseDomain)", new Object[] {resourceHomeClass, pExecutionContext, databaseDomain}); //$NON-NLS-1$
    	
        // Validation runs before init(), so bad arguments are rejected even when the factory is
        // not yet set up.
        if(resourceHomeClass == null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }
        if(databaseDomain == null){
            throw new IllegalArgumentException("Parameter database domain must not be null.");
        }
        // the domain must be assigned to the resource home interface class
        if (!DatabaseDomainFactory.getDatabaseDomains(resourceHomeClass).contains(databaseDomain)) {
            throw new IllegalArgumentException("Parameter database domain " +  
            		databaseDomain + " is not applicable for requested resource home [" + resourceHomeClass.getName() + "].");
        }

        if(!initialized){
            init();
        }
        
        HashMap domainResourceHomes; // homes of the database domain, keyed by resource home class
        domainResourceHomes = domainToHomesMap.get(databaseDomain);
        
        // Reached when the domain is assigned to the class but was unknown when init() ran, or
        // init() failed.
        if (domainResourceHomes == null) {
            throw new Error( "Database domain " + databaseDomain + " is unknown to ResourceHomeFactory."); 
        }
        
        // if a home for this class has already been created in the domain, return it
        ResourceHome domainResourceHome = (ResourceHome) domainResourceHomes
                .get(resourceHomeClass);
        // Fast path without the class lock; a miss is settled inside createResourceHome.
        if (domainResourceHome != null) {
            if (logger.isLogging(112))
                logger.exit(112,
                        "getResourceHome(Class, PortalContext, DatabaseDomain)",
                        domainResourceHome);
            return domainResourceHome;
        }
        // otherwise look up the implementation class name in homeClassMap
        String homeClassName =  homeClassMap.get(resourceHomeClass.getName());                    
        if (homeClassName == null) {
            throw new Error("ResourceHomeFactory does not yet have an implementation set up for " 
                    + resourceHomeClass.getName());
        } 
        // check if domain is valid for the corresponding Resourcehome 
        // interface class
        if (!DatabaseDomainFactory.getDatabaseDomains(resourceHomeClass).contains(databaseDomain)) {
            throw new IllegalArgumentException("The database domain " + databaseDomain
                    + " is not valid for resource home interface class " + resourceHomeClass + ".");
        }

        try
        {            
            DataStoreService dss = (DataStoreService) ServiceManager.getService(DataStoreService.class);
            DomainDataStore domainDataStore = dss.getDomainDataStore(databaseDomain);
            // find the implementation for the current resourcehome interface
            // class
            Class resourceHomeImplClass = Class.forName(homeClassName);
            Constructor resourceHomeConstructor = resourceHomeImplClass
                    .getConstructor(new Class[] { DomainDataStore.class });
                
            //create a home to the domain provided 
            domainResourceHome = createResourceHome(resourceHomeClass,
                    resourceHomeConstructor, domainDataStore, domainResourceHomes);
        }
        catch (Exception e)
        {
            // Any checked or runtime failure, including a missing class or a constructor
            // exception, becomes an Error with the cause attached.
            throw new Error("Could not instantiate an implementation for "
                    + resourceHomeClass.getName(), e);
        }

        if (logger.isLogging(112))
            logger.exit(112,
                    "getResourceHome(Class, PortalContext, DatabaseDomain)",
                    domainResourceHome);

        return domainResourceHome;
    }
    

    /**
     * This method returns a ResourceHome for a Collection of DatabaseDomains.
     * Domains not assigned to the resource home interface class are dropped.
     * For a single domain the home of that domain is returned; for several
     * domains a FederatedResourceHome over the homes of all these domains is
     * created. If that fails, the home of the default domain is returned.
     * 
     * @param resourceHomeClass
     *            the Resource home interface class
     * @param pExecutionContext
     *            the PortalContext
     * @param databaseDomains
     *            a collection of DatabaseDomains
     * @return the ResourceHome for the DatabaseDomains specified
     */
    public static ResourceHome getResourceHome(Class resourceHomeClass,
            PortalContext pExecutionContext, Collection<DatabaseDomain> databaseDomains) {
                
        if (logger.isLogging(112))
            logger.entry(112,
                    "getResourceHome(Class, PortalContext, Collection)", new Object[] { resourceHomeClass, pExecutionContext, databaseDomains }); //$NON-NLS-1$

        // Unlike the single-domain overload, init() runs here before the arguments are checked.
        if(!initialized){
            init();
        }

        ResourceHome resourceHomeInstance = null;
        
        if(resourceHomeClass == null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }
        if(databaseDomains == null){
            throw new IllegalArgumentException("Parameter databaseDomains must not be null.");
        } else if (databaseDomains.size() == 0) {
            throw new IllegalArgumentException("Parameter databaseDomains does not contain any DatabaseDomain objects.");
        }
        
        
        // some requested domains are not assigned to the resource home interface class
        if (!DatabaseDomainFactory.getDatabaseDomains(resourceHomeClass).containsAll(databaseDomains)) {
            if (logger.isLogging(100))
                logger.stackTrace(100,
                        "getResourceHome(Class, PortalContext, Collection)", "Collection of database domains for requested federated resource home " +
                                "contains elements not assigned to resource home interface class. Returning federated resource home for intersection of " +
                                "requested and assigned database domains.");
           
            // get current resource home with only available database domains
            resourceHomeInstance = getResourceHome(resourceHomeClass, pExecutionContext, 
                    getIntersection(DatabaseDomainFactory.getDatabaseDomains(resourceHomeClass), databaseDomains));
            if (logger.isLogging(112))
                logger.exit(112, "getResourceHome(Class, PortalContext, Collection)", resourceHomeInstance);

            return resourceHomeInstance;
        }
        
        // if there is only one domain 
        if (databaseDomains.size() == 1) {
            // get current resource home with only available database domain
            resourceHomeInstance = getResourceHome(resourceHomeClass, pExecutionContext, databaseDomains.iterator().next());
            if (logger.isLogging(112))
                logger.exit(112, "getResourceHome(Class, PortalContext, Collection)", resourceHomeInstance);

            return resourceHomeInstance;
        } 
        
        try
        {
            HashMap resourceHomeInstances = new HashMap(databaseDomains.size() * 2);
            //for each DatabaseDomain in databaseDomains try to get a ResourceHome implementation
            for (final DatabaseDomain databaseDomain : databaseDomains) {
                // A failing per-domain lookup throws an Error. An Error is not an Exception, so it
                // passes the fallback below and reaches the caller.
                resourceHomeInstances.put(databaseDomain, getResourceHome(resourceHomeClass, pExecutionContext, databaseDomain));
            }
            // A new federation instance is created on every call through this overload. Only the
            // overload without domains caches the result.
            FederatedResourceHome federatedResourceHome = (FederatedResourceHome) 
                // find implementation and instantiate federation for given interface class
                Class.forName(determineFederationClassName(resourceHomeClass)).newInstance();
            // set resourceHomeInstances which belong to same ResourceHomeInterface
            federatedResourceHome.setResourceHomes(resourceHomeInstances);
            // set defaultResourceHome                            
            federatedResourceHome.setDefaultResourceHome(getResourceHome(resourceHomeClass, pExecutionContext, DatabaseDomain.DOMAIN_DEFAULT));   
            resourceHomeInstance = federatedResourceHome;
        }
        catch (Exception e)
        {
            // fall back to the home of the default domain
            resourceHomeInstance = getResourceHome(resourceHomeClass, pExecutionContext, DatabaseDomain.DOMAIN_DEFAULT);
            
            // The message is logged only after the fallback has returned a home.
            logger.message(100, "getResourceHome(Class, PortalContext, Collection)", 
                    DataStoreMessages.CREATE_OF_FED_RES_HOME_FAILED_1, new Object[]{ resourceHomeClass }, e);
        }
        
        if (logger.isLogging(112))
            logger.exit(112, "getResourceHome(Class, PortalContext, Collection)", resourceHomeInstance);
        return resourceHomeInstance;
    }

    /**
     * Returns the federated {@link com.ibm.wps.datastore.ResourceHome} over all
     * DatabaseDomains assigned to the given interface class by
     * {@link DatabaseDomainFactory#getDatabaseDomains(Class)}. The home is created
     * once and reused on later calls. If it cannot be created, the home of the
     * default domain is returned.
     *
     * @param resourceHomeClass the resource home interface class
     * @param pExecutionContext the PortalContext
     * @return the specific {@link com.ibm.wps.datastore.ResourceHome}  
     * implementation
     */
    public static ResourceHome getResourceHome(Class resourceHomeClass,
            PortalContext pExecutionContext)
    {
 
        if (logger.isLogging(112))
            logger.entry(112,
                    "getResourceHome(Class, PortalContext)", new Object[] { resourceHomeClass, pExecutionContext }); //$NON-NLS-1$
        
        // A null class is rejected before init(), so no initialization happens for an invalid
        // call.
        if(resourceHomeClass == null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }

        ResourceHome resourceHomeInstance = null;
       
        if(!initialized){
            init();
        }
        
        // try to find a federated Home for the current resource home
        // interface class
        resourceHomeInstance = federatedHomesMap.get(resourceHomeClass);
        // This cache is read without the lock. A miss is resolved under the lock in
        // addFederatedResourceHome.
        if (resourceHomeInstance != null)
        {
            if (logger.isLogging(112))
                logger.exit(112,
                        "getResourceHome(Class, PortalContext)", resourceHomeInstance); //$NON-NLS-1$
            return resourceHomeInstance;
        }
        // create the home over all assigned domains and register it
        try
        {
            // Whatever the Collection overload returns is cached, including its default-domain
            // fallback after a failed federation. If the assigned domain list is empty, that
            // overload throws IllegalArgumentException, which is caught below.
            resourceHomeInstance = addFederatedResourceHome(resourceHomeClass, 
                    getResourceHome(resourceHomeClass, pExecutionContext, DatabaseDomainFactory.getDatabaseDomains(resourceHomeClass)),
                    federatedHomesMap);
           
        }
        catch (Exception e)
        {
            // fall back to the home of the default domain
            resourceHomeInstance = getResourceHome(resourceHomeClass, pExecutionContext, DatabaseDomain.DOMAIN_DEFAULT);
            
            logger.message(100, "getResourceHome(Class, PortalContext)", 
                    DataStoreMessages.CREATE_OF_FED_RES_HOME_FAILED_1, new Object[]{ resourceHomeClass }, e);
        }
        if (logger.isLogging(112))
            logger.exit(112, "getResourceHome(Class, PortalContext)", resourceHomeInstance);
        return resourceHomeInstance;
    }

    /**
     * Returns the default (federated) resource home of the interface class, as
     * {@link #getResourceHome(Class, PortalContext)} does; no portal context is needed for it.
     *
     * @param resourceHomeClass the resource home interface class
     * @return the specific {@link com.ibm.wps.datastore.ResourceHome} implementation
     */
    public static ResourceHome getResourceHome(Class resourceHomeClass)
    {
        return getResourceHome(resourceHomeClass, null);
    }

    /**
     * This method determines the name of the federation class for a resource home
     * interface class. It is used by getResourceHome(Class, PortalContext, Collection).
     * 
     * @param resourceHomeClass the current resourceHome interface class
     * @return the name of the corresponding federation class
     */
    private static final String determineFederationClassName(Class resourceHomeClass) {
        if (logger.isLogging(112))
            logger.entry(112,
                    "determineFederationClassName(Class)", resourceHomeClass); //$NON-NLS-1$
        // build the default federation class name
        String defaultFederationName = homeClassMap.get(resourceHomeClass.getName())
                .replaceFirst("impl.", "impl.federation.");
        // the home class map may map the default name to a different federation class
        String federationClassName = homeClassMap.get(defaultFederationName);
        if (federationClassName != null) {
            defaultFederationName = federationClassName;
        }
        if (logger.isLogging(112))
            logger.exit(112,
                    "determineFederationClassName(Class)", defaultFederationName);
        return defaultFederationName;
    }
    
    /**
     * This method determines the intersection of the database domains
     * allowed for a resource home interface class and the requested ones.
     *
     * @param allowedCollection
     * @param requestedCollection
     * @return Collection
     */
    private final static Collection<DatabaseDomain> getIntersection(Collection<DatabaseDomain> allowedCollection, 
            Collection<DatabaseDomain> requestedCollection) {
        // The result keeps the order of allowedCollection, and any duplicates in it. The capacity
        // is the smaller of the two sizes, which is the most the result can hold.
        Collection<DatabaseDomain> validDatabaseDomains = new ArrayList<DatabaseDomain>(
                Math.min(allowedCollection.size(), requestedCollection.size()));
        for (final DatabaseDomain requested : allowedCollection) {
            if (requestedCollection.contains(requested)) {
                validDatabaseDomains.add(requested);
            }
        }
        return validDatabaseDomains;
    }

}
