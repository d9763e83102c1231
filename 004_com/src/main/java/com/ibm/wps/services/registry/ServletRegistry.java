package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ServletDescriptor;
import com.ibm.wps.datastore.WebModuleDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.definition.impl.ServletDefinitionImpl;
import com.ibm.wps.services.ServiceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This class manages access on servlets of application servers.
 * It offers all required APIs to get access on servlets.
 */
public class ServletRegistry implements Observer
{
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software";

    /**
     * This must be initialized before singleton below, because the constructor reaches
     * updateServletCache, which uses the logger.
     */
    private final static Logger logger = LogManager.getLogManager()
        .getLogger( ServletRegistry.servletRegistryClass == null ? (ServletRegistry.servletRegistryClass = classForName("com.ibm.wps.services.registry.ServletRegistry")) : ServletRegistry.servletRegistryClass);

    /**
     * The instance is built when the class loads. This requires RegistryService to be available
     * and to hold a ServletDescriptor bucket at that point.
     */
    private static ServletRegistry singleton = new ServletRegistry();


//-- primary Index
    private Bucket iServletBucket = null;

//-- secondary Index
    private Map iServletCache = new HashMap();

    private boolean isDebugEnabled = false;

    /**
     * return the Singleton Instance of ServletRegsitry
     */
    public static ServletRegistry getInstance() { return singleton; }

    /**
     * reload all servlets <br>
     * inconsistent state is possible<br>
     * developer should call getEntries
     */
    public void refreshServlets()
    {
        iServletBucket.reload();
    }

    /**
     * refresh single servlet <br>
     * depending on the OID of the servlet
     * @param aID the OID of the servlet
     */
    public void refreshServlet( ObjectID aID )
    {
        // The ID must be a com.ibm.wps.util.ObjectID, otherwise a ClassCastException is thrown.
        iServletBucket.reload( (com.ibm.wps.util.ObjectID) aID );
    }

    /**
     * get all servlets belonging to this webModule
     * @param webDesc WebModuleDescriptor which contains the wanted servlets
     * @return Iterator an iterator of servletDefinitions, empty if no servlets exist on given webModule
     */
    public Iterator getServletDefinitionsOfWebModule( WebModuleDescriptor webDesc )
    {
        List servletsOfWebModule = new LinkedList();

        // This scans every servlet in the bucket. getEntries may first force a full reload if the
        // sync flag is missing.
        Iterator servlets = iServletBucket.getEntries();
        ObjectID aID = webDesc.getObjectID();
        while ( servlets.hasNext() ) {
            ServletDescriptor servlet = (ServletDescriptor) servlets.next();

            if (servlet.getWebModuleDescriptorObjectID().equals(aID)) {
                // Definitions come through the secondary index, so misses are built and cached as
                // a side effect.
                servletsOfWebModule.add( getServletDefinition(servlet.getObjectID() ));
            }
        }
        if ( logger.isLogging( 110 ) )
        {
            logger.text(110,"getServletDefinitionsOfWebModule", new StringBuffer().append("PortletRegistry: getConcretePortlets(application) returning ").append(servletsOfWebModule.size()).append(" elements").toString());
        }
        return servletsOfWebModule.iterator();
    }

    /**
     * return the servletDefinition with the given OID
     * @param pID the OID of the servlet
     * @return the servletDifinition or null if the servletdefinition is not found
     */
    public ServletDefinition getServletDefinition(ObjectID pID) {
        return internalGetServlet(pID);
    }

    /**
     * return a ServletDescriptor with the HELP of the given OID
     * @param pID the OID of the servlet
     * @return ServletDescriptor the wanted servlet or null if it was not found
     */
    public ServletDescriptor getServletDescriptor(ObjectID pID) {
        return (ServletDescriptor) iServletBucket.getEntry((com.ibm.wps.util.ObjectID)pID);
    }

    /**
     * use to notifiy this observer
     */
    public void getNotify(Bucket aBucket)
    {
        // Only notifications from the servlet bucket rebuild the secondary index. Other buckets
        // are ignored.
        if (aBucket == iServletBucket){
            updateServletCache(iServletBucket.getEntries());
        }
    }


    /**
     * look up the servlet definition in the cache, loading it from the bucket on a miss
     */
    private ServletDefinition internalGetServlet( ObjectID aID ) {
        final boolean tracing = logger.isLogging( 110 );
        if ( tracing ) {
            logger.entry( 110, "internalGetServlet", aID );
        }

        ServletDefinition result = null;

        // On a miss, the bucket is consulted and the result is added to this index through
        // addToCache.
        synchronized ( iServletCache ) {
            result = (ServletDefinition)iServletCache.get(aID);
        }
        if (result == null) {
            if ( tracing ) {
                logger.text(110, "internalGetServlet", "Cache missed checking DB " );
            }
            ServletDescriptor desc = (ServletDescriptor)iServletBucket.getEntry((com.ibm.wps.util.ObjectID)aID);
            if ( desc == null )
            {
                if ( tracing ) {
                    logger.text( 110, "internalGetServlet", "No such servlet found in DB. returning null");
                }
                // Unknown IDs return null and leave nothing in the cache.
                return null;
            }
            if ( tracing ) {
                logger.text( 110, "internalGetServlet", "new active servlet found in DB. Updating cache" );
            }
            result = addToCache( desc );
        } else {
            if ( tracing ) {
                logger.text( 110, "internalGetServlet", new StringBuffer().append("servlet found in cache returning it ").append(result.toString()).toString() );
            }
        }
        if ( tracing ) {
            logger.exit( 110, "internalGetServlet", result );
        }
        return result;
    }


    /**
     * add given entry with key to the secondary Index(servletCache)
     * @param  aEntry Entry which should be added
     * @return inserted Entry
     */
    private ServletDefinition addToCache( ServletDescriptor aEntry ) {

        ServletDefinitionImpl result = new ServletDefinitionImpl();
        result.init(aEntry);

        synchronized( iServletCache ) {
            // The definition is keyed by the descriptor's own ObjectID, the same key
            // internalGetServlet reads with.
            iServletCache.put(aEntry.getObjectID(),result);
        }
        return result;
    }


    /**
     * (re) set ourselves to point at the set of entries in iteration.
     */
    private void updateServletCache(Iterator aIterator)
    {
        // A fresh map replaces the old index, so definitions of servlets no longer in the bucket
        // are dropped.
        HashMap servlets = new HashMap();
        if ( logger.isLogging( 110 ) ) {
            logger.text( 110, "updateServletCache", "ServletRegistry; updateServletCache was called" );
        }
        while (aIterator.hasNext()) {
            ServletDescriptor desc = (ServletDescriptor)aIterator.next();

            ServletDefinitionImpl servletDefinition = null;
            synchronized( iServletCache )
            {
                servletDefinition = (ServletDefinitionImpl)iServletCache.get(desc.getObjectID());
            }
            // Both branches build a new definition from the current descriptor, so no earlier
            // definition is reused.
            if ( servletDefinition != null )
            {
                servletDefinition = new ServletDefinitionImpl();
                servletDefinition.init(desc);
            }
            else
            {
                servletDefinition = new ServletDefinitionImpl();
                servletDefinition.init(desc);
            }
            servlets.put(desc.getObjectID(),servletDefinition);
        }

        synchronized(iServletCache) {
            iServletCache.clear();
            iServletCache.putAll(servlets);
        }
    }

    /**
     * Construct Singleton for accessing
     */
    private ServletRegistry()
    {
        iServletBucket = ((RegistryService) ServiceManager.getService(registryServiceClass == null ? (registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService")) : registryServiceClass )).getBucket(servletDescriptorClass == null ? (servletDescriptorClass = classForName("com.ibm.wps.datastore.ServletDescriptor")) : servletDescriptorClass );
        // The index is filled before registering as observer, so the first notification finds it
        // populated.
        updateServletCache(iServletBucket.getEntries());
        iServletBucket.addObserver( this );
    }
    static Class servletRegistryClass;
    static Class servletDescriptorClass;
    static Class registryServiceClass;

    /**
     * Get the Class for a String if the class is not accessible in this Classloader an NoClassDefError is thrown.
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end of ServletRegistry
