package com.ibm.wps.model.impl;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelType;

/**
 *
 * Abstract model class for administrable models that participate in the
 * cluster invalidation check. The timestamp of the last reload is shared
 * through the model invalidation awareness cache.
 */

public abstract class AbstractClusterAwareModel extends AdministrableModel
{
   private static final java.lang.String COPYRIGHT
      = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, " +
        "(C) Copyright Examplesoft Corp. 2001, 2006 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

   private final static com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(AbstractClusterAwareModel.class);


    private long lastReloadTimestamp;
    private final Object cacheKey;
    private final com.ibm.portal.cache.Cache awarenessCache = com.ibm.wps.services.cache.CacheManager.getCacheFactory().getCache("com.ibm.wps.model.impl.ModelInvalidationAwareness");

    public AbstractClusterAwareModel(final IsolationMode mode, final ModelContext modelContext, final ModelType modelType)
       {
        super(mode, modelContext);
        // The model type is the cache key, so all instances of one type share a single reload
        // timestamp.
        this.cacheKey = modelType;
        // Adopting the current shared value lets a new instance count as current. With no entry it
        // starts at 0, and isValid reports false until validate publishes a time.
        final Object res = awarenessCache.get(cacheKey);
        if(null != res)
            lastReloadTimestamp=((Long) res).longValue();
        else
            lastReloadTimestamp = 0;
        if(logger.isLogging(112))
            logger.text(112, "AbstractClusterAwareModel", "created: ("+cacheKey+") lastReloaded="+lastReloadTimestamp);

    }

    /**
     * {@inheritDoc}
     *
     * Further it checks whether another instance of this model has already been
     * saved/reloaded.
     * This is done by comparing the timestamp when this model was loaded
     * with the value stored in the awareness cache. If the cache holds a more
     * recent timestamp or no timestamp at all, this model is considered invalid.
     */
    protected boolean isValid()
    {
        final Object cacheReloadValue = awarenessCache.get(cacheKey);
        boolean result;
        if(null!=cacheReloadValue)
        {
            // An equal value means this instance wrote it, or adopted it at construction, so it
            // stays valid. Example: A validates at 1000 and B at 1005. The cache then holds 1005,
            // so A sees 1005 > 1000 and turns invalid.
            if((Long)cacheReloadValue>lastReloadTimestamp)
            {
                iValid = false;
                result = false;
            }
            else
            {
                result = super.isValid();
            }
        }
        else
        {
            iValid = false;
            result = false;
        }
        if(logger.isLogging(112))
            logger.text(112,"isValid", "("+cacheKey+") lastReloaded="+lastReloadTimestamp+" cacheReloadValue="+cacheReloadValue+"-> result="+result);
        return result;
    }

    /**
     * Mark this model instance as invalid.
     * Delete the timestamp of the last reload from the awareness
     * cache to ensure that all other instances of this model
     * will be reloaded as well.
     */
    public void invalidate()
    {
        if(logger.isLogging(112))
            logger.text(112, "invalidate","("+cacheKey+") invalidated!");
        // The shared entry is removed before the local invalidation. Every instance reading this
        // cache then fails isValid.
        awarenessCache.invalidate(cacheKey);
        super.invalidate();
    }

    /**
     * Mark this model instance as invalid.
     * Delete the timestamp of the last reload from the awareness
     * cache to ensure that all other instances of this model
     * will be reloaded as well.
     */
    public void invalidate(ObjectID oid, InvalidationType type)
    {
        if(logger.isLogging(112))
            logger.text(112, "invalidate","("+cacheKey+") invalidated!");
        awarenessCache.invalidate(cacheKey);
        super.invalidate(oid, type);
    }

        /**
     * Mark this model valid.
     */
    protected void validate()
    {
        // Publishing a fresh time makes every instance holding an older timestamp report invalid
        // on its next check.
        lastReloadTimestamp = System.currentTimeMillis();
        awarenessCache.put(cacheKey, new Long(lastReloadTimestamp));
        if(logger.isLogging(112))
            logger.text(112, "validate","("+cacheKey+") validated at "+lastReloadTimestamp);
       super.validate();
    }


}
