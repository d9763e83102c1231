/*
 * Builds request-scoped tree models and hands them back for disposal as a group. get takes the
 * model from the callback, loads it into an instance drawn from the shared pool through reset, and
 * returns a ContextWrapper around the two; every result is remembered in modelList. dispose passes
 * the whole list to Disposer and then empties it.
 */
package com.ibm.wps.model.cache;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.ContextWrapper;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ModelCache implements Disposable
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    private static final String LOG_CLASS = ModelCache.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    /**
     * Every wrapper returned by get since the last dispose; entries are not keyed, so nothing here
     * looks up earlier results by key.
     */
    private final List<SearchableTreeModel<?>> modelList = Collections.newList();

    private final ObjectPool<PooledSearchableTreeModelImpl> pool;

    public ModelCache(ObjectPool<PooledSearchableTreeModelImpl> aPool)
    {
        pool = aPool;
    }

    @SuppressWarnings(
    { "unchecked", "cast" })
    private final <E extends Identifiable> SearchableTreeModel<E> cast(Object aObject)
    {
        return (SearchableTreeModel<E>) SearchableTreeModel.class.cast(aObject);
    }

    @Override
    public void dispose()
    {
        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }

        // Back in the pool
        Disposer.tryDispose(modelList);

        // Emptying the list means a second dispose does not pass the same models to Disposer
        // again.
        modelList.clear();

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * Always calls aCallback, even for a key seen before; aKey is only passed through to it.
     * Exceptions from the callback propagate unchanged, while failures taking from the pool,
     * resetting or wrapping are rethrown as StlException.
     */
    public <KEY, E extends Identifiable> SearchableTreeModel<E> get(KEY aKey, Functional.UnaryOperator<? super KEY, ? extends SearchableTreeModel<E>> aCallback)
    {
        assert aKey != null;

        if (bIsLogging)
        {
            LOGGER.entering(LOG_CLASS, "get(aKey, aCallback)", new Object[]
                    { aKey, aCallback });
        }

        final SearchableTreeModel<E> delegate = aCallback.unFct(aKey);
        final SearchableTreeModel<E> ret;

        try
        {
            PooledSearchableTreeModelImpl aModel = pool.get();

            // reset points the reused pooled instance at this delegate, replacing whatever it held
            // from earlier use.
            aModel.reset(delegate);

            ret = cast(ContextWrapper.newWrapper(aModel, delegate));
        }
        catch (Exception e)
        {
            throw new StlException(e);
        }

        // Recorded so that dispose can later hand the model back.
        modelList.add(ret);

        if (bIsLogging)
        {
            LOGGER.exiting(LOG_CLASS, "get(aKey, aCallback)", ret);
        }

        return ret;
    }
}
