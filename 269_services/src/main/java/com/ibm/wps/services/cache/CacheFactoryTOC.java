/*
 * Builds a new ThreadlessObjectCache on every request and reads its settings through the inherited
 * getProperty lookup, which checks the metadata first, then the instance key and then the global
 * key. The class overrides getCache(ObjectID, MetaData), so the inherited lookup and registration
 * in the cache map are bypassed. init only stores the properties, and getCacheFactory lazily
 * creates one shared instance.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.wps.datastore.id.ExtIDImpl;
import com.ibm.wps.util.Properties;

/**
 * CacheFactoryTOC implements the CacheFactory interface and creates Cache
 * instances of type ThreadlessObjectCache.
 */
public final class CacheFactoryTOC extends CacheFactoryImpl {
    
    private static final String COPYRIGHT = 
     "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
     "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    /** specific cache properties */
    public static final String KEY_LIFETIME             = "lifetime";
    public static final String KEY_REPLACEMENT          = "replacement";

    /** the admit threshold */
    public static final String KEY_ADMIT                = "admit-threshold";

    /**
     * These three strings are the accepted values of the replacement setting and are mapped to
     * policy numbers below.
     */
    public final static String KEY_PRIORITY             = "priority";
    public final static String KEY_PRIORITY_AGRESSIVE   = "aggressive";
    public final static String KEY_PRIORITY_MODERATE    = "moderate";
    public final static String KEY_PRIORITY_CONSERVATIVE= "conservative";

    
    
    /** the single instance flags */
    static private CacheFactory cacheFactory = null;
    
    
    /**
     * @return CacheFactory - the single instance
     */
    public static synchronized CacheFactory getCacheFactory() {
        // This static field hides the one in CacheFactoryImpl, so this subclass keeps a singleton
        // separate from the base factory's.
        if (cacheFactory == null)
            cacheFactory = new CacheFactoryTOC();

        return cacheFactory;
    }
    
    
    /**
     * Default constructor
     */
    private CacheFactoryTOC() {
        super();
    }

    
    /**
     * Intializes the CacheFactory instance with the given properties.
     *
     * @param props - properties set
     */
    protected void init(Properties props) {
        // Unlike the base init, this does not check the required global keys and does not build
        // the factory-selection entry. The properties may be null, and then getProperty reads only
        // the metadata.
        this.properties = props;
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
        // Each call returns a new instance, so two requests with the same id get two separate
        // caches that share no entries.
        return createNewTocInstance(pName, config);
    }
    
    
    /**
     * @param config - the metadata
     * @param pName - the id of the requested cache.
     * @return Cache - new instance, or null if the id has no reference.
     */
    private Cache createNewTocInstance(ObjectID pName, MetaData config) {
    	
        boolean isLog = logger.isLogging(110);
        if (isLog)
            logger.entry(110, "createNewTocInstance(ObjectID, MetaData)", pName, config);
        
        Cache cache = null;
        String name = null;
        
        // Only an ExtIDImpl carries the reference name used as the property key segment. Any other
        // ObjectID, or null, throws IllegalArgumentException.
        if (pName instanceof ExtIDImpl) {
            name = ((ExtIDImpl)pName).getReference();
            
        } else if (pName instanceof ObjectID) {
        	throw new IllegalArgumentException("Unique names are no longer supported as identifier of cache instances. [" + pName.getClass().getName() + "]");
        } else {
        	// name is null
        	throw new IllegalArgumentException("Parameter id must not be null.");
        }

        // If the reference itself is null, the method returns null instead of a cache.
        if (name != null) {
            
            // A missing or unparsable value falls back to its default: size 128, lifetime -1 and
            // admit threshold 0. For example, a size of "abc" yields 128.
            int lruSize                     = asInt(getProperty(config, KEY_SIZE, name), 128);
            int objectLifeTime              = asInt(getProperty(config, KEY_LIFETIME, name), -1);
            int admitThreshold              = asInt(getProperty(config, KEY_ADMIT, name), 0);
            // The policy match is case-sensitive. "aggressive" maps to 1, "conservative" to 3, and
            // anything else, such as "Aggressive" or a missing value, maps to 2.
            String garbageCollectionPolicy  = asString(getProperty(config, KEY_REPLACEMENT, name), KEY_PRIORITY_MODERATE);
            boolean isSoftRefEnabled        = asBoolean(getProperty(config, KEY_SOFTREF, name), false);
                
            // 1 = aggressive, 3 = conservative, 2 = moderate
            int gcPolicy = garbageCollectionPolicy.equals( KEY_PRIORITY_AGRESSIVE )     ?   1 :
                           garbageCollectionPolicy.equals( KEY_PRIORITY_CONSERVATIVE )  ?   3 :
                                                                                            2;

            // convert the configured percentage into a fraction
            double randomizePercentage      = Math.abs(asDouble(getProperty(config, KEY_RANDOMIZE_PERCENT, name), 0.0))/100.;             

            if ( logger.isLogging( 110 ) ) { 
                StringBuffer buffer = new StringBuffer(128);
                buffer.append("creating new TOC: name= ").append(name).append("\n");
                buffer.append(" size: ").append( Integer.toString(lruSize)).append("\n");
                buffer.append(" objectLifeTime: ").append( Integer.toString(objectLifeTime)).append("\n");
                buffer.append(" admit-threshold: ").append( Integer.toString(admitThreshold)).append("\n");
                buffer.append(" garbage collection policy: ").append( Integer.toString(gcPolicy)).append("\n");
                buffer.append(" useSoftReferences: ").append( isSoftRefEnabled).append("\n");
                buffer.append(" randomizePercentage: ").append( randomizePercentage).append("\n");
                logger.text( 110, "createNewTocInstance", buffer.toString() );
            }
                
            // The arguments are positional and must keep this order. The randomize value is a
            // fraction of the configured percent, so either -15 or 15 becomes 0.15.
            cache = new ThreadlessObjectCache(pName, lruSize, name, objectLifeTime, admitThreshold, gcPolicy, isSoftRefEnabled, randomizePercentage);
        }
            
        if (logger.isLogging(110))
            logger.exit(110, "createNewTocInstance", cache);
        return cache;
    }
    
}
