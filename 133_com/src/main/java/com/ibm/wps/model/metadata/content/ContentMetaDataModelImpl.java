/*
 * Supplies the runtime content tree and a per-request cache to the aggregation inherited from
 * AggregatedMetaDataModelImpl, which walks an object and its ancestors and combines their meta
 * data. getRuntimeTreeModel looks for the tree in the engine storage held by the runtime context,
 * first under a dynamic-assembly attribute and then under its own attribute. Only when both are
 * missing does it ask the model factory, and it stores the result. Aggregated results are cached
 * in a map in that same storage, keyed by each object's ObjectID. When the context carries no
 * storage, an inert storage makes every lookup miss and every store do nothing, so nothing is
 * cached.
 */
package com.ibm.wps.model.metadata.content;

import com.ibm.portal.Identifiable;
import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.runtime.RuntimeContentMetaDataModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.portal.runtime.RuntimeTreeModel;
import com.ibm.wps.engine.Storage;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.exceptions.NlsObjectNotFoundException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.metadata.impl.AggregatedMetaDataModelImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * The ContentMetaDataModelImpl aggregates the ContentMetaData of itself and it's parents.<br>
 * 
 * <br>Caching:<br>
 * The aggregated meta data is kept in the storage of the runtime context, keyed by object ID.
 */
public class ContentMetaDataModelImpl extends AggregatedMetaDataModelImpl implements RuntimeContentMetaDataModel, RuntimeListModel
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Storage attribute holding the map from object ID to aggregated MetaData; the map is created
     * by the first cachePut.
     */
    private static final String CACHE_NAME = "com.ibm.wps.contentmodel.aggregation.metadata";
    /**
     * Storage attribute holding the content tree model fetched from the factory, so the factory is
     * asked at most once per storage.
     */
    private static final String CONTENT_MODEL = "com.ibm.wps.contentmodel.runtimemodel";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(ContentMetaDataModelImpl.class);

    /**
     * Filled by getModelFactory on first use and reused after that; it starts null.
     */
    private RuntimeModelFactory  iModelFactory;

    private RuntimeModelFactory getModelFactory()
    {
        if ( iModelFactory == null)
        {
            final ModelFactoryService mfs = (ModelFactoryService) ServiceManager.getService(ModelFactoryService.class, true);
            iModelFactory = mfs.getRuntimeModelFactory();
        }
        return iModelFactory;
    }

    /**
     * A tree stored under the dynamic-assembly attribute takes precedence over the cached content
     * model. A LIVE content tree is built from the request's model context only when both are
     * absent. With the empty storage both lookups return null and the store is ignored, so the
     * factory is asked on every aggregation.
     */
    protected RuntimeTreeModel getRuntimeTreeModel(RuntimeContext fContext) throws ModelException
    {
        final Storage storage = getStorage(fContext);
        RuntimeTreeModel model = (RuntimeTreeModel) storage.getAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel");
        if ( model == null)
        {
            model = (RuntimeTreeModel) storage.getAttribute(CONTENT_MODEL);
            if ( model == null)
            {
                try
                {
                    // getRequest throws NlsModelException when the context holds no request, and
                    // that exception passes through uncaught; only ModelFactoryException is
                    // translated below.
                    model = getModelFactory().getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE, ModelUtil.from(getRequest(fContext)).getModelContext(), null);
                    storage.setAttribute(CONTENT_MODEL, model);
                }
                catch (ModelFactoryException e)
                {
                    // A factory failure is reported as "object not found" for the CONTENT model
                    // type, with the factory exception kept as the cause.
                    throw new NlsObjectNotFoundException(ModelMessages.MODEL_NOTFOUND_1, new Object[] { ModelType.CONTENT }, e);
                }
            }

        }
        return model;
    }

    protected Object getCacheKey(RuntimeContext fContext, Object fObject)
    {
        // Every object passed in must implement Identifiable, or this cast throws
        // ClassCastException; a null object ID makes getMetaData bypass the cache.
        return ((Identifiable) fObject).getObjectID();
    }

    protected MetaData cacheGet(RuntimeContext fContext, Object fCacheKey)
    {
        if ( cLogger.isLogging(112))
        {
            cLogger.entry(112, "cacheGet()", new Object[] { fContext, fCacheKey });
        }

        // A missing map, because nothing has been cached yet or because the storage is the empty
        // one, counts as a cache miss.
        final Map map = (Map) getStorage(fContext).getAttribute(CACHE_NAME);
        final MetaData value = map == null ? null : (MetaData) map.get(fCacheKey);

        if ( cLogger.isLogging(112))
        {
            cLogger.exit(112, "cacheGet()", value);
        }

        return value;
    }

    protected void cachePut(RuntimeContext fContext, Object fCacheKey, Object fValue)
    {
        if ( cLogger.isLogging(112))
        {
            cLogger.entry(112, "cachePut()", new Object[] { fContext, fCacheKey,
                    fValue });
        }

        final Storage storage = getStorage(fContext);
        if ( storage != null)
        {
            final Map map = (Map) storage.getAttribute(CACHE_NAME);
            if ( map != null)
            {
                // The map lives in the storage by reference, so putting into it updates the cache
                // without setting the attribute again; a repeated key overwrites the earlier
                // value.
                map.put(fCacheKey, fValue);
            }
            else
            {
                // With the default load factor of 0.75, an initial capacity of 5
                // gives a HashMap with 8 buckets.
                final Map m = new HashMap(5); 
                m.put(fCacheKey, fValue);
                // Registers the new map so that later puts and gets for this storage find it.
                storage.setAttribute(CACHE_NAME, m);
            }
        }

        if ( cLogger.isLogging(112))
        {
            cLogger.exit(112, "cachePut()");
        }
    }

    /**
     * Returns the Storage on the Context, or an empty storage if not present.
     * 
     * @param fContext
     * @return the storage
     */
    private Storage getStorage(final RuntimeContext fContext)
    {
        // Falls back to the shared EMPTY storage, so callers never receive null.
        Storage storage = (Storage) fContext.getValue("com.ibm.wps.engine.storage");
        if ( storage == null)
        {
            storage = EmptyStorage.EMPTY; 
        }
        return storage;
    }

    /**
     * Returns the Request on the Context.
     * 
     * @param fContext
     * @return the request
     * @throws ModelException if no request is present
     */
    private HttpServletRequest getRequest(final RuntimeContext fContext) throws ModelException
    {
        if ( cLogger.isLogging(112))
        {
            cLogger.entry(112, "getRequest()", fContext);
        }

        HttpServletRequest value = (HttpServletRequest) fContext.getValue("com.ibm.wps.engine.internal.request");

        if ( value == null)
        {
            // A missing request is an error here, unlike a missing storage, which is tolerated.
            throw new NlsModelException(ModelMessages.REQUEST_NOT_FOUND, new Object[] {});
        }

        if ( cLogger.isLogging(112))
        {
            cLogger.exit(112, "getRequest()", value);
        }

        return value;
    }

    // /////////////////////////////////////////////////////////////
    //
    // EmptyStorage
    //
    // /////////////////////////////////////////////////////////////

    private static class EmptyStorage implements Storage
    {

        /**
         * One shared instance; it holds no state, so sharing it is harmless.
         */
        public static Storage EMPTY = new EmptyStorage();

        public final Object getAttribute(String key)
        {
            return null;
        }

        public final void setAttribute(String key, Object value)
        {
            // Not needed here.
        }

        public void removeAttribute(String fKey)
        {
            // Not needed here.
        }
    }

    /**
     * Always throws UnsupportedOperationException, so this model cannot be listed even though it
     * implements RuntimeListModel.
     */
    public Iterator iterator(RuntimeContext fContext) throws ModelException
    {
        // Iteration is not supported.
        throw new UnsupportedOperationException();
    }
}
