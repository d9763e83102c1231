package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.Cache;
import com.ibm.portal.cache.CloneableCacheKey;
import com.ibm.portal.cache.InvalidationEventProvider;
import com.ibm.portal.cache.InvalidationStrategy;
import com.ibm.portal.cache.InvalidationStrategyProvider;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.websphere.jtaextensions.NotSupportedException;
import com.ibm.websphere.jtaextensions.SynchronizationCallback;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.domains.DatabaseDomainFactory;
import com.ibm.wps.datastore.util.TransactionHelper;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.datastore.DataStore;
import com.ibm.wps.services.datastore.DomainDataStore;
import com.ibm.wps.util.IntFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.transaction.SystemException;

public class TransactionAwareCache extends AbstractCache
{

    private static final long serialVersionUID = 6348492583577311705L;
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";
    private static final Logger logger = LogManager.getLogManager().getLogger(TransactionAwareCache.class);

    private boolean isMediumLogging = false;
    private boolean isHighLogging = false;

    /**
     * Level flags are sampled only from the constructor and clear(). Other methods use the cached
     * values, so a level change takes effect after the next clear().
     */
    private void checkLogging()
    {
        isMediumLogging = logger.isLogging(111);
        isHighLogging = logger.isLogging(112);
    }


    /**
     * Create a new instance of a transaction aware cache.
     * 
     * @param underlyingCache the underlying cache. Must not be null and must not be itself a transaction aware cache.
     * @param name the name of this cache.
     * @param useThreadSafeMarker true: thread save invalidation for non-tx caches, false: no protection against a cache miss!
     */
    public TransactionAwareCache(final Cache underlyingCache,
                                 final String name,
                                 final boolean useThreadSafeMarker)
    {
        this(underlyingCache, name, useThreadSafeMarker, false);
    }

    /**
     * Create a new instance of a transaction aware cache. If the cache is of type DependencyCache, set "isDependencyCache" to true!
     * 
     * @param underlyingCache the underlying cache. Must not be null and must not be itself a transaction aware cache.
     * @param name the name of this cache.
     * @param useThreadSafeMarker true: thread save invalidation for non-tx caches, false: no protection against a cache miss!
     * @param isDependencyCache see description above...
     */
    protected TransactionAwareCache(final Cache underlyingCache,
                                    final String name,
                                    final boolean useThreadSafeMarker,
                                    final boolean isDependencyCache)
    {
        committedCache = underlyingCache;
        this.name = name;
        // This must run before the first logging check below.
        checkLogging();

        final String METHODNAME = "TransactionAwareCache";
        if (isMediumLogging)
            logger.entry(111, METHODNAME, "name: " + name + ", underlyingCache: " + underlyingCache
                                          + ", useThreadSafeMarkers: " + useThreadSafeMarker + ", isDependencyCache: "
                                          + isDependencyCache);

        if (underlyingCache == null)
            throw new IllegalArgumentException("The underlying cache must not be null!");
        if (underlyingCache instanceof TransactionAwareCache)
            throw new IllegalArgumentException("Wrapping a transaction aware cache is not supported!");


        //
        // check the DBMS types of the database domains defined in the WebSphere Portal:
        // all domains of type 1002 = late invalidation
        // no domain of type 1002 = early invalidation
        // mixed = check the strategy of each key
        //

        int dbStatus = 0;   // 0: no domain of DBMS type 1002, 1: only domains of type 1002, 4: mixed
        // Each domain maps to 1 for DBMS type 1002 and 0 otherwise. The first domain sets the
        // baseline, and the first differing domain makes the status 4 and ends the scan. Example:
        // 1002, 1002 gives 1; 1002 followed by any other type gives 4. An empty domain list is
        // rejected.
        Iterator domains = DatabaseDomainFactory.getAllDatabaseDomains().iterator();
        if (!domains.hasNext())
            throw new IllegalStateException("No database domains defined! Something's wrong here...");

        //get the first domain
        DomainDataStore store = DataStore.getDomainDataStore(((DatabaseDomain)domains.next()));
        dbStatus = store.getDBMS() == 1002 ? 1 : 0;

        //our initial databasetype
        int egg_dbStatus = dbStatus;

        if (isMediumLogging)
            logger.text(111, METHODNAME, "Checking first domain: " + store.getDatabaseDomain());

        //iterate over the rest of the domains
        while (domains.hasNext())
        {
            store = DataStore.getDomainDataStore((DatabaseDomain)domains.next());

            if (isMediumLogging)
                logger.text(111, METHODNAME, "Checking next domain: " + store.getDatabaseDomain());

            final int currentType = (store.getDBMS() == 1002 ? 1 : 0);
            if (currentType != egg_dbStatus)
            {
                //mixed config
                dbStatus = 4;
                break;
            }
        }

        //fill in the flags according to the checks above
        switch (dbStatus)
        {
            // With no domain of type 1002, or an unexpected status, invalidations hit the
            // committed cache immediately.
            case 0:
            default:
                checkStrategy = false;
                earlyInvalidation = true;
                lateInvalidation = false;
                break;
            // Only domains of type 1002 defer invalidations to commit. A dependency cache
            // invalidates keys early instead, but because lateInvalidation stays set, its clear is
            // still repeated at commit.
            case 1:
                checkStrategy = false;
                if (isDependencyCache)
                    earlyInvalidation = true;
                else
                    earlyInvalidation = false;
                lateInvalidation = true;
                break;
            // Mixed domains: invalidate() decides per key, and clear() acts both immediately and
            // at commit.
            case 4:
                checkStrategy = true;
                earlyInvalidation = true;
                lateInvalidation = true;
                break;
        }
        this.useThreadSafeMarker = useThreadSafeMarker;

        if (isMediumLogging)
        {
            logger.text(111, METHODNAME, "checkStrategy was set to: " + checkStrategy);
            logger.text(111, METHODNAME, "earlyInvalidation was set to: " + earlyInvalidation);
            logger.text(111, METHODNAME, "lateInvalidation was set to: " + lateInvalidation);
        }

        TransactionHelper.successfullyStarted();

        if (isMediumLogging)
            logger.exit(111, METHODNAME);
    }


    /**
     * Null keys are ignored.
     */
    public void put(final Object key, final Object object)
    {
        final String METHODNAME = "put";
        if (isMediumLogging)
            logger.entry(111, METHODNAME, key, object);

        PerTransactionCache txCache;
        if (key != null)
        {
            switch (getTxStatus())
            {
                // Inside an active transaction the value stays private to this transaction until
                // commit.
                case javax.transaction.Status.STATUS_ACTIVE:
                    if (isMediumLogging)
                        logger.text(111, METHODNAME, "Put it in the txCache");
                    txCache = getCache(currentTxID(), true);
                    txCache.putEntry(key, object);
                    break;
                // The value is dropped because this transaction's changes will be discarded at
                // completion.
                case javax.transaction.Status.STATUS_MARKED_ROLLBACK:
                    // ignore the transaction
                    break;
                // Outside a transaction with markers, the value is stored only if this thread's
                // earlier miss left a marker that is still in place.
                default:
                    if (useThreadSafeMarker)
                        replaceMarker(key, object);
                    else
                        committedCache.put(key, object);
                    break;
            }
        }

        if (isMediumLogging)
            logger.exit(111, METHODNAME);
    }

    public void invalidate(final Object key)
    {
        final String METHODNAME = "invalidate";
        if (isMediumLogging)
            logger.entry(111, METHODNAME, key);

        if (key != null)
        {

            PerTransactionCache txCache;
            switch (getTxStatus())
            {
                case javax.transaction.Status.STATUS_ACTIVE:
                    // In a mixed configuration each key's InvalidationStrategy decides. EARLY
                    // drops the key from the committed cache now and records nothing for commit.
                    // LATE leaves the committed cache untouched, so other transactions see the old
                    // value until commit. Any other strategy, or a key without one, does both.
                    if (checkStrategy)
                    {
                        //evaluate invalidation flags according to the key object
                        if (key instanceof InvalidationStrategyProvider)
                        {
                            final InvalidationStrategy strategy = ((InvalidationStrategyProvider)key).getInvalidationStrategy();
                            if (strategy == InvalidationStrategy.EARLY)
                            {
                                if (isMediumLogging)
                                    logger.text(111, METHODNAME, "InvalidationStrategy.EARLY");
                                txCache = getCache(currentTxID(), true);
                                // The key is still recorded as invalidated. Reads later in this
                                // transaction return null even if another thread refills the
                                // committed cache.
                                txCache.invalidateEntry(key, false);
                                committedCache.invalidate(key);
                            }
                            else if (strategy == InvalidationStrategy.LATE)
                            {
                                if (isMediumLogging)
                                    logger.text(111, METHODNAME, "InvalidationStrategy.LATE");
                                txCache = getCache(currentTxID(), true);
                                txCache.invalidateEntry(key, true);
                            }
                            else
                            {
                                if (isMediumLogging)
                                    logger.text(111, METHODNAME, "both invalidations");
                                txCache = getCache(currentTxID(), true);
                                txCache.invalidateEntry(key, true);
                                committedCache.invalidate(key);
                            }
                        }
                        else
                        {
                            if (isMediumLogging)
                                logger.text(111, METHODNAME, "both invalidations");
                            txCache = getCache(currentTxID(), true);
                            txCache.invalidateEntry(key, true);
                            committedCache.invalidate(key);
                        }
                    }
                    else if (earlyInvalidation)
                    {
                        // Early invalidation: the committed value goes away immediately and
                        // nothing is repeated at commit.
                        if (isMediumLogging)
                            logger.text(111, METHODNAME, "early invalidation");
                        txCache = getCache(currentTxID(), true);
                        txCache.invalidateEntry(key, false);
                        committedCache.invalidate(key);
                    }
                    else
                    {
                        // Late invalidation: other transactions keep seeing the committed value
                        // until this one commits. Within this transaction the key already reads as
                        // null.
                        if (isMediumLogging)
                            logger.text(111, METHODNAME, "late invalidation");
                        txCache = getCache(currentTxID(), true);
                        txCache.invalidateEntry(key, true);
                    }
                    break;
                // Changes of a transaction marked for rollback are discarded at completion, so the
                // request is skipped. Reads in this transaction may still return the value.
                case javax.transaction.Status.STATUS_MARKED_ROLLBACK:
                    if (isMediumLogging)
                        logger.text(111, METHODNAME, "Ignore the request, it will be discarded anyways!");
                    break;
                // With no active transaction, or any other status, the change applies straight to
                // the committed cache. This also removes a pending ThreadSafeMarker, so the
                // matching put is discarded.
                default:
                    if (isMediumLogging)
                        logger.text(111, METHODNAME, "Outside transaction: Invalidate in the committedCache");
                    synchronized (this)
                    {
                        committedCache.invalidate(key);
                    }
                    break;
            }

        }

        if (isMediumLogging)
            logger.exit(111, METHODNAME);
    }

    public void clear()
    {
        checkLogging();
        final String METHODNAME = "clear";
        if (isMediumLogging)
            logger.entry(111, METHODNAME);

        PerTransactionCache txCache;
        switch (getTxStatus())
        {
            // Clearing marks the per-transaction cache as cleared, so keys not put again read as
            // null for the rest of the transaction.
            case javax.transaction.Status.STATUS_ACTIVE:
                txCache = getCache(currentTxID(), true);
                txCache.clear();

                // The committed cache is cleared now only with early invalidation or strategy
                // checks; otherwise txEnded() clears it at commit.
                if (earlyInvalidation || checkStrategy)
                {
                    if (isMediumLogging)
                        logger.text(111, METHODNAME, "early invalidation");

                    committedCache.clear();
                }
                break;
            case javax.transaction.Status.STATUS_MARKED_ROLLBACK:
                if (isMediumLogging)
                    logger.text(111, METHODNAME, "Ignore the request, it will be discarded anyways!");
                break;
            default:
                if (isMediumLogging)
                    logger.text(111, METHODNAME, "Outside transaction: Clear the committedCache");
                synchronized (this)
                {
                    committedCache.clear();
                }
                break;
        }

        if (isMediumLogging)
            logger.exit(111, METHODNAME);
    }

    public Object get(final Object key)
    {
        final String METHODNAME = "get";
        if (isHighLogging)
            logger.entry(112, METHODNAME, key);

        Object object;
        if (key == null)
            object = null;
        else
            switch(getTxStatus())
            {
                case javax.transaction.Status.STATUS_ACTIVE:
                // A transaction marked for rollback still reads its own uncommitted entries until
                // it ends.
                case javax.transaction.Status.STATUS_MARKED_ROLLBACK:
                    // Reads never create a per-transaction cache; without one, the committed value
                    // is returned.
                    final PerTransactionCache txCache = getCache(currentTxID(), false);
                    if(txCache != null)
                    {
                        final Object txObj = txCache.getEntry(key);
                        if (txObj == null) {
                            // After an invalidation or clear in this transaction, the committed
                            // cache is not consulted. Under late invalidation it may still hold
                            // the old value until commit. A null value put in this transaction
                            // reads the same as no entry.
                            if (txCache.wasInvalidated(key)) {
                                object = null;
                            } else
                                object = getComittedValue(key);
                        } else
                            object = txObj;
                    }
                    else
                        object = getComittedValue(key);
                    break;

                default:
                    object = getComittedValue(key);
                    break;
            }

        if (isHighLogging)
            logger.exit(112, METHODNAME, object);
        return object;
    }

    public ObjectID getObjectID()
    {
        return committedCache.getObjectID();
    }

    public String getName()
    {
        return name;
    }

    /**
     * Statistics delegate to the wrapped cache. This is a no-op, and the getters below return -1,
     * when the wrapped cache is not an AbstractCache.
     */
    public void clearStatistics()
    {
        if (committedCache instanceof AbstractCache)
            ((AbstractCache)committedCache).clearStatistics();
    }

    public int getNumLookups()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getNumLookups();
        return -1;
    }

    public int getNumHits()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getNumHits();
        return -1;
    }

    public int getNumInserts()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getNumInserts();
        return -1;
    }

    public int getFlushCount()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getFlushCount();
        return -1;
    }

    public int getNumGCs()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getNumGCs();
        return -1;
    }

    public int size()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).size();
        return -1;
    }

    public int getMaxSize()
    {
        if (committedCache instanceof AbstractCache)
            return ((AbstractCache)committedCache).getMaxSize();
        return -1;
    }


    /**
     * Called when a transaction has ended. Default impl first unregisters the cache, then applies the changes to the real cache and removes the
     * reference to the txCache object to allow the JVM to reclaim memory.
     * 
     * @param txID the ID of the ended transaction
     * @param committed if true, the changes must be applied to the committedCache
     */
    protected void txEnded(Integer txID, boolean committed)
    {

        final String METHODNAME = "txEnded";
        if (isMediumLogging)
        {
            logger.entry(111, METHODNAME, txID, new Boolean(committed));
            logger.text(111, METHODNAME, "cache = " + name);
        }

        // Unregistering comes first, then the changes are applied. After that the per-transaction
        // cache is emptied and dropped from transactionCaches whether the transaction committed or
        // not. On rollback nothing reaches the committed cache.
        PerTransactionCache txCache = getCache(txID, false);
        unregisterTxCache(txCache);

        if (committed)
        {
            // This uses the same monitor as replaceMarker(), so marker replacements by other
            // threads do not interleave with applying a commit.
            synchronized (this)
            {
                if (isMediumLogging)
                    logger.text(111, METHODNAME, "Ending transaction with commit!");

                // With early invalidation or strategy checks, a clear inside the transaction
                // already emptied the committed cache at the time of the call. It is repeated here
                // when lateInvalidation or checkStrategy is set, so configurations with both
                // behaviours clear twice.
                if (txCache.wasCleared() && (lateInvalidation || checkStrategy))
                    committedCache.clear();

                // Order matters here: deferred clear, then late invalidations, then entries. A key
                // invalidated and later put again in the same transaction keeps the new value,
                // because putChanges() runs after the invalidations.
                putInvalidations(txCache);
                putChanges(txCache);
            }
        }

        if (isMediumLogging)
            logger.text(111, METHODNAME, "Destroying txCache...");

        txCache.clear();
        transactionCaches.remove(txID);

        if (isMediumLogging)
            logger.exit(111, METHODNAME);
    }

    /**
     * Apply the late invalidations to the committedCache.
     * 
     * @param cache the transaction cache holding the late invalidations.
     */
    protected void putInvalidations(final PerTransactionCache cache)
    {
        Iterator invalidations = cache.getLateInvalidations();
        while (invalidations.hasNext())
        {
            final Object invalidate = invalidations.next();
            committedCache.invalidate(invalidate);
        }
    }

    /**
     * Put the changes to the committedCache.
     * 
     * @param cache the transaction cache holding the changes.
     */
    protected void putChanges(final PerTransactionCache cache)
    {
        Iterator entries = cache.getEntries();
        while (entries.hasNext())
        {
            final Map.Entry entry = (Map.Entry)entries.next();

            // Committed transaction entries go through the same marker check. An entry reaches the
            // committed cache only if the thread running txEnded() planted the marker for that
            // key.
            if (useThreadSafeMarker)
                replaceMarker(entry.getKey(), entry.getValue());
            else
                committedCache.put(entry.getKey(), entry.getValue());
        }
    }


    // title : internal machinery

    protected final Hashtable<Object, Object> transactionCaches = new Hashtable<Object, Object>();

    protected final boolean checkStrategy;

    protected final boolean earlyInvalidation;

    protected final boolean lateInvalidation;

    protected final boolean useThreadSafeMarker;




    /**
     * Returns a javax.transaction.Status value. A SystemException from the transaction manager
     * surfaces as a RuntimeException.
     */
    protected final int getTxStatus()
    {
        try
        {
            return TransactionHelper.getStatus();
        }
        catch (SystemException e)
        {
            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    /**
     * Valid only on active-transaction paths. A local id of 0 means no transaction and raises
     * IllegalArgumentException.
     */
    protected final Integer currentTxID()
    {
        int id = TransactionHelper.getLocalId();
        if (id == 0)
            throw new IllegalArgumentException("Not in an active transaction!");
        else
            return IntFactory.SINGLETON.get(id);
    }

    /**
     * This mirrors invalidate(). Without strategy checks the configuration flag decides. With
     * them, only keys reporting EARLY skip the late invalidation, and keys without a strategy need
     * it.
     */
    protected final boolean needsLateInvalidation(Object key)
    {
        if (!checkStrategy)
            return lateInvalidation;
        else
            if (key instanceof InvalidationStrategyProvider)
                return ((InvalidationStrategyProvider)key).getInvalidationStrategy() == InvalidationStrategy.EARLY ? false : true;
            else
                return true;
    }

    protected PerTransactionCache getCache(Integer txID, boolean createWhenRequired)
    {
        final String METHODNAME = "getCache";

        if (isHighLogging)
            logger.entry(112, METHODNAME, "txID: " + txID + ", create: " + createWhenRequired);

        PerTransactionCache txCache = (PerTransactionCache)transactionCaches.get(txID);
        if (txCache == null && createWhenRequired)
        {
            if (isMediumLogging)
                logger.text(111, METHODNAME, "Creating new txCache for txID=" + txID + ", cache=" + name);

            txCache = createTxCache(txID, this);
            if (isMediumLogging)
            {
                logger.text(111, METHODNAME, "Created txCache, impl class=" + txCache.getClass().getName());
                logger.text(111, METHODNAME, "Registering transaction callback...");
            }
            // Registration precedes the put into transactionCaches. If registration throws, no
            // unregistered cache is left in the map.
            registerTxCache(txCache);

            if (isMediumLogging)
                logger.text(111, METHODNAME, "Putting cache in list...");
            transactionCaches.put(txID, txCache);
        }

        if (isHighLogging)
            logger.exit(112, METHODNAME, txCache);
        return txCache;
    }

    /**
     * Register the cache, replace to use additional machinery.
     * 
     * @param txCache the cache to register.
     */
    protected void registerTxCache(PerTransactionCache txCache)
    {
        // Registering enlists the cache with the transaction, whose afterCompletion() then calls
        // txEnded().
        try
        {
            TransactionHelper.registerSynchronizationCallback(txCache);
        }
        catch (NotSupportedException e)
        {
            if (isMediumLogging)
                logger.text(111, "registerTxCache", "An error occurred during transaction manager access!", e);

            throw new RuntimeException("An error occurred during transaction manager access!");
        }
    }

    /**
     * Remove a cache when the transaction is ended. Only required when replacing <code>registerTxCache()</code>. Default impl. does
     * nothing.
     * 
     * @param txCache the cache to unregister.
     */
    protected void unregisterTxCache(PerTransactionCache txCache)
    {
        // do nothing
    }

    /**
     * Hook for subclasses to supply a different PerTransactionCache.
     */
    protected PerTransactionCache createTxCache(Integer txID, TransactionAwareCache cache)
    {
        return new PerTransactionCache(txID, cache);
    }

    /**
     * Applies a value only if the key still holds a marker planted by the calling thread. An
     * invalidation between the miss and this call removes the marker, so the stale value is
     * dropped instead of overwriting newer state. This is synchronized on this cache, the same
     * monitor txEnded() holds while applying a commit.
     */
    private synchronized void replaceMarker(Object key, Object obj)
    {
        final String METHODNAME = "replaceMarker";
        if (isMediumLogging)
            logger.entry(111, METHODNAME);

        Object currentValue = committedCache.get(key);
        // Null means the marker was invalidated or evicted after the miss, so the entry is
        // dropped.
        if (currentValue == null)
        {
            if (isMediumLogging)
                logger.exit(111, METHODNAME, "concurrent invalidation detected. discarding entry.");
            return;
        }

        if (currentValue instanceof ThreadSafeMarker)
        {
            if (((ThreadSafeMarker)currentValue).matchesCurrentThread())
            {
                if (isMediumLogging)
                    logger.exit(111, METHODNAME, "no concurrent invalidation detected, accepting entry.");
                committedCache.put(key, obj);
            }
            else
            {
                if (isMediumLogging)
                    logger.exit(111, METHODNAME, "wrong marker detected. discarding entry.");
            }
        }
        else
        {
            // Either a real value is already present or this thread never missed on the key, and
            // the put is discarded. With markers, a put without a preceding miss by the same
            // thread never reaches the committed cache.
            if (isMediumLogging)
                logger.exit(111, METHODNAME, "no marker detected. discarding entry.");
        }
    }

    /**
     * With thread-safe markers a miss is more than a null. The reading thread plants a
     * ThreadSafeMarker under the key and returns null, expecting to load the value and put it
     * back. replaceMarker() accepts that put only while this thread's marker is still in place.
     * Without markers this is a direct read.
     */
    private final Object getComittedValue(Object key)
    {
        if (useThreadSafeMarker)
        {
            Object committedValue = committedCache.get(key);
            // A marker left by another thread also counts as a miss and is overwritten with this
            // thread's own marker. That thread's later put is then discarded, so only the most
            // recent reader's value can land.
            if (committedValue == null || committedValue instanceof ThreadSafeMarker)
            {
                // Where the key supports cloning, the marker is stored under a copy so the stored
                // key does not share state with the caller's object. If cloning fails, the
                // original key is used and the failure is only logged.
                if (key instanceof CloneableCacheKey)
                {
                    try
                    {
                        key = ((CloneableCacheKey)key).clone();
                    }
                    catch (CloneNotSupportedException e)
                    {
                        logger.text(
                            101,
                            "getCommittedValue",
                            "Unable to clone key, continuing to work with original object!",
                            e);
                    }
                }
                committedCache.put(key, new ThreadSafeMarker());
                return null;
            }
            return committedValue;
        }
        return committedCache.get(key);
    }

    public String toString()
    {
        return super.toString() + " wrapping " + committedCache;
    }


    protected final Cache committedCache;

    protected final String name;


    /**
     * Marker used to make the cache updates by non-tx threads threadsafe..
     */
    protected final static class ThreadSafeMarker
    {

        /**
         * Markers compare equal by thread identity, so two markers planted by the same thread are
         * equal.
         */
        private final Thread thread;

        public ThreadSafeMarker()
        {
            this.thread = Thread.currentThread();
        }

        public boolean matchesCurrentThread()
        {
            return Thread.currentThread() == thread;
        }

        public boolean equals(Object o)
        {
            if (o instanceof ThreadSafeMarker)
            {
                final ThreadSafeMarker other = (ThreadSafeMarker)o;
                return thread == other.thread;
            }
            return false;
        }

        public int hashCode()
        {
            return thread.hashCode();
        }

        public String toString()
        {
            return "ThreadSafeMarker for " + thread;
        }

    }

    /**
     * This is the temporary cache implementation used within a transaction to keep the uncommitted changes. It also implements the 
     * <code>SynchronizationCallback</code> so register an instance will automatically enlist it in the transaction. On completion, it will call the 
     * <code>txEnded()</code> method of the transaction aware cache it belongs to.
     */
    protected static class PerTransactionCache implements SynchronizationCallback
    {
        private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

        private final Logger logger = LogManager.getLogManager().getLogger(PerTransactionCache.class);

        /**
         * The transaction ID uniquely identifying the transaction.
         */
        protected final int txID;

        /**
         * The uncommitted entries put during this transaction.
         */
        protected final Map<Object, Object> entries = Collections.synchronizedMap(new HashMap<Object, Object>());

        /**
         * The keys invalidated during this transaction.
         */
        protected final Set<Object> invalidations = Collections.synchronizedSet(new HashSet<Object>());

        /**
         * The keys to invalidate in the committed cache when the transaction commits.
         */
        protected final Set<Object> lateInvalidations;

        /**
         * The cache this transaction cache "belongs to".
         */
        protected final TransactionAwareCache theCache;

        /**
         * Accumulated cleared flag for this tx
         */
        protected boolean cleared = false;


        public PerTransactionCache(Integer txID, TransactionAwareCache owningCache)
        {
            super();

            this.txID = txID.intValue();
            this.theCache = owningCache;

            // with early invalidation and no strategy checks, no late invalidations are recorded
            if (!theCache.checkStrategy && theCache.earlyInvalidation)
                lateInvalidations = Collections.synchronizedSet(new HashSet<Object>(0));
            else
                lateInvalidations = Collections.synchronizedSet(new HashSet<Object>());
        }

        /**
         * Get the transaction ID for this cache.
         * 
         * @return the transaction ID.
         */
        public Integer getTxID()
        {
            return IntFactory.SINGLETON.get(txID);
        }

        /**
         * Put an entry in this cache.
         * 
         * @param key the entry key
         * @param object the entry to cache.
         */
        public void putEntry(Object key, Object object)
        {
            entries.put(key, object);
        }

        /**
         * Get an entry from the cache.
         * 
         * @param key specifies the entry to return.
         * @return the entry object or <b>null</b> if this cache does not contain an object with this key.
         */
        public Object getEntry(Object key)
        {
            return entries.get(key);
        }

        /**
         * Removes an entry from this cache.
         * 
         * @param key specifies the entry to remove.
         */
        public void removeEntry(Object key)
        {
            entries.remove(key);
        }

        /**
         * Get an iterator over this cache's entries (<code>Map.Entry</code> objects).
         * 
         * @return the entries iterator for this cache.
         */
        public Iterator getEntries()
        {
            return entries.entrySet().iterator();
        }

        /**
         * Invalidate an entry from the cache and add key to invalidations list.
         * 
         * @param key specifies the entry to remove.
         * @param addToLateList true: add it to the late invalidations, false: only the temporary cache is refreshed.
         */
        public void invalidateEntry(Object key, boolean addToLateList)
        {
            removeEntry(key);
            invalidations.add(key);

            if (addToLateList)
                lateInvalidations.add(key);
        }

        /**
         * Return true when the key was invalidated during this tx.
         * 
         * @param key the cache key
         */
        public boolean wasInvalidated(Object key)
        {
            // This is consulted only when no entry exists, so keys put after a clear still read
            // their new value.
            return (cleared || invalidations.contains(key));
        }

        /**
         * Get all items that were added to the late invalidations list.
         * 
         * @return an iterator over the late invalidated keys
         */
        public Iterator getLateInvalidations()
        {
            return lateInvalidations.iterator();
        }

        /**
         * Remove all elements from this cache.
         */
        public void clear()
        {
            // Late invalidations are kept, so keys invalidated late before the clear are still
            // invalidated at commit.
            entries.clear();
            invalidations.clear();
            cleared = true;
        }

        /**
         * Reports if this transaction cache was cleared.
         */
        public boolean wasCleared()
        {
            return cleared;
        }


        // title : SynchronizationCallback interface implementation

        
        /**
         * This implementation does not perform any action.
         */
        public void beforeCompletion(int status, byte[] transactionIdentifier)
        {
            // do nothing
        }

        /**
         * Tells the transaction aware cache that the transaction completed. The implementation calls the 
         * <code>txEnded()</code> method.
         * 
         * @param status is the transaction completion status.
         * @param transactionIdentifier identifies the transaction to which this callback applies.
         * @param committed flag that has value <code>true</code> if the changes made during this transaction were committed.
         */
        public void afterCompletion(int status, byte[] transactionIdentifier, boolean committed)
        {
            final boolean logging = logger.isLogging(112);

            if (logging)
                logger.text(112, "afterCompletion", "Calling txEnded with committed = " + committed);

            // This runs on both commit and rollback; the committed flag decides whether txEnded()
            // applies changes.
            theCache.txEnded(getTxID(), committed);

            if (logging)
                logger.exit(112, "afterCompletion");
        }

    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.cache.AbstractCache#addInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
     */
    @Override
    public boolean addInvalidationListener(InvalidationListener listener) 
    {
        final String METHODNAME = "addInvalidationListener";
        if (isMediumLogging)
            logger.entry(111, METHODNAME);
        
        boolean result;
        // Listeners attach to the wrapped cache; the result is false when it cannot report
        // invalidation events.
        if(committedCache instanceof InvalidationEventProvider) 
        {
            result = ((InvalidationEventProvider)committedCache).addInvalidationListener(listener);
        }
        else
        {
            result = false;
        }
        
        if (isMediumLogging)
            logger.exit(111, METHODNAME, result);
        
        return result;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.cache.AbstractCache#removeInvalidationListener(com.ibm.websphere.cache.InvalidationListener)
     */
    @Override
    public boolean removeInvalidationListener(InvalidationListener listener)
    {
        if(committedCache instanceof InvalidationEventProvider)
        {
            return ((InvalidationEventProvider)committedCache).removeInvalidationListener(listener);
        }
        else
        {
            return false;
        }
    }

}
