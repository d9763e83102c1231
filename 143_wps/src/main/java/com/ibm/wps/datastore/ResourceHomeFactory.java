package com.ibm.wps.datastore;

import com.ibm.portal.PortalContext;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.drafts.ResourceDraftHome;
import com.ibm.wps.datastore.drafts.merger.MergerModeAwareHome;
import com.ibm.wps.datastore.drafts.merger.ResourceDraftMergerHome;
import com.ibm.wps.datastore.federation.FederatedResourceHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.datastore.DataStoreService;
import com.ibm.wps.services.datastore.DomainDataStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Static factory and cache for resource homes. The class is abstract: init loads the subclass
 * named by resourceHomeFactoryClass by reflection, only to get its three class-name maps. Homes
 * are cached per interface and domain. The exception is a federated home over only part of the
 * assigned domains, which is built anew on every call.
 */
public abstract class ResourceHomeFactory
{
    /** Copyright statement. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, " +
            "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Logger */
    private static final Logger logger = LogManager.getLogManager().getLogger(ResourceHomeFactory.class);

    
    /** Map to store all resource home implementations */
    private static Map<String,String> homeClassMap; 
    
    /**
     * Maps a home interface name to its draft implementation class name. It is filled once in init
     * and read by determineDraftClassName.
     */
    private static Map<String,String> draftHomeClassMap;
    
    /**
     * Maps a home interface name to its draft merger class name. Every interface requested in a
     * draft-supporting domain needs an entry here, or determineDraftMergerClassName fails.
     */
    private static Map<String,String> mergerHomeClassMap;
    
    /** Map to store all default federated resource home objects */
    private static Map<Class<? extends ResourceHome<? extends Resource>>, ResourceHome<? extends Resource>> federatedHomesMap;
    
    /**
     * Map to store all resource homes for each database domain.  The keys of this
     * map are of type DatabaseDomain, and the values are resource home objects, 
     * mapped by the resource home interface.
     */
    private static Map<DatabaseDomain, HashMap<Class<?>,ResourceHome<?>>> domainToDefaultHomesMap;

    /**
     * The draft and merger caches hold only the DOMAIN_RELEASE key (see init), so any other domain
     * finds no map in them.
     */
    private static Map<DatabaseDomain, HashMap<Class<?>,ResourceHome<?>>> domainToDraftHomesMap;
    private static Map<DatabaseDomain, HashMap<Class<?>,ResourceHome<?>>> domainToMergerHomesMap;
    /**
     * Published homes exist for every domain and are shared. The same instance is handed out
     * directly and is also wired into that domain's merger home.
     */
    private static Map<DatabaseDomain, HashMap<Class<?>,ResourceHome<?>>> domainToPublishedHomesMap;

    /**
     * Must name a concrete subclass with an accessible no-arg constructor, or init fails with
     * IllegalStateException.
     */
    private static String resourceHomeFactoryClass = "com.ibm.wps.datastore.impl.ResourceHomeFactoryInternal";
    /**
     * Set only after all maps are filled. A failed init leaves it false, so the next call starts
     * over with fresh maps.
     */
    private static volatile boolean initialized = false;
    
    
    /**
     * Runs once under the class lock. The two per-domain maps are recreated before the try, so a
     * retry after a failure never reuses partly filled maps.
     */
    private static synchronized void init()
    {
        if(initialized){
            return;
        }

        domainToDefaultHomesMap = new HashMap<DatabaseDomain, HashMap<Class<?>, ResourceHome<?>>>(6);
        domainToPublishedHomesMap = new HashMap<DatabaseDomain, HashMap<Class<?>, ResourceHome<?>>>(6);
  

        try
        {
            // Any failure here, including a failed cast, lands in the catch below.
            ResourceHomeFactory factory = (ResourceHomeFactory) Class.forName(resourceHomeFactoryClass).newInstance();
            homeClassMap = factory.getHomeClassMap();
            draftHomeClassMap = factory.getDraftHomeClassMap();
            mergerHomeClassMap = factory.getMergerHomeClassMap();
            
            // A capacity of twice the number of mapped homes stays under the default 0.75 load
            // factor. For example, 40 homes give 80 buckets, which hold up to 60 entries without
            // resizing.
            federatedHomesMap = new HashMap<Class<? extends ResourceHome<? extends Resource>>,ResourceHome<? extends Resource>>(homeClassMap.size() * 2);
            for(DatabaseDomain dbDomain: DatabaseDomainFactory.getAllDatabaseDomains()){
                domainToDefaultHomesMap.put(dbDomain,new HashMap<Class<?>, ResourceHome<?>>(homeClassMap.size() * 2));
                domainToPublishedHomesMap.put(dbDomain,new HashMap<Class<?>, ResourceHome<?>>(homeClassMap.size() * 2));
            }
            // singletonMap cannot be changed at the outer level, so only DOMAIN_RELEASE can ever
            // hold draft or merger homes. The inner HashMap stays mutable for caching.
            domainToDraftHomesMap = Collections.<DatabaseDomain,HashMap<Class<?>,ResourceHome<?>>>singletonMap(DatabaseDomain.DOMAIN_RELEASE,new HashMap<Class<?>,ResourceHome<?>>());
            domainToMergerHomesMap =Collections.<DatabaseDomain,HashMap<Class<?>,ResourceHome<?>>>singletonMap(DatabaseDomain.DOMAIN_RELEASE,new HashMap<Class<?>,ResourceHome<?>>());

        }
        catch(Exception e) 
        {
            // The cause is only logged here; the IllegalStateException thrown below does not carry
            // it.
            logger.message(100, "init", DataStoreMessages.CANNOT_INSTANTIATE_CLASS_1, new Object[] { resourceHomeFactoryClass }, e);
            throw new IllegalStateException("ResourceHomeFactory could not be initialized.");
        }
        
        initialized=true;
    }
    
    /**
     * This method accepts a <tt>Class</tt> object which
     * represents a valid resource home class an a <tt>DatabaseDomain</tt>
     * which represents a valid database domain the requested resource
     * home must be bound to.
     * 
     * If no valid resource home can be returned for the provided origins
     * an exception is thrown.
     * 
     * @param homeClass Long name of the home interface that will be returned
     * @param domain Name of the database domain that will be bound to returned home.
     * @return Home instance for the resource home specified by the provided
     *      class parameter. All operations performed by the returned home
     *      instance are addressed to the database domain specified with the 
     *      second parameter.
     */
        
    private static synchronized <T extends ResourceHome<?>,D extends ResourceDraftHome<?>> T instantiateDraftMergerResourceHome(Class<T> homeClass, DatabaseDomain domain)
    {
        //get map specific to request domain
        HashMap draftMergerHomes = domainToMergerHomesMap.get(domain);
        // Only DOMAIN_RELEASE has a merger cache. The caller reaches this method only after
        // checking that the domain supports drafts.
        ResourceHome homeInstance = (ResourceHome) draftMergerHomes.get(homeClass);
        
        if (homeInstance == null){
            // A merger home combines four homes. Two are the shared published and draft homes,
            // which stay merger-unaware. The other two are fresh, uncached instances reserved for
            // the merger. Fetching the shared ones first also fills their caches.
            ResourceHome publishedHome =  getPublishedResourceHome(homeClass,domain);
            ResourceHome publishedHomeForMerger = instantiatePublishedResourceHomeInternal(homeClass,domain);
            ResourceDraftHome draftHome = (ResourceDraftHome) getDraftResourceHome(homeClass,domain);
            ResourceDraftHome draftHomeForMerger = (ResourceDraftHome) instantiateDraftResourceHomeInternal(homeClass,domain);
            
            // Passing the same segment that is being replaced leaves the name from
            // mergerHomeClassMap unchanged.
            String draftMergerHomeClass= determineDraftMergerClassName(homeClass, "impl.drafts.merger.");
            try
            {
                // Create merger, initialize it with the above four homes and store it in cache
                ResourceDraftMergerHome home = (ResourceDraftMergerHome) Class.forName(draftMergerHomeClass).getConstructor().newInstance();
                ((MergerModeAwareHome)publishedHome).setUsedByMerger(false);
                ((MergerModeAwareHome)publishedHomeForMerger).setUsedByMerger(true);
                ((MergerModeAwareHome)draftHome).setUsedByMerger(false);
                ((MergerModeAwareHome)draftHomeForMerger).setUsedByMerger(true);
                // The shared homes are reset to false even if they were cached earlier; only the
                // private copies run in merger mode.
                home.setPublishedHome(publishedHome);
                home.setPublishedHomeForMerger(publishedHomeForMerger);
                home.setDraftHome(draftHome);
                home.setDraftHomeForMerger(draftHomeForMerger);
                homeInstance = (ResourceHome) home;
                // The merger is cached only after it is fully wired. A failure therefore leaves
                // nothing in the cache, and the next call tries again.
                draftMergerHomes.put(homeClass, homeInstance);
            }
            catch(Exception e){
                // Thrown as Error, so it passes through callers' catch (Exception) blocks.
                throw new Error("Could not instantiate the draft merger implementation "+draftMergerHomeClass+" for " + homeClass.getName(), e);
            }
        }
        return (T) homeInstance;
    }
    
    /**
     * The public getter reads the cache first; this method re-reads it under the class lock before
     * creating a home.
     */
    private static synchronized <T extends ResourceHome<?>> T instantiatePublishedResourceHome(Class<T> homeClass, DatabaseDomain domain)
    {
        
        HashMap publishedHomes = domainToPublishedHomesMap.get(domain);
        ResourceHome homeInstance = (ResourceHome)publishedHomes.get(homeClass);
        
        if (homeInstance == null){
            homeInstance = instantiatePublishedResourceHomeInternal(homeClass, domain);
            publishedHomes.put(homeClass, homeInstance);
        }
        return (T) homeInstance;
    }  
    
    /**
     * Always creates a new, uncached home bound to the domain's DomainDataStore. The
     * implementation needs a public constructor taking DomainDataStore. Callers hold the class
     * lock while they store the result.
     */
    private static <T extends ResourceHome<?>> T instantiatePublishedResourceHomeInternal(Class<T> homeClass, DatabaseDomain domain)
    {
        String publishedHomeClassname= determinePublishedClassName(homeClass); 
        try
        {
            ResourceHome home =(ResourceHome) Class.forName(publishedHomeClassname).getConstructor(DomainDataStore.class).newInstance(getDomainDataStore(domain));

            // Automatically set home to merger-unaware, home possibly will be used by Merger later...
            ((MergerModeAwareHome) home).setUsedByMerger(false); 
            
            return (T) home;
        }
        catch (Exception e)
        {
            throw new Error("Could not instantiate an draft implementation for " + homeClass.getName(), e);
        }    
    }
    
    /**
     * Works like instantiatePublishedResourceHome, but only DOMAIN_RELEASE has a draft cache.
     */
    private static synchronized <T extends ResourceHome<?>> T instantiateDraftResourceHome(Class<T> homeClass, DatabaseDomain domain)
    {
        HashMap draftHomes = domainToDraftHomesMap.get(domain);
        ResourceHome homeInstance = (ResourceHome) draftHomes.get(homeClass);
        
        if (homeInstance == null)
        {
            try
            {
                homeInstance = instantiateDraftResourceHomeInternal(homeClass,domain);
                draftHomes.put(homeClass, homeInstance);
            }
            catch (Exception e)
            {
                throw new Error("Could not instantiate an draft implementation for " + homeClass.getName(), e);
            }
        }
        return (T) homeInstance;
    }

    /**
     * Same contract as instantiatePublishedResourceHomeInternal, but it uses draftHomeClassMap. A
     * missing mapping raises IllegalArgumentException inside and leaves the method as Error.
     */
    private static <T extends ResourceHome<?>> T instantiateDraftResourceHomeInternal(Class<T> homeClass, DatabaseDomain domain)
    {
        try
        {
            ResourceHome home =(ResourceHome) Class.forName(determineDraftClassName(homeClass))
                                                    .getConstructor(DomainDataStore.class)
                                                    .newInstance(getDomainDataStore(domain));

            // Automatically set home to merger-unaware, home possibly will be used by Merger later...
            ((MergerModeAwareHome) home).setUsedByMerger(false); 
        
            return (T) home;
        }
        catch (Exception e)
        {
            throw new Error("Could not instantiate an draft implementation for " + homeClass.getName(), e);
        }
    }
    
    /**
     * Builds the home spanning all domains assigned to the interface. With exactly one domain, no
     * federation class is loaded: the plain domain home is used and cached here as well.
     */
    private static synchronized <T extends ResourceHome<? extends Resource>> T instantiateFederatedResourceHome(Class<T> homeClass)
    {
        ResourceHome homeInstance = federatedHomesMap.get(homeClass);
        if (homeInstance == null)
        {
            try
            {
                Collection databaseDomains = DatabaseDomainFactory.getDatabaseDomains(homeClass);
                if (databaseDomains.size()==1){
                    homeInstance = getResourceHome(homeClass,null,(DatabaseDomain)databaseDomains.iterator().next());
                }
                else {
                    homeInstance = createFederatedResourceHome(homeClass, databaseDomains); 
                }
                federatedHomesMap.put(homeClass, homeInstance);
            }
            catch (Exception e)
            {
                throw new Error("Could not instantiate an draft implementation for " + homeClass.getName(), e);
            }
        }
        return (T) homeInstance;
    }
  
    /**
     * Returns the shared, merger-unaware published home. An unknown domain gives Error rather than
     * IllegalArgumentException, because it is checked only against the domains known at init.
     */
    public static <T extends ResourceHome<? extends Resource>> T getPublishedResourceHome(Class<T> homeClass, DatabaseDomain domain) {

        if (logger.isLogging(112)){
            logger.entry(112,"getPublishedResourceHome(Class, DatabaseDomain)", new Object[]{homeClass, domain});
        }
        if (homeClass == null){
            throw new IllegalArgumentException("Parameter homeInterface must not be null.");
        }
        
        if (domain == null){
            throw new IllegalArgumentException("Parameter database domain must not be null.");
        }
        if (!initialized){
            init();
        }
        HashMap publishedHomes = (HashMap) domainToPublishedHomesMap.get(domain);
        if (publishedHomes == null){
            throw new Error("Database domain " + domain + " is unknown to the ResourceHomeFactory");
        }
        // Reads without the lock; a miss falls through to the locked method, which checks again.
        ResourceHome result = (ResourceHome) publishedHomes.get(homeClass);
        if (result == null){
            result = instantiatePublishedResourceHome(homeClass, domain);
        }
        
        if (logger.isLogging(112)){
            logger.exit(112,"getPublishedResourceHome(Class, DatabaseDomain)", result);
        }
        return (T) result;
    }
    
    /**
     * Only domains from getDraftSupportingDatabaseDomains pass the check below. Of those, only
     * DOMAIN_RELEASE has a cache, and any other ends in the Error further down.
     */
    public static <T extends ResourceHome<? extends Resource>> T getDraftResourceHome(Class<T> homeClass, DatabaseDomain domain)
    {
        if (logger.isLogging(112)){
            logger.entry(112,"getResourceDraftHome(Class, DatabaseDomain)", new Object[]{homeClass, domain});
        }
        
        if (homeClass == null){
            throw new IllegalArgumentException("Parameter homeInterface class must not be null.");
        }
        if (domain == null){
            throw new IllegalArgumentException("Parameter database domain must not be null.");
        }
        
        if (!DatabaseDomainFactory.getDraftSupportingDatabaseDomains(homeClass).contains(domain)){
            throw new IllegalArgumentException("Parameter database domain " + domain + 
                    " is not applicable for requested resource home ["+homeClass.getName() + "].");
        }

   
        if (!initialized){
            init();
        }
        
        HashMap draftHomes = (HashMap) domainToDraftHomesMap.get(domain);
        
        if (draftHomes == null) {
            throw new Error("Database domain " + domain + " is unknown to the ResourceHomeFactory");
        }
        
        ResourceHome result = (ResourceHome) draftHomes.get(homeClass);
        
        if (result == null)
        {
            result = (ResourceHome)instantiateDraftResourceHome(homeClass, domain);
        }
        if (logger.isLogging(112)){
            logger.exit(112,"getDraftResourceHome(Class, DatabaseDomain)", result);
        }
        return (T) result;
    }
    
	 /**
     * Method for the respective interface to create a resource home for a certain databse domain.
     * @param homeClass Long name of the home interface that will be returned
     * @param domain Database domain that will be bound to returned home.
     * @return Home instance for the resource home specified by the provided
     *      class parameter. All operations performed by the returned home
     *      instance are addressed to the database domain specified with the 
     *      third parameter.
     */
    public static synchronized <T extends ResourceHome<? extends Resource>> T getResourceHome(Class<T> homeClass, PortalContext context, DatabaseDomain domain)
    {
        // context plays no part in the lookup. Draft-supporting domains get a draft merger home
        // and all others get the shared published home. Either one is also cached in the
        // per-domain default map.
        if (logger.isLogging(112)){
            logger.entry(112,"getResourceHome(Class, DatabaseDomain)", new Object[]{homeClass, domain});
        }
        if (homeClass==null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }
        if (domain == null){
            throw new IllegalArgumentException("Parameter database domain must not be null.");
        }		
        
        // Validated before init, so an inapplicable domain fails without loading the factory.
        if (!DatabaseDomainFactory.getDatabaseDomains(homeClass).contains(domain)){
            throw new IllegalArgumentException("Parameter database domain " + domain + 
                " is not applicable for requested resource home ["+homeClass.getName() +"]. Allowed values are: "+DatabaseDomainFactory.getDatabaseDomains(homeClass));
        }
        
        // Syncronized Initialization
        if (!initialized){
            init();
        }
        
        
        HashMap home = (HashMap) domainToDefaultHomesMap.get(domain);

        if (home == null){
            throw new Error("Database domain " + domain + " is unknown to ResourceHomeFactory.");
        }

        Object result = home.get(homeClass);
        if (result==null){
            if (!DatabaseDomainFactory.getDatabaseDomains(homeClass).contains(domain)){
                throw new IllegalArgumentException("The database domain " + domain + 
                        " is not valid for resource home interface class " + homeClass + ".");
            }
            // The interface must be in homeClassMap even for draft domains; the mapped value
            // itself is not used here.
            String name  = (String) homeClassMap.get(homeClass.getName());
            if (name==null){
                throw new Error("ResourceHomeFactory does not yet have an implementation set up for " + homeClass.getName());
            }
            try
            {
                if (DatabaseDomainFactory.getDraftSupportingDatabaseDomains(homeClass).contains(domain)){
                    if (logger.isLogging(112)){
                        logger.text(112,"getResourceHome(Class, DatabaseDomain)", "create draft merger resource home");
                    }
                    result = instantiateDraftMergerResourceHome(homeClass, domain);
                }
                else {
                    result = instantiatePublishedResourceHome(homeClass, domain);
                }
                home.put(homeClass, result);
            }
            catch (Exception e) 
            {
                throw new Error("Could not instantiate an implementation for " + homeClass.getName(), e);
            }
        }
        if (logger.isLogging(112)){
            logger.exit(112,"getResourceHome(Class, DatabaseDomain)", result);
        }
        return (T) result;
    }

    
    /**
     * Method for the respective interface to create a resource home. If the 
     * collection contains more than one database domain, the returned resource
     * home will be a federated resource home, otherwise a resource home instance
     * for the respective database domain will be returned.
     * 
     * @param homeClass Long name of the home interface that will be returned
     * @param databaseDomains Collection of database domains that will be
     *              included in the returned resource home.
     * @return Home instance for the respective resource home. If the given
     *              collection of database domains contains more than one element
     *              the object will be a federated resource home.
     */
    public static <T extends ResourceHome<? extends Resource>> T getResourceHome(Class<T> homeClass,PortalContext context, Collection<DatabaseDomain> databaseDomains)
    {
        // The order of the cases matters. Unassigned domains are dropped first. Then a single
        // domain gets its plain home, and the full assigned set gets the cached federated default.
        // Any other subset builds a new, uncached federated home.
        if (logger.isLogging(112)){
            logger.entry(112,"getResourceHome(Class, PortalContext, Collection)", new Object[]{homeClass, context, databaseDomains});
        }

        if (!initialized){
            init();
        }
        if (homeClass==null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }
        if (databaseDomains == null){
            throw new IllegalArgumentException("Parameter databaseDomains must not be null.");
        }        		
        
        if (databaseDomains.size()==0){
            throw new IllegalArgumentException("Parameter databaseDomains does not contain any DatabaseDomain objects.");
        }

        
        // For example, assigned [A, B, C] and requested [C, X] give the intersection [C], in
        // assigned order, which the one-domain branch handles. If nothing overlaps, the recursive
        // call throws the empty-collection IllegalArgumentException.
        if (!DatabaseDomainFactory.getDatabaseDomains(homeClass).containsAll(databaseDomains)){
            if (logger.isLogging(100)){
                logger.stackTrace(100, "getResourceHome(Class, PortalContext, Collection)", 
                    "Collection of database domains for requested federated resource home contains "
                    +"elements not assigned to resource home interface class. Returning federated resource " 
                    +"home for intersection of requested and assigned database domains.");
            }
            
            ResourceHome result = getResourceHome(
                    homeClass,
                    context,
                    getIntersection(DatabaseDomainFactory.getDatabaseDomains(homeClass), databaseDomains));
            if (logger.isLogging(112)){
                logger.exit(112,"getResourceHome(Class, PortalContext, Collection)", result);
            }
            return (T) result;
        }
        
        if (databaseDomains.size() == 1){
            // may be release or a database domain e.g. staging
            ResourceHome result = getResourceHome(homeClass, context,(DatabaseDomain)databaseDomains.iterator().next());
            if (logger.isLogging(112)){
                logger.exit(112,"getResourceHome(Class, PortalContext, Collection)", result);
            }
            return (T) result;
        }
        
        // Containing the assigned set means equality here, because the branch above already ruled
        // out extra domains.
        if (databaseDomains.containsAll(DatabaseDomainFactory.getDatabaseDomains(homeClass))){
            // returns a federated resource home
            ResourceHome result = getResourceHome(homeClass);
            if (logger.isLogging(112)){
                logger.exit(112,"getResourceHome(Class, PortalContext, Collection)", result);
            }
            return (T) result;
        }
          
        ResourceHome resourceHome = createFederatedResourceHome(homeClass, databaseDomains);
        if (logger.isLogging(112)){
            logger.exit(112,"getResourceHome(Class, PortalContext, Collection)", resourceHome);
        }
        return (T) resourceHome;
    }

    /**
     * Member homes come from the per-domain cache. The federation class needs an accessible no-arg
     * constructor. Failures are logged and rethrown with their cause.
     */
    private static <T extends ResourceHome<? extends Resource>> T createFederatedResourceHome(Class<T> homeClass, Collection<DatabaseDomain> databaseDomains)
    {
        try
        {
            HashMap<DatabaseDomain, ResourceHome<? extends Resource>> domainToHomeMap = new HashMap<DatabaseDomain, ResourceHome<? extends Resource>>(databaseDomains.size()*2);
            for (DatabaseDomain domain : databaseDomains)
            {
                domainToHomeMap.put(domain, (ResourceHome<? extends Resource>)getResourceHome(homeClass,null,domain));
            }
            FederatedResourceHome federatedHome = (FederatedResourceHome)Class.forName(determineFederationClassName(homeClass)).newInstance();
            federatedHome.setResourceHomes(domainToHomeMap);
            return (T) federatedHome;
        }
        catch (Exception e)
        {
            logger.message(100, "getResourceHome(Class, PortalContext, Collection)", DataStoreMessages.CREATE_OF_FED_RES_HOME_FAILED_1, new Object[] { homeClass }, e);
            throw new IllegalStateException("ResourceHome instantiation failed for " + homeClass + ".", e);
        }
    }
    
    /**
     * Method for the respective interface to create a default resource home.
     * The default resource home spans all database domains assigned to the
     * home interface; if it cannot be created, the resource home for
     * DOMAIN_DEFAULT is returned instead.
     * @param homeClass Long name of the home interface that will be returned.
     * @return The default resource home for the requested home interface. 
     */
    
    public static <T extends ResourceHome<? extends Resource>> T getResourceHome(Class<T> homeClass)
    {
        if (logger.isLogging(112)){
            logger.entry(112,"getResourceHome(Class)", homeClass);
        }
        if (homeClass == null){
            throw new IllegalArgumentException("Parameter resource home class must not be null.");
        }       
        
        // Syncronized Initialization
        if (!initialized){
            init();
        }
        
        // Reads without the lock; instantiateFederatedResourceHome checks again.
        ResourceHome federatedHome = federatedHomesMap.get(homeClass);

        if (federatedHome != null){
            if (logger.isLogging(112)){
                logger.exit(112,"getResourceHome(Class, PortalContext)", federatedHome);
            }
            return (T) federatedHome;
        }

        try
        {
            federatedHome = instantiateFederatedResourceHome(homeClass);
           
        }
        catch (Throwable e) 
        {
           logger.message(100, "getResourceHome(Class, PortalContext)", DataStoreMessages.CREATE_OF_FED_RES_HOME_FAILED_1, new Object[]{ homeClass }, e);
            // The fallback home is not stored in federatedHomesMap, so every later call tries
            // federation first again.
            federatedHome = getResourceHome(
                    homeClass,
                    null,                    
                    DatabaseDomain.DOMAIN_DEFAULT);
        }
        if (logger.isLogging(112)){
            logger.exit(112,"getResourceHome(Class, PortalContext)", federatedHome);
        }
        return (T) federatedHome;
    }
    
    /**
     * Retrieves the federated implementation class for a given resource home interface.
     * 
     * @param homeClass The long resource home interface class name.
     * @return The name of the federated resource home implementation.
     */
    private final static String determineFederationClassName(Class<? extends ResourceHome<? extends Resource>> homeClass) {
        if (logger.isLogging(112)){
            logger.entry(112,"determineFederationClassName(Class)", homeClass);
        }
        String className= (String) homeClassMap.get(homeClass.getName());
        // replaceFirst takes a regular expression, so the dot matches any character. For example,
        // "x.impl.FooHome" becomes "x.impl.federation.FooHome". A missing homeClassMap entry for
        // the interface makes this line throw NullPointerException.
        className=className.replaceFirst("impl.", "impl.federation.");
        // homeClassMap may also be keyed by the derived name, mapping it to a different federation
        // class.
        String value= (String) homeClassMap.get(className);
        if (value!=null){
            className=value;
        }
     
        if (logger.isLogging(112)){
            logger.exit(112,"determineFederationClassName(Class)", className);
        }
        return className;
    }
    
    
    private final static String determineDraftMergerClassName(Class<? extends ResourceHome<? extends Resource>> homeClass,String fromToPath) {
        if (logger.isLogging(112)){
            logger.entry(112,"determineDraftMergerClassName(Class)", homeClass);
        }
        String className = homeClass.getName();
        className = (String) mergerHomeClassMap.get(className);
        // String.replace is literal and replaces every occurrence. mergerHomeClassMap must have an
        // entry for the interface.
        className = className.replace("impl.drafts.merger.", fromToPath);
        
        if (logger.isLogging(112)){
            logger.exit(112,"determineDraftMergerClassName(Class)", className);
        }
        return className;
    }
    
    private final static String determineDraftClassName(Class<? extends ResourceHome<?>> homeClass) {
        String className = homeClass.getName();
        String draftclass = (String) draftHomeClassMap.get(className);
        if (draftclass == null) {
            throw new IllegalArgumentException("No draft class name available for " + className);
        }
        return draftclass;
    }
    
  /**
   * With assertions disabled, a missing mapping returns null. Class.forName then throws
   * NullPointerException, which the caller reports as Error.
   */
  private final static String determinePublishedClassName(Class<? extends ResourceHome<?>> homeClass) {
    String className = homeClass.getName();
    className = (String) homeClassMap.get(className);
    assert className != null;
    return className;
}
    
    
    /**
     * Calculates intersection of two collections, keeping the order of the first one.
     * This is a linear operation if the second collection is a <tt>Set</tt>,
     * otherwise it is quadratic.
     * @param d1
     * @param d2
     * @return Intersection.
     */
    private static final Collection<DatabaseDomain> getIntersection(Collection<DatabaseDomain> d1, Collection<DatabaseDomain> d2){
        // The result keeps the order of d1; the smaller size is an upper bound on its length.
        Collection<DatabaseDomain> result = new ArrayList<DatabaseDomain>(Math.min (d1.size(),d2.size()));
        for (DatabaseDomain domain : d1){
            if (d2.contains(domain)) {
                result.add(domain);
            }
        }
        return result;
    }
    
    /**
     * Looks up the DataStoreService on every call, which happens once for each newly created home.
     */
    private static DomainDataStore getDomainDataStore(DatabaseDomain domain)
    {
        DataStoreService dataStoreService = (DataStoreService) ServiceManager.getService(DataStoreService.class);
        return dataStoreService.getDomainDataStore(domain);
    }
                
    /**
     * This abstract method supplies the default <tt>HashMap</tt> for
     * filling the <tt>homeClassMap</tt>
     * 
     * @return The <tt>HashMap</tt> by which the home instances get instantiated
     */
    protected abstract Map<String,String> getHomeClassMap();

    /**
     * 
     * @return the draft home class map
     */
    protected abstract Map<String,String> getDraftHomeClassMap();    
    /**
     * Keys are home interface names and values are merger implementation class names.
     */
    protected abstract Map<String,String> getMergerHomeClassMap();


}
