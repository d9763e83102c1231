package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeMetaDataModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * Abstract implementation which aggregates the MetaData for an entity and caches the result.
 */
public abstract class AggregatedMetaDataModelImpl implements RuntimeMetaDataModel {

    private static final Logger cLogger = LogManager.getLogManager().getLogger(AggregatedMetaDataModelImpl.class);

    /**
     * This is the default aggregation of the meta data model.
     * <p>
     * This implementation will look first for the aggregated meta-data in the cache if there is one. If none is found, the meta-data
     * is aggregated and placed in the cache.
     * 
     * @param inContext
     *            is the runtime context.
     * @param inEntity
     *            is the object whose meta data is requested.
     * @return the objects aggregated meta data.
     * @throws ModelException
     *             if there is an error obtaining the MetaData.
     * @throws ObjectNotFoundException
     *             if the requested object can not be found.
     * @see com.ibm.portal.runtime.RuntimeMetaDataModel#getMetaData(com.ibm.portal.runtime.RuntimeContext, java.lang.Object)
     */
    public MetaData getMetaData(RuntimeContext inContext, Object inEntity) throws ModelException,
            ObjectNotFoundException {

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getMetaData()", new Object[] { inContext, inEntity });
        }

        MetaData md;
        // A null key disables caching, and every call aggregates afresh.
        Object cacheKey = getCacheKey(inContext, inEntity);
        if (cacheKey != null) {
            md = cacheGet(inContext, cacheKey);
            // A miss aggregates and stores the result. The aggregator never returns null, so later
            // calls hit if the cache actually keeps the value.
            if (md == null) {
                md = aggregateMetaData(inContext, inEntity);
                cachePut(inContext, cacheKey, md);
            }
        } else {
            // This path has no cache, so the tree walk repeats on each request for this entity.
            md = aggregateMetaData(inContext, inEntity);
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getMetaData()", md);
        }

        return md;
    }

    /**
     * Aggregates the meta data for the given object.
     * 
     * @param inContext
     *            is the runtime context
     * @param inEntity
     *            is the object whos meta data is to be aggregated.
     * @return the aggregated meta data.
     * @throws ModelException
     *             if there is an error obtaining the meta-data.
     */
    private MetaData aggregateMetaData(RuntimeContext inContext, Object inEntity) throws ModelException {
        // The subclass supplies the tree whose parent links define the layers.
        return MetaDataAggregator.aggregateMetaData(getRuntimeTreeModel(inContext), inEntity, inContext);
    }

    /**
     * This must be implemented to return the <code>RuntimeTreeModel</code> for the given context.
     * 
     * @param inContext
     *            the runtime context.
     * @return the <code>RuntimeTreeModel</code> for the given context.
     * @throws ModelException
     *             if there is an error obtaining the runtime model.
     */
    protected abstract RuntimeTreeModel getRuntimeTreeModel(RuntimeContext inContext) throws ModelException;

    /**
     * Gets the cache key to use to store or retrieve the aggregated object. A return of <code>null</code> indicates that caching
     * is not supported by the implementation.
     * 
     * @param inContext
     *            is the runtime context.
     * @param inData
     *            is the data object.
     * @return the cache key.
     */
    protected abstract Object getCacheKey(RuntimeContext inContext, Object inData);

    /**
     * Gets the cached <code>MetaData</code> object.
     * 
     * @param inContext
     *            is the runtime context.
     * @param inKey
     *            is the key used to store the meta-data.
     * @return the cached meta-data object.
     */
    protected abstract MetaData cacheGet(RuntimeContext inContext, Object inKey);

    /**
     * Puts the <code>MetaData</code> object into the cache.
     * 
     * @param inContext
     *            is the runtime context.
     * @param inKey
     *            is the key used to store the meta-data.
     * @param inValue
     *            is the object to be cached.
     */
    protected abstract void cachePut(RuntimeContext inContext, Object inKey, Object inValue);

}
