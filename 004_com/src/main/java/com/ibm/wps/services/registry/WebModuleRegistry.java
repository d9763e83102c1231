/*
 * Caches WebApplicationDefinition objects built from the WebModuleDescriptor entries of the web
 * module bucket held by RegistryService, keyed by object id. The one instance fills the cache from
 * the bucket when it is constructed, then registers as an observer, so each notification for that
 * bucket rebuilds the whole cache through getNotify. Single lookups read the cache first and, on a
 * miss, fetch the descriptor from the bucket and cache a new definition. Cache lookups and updates
 * synchronize on the map itself.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.om.definition.impl.WebApplicationDefinitionImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class WebModuleRegistry implements Observer
{
    private static final Logger logger = LogManager.getLogManager().getLogger(WebModuleRegistry.class);

    /**
     * Created eagerly when the class initializes, so fetching the bucket and filling the cache
     * happen on first use of the class.
     */
    private static WebModuleRegistry singleton  = new WebModuleRegistry();

    private Bucket iWebModuleBucket = null;

    /**
     * Maps a descriptor's object id to the WebApplicationDefinitionImpl built from that
     * descriptor.
     */
    private Map iWebModuleCache = new java.util.HashMap();

    private boolean isDebugEnabled = false;

    public static WebModuleRegistry getInstance()
    {
        return singleton;
    }

    public Iterator getWebApplicationDefinitions()
    {
        // The logging flag is read once so that entry, text and exit messages are built only when
        // level 112 is logging.
        boolean delta = logger.isLogging(112);
        if (delta) logger.entry(112, "getWebApplicationDefinitions");
        if (delta) logger.text(112,"getWebApplicationDefinitions", "WebModuleRegistry: getWebModules returning {0} elements.", new Object[] {new Integer(iWebModuleCache.size())});
        Collection col = null;
        synchronized(iWebModuleCache)
        {
            // The values are copied, so the returned iterator is not affected by later changes
            // to the cache.
            col = new java.util.ArrayList(iWebModuleCache.values());
        }
        if (delta) logger.exit(112, "getWebApplicationDefinitions");
        return col.iterator();
    }

    public void refreshWebModules()
    {
        iWebModuleBucket.reload();
    }

    public void refreshWebModule(ObjectID aID)
    {
        // The portal ObjectID is cast to the util ObjectID type the bucket takes, so an id of any
        // other implementation fails with a ClassCastException.
        iWebModuleBucket.reload((com.ibm.wps.util.ObjectID)aID);
    }

    public WebApplicationDefinition getWebApplicationDefinition(ObjectID pID)
    {
        return internalGetWebModule(pID);
    }

    public WebModuleDescriptor getWebModuleDescriptor(ObjectID pID)
    {
        // Reads the descriptor straight from the bucket, bypassing the definition cache.
        return (WebModuleDescriptor)iWebModuleBucket.getEntry((com.ibm.wps.util.ObjectID)pID);
    }

    public void getNotify(Bucket aBucket)
    {
        // Only the web module bucket triggers a rebuild; notifications from any other bucket are
        // ignored.
        if (aBucket == iWebModuleBucket)
            updateWebModuleCache(iWebModuleBucket.getEntries());
    }

    private WebApplicationDefinition internalGetWebModule(ObjectID aID)
    {
        String mn = "internalGetWebModule";
        boolean delta = logger.isLogging(110);
        if (delta) logger.entry(110, mn, aID);

        if (delta) logger.text(110,mn,"WebModuleRegistry: Entering getWebModule(" + aID + ")");


        WebApplicationDefinition result = null;
        synchronized(iWebModuleCache)
               {
                       // Only the lookup holds the lock; the bucket fetch and the definition build
                       // on a miss run outside it.
                       result = (WebApplicationDefinition)iWebModuleCache.get(aID);
               }

            // if null not in cache -- will search DB and add it to cache.
         if (result == null)
         {

            if (delta) logger.text(110,mn, "WebModuleRegistry: Cache missed checking DB ");

            // get web module descriptor from DB and update
            WebModuleDescriptor desc = (WebModuleDescriptor)iWebModuleBucket.getEntry((com.ibm.wps.util.ObjectID)aID);

            // A missing descriptor is not cached, so a later call for the same id asks the bucket
            // again.
            if (desc == null)
            {
                if (delta) logger.text(110,mn,"WebModuleRegistry.getPortlet: No such webModule "
                        +"found in DB. returning null");

                    if (delta) logger.exit(110,mn);

                    return null;
                }
            else
            {
                if (delta) logger.text(110,mn, "WebModuleRegistry: new active webModule found in DB."
                        +" Updating cache");
                // update cache
                result = addToCache(desc);
            }

         }
         else
         {
             if (delta) logger.text(110,mn, "WebModuleRegistry: webModule found in cache returning it "
                    +result.toString());
         }

        if (delta) logger.exit(110,mn,result);

        return result;
    }

    private WebApplicationDefinition addToCache(WebModuleDescriptor aEntry)
    {
        WebApplicationDefinitionImpl result = new WebApplicationDefinitionImpl();

        // The definition is initialized before it is put, so other threads only find fully
        // initialized entries in the cache.
        result.init(aEntry, ServiceManager.getContext());

        synchronized(iWebModuleCache)
        {
            iWebModuleCache.put(aEntry.getObjectID(), result);
        }
        return result;
    }

    // rebuilds the cache with a fresh definition for each of the given WebModuleDescriptors
    private void updateWebModuleCache(Iterator aIterator)
    {
        String mn = "updateWebModuleCache";
        boolean delta = logger.isLogging(110);
        if (delta) logger.entry(110, mn, aIterator);

        // Filled as a fresh map and copied into the cache under its lock at the end, so readers
        // never see a half-filled cache, and modules gone from the bucket drop out.
        HashMap webModules = new HashMap();

        if (delta) logger.text(110,mn,"WebModuleRegistry; updateWebModuleCache was called");
        while (aIterator.hasNext())
        {
            WebModuleDescriptor desc = (WebModuleDescriptor)aIterator.next();

            WebApplicationDefinitionImpl webModuleDefinition = null;

            synchronized(iWebModuleCache)
                   {
                      // Whether or not the id is already cached, a new definition is built from
                      // the current descriptor in both branches below.
                      webModuleDefinition = (WebApplicationDefinitionImpl)iWebModuleCache.get(desc.getObjectID());
                   }
                   if (webModuleDefinition != null)
                   {
                      webModuleDefinition = new WebApplicationDefinitionImpl();
                      webModuleDefinition.init(desc, ServiceManager.getContext());
                   }
                   else
                   {
                      webModuleDefinition = new WebApplicationDefinitionImpl();

                      webModuleDefinition.init(desc, ServiceManager.getContext());
            }
                // If the iterator yields the same id twice, the later descriptor's definition
                // replaces the earlier one.
                webModules.put(desc.getObjectID(), webModuleDefinition);
        }
        synchronized(iWebModuleCache)
        {
            iWebModuleCache.clear();
            iWebModuleCache.putAll(webModules);
        }
        if (delta) logger.exit(110,mn);
    }


    /**
     * Private, so the eager singleton is the only instance.
     */
    private WebModuleRegistry()
    {
        // read web module bucket and fill the cache
        iWebModuleBucket = ((RegistryService)ServiceManager.getService(RegistryService.class)).getBucket(WebModuleDescriptor.class);
        // The cache is filled before the observer is added; from then on every reload of the
        // bucket rebuilds it through getNotify.
        updateWebModuleCache(iWebModuleBucket.getEntries());
        iWebModuleBucket.addObserver(this);
    }
}
