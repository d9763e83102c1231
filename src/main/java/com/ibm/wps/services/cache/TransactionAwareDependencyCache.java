/*
 * Wraps a dependency cache so that, inside an active transaction, puts are buffered together with
 * their dependency IDs in a per-transaction cache and replayed into the committed cache by
 * putChanges when the transaction commits. Each per-transaction cache is registered both as a
 * transaction synchronization callback and as an invalidation listener on the committed cache. It
 * is unregistered in txEnded before the commit is replayed. Invalidation events that reach it drop
 * the key and, recursively, its dependents from the buffer. With the thread-safe marker strategy
 * on, a write reaches the committed cache only if this thread's marker is still stored there.
 */
package com.ibm.wps.services.cache;

import com.ibm.portal.cache.DependencyCache;
import com.ibm.websphere.cache.InvalidationEvent;
import com.ibm.websphere.cache.InvalidationListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.transaction.Status;

/**
 * A transaction aware wrapper for a general purpose dependency aware cache.
 */

public class TransactionAwareDependencyCache extends TransactionAwareCache implements DependencyCache {
    /**
     * Constant defining the copyright statement for this class.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    /**
     * Class logger.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(TransactionAwareDependencyCache.class);


    
    public TransactionAwareDependencyCache(AbstractDependencyCache cache, String theCacheName, boolean useReplaceValueStrategy) {
        // Passing true for assumeEarlyInvalidation makes earlyInvalidation true even when every
        // database domain passes the parent's DBMS check. An in-transaction invalidate() of such a
        // key then also invalidates the committed cache at once. The third argument becomes the
        // parent's useThreadSafeMarker.
        super(cache, theCacheName, useReplaceValueStrategy, true);
    }

    
    /**
     * Stored in the per-transaction entries map instead of the raw value, so putChanges can replay
     * the dependency IDs at commit; getEntry unwraps it again.
     */
    private static final class CacheEntry {
        public Object value;
        public Object[] dependencyIDs;
        
        public CacheEntry(Object value, Object[] dependencyIDs) {
            this.value = value;
            this.dependencyIDs = dependencyIDs;
        }
    }
    
    
    public void put(Object key, Object value) {
        // Delegates with null dependency IDs, so no dependencies are recorded; unlike the parent
        // put, a null key is not filtered out here.
        put(key, value, null);
    }


    public void put(Object key, Object value, Object[] dependencyIDs) {

        final int status = getTxStatus();
        
        // Same routing as the parent put: active status buffers, marked-rollback drops the value,
        // and any other status writes to the committed cache.
        switch (status) {
            case Status.STATUS_ACTIVE: {
                ((PerTransactionDependencyCache) getCache(currentTxID(), true)).putEntry(key, value, dependencyIDs);
                break;
            }
            case Status.STATUS_MARKED_ROLLBACK:
                // the tx will be rolled back: discard the change
                break;
            default: {
                // no active transaction: write through to the committed cache
                if (useThreadSafeMarker) {
                    // Stores only if the committed cache still holds the marker this thread placed
                    // on an earlier get miss.
                    replaceMarker(key, value, dependencyIDs);
                } else {
                    ((AbstractDependencyCache) committedCache).put(key, value, dependencyIDs);
                }
            }
        }
    }
    
    
    /**
     * Overridden because the buffered values are CacheEntry wrappers; the parent version would
     * store the wrapper itself and lose the dependency IDs.
     */
    protected void putChanges(PerTransactionCache perTxCache) {
        Iterator changes = perTxCache.getEntries();
        // apply the changes to the shared cache
        while (changes.hasNext()) {
            Map.Entry change = (Map.Entry) changes.next();
            CacheEntry cacheEntry = (CacheEntry) change.getValue();
            if (useThreadSafeMarker) {
                replaceMarker(change.getKey(), cacheEntry.value, cacheEntry.dependencyIDs);
            } else {
                ((AbstractDependencyCache) committedCache).put(change.getKey(), cacheEntry.value, cacheEntry.dependencyIDs);
            }
        }
    }
    
    
    /**
     * Runs from the parent getCache before the tx cache is added to transactionCaches, so a false
     * return from the committed cache throws and the tx cache is never stored.
     */
    protected void registerTxCache(PerTransactionCache txCache) {
        super.registerTxCache(txCache);
        
        if(!((AbstractDependencyCache) committedCache).addInvalidationListener((PerTransactionDependencyCache)txCache)) {
            throw new RuntimeException("Could not register InvalidationListener in DistHashMap!"); //$NON-NLS-1$
        }
    }


    /**
     * txEnded calls this before applying invalidations and changes, so the commit's own writes to
     * the committed cache are not delivered back to this tx cache.
     */
    protected void unregisterTxCache(PerTransactionCache txCache) {
        super.unregisterTxCache(txCache);
        
        if (!((AbstractDependencyCache) committedCache).removeInvalidationListener((PerTransactionDependencyCache) txCache)) {
            throw new RuntimeException("Could not unregister InvalidationListener in DistHashMap!"); //$NON-NLS-1$
        }
    }


    /**
     * Creates a {@link PerTransactionDependencyCache}.
     */
    protected PerTransactionCache createTxCache(Integer txID, TransactionAwareCache wrapper) {
        // The parent getCache returns this object, which is what makes the casts to
        // PerTransactionDependencyCache in put and registerTxCache hold.
        return new PerTransactionDependencyCache(txID, wrapper);
    }

    
    /**
     * Synchronized on this, the same lock used by the parent replaceMarker and by the commit block
     * in txEnded. The checks are the parent's, but the put carries the dependency IDs.
     */
    private synchronized void replaceMarker(Object key, Object value, Object[] dependencyIDs) {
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
        
        ((AbstractDependencyCache) committedCache).put(key, value, dependencyIDs);
    }
    

    
    /**
     * A cache for one transaction.
     */
    protected static class PerTransactionDependencyCache extends PerTransactionCache implements InvalidationListener {
        /**
         * Constant defining the copyright statement for this class.
         */
        private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Ltd, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Ltd 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

        private final Logger logger = LogManager.getLogManager().getLogger(PerTransactionDependencyCache.class);
        
        /**
         * A Map which maps Object IDs to a Set of dependent IDs.
         */
        protected Map dependencies = Collections.synchronizedMap(new HashMap());
        
        public PerTransactionDependencyCache(Integer id, TransactionAwareCache parent) {
            super(id, parent);
        }
        
        public void putEntry(Object key, Object data) {
            putEntry(key, data, null);
        }
        
        /**
         * Example: putEntry("page", v, {"a", "b"}) stores the wrapper and records "page" under
         * both "a" and "b". A later invalidateEntry("a") then also removes "page". Dependency IDs
         * need no entries of their own.
         */
        public void putEntry(Object key, Object data, Object[] dependencyIDs) {
            CacheEntry entry = new CacheEntry(data, dependencyIDs);
            
            entries.put(key, entry);
            if (dependencyIDs != null) {
                for(int i=0; i<dependencyIDs.length; i++) {
                    addDependency(dependencyIDs[i], key);
                }
            }
        }
        
        
        /**
         * A buffered null value also yields null here, so the parent get treats it like a missing
         * entry.
         */
        public Object getEntry(Object key) {
            CacheEntry entry = (CacheEntry) entries.get(key);
            
            if (entry == null) {
                return null;
            }
            
            return entry.value;
        }
        
        
        /**
         * Dropping the dependents set of this key means callers that still need the dependents
         * must read them first.
         */
        public void removeEntry(Object key) {
            super.removeEntry(key);
            
            // drop the dependents registered for this key
            dependencies.remove(key);
        }

        
        
        /**
         * Locks on the synchronized map itself, which is the lock its own methods use, so the
         * get-or-create of the set and the add cannot interleave with another thread's.
         */
        private void addDependency(Object sourceID, Object dependentID) {
            synchronized (dependencies) {
                Set deps = (Set) dependencies.get(sourceID);
                if (deps == null) {
                    deps = new HashSet();
                    dependencies.put(sourceID, deps);
                }
                deps.add(dependentID);
            }
        }

        
        private Iterator getDependents(Object key) {
            synchronized (dependencies) {
                Set dependents = (Set) dependencies.get(key);
                
                if (dependents == null) {
                    dependents = Collections.EMPTY_SET;
                }
                
                // A copy taken under the lock, so iterating during the recursive invalidation is
                // not disturbed by concurrent addDependency calls on the same set.
                return new HashSet(dependents).iterator();
            }
        }

        /**
         * Invalidates the given entry and, recursively, all its dependents. For each dependent entry
         * the parent cache decides whether it needs late invalidation.
         */
        public void invalidateEntry(Object key, boolean needsLateInvalidation) {
            // removeEntry() drops the dependencies of the given entry, so they must be fetched before super.invalidateEntry()

            Iterator dependents = getDependents(key);
            // Records the key as invalidated, and adds it to lateInvalidations when the flag is
            // set.
            super.invalidateEntry(key, needsLateInvalidation);
            
            while (dependents.hasNext()) {
                Object nextID = dependents.next();
                // Cycles end because each key's set is removed on its first visit. With a→{b} and
                // b→{a}, invalidating a visits b, then visits a again with no dependents, and
                // stops.
                invalidateEntry(nextID, theCache.needsLateInvalidation(nextID));
            }
        }
        

        /**
         * The parent clear sets cleared, so wasInvalidated is true for every key and get returns
         * null without reading the committed cache.
         */
        public void clear() {
            super.clear();
            dependencies.clear();
        }

        

        /**
         * Implementation of the InvalidationListener callback.
         */
        public void fireEvent(InvalidationEvent ievt) {
            // An event whose cause code is 5 empties the whole buffer; any other event invalidates
            // only its ID and that ID's dependents.
            if(ievt.getCauseOfInvalidation() == 5) {
                clear();

            } else {
                Object key = ievt.getId();

                // The parent decides lateness: the key's strategy when checkStrategy is set,
                // otherwise lateInvalidation. A late key is invalidated again on the committed
                // cache at commit.
                invalidateEntry(key, theCache.needsLateInvalidation(key));
            }
        }

    }


}
