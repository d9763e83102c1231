/*
 * Builds and caches the combined meta data of a runtime object. getMetaData asks the subclass for
 * a cache key; with a key it checks the subclass's cache and, on a miss, aggregates and stores the
 * result, while a null key bypasses caching entirely. Aggregation walks from the object up to the
 * root of the subclass's tree model. It collects the meta data of each MetaDataProvider along the
 * way, nearest first, into an AggregatedMetaDataImpl.
 */
package com.ibm.wps.model.metadata.impl;

import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeMetaDataModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.MetaDataHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class aggregates metadata from the runtime tree model.
 */
public abstract class AggregatedMetaDataModelImpl implements RuntimeMetaDataModel
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger cLogger   = LogManager.getLogManager().getLogger(AggregatedMetaDataModelImpl.class);

    /**
     * @see com.ibm.portal.runtime.RuntimeMetaDataModel#getMetaData(RuntimeContext, Object)
     */
    public MetaData getMetaData(RuntimeContext fContext, Object aObject) throws ModelException, ObjectNotFoundException
    {
        if ( cLogger.isLogging(112))
            cLogger.entry(112, "getMetaData()", new Object[] { fContext, aObject });
        
        MetaData aggregatedMetaData;
        
        final Object cacheKey = getCacheKey(fContext, aObject);
        
        if ( cacheKey != null )
        {
            // A cached MetaDataHelper.EMPTY is non-null, so empty results are also served from the
            // cache once stored.
            aggregatedMetaData = cacheGet(fContext, cacheKey );
            if ( aggregatedMetaData == null )
            {
                aggregatedMetaData = aggregateMetaData(fContext, aObject );
                
                cachePut(fContext, cacheKey, aggregatedMetaData );
            }
        }
        else
        {
            aggregatedMetaData = aggregateMetaData(fContext, aObject );
        }
            
        if ( cLogger.isLogging(112))
            cLogger.exit(112, "getMetaData()", aggregatedMetaData );
        
        return aggregatedMetaData;
    }

    private MetaData aggregateMetaData(RuntimeContext fContext, Object aObject) throws ModelException
    {
        final RuntimeTreeModel treeModel = getRuntimeTreeModel(fContext);
        
        // List order follows the walk, own object first, which gives nearer objects precedence in
        // AggregatedMetaDataImpl.getValue.
        final List aggregatedMetaData=new ArrayList(6);
        MetaData singleMetaData;
        Object object = aObject;
        // walk from the object up through its ancestors
        do
        {
            // Objects that are not providers, or that return null, add no layer, but the walk
            // still goes on to their parents.
            singleMetaData = getMetaData(object);
            if( singleMetaData!=null )
            {
                aggregatedMetaData.add(singleMetaData);
            }

            // The walk ends when getParent returns null; the starting object itself is always
            // visited.
            object = treeModel.getParent(fContext, object);
        }
        while (object != null);
        MetaData metaData;
        if ( ! aggregatedMetaData.isEmpty() )
        {
            metaData = new AggregatedMetaDataImpl(aggregatedMetaData);
        }
        else
        {
          // When no object supplied meta data, the shared empty MetaData is returned instead of an
          // aggregate with no layers.
          metaData = MetaDataHelper.EMPTY;
        }
        return metaData;
    }

    protected abstract RuntimeTreeModel getRuntimeTreeModel(RuntimeContext fContext) throws ModelException;
    
    /**
     * A null key disables caching for that object in getMetaData.
     */
    protected abstract Object getCacheKey(RuntimeContext fContext, Object fObject);
    
    protected abstract MetaData cacheGet( RuntimeContext fContext, Object fCacheKey );
    
    protected abstract void cachePut( RuntimeContext fContext, Object fCacheKey, Object aValue );

    private MetaData getMetaData(Object aObject)
    {
        MetaData metaData = null;
        if ( aObject instanceof MetaDataProvider )
        {
            final MetaDataProvider provider = (MetaDataProvider) aObject;
            metaData = provider.getMetaData();
        }
        return metaData;
    }
}
