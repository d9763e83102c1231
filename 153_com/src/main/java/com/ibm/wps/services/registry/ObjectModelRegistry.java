package com.ibm.wps.services.registry;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.ObjectModelFactory;
import com.ibm.wps.pe.om.PortletAppMBeanAccessor;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.util.WSRPProxyHelper;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.registry.management.PortletApplicationNotificationListener;
import com.ibm.wps.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.management.ObjectName;

/**
 * The ObjectModelRegistry acts as a layered structure of resource maps which represent model objects.
 * <br/>
 * The resources are stored in different maps depending if they are registered
 * in the application server or only read from the database.
 */
public class ObjectModelRegistry

{
    private static final String COPYRIGHT 
            = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, " + 
            "(C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted " + 
            "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
            "Contract with Example Corp."; 
    
    private static final Logger log = 
        LogManager.getLogManager().getLogger(ObjectModelRegistry.class);
    
    /**
     * Logger of the event handler class, used by the nested handler's notifications.
     */
    private static final Logger logh =
        LogManager.getLogManager().getLogger(ObjectModelRegistryEventHandler.class);
    
    /** The resource access */
    private final ResourceAccessLayer resourceAccess;
    
    /**
     * this map contains registered model objects (objects holding mbean data),
     * e.g. standard portlets registered by {@link ObjectModelRegistryEventHandler}
     */
    public final Map<ObjectID, Identifiable> mbeanResources;
    
    /** the database cache. holds model objects created from deployed resource descriptors */  
    private final Cache<ObjectID, Identifiable> dbResources;
    
    private final ObjectModelFactory omFactory;
    
    /**
     * listener for portlet application start and stop events
     */
    private PortletApplicationNotificationListener eventHandler = new ObjectModelRegistryEventHandler();

    /**
     * Context root to the oids registered for that application, so a stop event can remove exactly
     * those entries.
     */
    private Map<String, ObjectID[]> resourcesForCtxRoot = Collections.synchronizedMap(new HashMap<String, ObjectID[]>());
    
    /**
     * Context root to web module name for applications that started before their descriptor was
     * found. An entry is removed once the application is registered or stopped.
     */
    private Map<String, ObjectName> unregisteredApplications = Collections.synchronizedMap(new HashMap<String, ObjectName>());
    
    /**
     * Constructor.
     * @param omFactory The object model factory to be used by this object model registry
     */
    public ObjectModelRegistry(ObjectModelFactory omFactory)
    {
        this.omFactory = omFactory;
        this.resourceAccess = new ResourceAccessLayer();
        // Synchronized so that single get, put and remove calls are atomic.
        mbeanResources = Collections.synchronizedMap(new HashMap<ObjectID, Identifiable>());  
        // Named shared cache for database-built models. Entries may disappear through invalidate,
        // invalidateAll or the cache itself, and are rebuilt on demand.
        dbResources = CacheManager.getCacheFactory().getCache("com.ibm.wps.pe.deployedresources");
    }

    /**
     * Hooks this registry into application start and stop notifications and registers every
     * portlet application already running.
     */
    public void initMBeanAccess() {
        
        if (log.isLogging(112)) {
            log.entry(112, "init");
        }
        
        // register webmodule event listener (porltet application start and stop events)
        if (log.isLogging(112)) {
            log.text(112, "init", "registering webmodule event handler");
        }
        omFactory.getObjectModelHelper()
            .registerWebModuleEventHandler(this.eventHandler);
        
        // iterate over available webmodules in the application server and register if portlet application
        if (log.isLogging(112)) {
            log.text(112, "init", "retrieving all active standard portlet applications");
        }
        
        // The event handler is registered before this scan so an application starting during the
        // scan still produces a started event. Such an application may then be registered twice,
        // and the later registration replaces the map entries for the same keys.
        Iterator iterator = new PortletAppMBeanAccessor().findPortletApps();
        while (iterator.hasNext()) {          
            registerWASPortletApplication((ObjectName)iterator.next());      
        }        
        
        if (log.isLogging(112)) {
            log.exit(112, "init");
        }
    }
    
    /**
     * Only removes the event listener. Registered models and cached entries stay in the maps.
     */
    public void dispose() {

        if (log.isLogging(112)) {
            log.entry(112, "dispose");
        }
        
        // unregister webmodule event listener (porltet application start and stop events)
        if (log.isLogging(112)) {
            log.text(112, "init", "unregistering webmodule event handler");
        }
        omFactory.getObjectModelHelper()
            .unregisterWebModuleEventHandler(this.eventHandler);
        
        if (log.isLogging(112)) {
            log.exit(112, "dispose");
        }
    
    }
    
    //---------------------------------------------------------------------------
    // methods to retrieve model objects that are available in this registry.
    
    /**
     * 
     * @param oid
     * @return the web application definition that belongs to the descriptor's oid
     */
    public WebApplicationDefinition getWebApplicationDefinition(ObjectID oid) {
        
        // Checked only when assertions are enabled. Otherwise a wrong type fails at the cast
        // below.
        assert hasType(oid, ObjectTypeConstants.WEB_MODULE);
        
        WebApplicationDefinition webApp = 
            (WebApplicationDefinition)getCachedModel(oid);
        
        // Not in either map. The result stays null if the database has no descriptor either.
        if (webApp == null) {
            if (log.isLogging(112)) {
                log.text(112, "getModel", "looking up database for oid " + oid);
            }
            // try to look up resource descriptor in database
            WebModuleDescriptor resource = (WebModuleDescriptor)resourceAccess.getResource(oid);
            if (resource != null) { 
                // descriptor of portlet application exists in db. create
                // model on-the-fly which is returned to caller
                webApp = createAndPutModel(resource);
            }
        }
                
        return webApp; 
    }
    
    /**
     * makes a dataspace search to find all available WebModuleDescriptors and
     * @return a list of WebApplicationDefinitions
     */
    public Collection<WebApplicationDefinition> getWebApplicationDefinitions() {

        // retrieve list web module descriptors from database search
        Collection<WebModuleDescriptor> descriptors = resourceAccess.searchAllWebModuleDescriptors();        
        
        // One entry per descriptor, in the order of the search result.
        Collection<WebApplicationDefinition> webApps = 
            new ArrayList<WebApplicationDefinition>(descriptors.size());

        for (WebModuleDescriptor resource : descriptors) {
            webApps.add(getModel(resource));
        }
        
        return webApps;
    }
  
    /**
     * Takes a descriptor that is already loaded, so no database lookup is made for it.
     */
    private WebApplicationDefinition getModel(WebModuleDescriptor resource) {
        
        ObjectID oid = resource.getObjectID();
        
        WebApplicationDefinition webApp = 
            (WebApplicationDefinition)getCachedModel(oid);
        
        if (webApp == null) {
            // portlet application not in mbean cache, create model on-the-fly,
            // add to cache and return
            webApp = createAndPutModel(resource);             
        }
        
        return webApp;  
    }
    
    
    /**
     * maked a dataspace oid lookup to find the servlet descriptor which is used to
     * create the servlet definition object 
     * @param oid
     * @return the SerlvetDefinition
     */
    public ServletDefinition getServletDefinition(ObjectID oid) {
        assert oid != null;
        // Same rule as hasType, checked only with assertions enabled.
        assert ObjectTypeConstants.SERVLET_DEFINITION.getType().equals(oid.getObjectType());
        
        // 1st search servletdefinition model objects in mbean resource map and return this object if known
        // else:
        // 2nd search database for type servletdescriptor (servletdefinition identifiables have oid's
        // taken from servletdescriptors)
        // create new object model, add to resource maps and return
        
        ServletDefinition servletDef = 
            (ServletDefinition)getCachedModel(oid);

        if (servletDef == null) {       
            if (log.isLogging(112)) {
                log.text(112, "getModel", "looking up database for oid " + oid);
            }
            // try to look up resource descriptor in database
            ServletDescriptor resource = (ServletDescriptor)
                resourceAccess.getResource(oid);
            if (resource != null) { 
                // descriptor of portlet application exists in db. create
                // model on-the-fly which is returned to caller
                servletDef = createAndPutModel(resource);                
            }
        }
        
        return servletDef;
    }
    
    /**
     * @return the list of servletdefinitions found in dataspace
     */
    public Collection<ServletDefinition> getServletDefinitions() {
        
        Collection<ServletDescriptor> descriptors = 
            resourceAccess.searchAllServletDescriptors();
        return convertToModel(descriptors);
    }
    
    /**
     * searches dataspace for all servlet descriptors of the web module identified by <code>oid</code>.
     * for each servlet descriptor, a servlet definition is created if not exsiting
     * @param oid the oid of the web module
     * @return the list of servcletdefinitions found in dataspace
     */
     public Collection<ServletDefinition> getServletDefinitions(ObjectID oid) {
         // 1st search object model of portlet application in dataspace
        // retrieve list of descriptors we can create models from
        assert hasType(oid, ObjectTypeConstants.WEB_MODULE);
        
        WebModuleDescriptor resource = 
            (WebModuleDescriptor)resourceAccess.getResource(oid);
        
        // Immutable empty list when no web module descriptor exists for oid. Callers must not add
        // to it.
        Collection<ServletDefinition> servletDefs = Collections.emptyList();      
        if (resource != null) { 
            // retireve servlet descriptors
            Collection<ServletDescriptor> descriptors = resourceAccess
                .searchByWebModuleDescriptor(resource);                
            
            servletDefs = convertToModel(descriptors);              
        }
        
        return servletDefs;
    
    }

     /**
      * Converts a collection of ServletDescriptors to the corresponding ServletDefinitions
      * @param descriptors The descriptors to convert
      * @return The list of ServletDefinitions
      */
     private Collection<ServletDefinition> convertToModel(Collection<ServletDescriptor> descriptors)
     {
         Collection<ServletDefinition> servletDefs = 
            new ArrayList<ServletDefinition>(descriptors.size());
     
         for (ServletDescriptor resource : descriptors) {
            servletDefs.add(getModel(resource));
         }
         return servletDefs;
     }
     
     private ServletDefinition getModel(ServletDescriptor resource) {
        ObjectID oid = resource.getObjectID();
       
        ServletDefinition servletDef = 
            (ServletDefinition)getCachedModel(oid);
       
        if (servletDef == null) {
            // model not registered in mbean resources, create, add to cache and return
            servletDef = createAndPutModel(resource);         
        }
       
        return servletDef;
    }

    /**
     * determine if a given objectid has a given type
     * @param oid
     * @param type
     * @return true if the oid is not null and of the given type
     */
    public static boolean hasType(ObjectID oid, ObjectTypeConstants type)
    {
        // Returns false for a null oid instead of throwing.
        return oid != null && type.getType().equals(oid.getObjectType());
    }    
    
    
    /**
     * @param oid the oid of the identifiable to retrieve
     * @return look up model in mbean resources, then in the database cache
     */
    private Identifiable getCachedModel(ObjectID oid) {
        
        Identifiable model = null;
        
        // now see if resource has been registered earlier
        model = (Identifiable)mbeanResources.get(oid);
        // The mbean map is checked first, so a started application's live model shadows any
        // database-built model for the same oid.
        if (model != null) {
            
            if (log.isLogging(112)) {
                log.text(112, "getModel", "Model for oid " + oid 
                        + " found in local map");
            }
            // found in local map
            return model;
        }
        else {
            // look up dbCache for resource
            model = (Identifiable)dbResources.get(oid);
            if (model != null) {
                if (log.isLogging(112)) {
                    log.text(112, "getModel", "Model for oid " + oid 
                            + " found in cache");
                }
                // found in database cache
                return model;
            }            
        }
        if (log.isLogging(112)) {
            log.text(112, "getModel", "Model for oid " + oid 
                    + " not found");
        }    
        // nothing found
        return null;
    }
    
    /**
     * invalidate all database cache objects
     */
    public void invalidateAll() {
        // Only the database cache is cleared. Live mbean models stay registered.
        dbResources.clear();
    }
    
    /**
     * Invalidates a OM cache key
     * 
     * @param oid
     *            the oid to be invalidated
     */
    public void invalidate(ObjectID oid) {
        
        // A null oid is rejected only when assertions are enabled.
        assert oid != null;
        
        dbResources.invalidate(oid);
    }
        
    //---------------------------------------------------------------------------
    // methods to create model objects
   
    /**
     * creates a model object from descriptor
     * @param descriptor
     * @return the generated model object
     */
    private WebApplicationDefinition createAndPutModel(WebModuleDescriptor descriptor) {
        
        // this is a safeguard against applications started before initialization is completed
        checkUnregisteredStartedApps(descriptor);
        
        // this retrieves the model object for the descriptors object id only if found in local cache
        WebApplicationDefinition webApp = (WebApplicationDefinition)mbeanResources.get(descriptor.getObjectID());
        // Checked only after checkUnregisteredStartedApps, because that call may just have
        // registered the live model for this oid. Without this re-read, a database-built copy
        // would be created and cached next to it.
        if (webApp != null) {
            // if in local cache return immediately
            return webApp;
        }
        
        webApp = omFactory.createModel(descriptor);
        if (log.isLogging(111)) {
            log.text(111, "createAndPutModel", "Adding resource to DB cache: " + webApp);
        }
        // Only database-built models go to the cache. Live models are stored in mbeanResources.
        cacheDBResource(webApp);
        
        return webApp;
    }

    /**
     * Checks if in the unregistered applications list contains the web module with the given descriptor's context root
     * and if so calls {@link #registerWASPortletApplication(ObjectName, WebModuleDescriptor)}.
     * This registers a web module that was started before its descriptor was found.
     * @param descriptor The WebModuleDescriptor of the portlet application to check
     */
    private void checkUnregisteredStartedApps(WebModuleDescriptor descriptor)
    {
        String contextRoot = descriptor.getContextRoot();
        // Non-null only if registerWASPortletApplication found no descriptor for this context root
        // earlier.
        ObjectName webModuleName = unregisteredApplications.get(contextRoot);
        if(webModuleName != null)
        {
            if( log.isLogging( 110 ) )
            {
                log.text( 110, "createAndPutModel", "Web module for " 
                        + contextRoot + " is already started, will now be registered ");
            }
            // This registration also removes the pending entry, so an application is registered
            // this way only once.
            registerWASPortletApplication(webModuleName, descriptor);
        }
    }

    
    /**
     * Creates a model object (using the factory of this registry) from a given descriptor.
     * @param descriptor The descriptor of a servlet. (Must be non-null)
     * @return The ServletDefinition created
     */
    private ServletDefinition createAndPutModel(ServletDescriptor descriptor) {
        // The parent web application is looked up first, and that lookup may register an already
        // started application, including this servlet's live model. The mbean check below must
        // therefore come after it. webApp is null if the web module descriptor is not found.
        WebApplicationDefinition webApp = 
            getWebApplicationDefinition(descriptor.getWebModuleDescriptorObjectID());
        
        ServletDefinition def = 
            (ServletDefinition)mbeanResources.get(descriptor.getObjectID());
        if (def != null) 
        {
            return def;
        }
        
        def = omFactory.createModel(descriptor, webApp);
        if( log.isLogging( 111 ) )
        {
            log.text( 111, "createAndPutModel", "Adding resource to DB cache: " + def );
        }
        cacheDBResource(def);
        
        return def;
    }

    
    //---------------------------------------------------------------------------
    // methods register portlet mbeans in registry
    
    /**
     * register a model object. 
     * @param model the model object to be registered with the mbean resources map
     */
    public void registerMBeanModel(Identifiable model) {
        
        ObjectID oid = model.getObjectID();
        if (log.isLogging(111)) {
            log.text(111, "register", "registering " + oid + " of type " + model.getClass());
        }
        mbeanResources.put(oid, model);

        // remove cache entry in database cache for this resource as there is now
        // a new mbean version available.
        dbResources.invalidate(oid);
    }
    
    public void unregisterMBeanModel(ObjectID oid) {
        
        if (log.isLogging(111)) {
            log.text(111, "unregister", "unregistering " + oid);
        }
        // The database cache is not touched, so the next lookup falls back to a cached or freshly
        // built database model.
        mbeanResources.remove(oid);
    }

    public void cacheDBResource(Identifiable model) {
        ObjectID oid = model.getObjectID();
        if (log.isLogging(112)) {
            log.text(112, "register", "caching " + oid + " of type " + model.getClass());
        }
        
        // Same key as oid.
        ObjectID cacheKey = model.getObjectID();

        dbResources.put(cacheKey, model);              
    }    
    
    /**
     * Unregisters a portlet application as well as its portlets
     * by removing related resources.
     * @param webModuleName The name of the web module of the application to unregister.
     */
    private void unregisterWASPortletApplication(ObjectName webModuleName)
    {
        // Obtain the context root of this application
        String ctxRoot = omFactory.getObjectModelHelper().getContextRoot( webModuleName );
     
        // Logged without a level check because the application is skipped.
        if( ctxRoot == null )
        {
            // Internal error, log but ignore this application.
            log.text( 100, "registerPortletApplications",
                "Could not retrieve context root for " + webModuleName );
            return;
        }
        // Drops any pending entry so that a later descriptor lookup does not register an
        // application that has already stopped.
        unregisteredApplications.remove(ctxRoot);
        
        // remove returns the oids stored at registration. It returns null if the application was
        // never registered or was already stopped, so a repeated stop does nothing more.
        ObjectID[] resources = resourcesForCtxRoot.remove(ctxRoot);
        if (resources == null)
        {
            if ( log.isLogging( 110 ) )
            {
                log.text( 110, "registerPortletApplications",
                    "Portlet application " + ctxRoot + " is not registered with the portal" );
            }
            // this is already unregistered
            return;
        }
        if ( log.isLogging( 110 ) )
        {
            log.text( 110, "registerPortletApplications",
                "Unregistering resources for " + ctxRoot + ": " + StringUtils.printArray(resources) );
        }
        
        // ok, now unregister all reosurces
        for (ObjectID oid : resources)
        {
            unregisterMBeanModel(oid);
        }
        
        if ( log.isLogging( 110 ) )
        {
            log.text( 110, "registerPortletApplications",
                "Stopped WebApplication at " + ctxRoot );
        }
    }
    
    /**
     * Registers a portlet application modeled as WebModule and all
     * its portlets modeled as ServletDefinition.
     * @param webModuleName The name of the web module of the application to register.
     */
    WebApplicationDefinition registerWASPortletApplication(ObjectName webModuleName)
    {
        // obtain context root of the application
        String ctxRoot = omFactory.getObjectModelHelper().getContextRoot(webModuleName);
        
        // Null tells the caller nothing was registered.
        if( ctxRoot == null )
        {
            // Internal error, log but ignore this application.
            log.text( 100, "registerPortletApplication",
                "Could not retrieve context root for " + webModuleName );
            return null;
        }
        // locate webmodule desriptor
        WebModuleDescriptor appDescriptor = resourceAccess.searchByContextRoot(ctxRoot);
       
        // The application runs in the server but the portal has no descriptor for it.
        if( appDescriptor == null )
        {
            // This web application is not known in WP (log);
            // proceed to next application.
            log.message( 102,
                         "registerPortletApplication",
                         PortletContainerMessages.POM_WAS_APP_NOT_REGISTERED_IN_WP_1,
                         new Object[] { ctxRoot } );
            // Remembered by context root so that a later database read of its descriptor through
            // createAndPutModel registers it. Only the WebModuleDescriptor path checks this map.
            unregisteredApplications.put(ctxRoot, webModuleName);
            
            return null;
        }
        
        return registerWASPortletApplication(webModuleName, appDescriptor);
   }
    
    private WebApplicationDefinition registerWASPortletApplication(ObjectName webModuleName
            , WebModuleDescriptor appDescriptor) {
        WebApplicationDefinition webAppDef 
            = omFactory.createWebModule(webModuleName, appDescriptor);
        String ctxRoot = appDescriptor.getContextRoot();
        
        // The web application is registered before its portlets. registerMBeanModel also drops any
        // database-cached copy.
        registerMBeanModel(webAppDef);
        unregisteredApplications.remove(ctxRoot);
        if( log.isLogging( 110 ) )
        {
            log.text( 110,
                      "registerPortletApplications",
                      "Started WebApplication " + webAppDef );
        }
        
        // Register all portlet in the application
        List<ObjectID> resources = registerWASPortlets(webModuleName, webAppDef, appDescriptor);
        // The web application oid is appended after its portlets. On stop, every oid in this array
        // is removed from mbeanResources.
        resources.add(webAppDef.getObjectID());
        // store for later unregistration
        resourcesForCtxRoot.put(ctxRoot, resources.toArray(new ObjectID[resources.size()]) );
        if( log.isLogging( 110 ) )
        {
            log.text( 110, "registerPortletApplications",
                "Resources associated with  " + ctxRoot + ": "
                + resources);
        }
        return webAppDef;
    }
    
    /**
     * Register the portlet objects
     * @param moduleName the web module name
     * @param webAppDef
     * @param appDescriptor
     * @return the list of object id's of resources registered
     */
    private List<ObjectID> registerWASPortlets(ObjectName moduleName
            , WebApplicationDefinition webAppDef, WebModuleDescriptor appDescriptor)
    {
        List<ObjectID> resources = new ArrayList<ObjectID>();
        
        // Portlet name to ObjectName, as read at line 636. Entries are removed as descriptors are
        // matched.
        Map portlets = omFactory.getObjectModelHelper().getPortlets(moduleName);
        
        if( log.isLogging( 112 ) ) {
            log.text( 112, "registerPortlets", "found portlets: " + portlets );
        }
        
        // Register all portlet found in the application
        Collection<ServletDescriptor> descriptors = resourceAccess.searchByWebModuleDescriptor(appDescriptor);
        
        // The set of portlets available in application server is different than the set of
        // registered portlets in the wp configuration.
        // in particular, wsrp proxy portlets are not available in the app server
        // descriptors in the wp configuration must be skipped.
        for(ServletDescriptor descriptor  : descriptors) {
                     
            String portletName = descriptor.getServletName();
            // Null if the application server does not provide this portlet, for example a WSRP
            // proxy portlet.
            ObjectName objectName = (ObjectName)portlets.get( portletName );
            
            // skip wsrp portlets
            if ( objectName != null
                && descriptor.getWSRPProducerDescriptorObjectID() == null) {
                // The portlet can be found in the application
                        
                ServletDefinition portDef 
                = omFactory.createServletDefinition( objectName, descriptor, webAppDef);
                // Only portlets that the application server knows and that have no WSRP producer
                // descriptor get a live model and are tracked for unregistration.
                registerMBeanModel(portDef);
                resources.add(portDef.getObjectID());
                
                // ok, model is registered, so update registry if any
                // portlet definitions assoicated with this servlet def
                refreshAllPortletDefinitions(portDef);

                if( log.isLogging( 110 ) ) {
                    log.text( 110, "registerPortlets", "Portlet initialized: " + portDef.getPortletName() );
                }        

                // remove handled portlet, the remaining ones are reported below
                portlets.remove( portletName );
            }
            else if( !WSRPProxyHelper.isWsrpProxy(descriptor) ) {
                // This portlet is available as an entity but not in the
                // application (log); proceed to next portlet.
                log.message( 102,
                            "registerPortlets",
                            PortletContainerMessages.POM_WAS_PORTLET_NOT_REGISTERED_IN_WP_2,
                            new Object[] { portletName, appDescriptor.getContextRoot() } );
            }               
        }//for each portlet
        
        // Handled portlets were removed from this map in the loop above. What is left is portlets
        // the application server reports that have no descriptor here.
        if( !portlets.isEmpty() ) {
        
            // Warn about the portlets that are available in the application
            // but are not registered in the portal
            for( Iterator i = portlets.keySet().iterator();
                i.hasNext(); )
            {
                String portletName = (String)i.next();

                log.message( 102,
                             "registerPortlets",
                             PortletContainerMessages.POM_WP_PORTLET_NOT_AVAILABLE_IN_WAS_2,
                             new Object[] { portletName, appDescriptor.getContextRoot() } );
            }
        }
        
        return resources;
    }
    
    
    private void refreshAllPortletDefinitions(ServletDefinition portDef) {      
        
        if (log.isLogging(112)) {
            log.entry(112, "refreshAllPortletefinitions", portDef);
        }
        
        PortletRegistry prtReg = PortletRegistry.getInstance();
            
        
        // try to get portlet definition from registry
        
        Iterator prtDefs = 
            prtReg.getPortletDefinitionsOfServletDefinition(portDef.getObjectID());
        
        ObjectID servletDefOid = portDef.getObjectID();
        
        while (prtDefs.hasNext()) {
            
            PortletDefinition portDefx = (PortletDefinition)prtDefs.next();
            
            // only refresh portlet definitions that belong to this servlet definition
            if (portDefx != null && servletDefOid.equals(portDefx.getServletDefinition().getObjectID())) {
                ObjectID portDefOid = portDefx.getObjectID();
                
                prtReg.refreshPortlet(portDefOid);
                if( log.isLogging( 110 ) ) {
                    log.text( 110, "registerPortlets", "Refreshed PortletDefinition : " 
                            + portDefx + " \n for servlet" + portDef.getPortletName());
                }                
            }
        }   
        
        if (log.isLogging(112)) {
            log.exit(112, "refreshAllPortletefinitions");
        }
    }    

        
    //------------------------------------------------------------------------------
    /** notification handler for portlet application start and stop events. */
    private class ObjectModelRegistryEventHandler extends PortletApplicationNotificationListener {     
        
        public void started(ObjectName name) {
            
            if( logh.isLogging( 110 ) ) {
                logh.text( 110, "started",
                           "NOTIFICATION: PortletApp started "
                           + (String) name.getKeyProperty( "name" ) );
            }

           // Null when the context root cannot be read or the portal has no descriptor. In that
           // case the application waits in unregisteredApplications.
           WebApplicationDefinition webApp = registerWASPortletApplication(name);

            if( logh.isLogging( 110 ) ) {
                 logh.text( 110, "started", "Registered WebModule " + webApp );
            }
        }
        
        public void stopped(ObjectName name) {
            if (logh.isLogging(111)) {
                logh.text(111, "stopped", "NOTIFICATION: PortletApp stopped " 
                        + (String)name.getKeyProperty("name"));
            }
            // Does nothing further if the application was never registered.
            unregisterWASPortletApplication(name);
        }
    };

    
}
