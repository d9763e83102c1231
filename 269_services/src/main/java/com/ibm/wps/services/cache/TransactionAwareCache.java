package com.ibm.wps.services.cache;

import com.ibm.portal.ObjectID;
import com.ibm.portal.cache.CloneableCacheKey;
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

import javax.transaction.Status;
import javax.transaction.SystemException;

/**
 * This is the Transaction-aware wrapper for different types of Caches. It
 * implements a simple pattern where changes to the underlying cache will only
 * be seen by the active transaction until the transaction is committed, at
 * which time the changes will be reflected in the underlying cache. A
 * rolledback transaction will simply discard all the changes.
 * 
 * </p>
 * 
 * Any invalidations and updates during an active transaction are routed to a
 * buffer which holds the TX's state changes. When the transaction commits, the
 * buffer purges its content to the underlying wrapped (committed) cache.
 * 
 * </p>
 * 
 * note: this cache wrapper supports the invalidation listener interface if
 * supported by the wrapped cache. in-transaction invalidations are never
 * propagated.
 */
public class TransactionAwareCache extends AbstractCache {

    private static final long serialVersionUID = 6348492583577311705L;
    
    /**
     * Constant defining the copyright statement for this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    /**
     * Class logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(TransactionAwareCache.class);
    
    /**
     * Reference to the underlying cache instance.
     */
    protected final AbstractCache committedCache;
    
    /**
     * Name of this cache.
     */
    protected final String cacheName;
    
        
    /**
     * Never assumes early invalidation. With only compatible domains, in-transaction invalidations
     * then reach the committed cache only at commit.
     */
    public TransactionAwareCache(AbstractCache theCache, String theCacheName, boolean allowThreadSafeMarker) {
        this(theCache, theCacheName, allowThreadSafeMarker, false);
    }
    
    /**
     * Derives the invalidation mode from the database domains. If all domains pass the DBMS 1002
     * check, invalidation is late, and also early only when assumeEarlyInvalidation is set. If
     * none pass, it is early only. If they are mixed, both apply, with per-key strategy checks.
     * Throws IllegalArgumentException for a null or transaction-aware cache and
     * IllegalStateException when no domain exists.
     */
    protected TransactionAwareCache(AbstractCache theCache, String theCacheName, boolean allowThreadSafeMarker, boolean assumeEarlyInvalidation) {
        final boolean DO_TRACE = logger.isLogging(110);
        
        if (DO_TRACE) {
        	logger.entry(110, "<init>", theCache, theCacheName); //$NON-NLS-1$
        }
        
        if (theCache == null) {
            throw new IllegalArgumentException("The underlying cache must not be null!"); //$NON-NLS-1$
        }
        
        if (theCache instanceof TransactionAwareCache) {
            throw new IllegalArgumentException("Wrapping a transaction aware cache is not supported!"); //$NON-NLS-1$
        } 

        this.committedCache = theCache;
        this.cacheName = theCacheName;
        
        boolean anyCompatibleDomains = false;
        
        // Every domain is compared with the first one only, and the loop stops at the first
        // mismatch. Example: DBMS codes 1002, 1002, other give the mixed setup, with
        // checkStrategy, early and late all true.
        Iterator i = DatabaseDomainFactory.getAllDatabaseDomains().iterator();
        if (i.hasNext()) {
            DomainDataStore firstDds = DataStore.getDomainDataStore((DatabaseDomain) i.next());
            boolean firstDomainIsDB2 = firstDds.getDBMS() == 1002;
            anyCompatibleDomains = firstDomainIsDB2;
            
            if (DO_TRACE) {
                logger.text(110, "<init>", "Checking first domain: " + firstDds.getDatabaseDomain());
            }
            
            boolean foundInconsistency = false;
            while (i.hasNext()) {
                DatabaseDomain ddom = (DatabaseDomain) i.next();
                DomainDataStore dds = DataStore.getDomainDataStore(ddom);
                
                if (DO_TRACE) {
                    logger.text(110, "<init>", "Checking next domain: " + dds.getDatabaseDomain());
                }
                
                boolean isDB2 = dds.getDBMS() == 1002;

                if (isDB2 != firstDomainIsDB2) {
                    // inconsistent setup
                    foundInconsistency = true;
                    break;
                }
                
            }
            
            if (foundInconsistency) {
                // we have compatible and incompatible domains alike
                checkStrategy = true;
                earlyInvalidation = true;
                lateInvalidation = true;
                
            } else if (anyCompatibleDomains) {
                // we only have compatible domains
                checkStrategy = false;
                // Same as assumeEarlyInvalidation. Late invalidation stays on regardless, so
                // needsLateInvalidation() still answers true here.
                earlyInvalidation = assumeEarlyInvalidation ? true : false;
                lateInvalidation = true;
                
            } else {
                // only incompatible domains
                checkStrategy = false;
                earlyInvalidation = true;
                lateInvalidation = false;
            }
            
        } else {
            // no database domains defined: misconfiguration
            throw new IllegalStateException("No database domains defined! Something's wrong here..."); //$NON-NLS-1$
        }
        
        // When set, writes outside a transaction and at commit land only if the marker this thread
        // stored on a previous miss in get() is still in the committed cache.
        useThreadSafeMarker = allowThreadSafeMarker;
        
        if (DO_TRACE) {
            logger.text(110, "<init>", "checkStrategy was set to: " + checkStrategy); //$NON-NLS-1$ //$NON-NLS-2$
            logger.text(110, "<init>", "earlyInvalidation was set to: " + earlyInvalidation); //$NON-NLS-1$ //$NON-NLS-2$
            logger.text(110, "<init>", "lateInvalidation was set to: " + lateInvalidation); //$NON-NLS-1$ //$NON-NLS-2$
            logger.text(110, "<init>", "useThreadSafeMarker was set to: " + useThreadSafeMarker); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        TransactionHelper.successfullyStarted();
        
        if (DO_TRACE) {
        	logger.exit(110, "<init>"); //$NON-NLS-1$
        }
        
    }


    /**
     * Null keys are ignored. Under STATUS_ACTIVE the value is buffered and visible only to this
     * transaction until commit, and under STATUS_MARKED_ROLLBACK it is dropped. Any other status
     * writes to the committed cache, and with markers only if this thread's marker is still
     * present.
     */
    public void put(final Object key, final Object o) {
        if(key==null) {
            return;
        }
        
        final int status = getTxStatus();
        
        switch (status) {
            case Status.STATUS_ACTIVE: {
                getCache(currentTxID(), true).putEntry(key,o);
                break;
            }
            case Status.STATUS_MARKED_ROLLBACK:
                // the tx will be rolled back: discard the change
                break;
            default: {
                // no active transaction: write through to the committed cache
                if (useThreadSafeMarker) {
                    replaceMarker(key, o);
                } else {
                    committedCache.put(key, o);
                }
            }
        }
    }
    
    
    /**
     * Null keys are ignored. EARLY removes the key from the buffer and the committed cache now,
     * without queuing anything for commit. LATE only records the key, so other transactions keep
     * seeing the committed value until this one commits. Any other strategy, or a key without one,
     * gets both treatments.
     */
    public void invalidate(final Object key) {
        if (key==null) {
            return;
        }
        
        final int status = getTxStatus();
        
        switch (status) {
            case Status.STATUS_ACTIVE: {
                if (checkStrategy) {
                    if (key instanceof InvalidationStrategyProvider) {
                        final InvalidationStrategy is = ((InvalidationStrategyProvider)key).getInvalidationStrategy();

                        // remove from the tx cache as well:
                        // there *might* be an entry in the tx cache waiting to be updated in the underlying cache..
                        if(is == InvalidationStrategy.EARLY) {
                            // false: the committed entry is removed right away, so no second
                            // invalidation is queued for commit.
                            getCache(currentTxID(), true).invalidateEntry(key, false);
                            committedCache.invalidate(key);
                            
                        } else if (is == InvalidationStrategy.LATE) {
                            // The committed cache is left untouched; putInvalidations() applies
                            // this key when the transaction commits.
                            getCache(currentTxID(), true).invalidateEntry(key, true);
                            
                        } else {
                            getCache(currentTxID(), true).invalidateEntry(key, true);
                            committedCache.invalidate(key);
                        }
                        
                    } else {
                        // invalidate both early and late
                        getCache(currentTxID(), true).invalidateEntry(key, true);
                        committedCache.invalidate(key);
                    }
                    
                } else if (earlyInvalidation) {
                    // Also taken when lateInvalidation is set (compatible domains with
                    // assumeEarlyInvalidation); nothing is queued for commit on this path.
                    getCache(currentTxID(), true).invalidateEntry(key, false);
                    committedCache.invalidate(key);
                    
                } else {
                    // must invalidate late
                    getCache(currentTxID(), true).invalidateEntry(key, true);
                }
                
                break;
            }
            
            case Status.STATUS_MARKED_ROLLBACK:
                // don't invalidate the underlying cache - it must not contain non-committed changes
                break;
            default: {
                // no active transaction: just pass on the invalidation
                synchronized (this) {
                    committedCache.invalidate(key);
                }
            }
        }
        
    }
    
    
    /**
     * In an active transaction the buffer is flagged as cleared, so later reads in this
     * transaction skip the committed cache. The committed cache is cleared now in early or mixed
     * mode, and at commit in late or mixed mode (see txEnded). Under STATUS_MARKED_ROLLBACK
     * nothing is cleared.
     */
    public void clear() {
        final int status = getTxStatus();

        switch (status) {
                
            case Status.STATUS_ACTIVE: {
                getCache(currentTxID(), true).clear();
                if (earlyInvalidation || checkStrategy) {
                    committedCache.clear();
                }
                break;
            }
            case Status.STATUS_MARKED_ROLLBACK: {
                // pass;
                break;
            }
            default: {
                synchronized (this) {
                    committedCache.clear();
                }
            }
        }
    }

    
    /**
     * The buffer is consulted under STATUS_MARKED_ROLLBACK as well, so the transaction still sees
     * its own earlier writes. Lookup order: buffered value, then a recorded invalidation or clear
     * (answers null), then the committed cache. A null key returns null.
     */
    public Object get(final Object key) {
    	if (key == null) {
    		return null;
    	}
    	
            final int status = getTxStatus();

            switch (status) {
                case Status.STATUS_ACTIVE:
                case Status.STATUS_MARKED_ROLLBACK: {
                    // false: a read must not create a buffer or register a transaction callback.
                    final PerTransactionCache txCache = getCache(currentTxID(), false);

                    if (txCache == null) {
                        return getComittedValue(key);
                    }
                    
                    final Object obj = txCache.getEntry(key);
                    if (obj != null) {
                        return obj;
                    }

                    // Without this check, a key invalidated or cleared in this transaction would
                    // show the committed value again.
                    if (txCache.wasInvalidated(key)) {
                        return null;
                    }

                    return getComittedValue(key);
                }
                default: {
                    return getComittedValue(key);
                }
            }
    }

    
    public ObjectID getObjectID() {
        return committedCache.getObjectID();
    }


    public String getName() {
        return cacheName;
    }


    public void clearStatistics() {
        committedCache.clearStatistics();
    }

    public int getNumLookups() {
        return committedCache.getNumLookups();
    }


    public int getNumHits() {
        return committedCache.getNumHits();
    }

    public int getNumInserts() {
        return committedCache.getNumInserts();
    }

    public int getFlushCount() {
        return committedCache.getFlushCount();
    }


    public int getNumGCs() {
        return committedCache.getNumGCs();
    }


    /**
     * Reports the committed cache only; values buffered in open transactions are not counted. The
     * same holds for the statistics above.
     */
    public int size() {
        return committedCache.size();
    }


    public int getMaxSize() {
        return committedCache.getMaxSize();
    }


    /**
     * map of transaction ids to their caches.
     */
    protected final Hashtable<Object, Object> transactionCaches = new Hashtable<Object, Object>();
    
    /**
     * flags that force checking for the InvalidationStrategyProvider interface during invalidation
     */
    protected final boolean checkStrategy;
    
    /**
     * flags that control when invalidation will be executed on invalidate()
     * for {@link #earlyInvalidation}==false, instead notify txcache that invalidation of a certain key took place
     */
    protected final boolean earlyInvalidation, lateInvalidation;
    
    /**
     * flag controlling whether put() and get() calls go thru the thread-aware marker strategy
     */
    protected final boolean useThreadSafeMarker;
    
    
    
    /**
     * Called via callback to end a transaction from the cache level. This will purge all changes made to
     * the transaction cache to the shared cache.
     * 
     * @param txID
     *            The ID of the transaction that ended.
     * @param committed
     *            true if the transaction committed, false on rollback.
     */
    protected void txEnded(final Integer txID, final boolean committed) {
        final boolean DO_TRACE = logger.isLogging(112);
        
        if (DO_TRACE) {
            logger.entry(112, "txEnded", txID, new Boolean(committed)); //$NON-NLS-1$
            logger.text(112, "txEnded", "cache = " + cacheName); //$NON-NLS-1$
        }
        
        // Runs from afterCompletion on both commit and rollback. The buffer is unregistered before
        // it is applied, so invalidations this commit sends to the committed cache are not fed
        // back into the buffer while it is read.
        final PerTransactionCache perTxCache = getCache(txID, false);
        unregisterTxCache(perTxCache);
        
        if (committed) {
            // Takes the same lock as replaceMarker(), so the changes of one transaction are
            // applied in one block, without interleaving with marker checks or with other commits.
            synchronized (this) {
                if (DO_TRACE) {
                    logger.text(112, "txEnded", "Ending transaction with commit!"); //$NON-NLS-1$ //$NON-NLS-2$
                }
                
                // put all changes made in the transcation back into the global cache
                if (perTxCache.cleared && (lateInvalidation || checkStrategy)) {
                    committedCache.clear();
                }
                
                putInvalidations(perTxCache);
                putChanges(perTxCache);
                
            }
        }

        if (DO_TRACE) {
            logger.text(112, "txEnded", "Destroying txCache..."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        // Runs on rollback too. Removing the map entry means a later getCache() for this id builds
        // a fresh buffer and registers a fresh callback.
        perTxCache.clear();
        transactionCaches.remove(txID);
        
        if (DO_TRACE) {
            logger.exit(112, "txEnded"); //$NON-NLS-1$
        }
    }
    
    
    
    /**
     * Only keys queued with needsLateInvalidation true are applied; early invalidations reached
     * the committed cache when they were made.
     */
    protected void putInvalidations(PerTransactionCache perTxCache) {
        Iterator invalidations = perTxCache.getLateInvalidations();
        while (invalidations.hasNext()) {
            committedCache.invalidate(invalidations.next());
        }
    }

    
    /**
     * With markers, a buffered value reaches the committed cache only if this thread's marker is
     * still there; otherwise the value is dropped.
     */
    protected void putChanges(PerTransactionCache perTxCache) {
        Iterator changes = perTxCache.getEntries();
        // apply the changes to the shared cache
        while (changes.hasNext()) {
            Map.Entry change = (Map.Entry) changes.next();
            if (useThreadSafeMarker) {
                replaceMarker(change.getKey(), change.getValue());
            } else {
                committedCache.put(change.getKey(), change.getValue());
            }
        }
    }
    
    
    /**
     * Retrieves the current transaction status.
     */
    protected final int getTxStatus() {
        // SystemException is wrapped in an unchecked exception so the cache methods need not
        // declare it.
        try {
            return TransactionHelper.getStatus();
        } catch (SystemException ex) {
            throw new RuntimeException("An error occurred during transaction manager access!"); //$NON-NLS-1$
        }
    }

    /**
     * Retrieves the Integer identifier for the active transaction.
     * 
     * @return The transaction identifier Integer.
     * @throws IllegalArgumentException
     *             when we're not in a tx.
     */
    protected final Integer currentTxID() {
        final int txid = TransactionHelper.getLocalId();
        
        // A local id of 0 is treated as no transaction. Callers reach this only after seeing
        // STATUS_ACTIVE or STATUS_MARKED_ROLLBACK.
        if (txid == 0) {
            throw new IllegalArgumentException("Not in an active transaction!"); //$NON-NLS-1$
        }

        return IntFactory.SINGLETON.get(txid);
    }    
    
   
    /**
     * Tests whether late invalidation will be necessary for a given key.
     * The {@link InvalidationStrategyProvider} interface is only checked if {@link #checkStrategy} is set.
     */
    protected final boolean needsLateInvalidation(final Object key) {
        // Used for dependents and for remote invalidation events. Without per-key checks the
        // answer is lateInvalidation. Example: compatible domains with assumeEarlyInvalidation
        // give true here, although invalidate() itself works early.
        if (!checkStrategy) {
            return lateInvalidation;
        }
        
        if (key instanceof InvalidationStrategyProvider) {
            final InvalidationStrategy is = ((InvalidationStrategyProvider) key).getInvalidationStrategy();
            // LATE, a null strategy or any other value all count as late.
            return is != InvalidationStrategy.EARLY;
        }
        
        return true;
    }
    
    
    /**
     * Retrieves or creates a PerTransaction- cache, depending on the argument flag.
     * 
     * @param txID
     *            The ID of the tx we need.
     * @param createIfRequired
     *            Supply "true" in order to force creation of a tx cache on
     *            demand.
     * @return The cache (null if not found and not created).
     */
    protected PerTransactionCache getCache(final Integer txID, final boolean createIfRequired) {
        final boolean DO_TRACE = logger.isLogging(112);
        
        if (DO_TRACE) {
            logger.entry(112, "getCache", txID, new Boolean(createIfRequired)); //$NON-NLS-1$
        }
        
        // The callback is registered before the buffer goes into the map. If registration throws,
        // no buffer is stored and the calling write is not applied.
        PerTransactionCache txCache = (PerTransactionCache) transactionCaches.get(txID);
        
        if(txCache==null && createIfRequired) {
            if(DO_TRACE) {
                logger.text(112, "getCache", "Creating new txCache for txID=" + txID + ", cache=" + cacheName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
            
            txCache = createTxCache(txID, this);
            
            if (DO_TRACE) {
                logger.text(112, "getCache", "Created txCache, impl class=" + txCache.getClass().getName()); //$NON-NLS-1$ //$NON-NLS-2$
                logger.text(112, "getCache", "Registering transaction callback..."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            registerTxCache(txCache);
            
            if (DO_TRACE) {
                logger.text(112, "getCache", "Putting cache in list..."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            transactionCaches.put(txID, txCache);
        }
        
        if (DO_TRACE) {
            logger.exit(112, "getCache", txCache); //$NON-NLS-1$
        }
        
        return txCache;
    }
    
    
    /**
     * This method registers the newly created per transaction cache for a callback after the end of the related transaction.
     * 
     * @param wrapper the per transaction cache
     */
    protected void registerTxCache(PerTransactionCache wrapper) {
        // Failure becomes a RuntimeException: a buffer without a callback would never be applied
        // or removed from the map.
        try {
            TransactionHelper.registerSynchronizationCallback(wrapper);
        } catch (NotSupportedException ex) {
            if (logger.isLogging(112)) {
                logger.text(112, "registerTxCache", "An error occurred during transaction manager access!", ex); //$NON-NLS-1$ //$NON-NLS-2$
            }
            throw new RuntimeException("An error occurred during transaction manager access!"); //$NON-NLS-1$
        }
    }
    
    
    /**
     * Hook for subclasses; txEnded calls it before any buffered change is applied.
     */
    protected void unregisterTxCache(PerTransactionCache txCache) {
    }
    
    
    /**
     * Creates a transaction cache. By default this returns a {@link TransactionAwareCache.PerTransactionCache}.
     * Override if you need a different TX cache, e.g. with some dependency handling included. 
     * 
     * @param txID the transaction ID
     * @param wrapper parent for this cache
     * @return the transaction cache
     */
    protected PerTransactionCache createTxCache(Integer txID, TransactionAwareCache wrapper) {
        return new PerTransactionCache(txID, wrapper);
    }


    /**
     * Debugging helper.
     */
    protected static final String stateToString(int state) {
        switch (state) {
            case Status.STATUS_ACTIVE: return "STATUS_ACTIVE";
            case Status.STATUS_COMMITTED: return "STATUS_COMMITTED";
            case Status.STATUS_COMMITTING: return "STATUS_COMMITTING";
            case Status.STATUS_MARKED_ROLLBACK: return "STATUS_MARKED_ROLLBACK";
            case Status.STATUS_NO_TRANSACTION: return "STATUS_NO_TRANSACTION";
            case Status.STATUS_PREPARED: return "STATUS_PREPARED";
            case Status.STATUS_PREPARING: return "STATUS_PREPARING";
            case Status.STATUS_ROLLEDBACK: return "STATUS_ROLLEDBACK";
            case Status.STATUS_ROLLING_BACK: return "STATUS_ROLLING_BACK";
            case Status.STATUS_UNKNOWN: return "STATUS_UNKNOWN";
            default: return "unknown value!";
        }
    }
    
    
    /**
     * Accepts the write only if the committed cache still holds a marker from this same thread.
     * Null means the entry was invalidated since the miss, a real value means another writer got
     * there first, and another thread's marker means a later miss now owns the key. Synchronized
     * on this wrapper, so the check and the put form one step against other marker writes and
     * commits.
     */
    private synchronized void replaceMarker(final Object key, final Object o) {
        final boolean DO_TRACE = logger.isLogging(112);
        
        Object obj = committedCache.get(key);
        
        // key wasn't found in the base cache
        if (obj == null) {
            if (DO_TRACE) {
                logger.exit(112, "replaceMarker", "concurrent invalidation detected. discarding entry."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return;
        }

        // object has been found but is not flagged with the token anymore
        if (!(obj instanceof ThreadSafeMarker)) {
            if (DO_TRACE) {
                logger.exit(112, "replaceMarker", "no marker detected. discarding entry."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return;
        }
        
        // we found a marker but it belongs to another thread
        if (!((ThreadSafeMarker) obj).matchesCurrentThread() ) {
            if (DO_TRACE) {
                logger.exit(112, "replaceMarker", "wrong marker detected. discarding entry."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return;
        }

        if (DO_TRACE) {
            logger.exit(112, "replaceMarker", "no concurrent invalidation detected, accepting entry."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        committedCache.put(key, o);
    }
    
    
    /**
     * With markers enabled, a marker found in the committed cache counts as a miss, and every miss
     * stores a new marker for the current thread, replacing any marker already there. Example:
     * thread A misses, then thread B misses; B's marker replaces A's, so A's later put is
     * discarded and only B's value is stored.
     */
    private Object getComittedValue(final Object key) {
        if (useThreadSafeMarker) {
            // if the main cache does not contain data, return null and let the caller fetch the data

            Object committedValue = committedCache.get(key);

            // identified a value in the object cache
            if (committedValue != null && !(committedValue instanceof ThreadSafeMarker)) {
                return committedValue;
            }

            // clone the key if possible
            Object clonableKey = key;
            // The marker is stored under a clone where the key supports it, so the stored key is a
            // separate object from the caller's. On CloneNotSupportedException the original key is
            // used.
            if (clonableKey instanceof CloneableCacheKey) {
                try {
                    clonableKey = ((CloneableCacheKey) clonableKey).clone();
                } catch (CloneNotSupportedException e) {
                    logger.text(101, "getCommittedValue", "Unable to clone key, continuing to work with original object!", e);
                }
            }
            
            // enter a marker so that only the current thread may later write the value
            committedCache.put(clonableKey, new ThreadSafeMarker());

            return null;
        }
        
        return committedCache.get(key);
    }


    public String toString() {
        return super.toString() + " wrapping " + committedCache; //$NON-NLS-1$
    }
    
    
    
    /**
     * Identifier used for the used cache entries until the related transaction has been committed.
     */
    protected final static class ThreadSafeMarker {
        private final Thread thread;
        
        public ThreadSafeMarker() {
            thread = Thread.currentThread();
        }
        
        public boolean matchesCurrentThread() {
            return Thread.currentThread() == thread;
        }
        
        public boolean equals(Object other) {
            if (other instanceof ThreadSafeMarker) {
                return this.thread == ((ThreadSafeMarker) other).thread;
            }
            
            return false;
        }
        
        public int hashCode() {
            return thread.hashCode();
        }
        
        public String toString() {
            return "ThreadSafeMarker for " + thread;  //$NON-NLS-1$
        }
    }
    
    
    
    /**
     * 
     * This class represents all content of a single transaction that should be
     * added to the cache at the end of the transaction. It is also used to keep
     * all changes made during the transaction until this time.
     * 
     */
    protected static class PerTransactionCache implements SynchronizationCallback {
        
        /**
         * Constant defining the copyright statement for this class.
         */
        private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$
        
        private final Logger logger = LogManager.getLogManager().getLogger(PerTransactionCache.class);
        
        
        protected final int txID;
        
        protected final Map<Object, Object> entries = Collections.synchronizedMap(new HashMap<Object, Object>());
        protected final Set<Object> invalidations = Collections.synchronizedSet(new HashSet<Object>());
        protected final Set<Object> lateInvalidations;
        
        protected final TransactionAwareCache theCache;
        
        protected boolean cleared = false;
        
        
        /**
         * The constructor needs an instance of the transaction identifier this
         * tx cache belongs to:
         * 
         * @param id
         *            The transaction identifier.
         * @param parent
         *            The parent wrapper.
         */
        public PerTransactionCache(Integer id, TransactionAwareCache parent) {
            this.txID = id.intValue();
            this.theCache = parent;
            
            // early-invalidations would never be queued in the lateInvalidation set: if the parent cache instance
            // is flagged with early-only-invalidation, create the set with minimal capacity
            if (!theCache.checkStrategy && theCache.earlyInvalidation) {
                this.lateInvalidations = Collections.synchronizedSet(new HashSet<Object>(0)); 
            } else {
                this.lateInvalidations = Collections.synchronizedSet(new HashSet<Object>()); 
            }
        }
        
        /**
         * Retrieves the ID of this cache.
         * 
         * @return "this.txID".
         */
        public Integer getTxID() {
            return IntFactory.SINGLETON.get(this.txID);
        }
        
        /**
         * Puts something in this cache.
         */
        public void putEntry(Object key, Object data) {
            entries.put(key, data);
        }
        
        public Object getEntry(Object key) {
            return entries.get(key); 
        }
        
        /**
         * Removes the specified entry.
         * @param key the key to be removed
         */
        public void removeEntry(Object key) {
            entries.remove(key);
        }
        
        /**
         * Retrieves an iterator over the {@link java.util.Map.Entry} objects this cache is holding.
         * 
         * @see java.util.Map.Entry
         */
        public Iterator getEntries() {
            return entries.entrySet().iterator();
        }
        
        /**
         * This method removes the indicated entry and records its invalidation; if requested, it is invalidated again at commit time.
         */
        public void invalidateEntry(Object key, boolean needsLateInvalidation) {
            // The key stays in invalidations even if it is put again later. get() checks buffered
            // values first, so a re-put value still wins.
            removeEntry(key);
            invalidations.add(key);
            
            if(needsLateInvalidation) {
                lateInvalidations.add(key);
            }
        }
        
        public boolean wasInvalidated(Object key) {
            // After clear(), every key not put again in this transaction reads as null rather than
            // as the committed value.
            return cleared || invalidations.contains(key);
        }

        public Iterator getLateInvalidations() {
            return lateInvalidations.iterator();
        }
        
        /**
         * Clear the entries and the recorded invalidations, and flag this cache as cleared.
         */
        public void clear() {
            // lateInvalidations are kept, so they are still applied at commit, after the committed
            // cache has been cleared.
            entries.clear();
            invalidations.clear();
            cleared = true;
        }
        
        public boolean wasCleared() {
            return cleared;
        }

        public void beforeCompletion(int status, byte[] globalTransactionID) {
        }
        
        /**
         * Called for commit and rollback alike; committed decides whether buffered changes reach
         * the committed cache.
         */
        public void afterCompletion(int status, byte[] globalTransactionID, boolean committed) {
            final boolean DO_TRACE = logger.isLogging(112);
            
            if (DO_TRACE) {
            	logger.text(112, "afterCompletion", "Calling txEnded with committed = " + committed);  //$NON-NLS-1$//$NON-NLS-2$
            }
            
            theCache.txEnded(getTxID(), committed);
            
            if (DO_TRACE) {
            	logger.exit(112, "afterCompletion");  //$NON-NLS-1$
            }
        }
        
    }


    /**
     * Only a wrapped DistributedMapCache takes listeners; otherwise false is returned and nothing
     * is registered. Listeners see committed-cache invalidations only, never changes buffered in a
     * transaction.
     */
    public boolean addInvalidationListener(InvalidationListener listener) {
        if (committedCache instanceof DistributedMapCache) {
            return ((DistributedMapCache) committedCache).addInvalidationListener(listener);
        }
        
        return false;
    }
    

    public boolean removeInvalidationListener(InvalidationListener listener) {
        if (committedCache instanceof DistributedMapCache) {
            return ((DistributedMapCache) committedCache).removeInvalidationListener(listener);
        }
        
        return false;
    }
}
