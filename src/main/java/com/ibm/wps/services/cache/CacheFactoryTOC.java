/*
 * Builds in-memory object caches: one lazily created factory keeps the configuration given to
 * init, and each getCache call creates a new ThreadlessObjectCache. It reads that cache's size,
 * lifetime, admit threshold, replacement policy and soft-reference flag for the cache's name, and
 * falls back to defaults where a setting is absent. No cache is reused between calls, so two
 * requests for the same ID get separate instances.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.util.Properties;

public final class CacheFactoryTOC extends CacheFactoryImpl
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    public static final String KEY_LIFETIME = "lifetime";
    public static final String KEY_REPLACEMENT = "replacement";
    public static final String KEY_ADMIT = "admit-threshold";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_PRIORITY_AGRESSIVE = "aggressive";
    public static final String KEY_PRIORITY_MODERATE = "moderate";
    public static final String KEY_PRIORITY_CONSERVATIVE = "conservative";
    /**
     * Volatile so the unsynchronized first check in getCacheFactory never sees a reference to a
     * partly constructed factory.
     */
    private static volatile CacheFactory cacheFactory = null;
    

    /**
     *
     * Returns the cacheFactory. Singleton access
     * 
     * @return CacheFactory
     */
    public static CacheFactory getCacheFactory()
    {
        if (cacheFactory == null)
        {
            Object lock = CacheFactoryTOC.class;
            synchronized (lock)
            {
                // Checked again under the class lock because another thread may have created the
                // instance while this one waited.
                if (cacheFactory == null)
                {
                    cacheFactory = new CacheFactoryTOC();
                }
            }

        }
        return cacheFactory;
    }

    /**
     * 
     *  Private constructor
     */
    private CacheFactoryTOC()
    {
        
    }
    
    /**
     * Stores the properties passed in
     * 
     * @param aProperties Properties object with configuration parameters (can
     *            be null)
     */
    protected void init(Properties aProperties)
    {
        // Overwrites whatever an earlier init stored; null is accepted.
        properties = aProperties;
        
    }
    
    public Cache getCache(ObjectID id, MetaData config)
    {
        return createNewTocInstance(id, config);
    }

    
    /**
     * Create an instance of a TOC
     * 
     * @param id ObjectID
     * @param config MetaData
     */
    private Cache createNewTocInstance(ObjectID id, MetaData config)
    {
        // -------------------------------------------------------------------
        // Get params needed for the TOC
        // -------------------------------------------------------------------

        if (logger.isLogging(110))
        {
            logger.entry(110, "createNewTocInstance(ObjectID, MetaData)", id, config);
        }
        
        String name = id.getUniqueName();
        if (name == null)
        {
            // Without a unique name the cache is named after the ID's string form.
            name = objectID2String(id);
        }

        if (name == null)
        { // No name available for this cache.
            // Callers must handle a null cache when neither name is available.
            return null;
        }

        // Defaults when unset: 128 entries, lifetime -1, admit threshold 0, moderate replacement,
        // no soft references.
        int size = asInt(getProperty(config, "size", name), 128);
        int objectLifetime = asInt(getProperty(config, CacheFactoryTOC.KEY_LIFETIME, name), -1);
        int admitThreshold = asInt(getProperty(config, CacheFactoryTOC.KEY_ADMIT, name), 0);
        String gcPolicyAsString = asString(getProperty(config, CacheFactoryTOC.KEY_REPLACEMENT, name), CacheFactoryTOC.KEY_PRIORITY_MODERATE);

        boolean useSoftRef = asBoolean(getProperty(config, "softref", name), false);
        
        int gcPolicy;
        // Maps the policy text to a number: "aggressive" gives 1, "conservative" gives 3, and
        // anything else gives 2; the match is case-sensitive, so "Aggressive" also yields 2.
        if (gcPolicyAsString.equals(CacheFactoryTOC.KEY_PRIORITY_AGRESSIVE))
        {
            gcPolicy = 1;
        }
        else if (gcPolicyAsString.equals(CacheFactoryTOC.KEY_PRIORITY_CONSERVATIVE))
        {
            gcPolicy = 3;
        }
        else
        { // default
            gcPolicy = 2;
        }
        
        if (logger.isLogging(110))
        {
            StringBuffer sb = new StringBuffer(128);
            sb.append("creating new TOC: name= ").append(name).append("\n");
            sb.append(" size: ").append(Integer.toString(size)).append("\n");
            sb.append(" objectLifeTime: ").append(Integer.toString(objectLifetime)).append("\n");
            sb.append(" admit-threshold: ").append(Integer.toString(admitThreshold)).append("\n");
            sb.append(" garbage collection policy: ").append(Integer.toString(gcPolicy)).append("\n");
            sb.append(" useSoftReferences: ").append(useSoftRef).append("\n");
        }
        
        // A fresh instance per call; nothing here records it for reuse.
        return new ThreadlessObjectCache(id, size, name, objectLifetime, admitThreshold, gcPolicy, useSoftRef);

    }

}
