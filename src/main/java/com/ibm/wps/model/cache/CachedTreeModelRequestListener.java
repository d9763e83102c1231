/*
 * Keeps per-request tree models reachable for invalidation while a request runs, and forwards page
 * administration events to them. get() puts a ModelCache in the request-scoped map from
 * CacheOnRequest and has it build a pooled wrapper around the model the callback returns. If that
 * wrapper is Invalidatable, get() also records it in a list owned by the current thread. The
 * created, deleted, modified and contentModified callbacks map each event to an InvalidationType
 * and pass it to invalidate, which reaches only the models recorded on the calling thread.
 * beginRequest and endRequest both empty that list, so a request starts without models recorded on
 * its thread earlier.
 */
package com.ibm.wps.model.cache;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Invalidatable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.WpsException;
import com.ibm.portal.events.PageAdministrationEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.puma.User;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.state.utils.cache.CacheOnRequest;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class CachedTreeModelRequestListener implements RequestEventListener, PageAdministrationEventListener, Invalidatable
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Gives each thread its own list, created empty on first access, so models recorded by
     * concurrent requests stay apart.
     */
    private static final class ModelThreadLocal extends ThreadLocal<List<Invalidatable>>
    {
        @Override
        protected List<Invalidatable> initialValue()
        {
            return Collections.<Invalidatable>newList();
        }
    }

    /**
     * Creates pool instances on demand; as an inner class it reads the enclosing listener's pool
     * field each time it is called, so every new model is bound to the pool it will return to on
     * dispose.
     */
    private final class TreeModelInstantiator extends InstantiatorAdapter<PooledSearchableTreeModelImpl>
    {
        @Override
        public PooledSearchableTreeModelImpl newObject() throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
        {
            return new PooledSearchableTreeModelImpl(pool);
        }
    }

    private static final String LOG_CLASS = CachedTreeModelRequestListener.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Models recorded by get on this thread since the last beginRequest or endRequest; both
     * invalidate methods walk this list.
     */
    private final ThreadLocal<List<Invalidatable>> currentModels = new ModelThreadLocal();

    private final ObjectPool<PooledSearchableTreeModelImpl> pool;

    /**
     * Cached logging check, re-read only in beginRequest, so a changed logger level takes effect
     * from the next request on.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Map key for the ModelCache in the request cache; because it is static, all listener
     * instances share one ModelCache slot per request.
     */
    private static final Object KEY = new Object();

    public CachedTreeModelRequestListener(ObjectPoolFactory poolFactory)
    {
        pool = poolFactory.<PooledSearchableTreeModelImpl>newPool(new TreeModelInstantiator());
    }

    private final void addInvalidationListener(SearchableTreeModel<?> aModel)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "addInvalidationListener(aModel)", new Object[]
                    { aModel });
        }

        // Models that are not Invalidatable are still returned by get but never receive
        // invalidations.
        if (aModel instanceof Invalidatable)
        {
            currentModels.get().add((Invalidatable) aModel);

            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "addInvalidationListener(aModel)", "Registering model for invalidations.");
            }
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "addInvalidationListener(aModel)");
        }
    }

    public void administrationFailed(User aUser, ObjectID anObjectID, WpsException anException)
    {
        // Nothing to do here.
    }

    @Override
    public void beginRequest(HttpServletRequest aRequest)
    {
        assert aRequest != null;

        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "beginRequest(request)", new Object[]
                    { aRequest.getClass(), System.identityHashCode(aRequest) });
        }

        // Clearing at the start as well as at the end leaves the list empty even if an earlier
        // request on this thread never reached endRequest.
        clear();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "beginRequest(request)");
        }
    }

    private final void clear()
    {
        currentModels.get().clear();
    }

    /**
     * Content changes map to MODIFIED_TOPOLOGY, while the modified callbacks below map to
     * MODIFIED_ATTRIBUTES.
     */
    public void contentModified(User aUser, ObjectID anObjectID)
    {
        invalidate(anObjectID, InvalidationType.MODIFIED_TOPOLOGY);
    }

    /**
     * The recsOID argument is ignored; the event is handled exactly like the two-argument form, as
     * in the matching created and modified overloads.
     */
    public void contentModified(User user, ObjectID oid, ObjectID recsOID)
    {
        invalidate(oid, InvalidationType.MODIFIED_TOPOLOGY);
    }

    @Override
    public void created(User aUser, ObjectID anObjectID)
    {
        invalidate(anObjectID, InvalidationType.CREATED);
    }

    public void created(User user, ObjectID oid, ObjectID recsOID)
    {
        invalidate(oid, InvalidationType.CREATED);
    }

    @Override
    public void deleted(User aUser, ObjectID anObjectID)
    {
        invalidate(anObjectID, InvalidationType.DELETED);
    }

    @Override
    public void endRequest(HttpServletRequest aRequest)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "endRequest(request)", new Object[]
                    { aRequest.getClass(), System.identityHashCode(aRequest) });
        }

        clear();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "endRequest(request)");
        }
    }

    /**
     * Returns a model built by aCallback for aKey; with a request it is a pooled wrapper that may
     * be tracked for invalidation, without one it is the callback's own result and is never
     * tracked. Each call with a request builds a fresh wrapper, so two calls with the same key
     * yield two wrappers and, if Invalidatable, two list entries.
     */
    public <KEY, E extends Identifiable> SearchableTreeModel<E> get(HttpServletRequest aRequest, KEY aKey, Functional.UnaryOperator<? super KEY, ? extends SearchableTreeModel<E>> aCallback)
    {
        assert aKey != null;
        assert aCallback != null;

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "get(aRequest, aKey, aCallback)", new Object[]
                    { aRequest == null ? null : aRequest.getClass(), aKey, aCallback });
        }

        final SearchableTreeModel<E> ret;

        if (aRequest != null)
        {
            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "get(aRequest, aKey, aCallback)", "Constructing a cached model ...");
            }

            final Map map = CacheOnRequest.get(aRequest);

            assert map != null;

            // KEY here is the static field, since a type parameter name cannot appear as an
            // expression.
            ModelCache cache = (ModelCache) map.get(KEY);

            // The ModelCache is created lazily on the first get of each request and reused by
            // later gets on that same request.
            if (cache == null)
            {
                cache = new ModelCache(pool);

                map.put(KEY, cache);
            }

            ret = cache.get(aKey, aCallback);

            addInvalidationListener(ret);
        }
        else
        {
            if (bIsLogging)
            {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "get(aRequest, aKey, aCallback)", "Using the uncached model ...");
            }

            // No request to cache on, so the model is built directly
            ret = aCallback.unFct(aKey);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "get(aRequest, aKey, aCallback)", ret);
        }

        return ret;
    }

    /**
     * Full invalidation of every model recorded on this thread; models recorded by other threads
     * are untouched.
     */
    @Override
    public void invalidate()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "invalidate()");
        }

        for (final Invalidatable aModel : currentModels.get())
        {
            aModel.invalidate();
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "invalidate()");
        }
    }

    /**
     * Fans one event out to each model recorded on the calling thread, in registration order; on a
     * thread with nothing recorded the call does nothing.
     */
    @Override
    public void invalidate(ObjectID anID, InvalidationType aType)
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "invalidate(anObjectID, aType)", new Object[]
                    { anID, aType });
        }

        for (final Invalidatable aModel : currentModels.get())
        {
            aModel.invalidate(anID, aType);
        }

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "invalidate(anObjectID, aType)");
        }
    }

    public void modified(User aUser, ObjectID anObjectID)
    {
        invalidate(anObjectID, InvalidationType.MODIFIED_ATTRIBUTES);
    }

    public void modified(User user, ObjectID oid, ObjectID recsOID)
    {
        invalidate(oid, InvalidationType.MODIFIED_ATTRIBUTES);
    }
}
