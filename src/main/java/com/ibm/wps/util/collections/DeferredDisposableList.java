package com.ibm.wps.util.collections;

import com.ibm.portal.Disposable;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Maintains {@link Object} identities whose associated {@link Disposable}s are
 * disposed as soon as the identities have been garbage collected. Please note
 * that no {@link Disposable} should hold references to its key. If so, the key
 * is referenced forever although it otherwise would get discarded.
 * <p>
 * Pending disposables are only disposed on calls to
 * {@link #put(Object, Disposable)} and {@link #dispose()}. Invoking
 * {@link #dispose()} disposes all remaining {@link Disposable Disposable}'s,
 * regardless of whether their keys have been collected.
 * </p>
 * 
 */
public class DeferredDisposableList implements Disposable {

    /**
     * Governs copyright to original source.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2013 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // Logging stuff
    private static final String LOG_CLASS = DeferredDisposableList.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Awaited references.
     */
    private Map<Reference<?>, Disposable> list;

    /**
     * Number of collected items not yet disposed.
     */
    private int pending;

    /**
     * Queue to get references enqueued after underlying object has been
     * deleted.
     */
    private final ReferenceQueue<Object> queue = new ReferenceQueue<Object>();

    /**
     * Constructor.
     */
    public DeferredDisposableList() {
        super();
    }

    /**
     * Disposes all {@link Disposable Disposable's} collected by this
     * instance, regardless of whether their keys have been garbage collected.
     * <p>
     * Exceptions thrown by an underlying {@link Disposable#dispose() disposal}
     * are passed on to the caller.
     * </p>
     */
    @Override
    public void dispose() {
        boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (logging) {
            LOGGER.entering(LOG_CLASS, "dispose()");
        }
        if (list != null) {
            assert pending >= 0;
            disposeObjects();
            // Outside a disposal run, pending equals the number of map entries: each put adds one
            // entry and one count, and each disposal removes one of each.
            assert pending == list.size();
            if (!list.isEmpty()) {
                // An exception from one disposable ends this loop before clear(), leaving the
                // remaining entries in the map.
                for (Disposable object : list.values()) {
                    dispose(object);
                }
                list.clear();
                assert pending == 0;
            }
        } else {
            assert pending == 0;
        }
        if (logging) {
            LOGGER.exiting(LOG_CLASS, "dispose()");
        }
    }

    /**
     * @param aDisposable
     *            to dispose immediately.
     */
    private final void dispose(final Disposable aDisposable) {
        assert aDisposable != null;
        boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        // Every disposable reaching here was counted by put, so the count is positive.
        assert pending > 0;
        if (logging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "dispose(aRef)", "Disposing object [{0}] ...", toString(aDisposable));
        }
        aDisposable.dispose();
        pending--;
    }

    /**
     * Disposes the {@link Disposable}s whose keys have been garbage collected,
     * i.e. whose references have been {@link ReferenceQueue#poll() enqueued}.
     * 
     * @see #dispose(Disposable)
     */
    private final void disposeObjects() {
        final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
        if (list != null) {
            assert pending >= 0;
            // poll does not block; only references the garbage collector has already enqueued are
            // handled, which may lag behind collection.
            Reference<?> ref = queue.poll();
            while (ref != null) {
                // The queue returns the same Reference object that was put, so identity lookup
                // finds it. Null means the reference is no longer in the map.
                final Disposable disposable = list.remove(ref);
                if (disposable != null) {
                    dispose(disposable);
                }
                ref = queue.poll();
            }
        } else {
            assert pending == 0;
        }
        if (logging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "disposeObjects()", "Pending references [{0}].", pending);
        }
    }

    /**
     * Adds the supplied {@code aDisposable} as the one to dispose once the
     * supplied {@code aKey} has been garbage collected.
     * <p>
     * Before adding, disposables whose keys have already been collected are
     * disposed.
     * </p>
     * 
     * @param aKey
     *            identity to use for disposal.
     * @param aDisposable
     *            to dispose once {@code aKey} has been garbage collected. May
     *            not be {@code null}.
     */
    public void put(final Object aKey, final Disposable aDisposable) {
        assert (aDisposable != null);
        if (list == null) {
            assert pending == 0;
            // The map is created on first use, so an instance never given a key holds no map.
            list = new IdentityHashMap<Reference<?>, Disposable>();
        } else {
            // Draining on put limits how many collected-but-undisposed entries accumulate, with no
            // separate thread.
            disposeObjects();
        }
        // A null key yields a reference that is never enqueued, so its disposable waits for
        // dispose().
        final Reference<?> ref = new WeakReference<Object>(aKey, queue);
        // Each put creates a new reference, so putting the same key twice keeps two entries, and
        // both are disposed.
        list.put(ref, aDisposable);
        pending++;
    }

    /**
     * @param aDisposable
     *            decorate.
     * @return decorated.
     * @see Object#toString()
     */
    private final String toString(final Disposable aDisposable) {
        // Uses the class name and identity hash instead of the disposable's own toString, so
        // logging never calls into it.
        return new StringBuilder().append('[').append(aDisposable.getClass().getName()).append('@').append(System.identityHashCode(aDisposable)).append(']').toString();
    }

}
