package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.util.Properties;

/**
 * Internal class used if no factory configuration was found during initialization.
 * Ensures that cache factory will always return a non-null cache.
 *
 */
final class CacheFactoryNullCache extends CacheFactoryImpl {
    
    private static final String COPYRIGHT = 
     "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
     "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    
    /** the single instance flags */
    static private CacheFactory cacheFactory = null;
    
    
    /**
     * @return CacheFactory - the single instance
     */
    public static synchronized CacheFactory getCacheFactory() {
        // This static field and method hide the ones in CacheFactoryImpl; this class keeps its own
        // single instance.
        if (cacheFactory == null)
            cacheFactory = new CacheFactoryNullCache();

        return cacheFactory;
    }
    
    
    /**
     * Default constructor
     */
    private CacheFactoryNullCache() {
        super();
    }

    
    /**
     * Intializes the CacheFactory instance with the given properties.
     *
     * @param props - properties set
     */
    protected void init(Properties props) {
        // Only stores the properties: no checks and no LogicEntry, so this class must never reach
        // createNewCache; its getCache overrides route around it.
        this.properties = props;
    }

    
    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(ObjectID)
     *
     * @param pName - the id of the requested cache
     * @return Cache instance of the according type
     */
    public Cache getCache(ObjectID pName) {
        String id = null;
        if (pName instanceof ExtIDImpl) {
            id = ((ExtIDImpl)pName).getReference();
            // A new NullCache on every call. Nothing is registered, so findByID returns null and
            // closeCache does nothing here.
            return new NullCache(pName, id);
        } else if (pName instanceof ObjectID) {
        	throw new IllegalArgumentException("Unique names are no longer supported as identifier of cache instances. [" + pName.getClass().getName() + "]");
        } else {
        	// name is null
        	throw new IllegalArgumentException("Parameter id must not be null.");
        }
    }
    
    
    /**
     * Returns the Cache instance with same cacheName.
     *
     * @see com.ibm.portal.cache.CacheFactory#getCache(ObjectID, MetaData)
     *
     * @param pName - the id of the requested cache
     * @return Cache instance of the according type
     */
    public Cache getCache(ObjectID pName, MetaData config) {
        // config is ignored entirely.
        return getCache(pName);
    }

}
