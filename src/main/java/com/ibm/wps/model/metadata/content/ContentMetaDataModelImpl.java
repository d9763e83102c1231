/*
 * Supplies the content-tree hooks that AggregatedMetaDataModelImpl.getMetaData needs: the entity's
 * object ID as cache key, a map of aggregated meta data kept in the request's Storage, and the
 * runtime tree model used to walk up to parents. A call goes through getCacheKey, then cacheGet.
 * On a miss the base class aggregates through getRuntimeTreeModel and stores the result with
 * cachePut. Storage comes from the RuntimeContext; when the context has none, a no-op storage is
 * used, so nothing is kept and the tree model is obtained again on each aggregation. Iterating the
 * model is not supported.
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
 * Meta data model for content nodes; aggregated meta data is cached in the request storage.
 */
public class ContentMetaDataModelImpl extends AggregatedMetaDataModelImpl implements RuntimeContentMetaDataModel,
        RuntimeListModel {

    /**
     * Storage attribute holding the map from ObjectID to aggregated MetaData; the map is created
     * lazily by cachePut.
     */
    private static final String CACHE_NAME = "com.ibm.wps.contentmodel.aggregation.metadata";

    /**
     * Storage attribute under which the content tree model obtained from the factory is kept for
     * reuse.
     */
    private static final String CONTENT_MODEL = "com.ibm.wps.contentmodel.runtimemodel";

    private static final Logger cLogger = LogManager.getLogManager().getLogger(ContentMetaDataModelImpl.class);

    /**
     * Filled by getModelFactory on first use and reused afterwards.
     */
    private RuntimeModelFactory iModelFactory;

    /**
     * Gets the model factory.
     */
    private RuntimeModelFactory getModelFactory() {
        // The factory comes from the ModelFactoryService and is kept after the first lookup, so
        // later calls skip the service manager.
        if (iModelFactory == null) {
            iModelFactory = ((ModelFactoryService) ServiceManager
                    .getService(ModelFactoryService.class, true)).getRuntimeModelFactory();
        }

        return iModelFactory;
    }

    /**
     * @see com.ibm.wps.model.metadata.impl.AggregatedMetaDataModelImpl#getRuntimeTreeModel(com.ibm.portal.runtime.RuntimeContext)
     */
    @Override
    protected RuntimeTreeModel getRuntimeTreeModel(RuntimeContext inContext) throws ModelException {
        Storage storage = getStorage(inContext);
        // A dynamic assembly sub model placed in storage takes precedence over the content model,
        // so aggregation walks that tree when it is present.
        RuntimeTreeModel model = (RuntimeTreeModel) storage
                .getAttribute("com.ibm.wps.model.te.DynamicAssemblySubModel");
        if (model == null) {
            model = (RuntimeTreeModel) storage.getAttribute(CONTENT_MODEL);
            if (model == null) {
                try {
                    // Built as a live content tree for the request's model context; this needs a
                    // request in the context, otherwise getRequest throws before the factory is
                    // reached.
                    model = getModelFactory().getRuntimeTreeModel(ModelType.CONTENT, IsolationMode.LIVE,
                            ModelUtil.from(getRequest(inContext)).getModelContext(), null);
                    // Kept in storage so later aggregations against the same storage reuse the
                    // model; with the no-op storage it is dropped.
                    storage.setAttribute(CONTENT_MODEL, model);
                } catch (ModelFactoryException e) {
                    // Factory failures are reported as object-not-found for the content model
                    // type, with the original exception kept as the cause.
                    throw new NlsObjectNotFoundException(ModelMessages.MODEL_NOTFOUND_1,
                            new Object[] { ModelType.CONTENT }, e);
                }
            }
        }

        return model;
    }

    /**
     * @see com.ibm.wps.model.metadata.impl.AggregatedMetaDataModelImpl#getCacheKey(com.ibm.portal.runtime.RuntimeContext,
     *      java.lang.Object)
     */
    @Override
    protected Object getCacheKey(RuntimeContext inContext, Object inData) {
        // assumption is data object implements Identifiable.
        return ((Identifiable) inData).getObjectID();
    }

    /**
     * @see com.ibm.wps.model.metadata.impl.AggregatedMetaDataModelImpl#cacheGet(com.ibm.portal.runtime.RuntimeContext,
     *      java.lang.Object)
     */
    @Override
    protected MetaData cacheGet(RuntimeContext inContext, Object inKey) {

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "cacheGet()", new Object[] { inContext, inKey });
        }
        MetaData md = null;
        // A missing map means nothing has been cached yet; md stays null and the base class
        // aggregates.
        Map cache = (Map) getStorage(inContext).getAttribute(CACHE_NAME);

        if (cache != null) {
            md = (MetaData) cache.get(inKey);
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "cacheGet()", md);
        }

        return md;
    }

    /**
     * @see com.ibm.wps.model.metadata.impl.AggregatedMetaDataModelImpl#cachePut(com.ibm.portal.runtime.RuntimeContext,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    protected void cachePut(RuntimeContext inContext, Object inKey, Object inValue) {

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "cachePut()", new Object[] { inContext, inKey, inValue });
        }
        Storage storage = getStorage(inContext);
        // With the no-op storage, getAttribute returns null on every call, so a new map is built
        // here and then dropped by setAttribute.
        if (storage != null) {
            Map cache = (Map) storage.getAttribute(CACHE_NAME);

            if (cache != null) {
                cache.put(inKey, inValue);
            } else {
                // The map is created on the first put and installed under CACHE_NAME; later puts
                // against the same storage add to it.
                cache = new HashMap(5);
                cache.put(inKey, inValue);

                // install new cache
                storage.setAttribute(CACHE_NAME, cache);
            }
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "cachePut()");
        }
    }

    /**
     * Get the storage from the context or if none available return an 'all-do-nothing' storage.
     * 
     * @return the storage or a no-op Storage.
     */
    private Storage getStorage(RuntimeContext inContext) {
        // Looks up the engine storage in the context; when it is absent, the shared EmptyStorage
        // spares callers any null checks.
        Storage storage = (Storage) inContext.getValue("com.ibm.wps.engine.storage");
        if (storage == null) {
            storage = EmptyStorage.EMPTY;
        }

        return storage;
    }

    /**
     * Gets the HTTP Request from the RuntimeContext.
     * 
     * @param inContext
     * @return <code>HTTPServletRequest</code>
     */
    private HttpServletRequest getRequest(RuntimeContext inContext) throws ModelException {

        if (cLogger.isLogging(112)) {
            cLogger.entry(112, "getRequest()", inContext);
        }

        HttpServletRequest request = (HttpServletRequest) inContext.getValue("com.ibm.wps.engine.internal.request");
        if (request == null) {
            // Without a request no model context can be derived, so the content tree model cannot
            // be created.
            throw new NlsModelException(ModelMessages.REQUEST_NOT_FOUND_0, new Object[0]);
        }

        if (cLogger.isLogging(112)) {
            cLogger.exit(112, "getRequest()", request);
        }

        return request;
    }

    /**
     * Storage that does nothing.
     */
    private static class EmptyStorage implements Storage {

        /**
         * It has no state, so this one instance serves every caller.
         */
        public static Storage EMPTY = new EmptyStorage();

        private EmptyStorage() {
            super();
        }

        /**
         * @see com.ibm.wps.engine.Storage#getAttribute(java.lang.String)
         */
        @Override
        public final Object getAttribute(String inKey) {
            // Always null, which makes every cache lookup and stored model lookup miss.
            return null;
        }

        /**
         * @see com.ibm.wps.engine.Storage#setAttribute(java.lang.String, java.lang.Object)
         */
        @Override
        public final void setAttribute(String inKey, Object inValue) {
            // no-op
        }

        /**
         * @see com.ibm.wps.engine.Storage#removeAttribute(java.lang.String)
         */
        @Override
        public void removeAttribute(String name) {
            // no-op
        }
    }

    /**
     * @see com.ibm.portal.runtime.RuntimeListModel#iterator(RuntimeContext)
     */
    @Override
    public Iterator iterator(RuntimeContext context) throws ModelException
    {
        // This model offers meta data lookups only; iteration is rejected.
        throw new UnsupportedOperationException();
    }

}
