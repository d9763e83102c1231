package com.ibm.wps.services.cache.cachedstate;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.cache.Cache;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.cache.CacheServiceMessages;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;

/**
 * This class represents a portal wide cache shared by the session bound
 * cached state services. All calls are delegated to a cache obtained from
 * the cache manager.
 */
public class CachedStateServiceCache implements Cache
{
    private static final String COPYRIGHT           =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
        +"(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
        +"US Government Users Restricted Rights - Use, duplication or "
        +"disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /** Our single instance. */
    private static CachedStateServiceCache iSingleton     = null;

    /** The underlying cache. */
    private Cache                    iCache         = null;

    /** Current object identification. */
    private ObjectID                 iObjectID      = null;

    /** Current logger. */
    private Logger                   iLogger        = null;    

    /**
     * This is the name under which the shared cache is obtained from the cache manager. Every
     * session bound instance stores into this one cache.
     */
    private static final String CACHE_NAME = "com.ibm.wps.services.cache.cachedstate.CachedStateServiceCache.cache";
    /**
     * Protected package explicit access constructor.
     */
    protected CachedStateServiceCache ()
    {
        iLogger = LogManager.getLogManager().getLogger(CachedStateServiceCache.class);

        iCache = CacheManager.getCacheFactory().getCache(CACHE_NAME);

        try
        {
            // If no ID can be created, the failure is only logged at level 100, and getObjectID
            // then returns null.
            iObjectID = IdentificationMgr.getIdentification().
                          createObjectID(ResourceType.CACHE);
        }
        catch (DataBackendException dbex)
        {
            if (iLogger.isLogging(100))
            {
                iLogger.message(100,
                                "<CachedStateServiceCache()>",
                                CacheServiceMessages.CSS_DATA_BACKEND_EXCEPTION, dbex);
            }
        }
    }

    /**
     * Returns the single instance of this cache.
     *
     * @return CachedStateServiceCache The singelton cache instance.
     */
    public static synchronized CachedStateServiceCache instance()
    {
        // The instance is created on the first call and returned unchanged afterwards.
        if (iSingleton == null)
        {
            iSingleton = new CachedStateServiceCache();
        }
        return iSingleton;
    }

    /**
     * @see com.ibm.portal.cache.Cache#clear()
     */
    public void clear()
    {
        // This clears the whole shared cache, including the entries of every session.
        iCache.clear();
    }

    /**
     * @see com.ibm.portal.cache.Cache#get(java.lang.Object)
     */
    public Object get(Object key)
    {
        return iCache.get(key);
    }

    /**
     * @see com.ibm.portal.cache.Cache#invalidate(java.lang.Object)
     */
    public void invalidate(Object key)
    {
        iCache.invalidate(key);
    }

    /**
     * @see com.ibm.portal.cache.Cache#put(java.lang.Object, java.lang.Object)
     */
    public void put(Object key, Object value)
    {
        iCache.put(key, value);
    }
    
    /**
     * @see com.ibm.portal.cache.Cache#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return iObjectID;
    }

}
